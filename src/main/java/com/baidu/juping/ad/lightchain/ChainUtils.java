/*
 * Pushes a JSON record onto a blockchain through the Dalmebex library, guarded by several server
 * checks. transferToChain is the public entry point: it initialises the HTTP and encryption
 * helpers, runs a server-side encryption check until one succeeds, fetches an account password
 * from the server with retries, and enriches the record. transferData then makes sure a local
 * account exists and is registered with the server, tries a synchronous transfer and falls back to
 * retried asynchronous transfers. Server requests other than the encryption check carry a signed
 * envelope and an encrypted payload, and outcomes are reported through uploadLog. The result is
 * always a JSON string holding transferStatus and txid.
 */
package com.baidu.juping.ad.lightchain;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.adsdk.common.Md5UtilsKt;
import com.baidu.adsdk.saferequest.HttpResponse;
import com.baidu.adsdk.saferequest.HttpUtil;
import com.baidu.adsdk.saferequest.libencrypt.EncryptUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import dalmebex.Dalmebex;
import kotlin.io.FilesKt;

import org.json.JSONException;
import org.json.JSONObject;

public class ChainUtils {

    /**
     * Gates logDebug output; it is false by default and set through setIsDebug.
     */
    private static boolean debug;
    
    // 网络请求的 header
    private static final Map<String, String> headers = new HashMap<>();
    
    static {
        // These headers are shared by every POST in this class, and each request body is a JSON
        // byte array.
        headers.put("Content-Type", "application/json; charset=utf-8");
    }
    
    /**
     * Positional format filled by uploadLog; for example, TRANSFER_TO_CHAIN_FAILED gives log info
     * [log_code = 4, code_desc: TRANSFER_TO_CHAIN_FAILED, log_msg: <message>].
     */
    private static String logFormat = "log info [log_code = %1$d, code_desc: %2$s, log_msg: %3$s]";
    
    /**
     * Built once at class load from ChainPaths. prepareChainAccount creates this directory, and
     * deletes it recursively when the address sync fails.
     */
    private static File accountDir = new File(ChainPaths.chainDirPath);
    
    /**
     * 加密校验是否成功
     */
    private static boolean encryptVerified = false;

