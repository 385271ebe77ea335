/*
 * Decides at plugin start whether a plugin may load, combining a Java crash fuse kept in
 * SharedPreferences with a native crash fuse kept in a per-version log file. The constructor
 * builds the plugin's PrefStore, optionally clears it, and when needFuse is set creates the log
 * file and hands its path to the native library. startPlugin then runs checkCanStart: a new
 * version code clears all state and allows the start, otherwise either fuse blocks it. An allowed
 * start registers the plugin through CrabInit.init so CrashHandler can count its Java crashes.
 */
package com.baidu.libplfuse;

import android.content.Context;
import android.text.TextUtils;

import app.report2.Reporter2;
import app.report2.ReporterBridge;

import com.baidu.common.log.Logger2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class FuseUtils {

    public static final String TAG = "FuseUtils";

    private PrefStore prefStore;
    private Context context;
    private String pkg;
    private String verName;
    private int verCode;
    private String logPath = null;

    /** False when libplfuse did not load: only the Java crash fuse runs then. */
    private static boolean nativeLoaded = false;

    static {
        // Catching UnsatisfiedLinkError keeps class loading from failing when the library is
        // absent.
        try {
            System.loadLibrary("plfuse");
            nativeLoaded = true;
        } catch (Exception | UnsatisfiedLinkError ignored) {}
    }

    private native void initNative(String logPath);

    public FuseUtils(Context context, String pkg, String verName, int verCode, boolean isLoading) {
        this(context, pkg, verName, verCode, isLoading, false);
    }

    public FuseUtils(Context context, String pkg, String verName, int verCode, boolean isLoading, boolean needFuse) {
        prefStore = new PrefStore(context, pkg);
        this.pkg = pkg;
        this.verName = verName;
        this.verCode = verCode;
        this.context = context;
        Reporter2.getInstance().init(context, false, new ReporterBridge());

        Logger2.info(TAG, "pkg:" + pkg + ",verName:" + verName + ",verCode:" + verCode + ",重置:" + isLoading);
        // Clears every stored key, including the crash counter, the fuse flag and the stored
        // version code.
        if (isLoading) {
            resetState();
        }

        // Without needFuse, logPath stays null and checkNativeCrash then always returns false.
        if(needFuse) {
            createLogFile();
            if (nativeLoaded) {
                initNative(logPath);
            }
        }
    }

    private String createLogFile() {
        File crashDir = new File(context.getFilesDir(), "nativecrash");
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }

        String splitString = "/";
        int spIndex = pkg.lastIndexOf(splitString);
        // With no '/' in pkg, -1 becomes 0 and the whole name is kept; e.g. pkg com.a.b with
        // verCode 7 gives nativecrash/com.a.b_7.log.
        if (spIndex == -1) {
            spIndex += splitString.length();
        }

        String resultKey = pkg.substring(spIndex);
        // Putting the version code in the name gives each version its own counter file.
        logPath = crashDir.getAbsolutePath() + "/" + resultKey + "_" + verCode + ".log";

        File file = new File(logPath);
        if (!file.exists()) {
            try {
                file.createNewFile();

                try {
                    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
                    try {
                        // Seeds the first line with 0 so checkNativeCrash can parse a count before
                        // any native crash is recorded.
                        bw.write("0");
                    } finally {
                        bw.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return logPath;
    }

    //读取native crash日志,第一行为crash次数,达到5次即熔断
    public boolean checkNativeCrash() {
        boolean isFused = false;
        String crashContent = null;
        // The second line serves as the reported marker; a missing file or an empty first line
        // counts as not fused.
        if (null != logPath) {
            File file = new File(logPath);
            if (file.exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    try {
                        String crashCount = reader.readLine();
                        if (!TextUtils.isEmpty(crashCount)) {
                            // A non-numeric first line throws here, is caught below, and leaves
                            // isFused false.
                            int crashTime = Integer.parseInt(crashCount);
                            crashContent = reader.readLine();
                            if (crashTime >= 5) {
                                isFused = true;
                            }
                        }
                    } finally {
                        reader.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reporting happens after the reader is closed, since reportNativeCrash appends to
                // the same file.
                if (isFused) {
                    reportNativeCrash(crashContent);
                }
            }
        }
        return isFused;
    }

    public PrefStore getPrefStore() {
        return prefStore;
    }

    public String getLogPath() {
        return logPath;
    }

    //清空所有状态
    private void resetState() {
        prefStore.clear();
    }

    //返回false表示插件已熔断,不要启动;返回true则可以启动加载
    public boolean startPlugin() {
        //判断能不能启动插件
        if(checkCanStart(verCode)) {
            Logger2.info(TAG, "可以启动插件");
            // 是可以启动插件的情况
            CrabInit.init(context, pkg, verName, String.valueOf(verCode), prefStore);
            return true;
        } else {
            Logger2.warn(TAG, "插件已经被熔断!");
            // 插件被熔断的了
            return false;
        }
    }

    // 插件启动除了具备java crash的检测,还需加上native crash的检测
    private boolean checkCanStart(int verCode) {
        int storedVerCode = prefStore.get(PrefStore.PrefKey.VER_CODE, 0);
        Logger2.info(TAG, "之前的版本号:" + storedVerCode + ",现在的版本:" + verCode);
        // A changed version code clears both fuse states, including on a first run where nothing
        // is stored and 0 is read; for a verCode of 0 with nothing stored, the fuses are still
        // checked.
        if (storedVerCode != verCode) {
            // 如果版本与传进来的实际版本号不相等的话，则重置状态并返回true
            Logger2.info(TAG, "重置所有状态");
            resetState();
            prefStore.setInt(PrefStore.PrefKey.VER_CODE, verCode);
            return true;
        }
        // 版本相等的情况就是除了java的crash判断以外,还需要加上native crash的判断
        boolean nativeFused = checkNativeCrash();
        boolean javaFused = prefStore.get(PrefStore.PrefKey.CRASH_FUSED, false);
        Logger2.info(TAG, "java crash熔断:" + javaFused +
                ",native crash熔断:" + nativeFused);
        return !(nativeFused || javaFused);
    }

    //日志第二行为空时上报native熔断,并写入已上报标记
    private void reportNativeCrash(String stackCode) {
        // A non-blank second line means this fuse was already reported, so it is not reported
        // again.
        if (stackCode != null && stackCode.trim().length() != 0) {
            return;
        }

        Logger2.info(TAG, "3356 需要上报");
        Reporter2.getInstance().reportDetail(pkg + "+" + verName + "+native");

        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(logPath, true));
            try {
                // Writes the marker as the second line: e.g. a file holding 5 becomes 5 then 1,
                // which the early return above sees on the next start.
                String fuseFlag = "\n1";
                bw.write(fuseFlag);
            } finally {
                bw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
