/*
 * Declares static native functions, implemented in Go and reached through the Seq bridge, for
 * account creation, address checks, transfers, transaction queries and evidence status, each
 * returning a String, along with constants for default transfer arguments. The static block runs
 * before any of these can be called, so the native side is set up first.
 */
package dalmebex;

import go.Seq;

/**
 * Abstract with a private constructor, so it cannot be instantiated and is used only through its
 * static members.
 */
public abstract class Dalmebex {
    static {
        // Calling a static method on Seq runs Seq's class initialization before _init is invoked.
        Seq.touch();
        // Runs once per class load, after the bridge is ready.
        _init();
    }

    private Dalmebex() {
    }

    private static native void _init();

    /**
     * Empty on purpose: calling it forces the static block above to run, which TransferArgs relies
     * on.
     */
    public static void touch() {
    }

    public static final String ADDRESS_TO = "VrEu4LGPMKkadjz4qoPHoTmR1LVpXxA14";

    /**
     * transfer fee
     */
    public static final String TRANSFER_FEE = "0";

    /**
     * transfer amount
     */
    public static final String TRANSFER_AMOUNT = "1";

    /**
     * bcname
     */
    public static final String BCNAME = "evidence_chain";

    /**
     * evidence status query endpoint
     */
    public static final String EVIDENCE_STATUS = "https://xchain.baidu.com/evidence/gettxstatus";

    /**
     * md5 code
     */
    public static native String md5(String buvid);

    /**
     * get transfer result
     */
    public static native String getTransferRet();

    /**
     * asynchronous transfer
     */
    public static native String asyncTransfer(String from, String to, String amount, String fee);

    /**
     * get transfer result
     */
    public static native String transfer(String from, String to, String amount, String fee);

    /**
     * check address is exist
     */
    public static native String isAddressExist(String address);

    /**
     * queryTx
     */
    public static native String queryTx(String txHash, String from, String to, String amount);

    /**
     * get Evidence Status
     */
    public static native String getEvidenceStatus(String evidencePath);

    /**
     * createNewAccountAndSaveSecretKey
     */
    public static native String createNewAccountAndSaveSecretKey(String newAccountPrivateKey, String startWalletPath);

    public static final int ERR_RET = 1;
}