    /**
     * 查询上链账户密码，结果以新的 ChainResult 返回
     */
    private static ChainResult fetchChainPassword(String dappID, String chainAccountInfo) {
            
            // In the outer envelope, signRequest adds logId, appKey and sign, and the encrypted
            // deviceId/resourceId pair goes into data.
            JSONObject jsonObject = new JSONObject();
            try {
                signRequest(jsonObject);
                
                JSONObject contentJson = new JSONObject();
                contentJson.put("deviceId", dappID);
                contentJson.put("resourceId", chainAccountInfo);
                
                String aesEncryptedString = EncryptUtil.encrypt(contentJson.toString());
                jsonObject.put("data", aesEncryptedString);
                
                
            } catch (JSONException e) {
                // A build failure returns without uploading a log, unlike the response failures
                // below.
                ChainErrorCode errorCode = ChainErrorCode.BUILD_QUERY_JSON_FAILED;
                return buildResult(false, errorCode, null, "build query json failed");
            }
    
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the Content-Type header.
            byte[] requestBody = jsonObject.toString().getBytes();
            logDebug("net_work:   开始查询账户网络请求");
            // This is a synchronous POST, so the calling thread blocks; a null response is handled
            // below as a failure.
            HttpResponse response = HttpUtil.INSTANCE.httpPostSyncSafe(
                    "https://chain-api.example/sdk-server/device/getBlockchainPassword", requestBody, headers);
            logDebug("net_work:   查询账户网络请求返回");
    
            // A 200 reply with an empty body skips this block and reaches the generic failure
            // below, giving the message get online pass failed: response code is 200.
            if (response != null && response.getResponseCode() == 200) {
                if (!TextUtils.isEmpty(response.getUtf8String())) {
                    logDebug("chain_pass:   response received");
                    ChainErrorCode errorCode;
                    String msg;
                    String pass;
                    
                    try {
                        JSONObject jsonObjectResponse = new JSONObject(response.getUtf8String());
                        
                        // getString throws when the key is missing, and exceptions from decrypt
                        // also land in the catch as CONVERT_PASS_JSON_FAILED.
                        String passEncode = jsonObjectResponse.getString("password");
                        
                        pass = EncryptUtil.decrypt(passEncode);

                        if (TextUtils.isEmpty(pass)) {
                            // Clearing the flag makes the next transferToChain call run
                            // EncryptUtil.init and a fresh server verification.
                            encryptVerified = false;

                            errorCode = ChainErrorCode.DECRYPT_PASS_FAILED;
                            msg = "decrypt pass failed";

                            uploadLog(dappID, chainAccountInfo, errorCode, msg);
                            return buildResult(false, errorCode, null, msg);
                        }
                    } catch (Exception e) {
                        msg = "convert pass json failed: " + e.toString();
                        errorCode = ChainErrorCode.CONVERT_PASS_JSON_FAILED;
                        
                        //如果服务异常上传日志
                        uploadLog(dappID, chainAccountInfo, errorCode, msg);
                        return buildResult(false, errorCode, null, msg);
                    }
                    
                    // This point is reached with a decrypted non-empty password, which becomes
                    // ChainResult.data.
                    if (!TextUtils.isEmpty(pass)) {
                        return buildResult(true, ChainErrorCode.GET_PASS_SUCCESS, pass, null);
                    } else {
                        return buildResult(false, ChainErrorCode.GET_PASS_FAILED, null, "pass is null");
                    }
                }
            }
            
            // This path covers null responses, non-200 codes and empty 200 bodies, and it returns
            // GET_PASS_FAILED, the code that transferToChain retries.
            String eroorMsg = "get online pass failed: ";
            // With a null response the message stays get online pass failed: with nothing
            // appended.
            if (response != null) {
                eroorMsg = eroorMsg + "response code is " + response.getResponseCode();
            }
            ChainErrorCode eroorCode = ChainErrorCode.GET_PASS_FAILED;
            uploadLog(dappID, chainAccountInfo, eroorCode, eroorMsg);
            return buildResult(false, eroorCode, null, eroorMsg);
    }
    
    /**
     * Plain factory. Every call here passes a null message on success and null data on failure.
     */
    private static ChainResult buildResult(boolean success, ChainErrorCode errorCode, String data, String message) {
        ChainResult chainResult = new ChainResult();
        chainResult.success = success;
        chainResult.data = data;
        chainResult.code = errorCode;
        chainResult.message = message;
        
        return chainResult;
    }
    
    /**
     * 上链信息-异步传输：失败重试
     */
    private static String asyncTransferWithRetry(int times, String data, String pass) {
        
            // times starts at 1, so at most three asynchronous attempts run: calls with 1, 2 and 3
            // transfer, and a call with 4 returns null.
            if (times > 3) {
                return null;
            }
            
            // Dalmebex returns a JSON string with code and data, and code 0 with non-empty data is
            // taken as the transaction id.
            String hash = Dalmebex.asyncTransfer(data, ChainPaths.chainDirPath,
                    pass, "203.0.113.10:80"); //服务器地址
            
            logDebug("retry times：" + String.valueOf(times));
            
            try {
                if (!TextUtils.isEmpty(hash)) {
                    JSONObject jsonObject = new JSONObject(hash);
                    int code = jsonObject.getInt("code");
                    String txid = jsonObject.getString("data");
                    // A non-zero code, like an empty response, recurses with times + 1.
                    if (code != 0) {
                        return asyncTransferWithRetry(times + 1, data, pass);
                    } else {
                        if (!TextUtils.isEmpty(txid)) {
                            return txid;
                        }
                    }
                    
                } else {
                    return asyncTransferWithRetry(times + 1, data, pass);
                }
            } catch (JSONException e) {
            
            }
            
            // Reached on code 0 with an empty txid or on JSON that cannot be parsed or lacks a
            // field; neither case is retried.
            return null;
    }
    
    /**
     * 上链信息-同步传输，失败时改用异步传输重试
     */
    private static String transferData(String dappID, String chainAccount, String pass, String modifiedExtra) {
            try {
                // A local account that is missing or unregistered aborts the transfer before it
                // starts; a JSONException thrown here is caught below as a failure.
                if (!prepareChainAccount(dappID, chainAccount, pass)) {
                    //账户准备失败返回上链失败
                    return buildTransferJson(false, "prepare chain account failed");
                }
                
                // The synchronous attempt runs first. Any result other than success (empty output,
                // a non-zero code or an empty txid) falls back to the asynchronous retries.
                String chainDataInfo = Dalmebex.transfer(modifiedExtra, ChainPaths.chainDirPath, pass,
                        "203.0.113.10:80");
                logDebug("chain_data_info:   " + chainDataInfo);
                
                if (!TextUtils.isEmpty(chainDataInfo)) {
                    JSONObject jsonObject = new JSONObject(chainDataInfo);
                    int code = jsonObject.getInt("code");
                    // getString throws when msg or data is absent, which jumps to the outer catch
                    // and skips the asynchronous fallback.
                    String msg = jsonObject.getString("msg");
                    String txid = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(txid) && code == 0) {
                        ChainErrorCode errorCode = ChainErrorCode.TRANSFER_TO_CHAIN_SUCCESS;
                        String eroorMsg = "transfer data to chain is success ," + "txid is  " + String.valueOf(txid);
                        // Successes are also logged to the server, with the transaction id in the
                        // message.
                        uploadLog(dappID, chainAccount, errorCode, eroorMsg);
                        return buildTransferJson(true, txid);
                    } else {
                        String hash = asyncTransferWithRetry(1, modifiedExtra, pass);
                        
                        if (TextUtils.isEmpty(hash)) {
                            // When the asynchronous fallback also fails, the msg from the
                            // synchronous response is what gets logged.
                            uploadLog(dappID, chainAccount, ChainErrorCode.TRANSFER_TO_CHAIN_FAILED, msg);
                        } else {
                            uploadLog(dappID, chainAccount, ChainErrorCode.TRANSFER_TO_CHAIN_SUCCESS, "transfer data to " +
                                    "chain is success ," + "txid is  " + String.valueOf(hash));
                        }
                        if (TextUtils.isEmpty(hash)) {
                            return buildTransferJson(false, "txid is null & msg=" + String.valueOf(msg));
                        } else {
                            return buildTransferJson(true, hash);
                        }
                    }
                    
                } else {
                    //同步传输失败，开始异步传输
                    String hash = asyncTransferWithRetry(1, modifiedExtra, pass);
                    ChainErrorCode errorCode;
                    String msg;
                    if (TextUtils.isEmpty(hash)) {
                        errorCode = ChainErrorCode.TRANSFER_TO_CHAIN_FAILED;
                        msg = "transfer to chain the response is null";
                    } else {
                        errorCode = ChainErrorCode.TRANSFER_TO_CHAIN_SUCCESS;;
                        msg = "transfer data to chain is success ,txid is  " + String.valueOf(hash);
                    }
                    
                    uploadLog(dappID, chainAccount, errorCode, msg);
                    if (TextUtils.isEmpty(hash)) {
                        return buildTransferJson(false, "txid is null");
                    } else {
                        return buildTransferJson(true, hash);
                    }
                }
                
            } catch (Exception e) {
                // Any exception, including a parse error on Dalmebex output, returns a failure
                // with the exception text in txid; this catch uploads no log.
                Log.d("ChainUtils", e.toString());
                return buildTransferJson(false, e.toString());
            }
    }
    
    /**
     * On failure the txid field holds the error text, so callers must check transferStatus before
     * using it. A null result leaves txid out, because JSONObject.put with a null value removes
     * the key.
     */
    private static String buildTransferJson(boolean success, String result) {
        JSONObject transferResult = new JSONObject();
        try {
            transferResult.put("transferStatus", success);
            transferResult.put("txid", result);
        } catch (JSONException e) {
        
        }
        
        return transferResult.toString();
    }
    
    private static void logDebug(String msg) {
        // Silent unless setIsDebug(true) was called.
        if (debug) {
            Log.d("ChainUtils", msg);
        }
    }
    
    /**
     * 日志上传
     */
    private static void uploadLog(String deviceId, String chainAccount,
                                 ChainErrorCode code, String exceptionMsg) {
    

        // Uses the same signed, encrypted envelope as the other requests, plus the formatted log
        // line.
        JSONObject jsonObject = new JSONObject();
        try {
            
            signRequest(jsonObject);
            
            JSONObject contentJson = new JSONObject();
            contentJson.put("deviceId", deviceId);
            contentJson.put("resourceId", chainAccount);
            
            String logDetail = String.format(logFormat, code.code, code.description, exceptionMsg);
            
            contentJson.put("log", logDetail);
    
            String aesEncryptedString = EncryptUtil.encrypt(contentJson.toString());
            jsonObject.put("data", aesEncryptedString);
        } catch (JSONException e) {
        
        }
        byte[] requestBody = jsonObject.toString().getBytes();
        logDebug("net_work:   开始日志上传网络请求");
        // The upload is synchronous, so each uploadLog call adds a blocking round trip to the
        // transfer flow. uploadLog returns nothing, so a failed upload never changes its caller's
        // result.
        HttpResponse response = HttpUtil.INSTANCE.httpPostSyncSafe(
                "https://chain-api.example/sdk-server/device/uploadLog", requestBody, headers);
        logDebug("net_work:   日志上传网络请求返回");
    
    
        if (response != null) {
            if (!TextUtils.isEmpty(response.getUtf8String())) {
                try {
                    JSONObject jsonObjectResponse = new JSONObject(response.getUtf8String());
                    boolean result = jsonObjectResponse.getBoolean("result");
                } catch (JSONException e) {
        
                }
            }
        }
        
        // In debug mode the message is echoed locally whether or not the upload worked.
        logDebug(exceptionMsg);
    }
    
    private static void signRequest(JSONObject jsonObject) throws JSONException {
        // One timestamp serves as both logId and the prefix of the MD5 input, so both must come
        // from this single read.
        long logId = System.currentTimeMillis();
        
        jsonObject.put("logId", logId);
        jsonObject.put("appKey", "YOUR_APP_KEY");
        
        String encode = EncryptUtil.decrypt("NDYzODYzOTI3OTkxMzA4M/o8qrqLhff1sPsoKzfN/zs=");
        
        // sign is the MD5 of the decimal logId followed by the decrypted value; for example, logId
        // 1000 hashes the text 1000 with that value appended.
        String sign = logId + encode;
        jsonObject.put("sign", Md5UtilsKt.encodeMd5(sign));
    }
    
    /*
    * 请求接口进行包内加密方式校验
    * */
    private static boolean checkEncryptVerify() {
        // This request is not signed: only the app info from EncryptUtil is sent, with no logId or
        // sign.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", EncryptUtil.getApplicationInfo());
        } catch (JSONException e) {
        
        }
        
        byte[] requestBody = jsonObject.toString().getBytes();
        logDebug("net_work:   开始加密校验网络请求");
        HttpResponse response = HttpUtil.INSTANCE.httpPostSyncSafe("https://verify-api.example/gapk/v1",
                requestBody, headers);
        logDebug("net_work:   加密校验网络请求返回");
        
        // The result is true only for HTTP 200, retCode 0 and a positive EncryptUtil.getVerify on
        // retData; a non-200 reply, a non-zero retCode or a JSON error gives false.
        if (response != null && response.getResponseCode() == 200) {
            
            try {
                JSONObject jsonObjectResponse = new JSONObject(response.getUtf8String());
                
                int errno = jsonObjectResponse.getInt("retCode");
                if (errno == 0) {
                    String retData = jsonObjectResponse.getString("retData");
                    boolean verify = EncryptUtil.getVerify(retData);
                    
                    logDebug("chain_encrypt_verify:   " + verify);
                    return verify;
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    private static boolean retryAddressSync(int retry, String dappID, String chainAccountInfo, String address) {
        
            // prepareChainAccount calls this with retry at 1 after one failed upload, so calls 1
            // to 3 make up to three more uploads, four in total.
            if (retry > 3) {
                return false;
            }
            
            boolean actionRes = uploadAddress(dappID, chainAccountInfo, address);
            
            logDebug("address retry times：" + String.valueOf(retry));
            
            if (actionRes) {
                return true;
            } else {
                return retryAddressSync(retry + 1, dappID, chainAccountInfo, address);
            }
    }
    
    private static boolean prepareChainAccount(String dappID, String chainAccountInfo,
                                               String pass) throws JSONException {
            try {
                // mkdir creates only the last directory level. A false return is not an exception,
                // so the method goes on to the existence check.
                if (!accountDir.exists()) {
                    accountDir.mkdir();
                }
            } catch (Exception e) {
                ChainErrorCode code = ChainErrorCode.CREATE_CHAIN_ACCOUNT_FAILED;
                uploadLog(dappID, chainAccountInfo, code, "create account path failed");
                return false;
            }
            // Dalmebex answers with JSON holding code and data; an answer that is not JSON throws
            // a JSONException up to transferData.
            String string = Dalmebex.isAddressExist(ChainPaths.chainDirPath);//判断地址是否存在
            logDebug("addressStatus：" + string);
            JSONObject jsonObjectResponse = new JSONObject(string);
            int errorCode = jsonObjectResponse.getInt("code");
            if (errorCode != 0) {
                // 查询失败时按账户已存在处理
                return true;
            }
            boolean isExists = jsonObjectResponse.getBoolean("data");
            
            if (!isExists) { //本地没有账户创建账户并且同步到服务器
                logDebug("account is not exists，now create account");
                // Creates the account under the chain directory with the fetched password; the
                // data field of the returned JSON holds the new address.
                String addressInfo = Dalmebex.createNewAccountAndSaveSecretKey(
                        ChainPaths.chainDirPath, pass);
    
                logDebug("prepare account : addressInfo " + addressInfo);
                
                JSONObject jsonObjectAddress = new JSONObject(addressInfo);
                
                int code = jsonObjectAddress.getInt("code");
                String address = jsonObjectAddress.getString("data");
                
                // getString turns a JSON null into the text null, so that text is rejected as
                // well.
                if (code != 0 || TextUtils.isEmpty(address) || "null".equals(address)) {
                    ChainErrorCode errorCode1 = ChainErrorCode.CREATE_CHAIN_ACCOUNT_FAILED;
                    String errorMsg = "create account file failed,address is null";
                    uploadLog(dappID, chainAccountInfo, errorCode1, errorMsg);
                    return false;
                }
                
                boolean isSuccess = uploadAddress(dappID, chainAccountInfo, address);
                
                if (isSuccess) {
                    return true;
                } else {
                    // Up to three more upload attempts are made, and only when all of them fail is
                    // the whole chain directory deleted and SYNC_ADDRESS_FAILED logged.
                    boolean actionRes = retryAddressSync(1, dappID, chainAccountInfo,
                            address);
                    if (!actionRes) {
                        //同步失败则删除账户文件
                        FilesKt.deleteRecursively(accountDir);
                        logDebug("delete chain account file:   " + accountDir
                                .getAbsolutePath());
                        ChainErrorCode errorCode1 = ChainErrorCode.SYNC_ADDRESS_FAILED;
                        String errorMsg = "sync address to server is failed，address is " + address;
                        uploadLog(dappID, chainAccountInfo, errorCode1, errorMsg);
                    }
                    
                    return actionRes;
                }
            } else {
                return true;
            }
    }
    
    /**
     * 同步创建的账户地址 address 到服务端
     */
    private static boolean uploadAddress(String dappID, String chainAccountInfo,
                                         String address) {
        // Uses the same signed envelope, with the new address added to the encrypted content.
        JSONObject jsonObject = new JSONObject();
        try {
            signRequest(jsonObject);
            
            JSONObject contentJson = new JSONObject();
            contentJson.put("deviceId", dappID);
            contentJson.put("resourceId", chainAccountInfo);
            contentJson.put("address", address);
            
            String aesEncryptedString = EncryptUtil.encrypt(contentJson.toString());
            jsonObject.put("data", aesEncryptedString);
        } catch (JSONException e) {
            return false;
        }
    
        byte[] requestBody = jsonObject.toString().getBytes();
        logDebug("net_work:   开始同步address网络请求");
        HttpResponse response = HttpUtil.INSTANCE.httpPostSyncSafe(
                "https://chain-api.example/sdk-server/device/uploadBlockchainAddress", requestBody, headers);
        logDebug("net_work:   同步address网络请求返回");
        
        // Returns the server's result flag; a null response, a non-200 code, an empty body or
        // unparsable JSON all give false.
        if (response != null && response.getResponseCode() == 200) {
            
            if (!TextUtils.isEmpty(response.getUtf8String())) {
                logDebug("chain_address:   " + response.getUtf8String());
                try {
                    JSONObject jsonObjectResponse = new JSONObject(response.getUtf8String());
                    
                    return jsonObjectResponse.getBoolean("result");
                    
                } catch (JSONException e) {
                
                }
            }
        }
        
        return false;
    }
    
    /**
     * The flag is static, so it affects all later logDebug calls in the process.
     */
    public static void setIsDebug(boolean isDebug) {
        debug = isDebug;
    }
    
    /**
     * 数据上链，返回包含 transferStatus 与 txid 的 JSON 字符串
     */
    public static String transferToChain(@NonNull Context context, @NonNull String dappID, @NonNull String chainAccount, @NonNull String extra) {
        //网络库初始化
        HttpUtil.INSTANCE.init(context);

        // EncryptUtil is initialised with the Application context only while encryptVerified is
        // false, meaning on first use or after a failed password decrypt cleared the flag.
        if (!encryptVerified) {
            EncryptUtil.init((Application) context.getApplicationContext());
        }

        // Empty inputs are rejected after the helpers are set up but before any network call, and
        // no log is uploaded for them.
        if (TextUtils.isEmpty(extra) || TextUtils.isEmpty(dappID) ||
                TextUtils.isEmpty(chainAccount)) {
            logDebug("data ,deviceId,resourceId can not null");
            return buildTransferJson(false, "data ,deviceId,resourceId can not null");
        }
        
        // The verification result is cached in the static flag, so the server check runs again
        // only until it succeeds or after a decrypt failure clears it.
        if (!encryptVerified) {
            encryptVerified = checkEncryptVerify();
        }
        if (!encryptVerified) {
            ChainErrorCode code = ChainErrorCode.ENCRYPT_VERIFY_FAILED;
            uploadLog(dappID, chainAccount, code, "get encryptVerify failed");
            return buildTransferJson(false, "encryptVerify failed");
        }
        
        ChainResult chainResult = fetchChainPassword(dappID, chainAccount);
        String pass;
        
        if (!chainResult.success) {
            String failMsg = chainResult.message;
            if (failMsg == null) {
                failMsg = "";
            }
            // Only GET_PASS_FAILED leads to retries: three more fetches after the first, with any
            // failure type counting during them. Decrypt, parse and build failures return at once.
            if (chainResult.code == ChainErrorCode.GET_PASS_FAILED) {
                int times = 1;
                boolean success = false;
                while (times <= 3) {
                    chainResult = fetchChainPassword(dappID, chainAccount);
                    logDebug("get pass retry times：" + String.valueOf(times));
                    if (chainResult.success) {
                        success = true;
                        break;
                    }
                    times++;
                }
                if (success) {
                    pass = chainResult.data;
                } else {
                    // The returned text is the message from the last attempt.
                    failMsg = chainResult.message;
                    return buildTransferJson(false, failMsg);
                }
            } else {
                return buildTransferJson(false, failMsg);
            }
        } else {
            pass = chainResult.data;
        }

        // Enriches the caller's JSON with dataType 1, hashAlg MD5, fileName copied from
        // materialUrl and fileHash copied from materialMD5. If extra is not JSON or lacks either
        // key, the exception leaves extra unchanged and the raw string is transferred as given.
        try {
            JSONObject jsonObject = new JSONObject(extra);
            jsonObject.put("dataType", 1);
            jsonObject.put("hashAlg", "MD5");
            jsonObject.put("fileName", jsonObject.getString("materialUrl"));
            jsonObject.put("fileHash", jsonObject.getString("materialMD5"));
            extra = jsonObject.toString();
        } catch (JSONException e) {
            logDebug(e.getMessage());
        }

        return transferData(dappID, chainAccount, pass, extra);
    }

}
