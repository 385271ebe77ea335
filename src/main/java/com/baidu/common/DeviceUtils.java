/*
 * Gathers and caches device and app identity as static fields. The values are an install UUID kept
 * in a file, a device UUID hashed from Android ID, IMEI and SIM serial, a MAC address, the
 * version, channel, supply id and SDK version, and the product and report URL. They come from
 * manifest meta-data, a BuildConfig class read by reflection, sysfs files and system services.
 * Most getters fill their cache on first use and never refresh it. init(Context) should run first,
 * because it stores the context that getMacAddress and unlockScreen rely on and applies meta-data
 * overrides. The string "02:00:00:00:00:00" serves throughout as the "no MAC found" placeholder.
 */
package com.baidu.common;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.common.file.IoUtils;
import com.baidu.common.log.Logger2;
import com.baidu.common.reflect.ReflectUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class DeviceUtils {
    /**
     * Set only by init; getInstallUuid uses it when given a null context, and unlockScreen and
     * getMacAddress need it to be non-null.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static String deviceModel;
    private static String deviceUuid;
    private static String ethMac;
    /**
     * Set to true by init or getSupplyId only when a non-empty supply id was read; never reset.
     */
    private static boolean hasSupplyIdFlag;
    /**
     * Starts null until init runs; the placeholder value makes getMacAddress retry the wlan
     * lookup.
     */
    private static String macAddress;
    private static String osVersion;
    private static String sdkChannel;
    private static String sdkVersion;
    private static String wlanMac;
    private static String versionName;
    private static volatile String installUuid;
    private static String channelName;
    private static boolean debuggable;
    private static String appKey;
    /**
     * Default product name, replaced in init when ROO_SDK_PRODUCT meta-data is non-empty.
     */
    private static String product = "tvsafe";
    /**
     * Default kept as stored; init replaces it with ROO_SDK_REPORT_URL meta-data when present, and
     * getReportUrl returns it unchanged.
     */
    private static String reportUrl = "aHR0cHM6Ly9vdGEuYmFpZHUuY29tL2FwaS9yZXBvcnQ=";

    private DeviceUtils() {

    }

    /**
     * Null or empty input is ignored so an earlier value survives; fed from ROO_SDK_VERSION
     * meta-data and from BuildConfig.
     */
    public static void setSdkVersion(String version) {
        Logger2.info("Utility", "set sdk version : " + version);
        if (!TextUtils.isEmpty(version)) {
            sdkVersion = version;
        }
    }

    public static String getAppKey(Context context) {
        // An empty result is not cached, so the config is read again on the next call.
        if (TextUtils.isEmpty(appKey)) {
            appKey = AppConfigReader.readAppKey(context);
        }
        return appKey;
    }

    public static String getVersionName(Context context) {
        // Retried on every call until a non-empty name is found; a failed lookup returns null and
        // only logs.
        if (TextUtils.isEmpty(versionName)) {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.warn("Utility", e.toString());
            }
            if (info != null) {
                versionName = info.versionName;
            }
        }
        return versionName;
    }

    /**
     * Returns one UUID per install, shared across processes through a locked file. Calls are
     * serialized on the class, and the first non-empty value is cached in memory.
     */
    public synchronized static String getInstallUuid(final Context context) {
        if (!TextUtils.isEmpty(installUuid)) {
            return installUuid;
        }
        // With no context at all, the UUID is random and kept only in memory, so each process
        // start gets a new one.
        if (context == null && appContext == null) {
            installUuid = UUID.randomUUID().toString();
            return installUuid;
        }
        final Context ctx = context == null ? appContext : context;

        File installDir = new File(ctx.getFilesDir().getAbsolutePath() + File.separator + "tiny");
        if (!installDir.exists()) {
            // If the directory cannot be created, a random in-memory UUID is used and nothing is
            // persisted.
            if (!installDir.mkdirs()) {
                Logger2.warn("Utility", "mkdirs failed!");
                installUuid = UUID.randomUUID().toString();
                return installUuid;
            }
        }
        RandomAccessFile raf = null;
        FileChannel channel = null;
        FileLock lock = null;
        try {
            // Mode "rws" creates the file if missing and writes content and metadata
            // synchronously.
            raf = new RandomAccessFile(installDir.getAbsolutePath()
                    + File.separator + "uuid",
                    "rws");

            channel = raf.getChannel();

            // Exclusive lock so that two processes cannot both find the file empty and write
            // different UUIDs.
            lock = channel.lock();

            String uuid = raf.readLine();
            // An empty or new file gets a fresh UUID written; otherwise the first line is reused
            // as-is.
            if (TextUtils.isEmpty(uuid)) {
                installUuid = UUID.randomUUID().toString();
                raf.writeBytes(installUuid);
            } else {
                installUuid = uuid;
            }
        } catch (Exception e) {
            Logger2.warn("Utility", e.toString());
        } finally {
            if (null != lock) {
                try {
                    lock.release();
                } catch (IOException e) {
                    Logger2.warn("Utility", e.toString());
                }
            }

            IoUtils.closeQuietly(channel);
        }
        return installUuid;
    }

    private static volatile String mDeviceId;

    @SuppressLint("HardwareIds")
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        if (deviceUuid != null) {
            return;
        }
        // Warms the BuildConfig channel cache before getChannel uses it below.
        getSdkChannel();
        AppContextHolder.setContext(context);
        Logger2.info("Utility", "init");
        appContext = context;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                // Must be set before getChannel at the next step, because getChannel caches
                // "app_test" permanently when debuggable.
                debuggable = (appInfo.flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getChannel caches channelName here; it calls getSupplyId, and so fills supplyId,
            // only when the BuildConfig channel is empty.
            Logger2.info("Utility", "supply : " + getChannel(context));
            Logger2.info("Utility", "applicaionid : " + context.getPackageName());
            if (appInfo.metaData != null) {
                String url = appInfo.metaData.getString("ROO_SDK_REPORT_URL");
                String product = appInfo.metaData.getString("ROO_SDK_PRODUCT");
                if (!TextUtils.isEmpty(product)) {
                    DeviceUtils.product = product;
                }
                if (!TextUtils.isEmpty(url)) {
                    reportUrl = url;
                }
                // supplyId is still null here if getChannel took the BuildConfig branch, in which
                // case the flag is not set by init.
                if (!TextUtils.isEmpty(supplyId)) {
                    hasSupplyIdFlag = true;
                    Logger2.info("Utility", "supply : " + supplyId);
                }
            }
        } catch (Exception ex) {
            Logger2.error("Utility", ex.toString());
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getImei and getSimSerial never return null; the empty prefix only forces a String.
        final String imei = "" + getImei(context);
        final String simSerial = "" + getSimSerial(context);
        String androidId = "";
        try {
            // If Android ID is null, the concatenation yields the text "null", which still hashes
            // deterministically.
            androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger2.error("Utility", e.toString());
        }
        // The high 64 bits come from the Android ID hash and the low 64 from the IMEI hash shifted
        // up, combined with the SIM serial hash. The same three inputs always give the same UUID.
        UUID deviceUuidInner = new UUID(androidId.hashCode(), ((long) imei.hashCode() << 32) | simSerial.hashCode());
        deviceUuid = deviceUuidInner.toString();

        macAddress = "02:00:00:00:00:00";
        macAddress = getEthMac();
        // Ethernet is preferred; the wlan lookup runs only when eth0 gave the placeholder.
        if ("02:00:00:00:00:00".equals(macAddress)) {
            macAddress = getWlanMac(context);
        }
        if (tm != null) {
            try {
                synchronized (DeviceUtils.class) {
                    // Throws SecurityException without phone-state permission; mDeviceId then
                    // stays null and initDeviceId falls back to Android ID.
                    mDeviceId = tm.getDeviceId();
                }

            } catch (SecurityException e) {
                Logger2.warn("Utility", e.toString());
            }
        }
        initDeviceId(context);
    }

    private static String supplyId;

    /**
     * A null result is retried on the next call; an exception stores "" so the lookup is not
     * retried. Each attempt also applies ROO_SDK_VERSION through setSdkVersion.
     */
    public static String getSupplyId(Context context) {
        if (supplyId == null) {
            try {
                ApplicationInfo metaDataInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Logger2.info("Utility", "applicaionid : " + context.getPackageName());
                if (metaDataInfo.metaData != null) {
                    if (TextUtils.isEmpty(supplyId)) {
                        supplyId = metaDataInfo.metaData.getString("ROO_SDK_SUPPLYID");
                    }
                    String sdkVer = metaDataInfo.metaData.getString("ROO_SDK_VERSION");
                    setSdkVersion(sdkVer);
                }
            } catch (Exception e) {
                supplyId = "";
            }
            if (!TextUtils.isEmpty(supplyId)) {
                hasSupplyIdFlag = true;
            }
        }
        return supplyId;
    }

    /**
     * Null until getSupplyId has run, directly or through getChannel or init.
     */
    public static String getCachedSupplyId() {
        return supplyId;
    }

    @SuppressLint("HardwareIds")
    public static void initDeviceId(Context context) {
        synchronized (DeviceUtils.class) {
            if (mDeviceId == null) {
                synchronized (DeviceUtils.class) {
                    String androidId = null;
                    try {
                        androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {
                        Logger2.error("Utility", e.toString());
                    }
                    mDeviceId = androidId;
                    Logger2.info("Utility", "mDeviceId : " + mDeviceId);
                }
            }
        }
    }

    @SuppressLint("HardwareIds")
    private static String getImei(Context context) {
        String deviceId;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(deviceId)) {
            return "ddeviceid";
        } else {
            return deviceId;
        }
    }

    @SuppressLint("HardwareIds")
    private static String getSimSerial(Context context) {
        String result = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            result = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            Logger2.error("Utility", e.toString());
        }
        if (TextUtils.isEmpty(result)) {
            return "123456";
        } else {
            return result;
        }
    }

    @SuppressLint("WakelockTimeout")
    public static void unlockScreen() {
        KeyguardManager.KeyguardLock mKeyLock;

        try {
            KeyguardManager mKeyguardManager = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
            mKeyLock = mKeyguardManager.newKeyguardLock("unlock");
            mKeyLock.disableKeyguard();

            PowerManager pManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wLock = pManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "bright");
            wLock.acquire();
            wLock.release();
        } catch (Exception ex) {
            Logger2.error("Utility", ex.toString());
        }
    }

    /**
     * Reads eth0's sysfs address in chunks of up to 20 chars, drops '\r' and trims. For example,
     * "aa:bb:cc:dd:ee:ff\n" is read once as 18 chars and becomes "aa:bb:cc:dd:ee:ff".
     */
    private static String readEthMac() {
        StringBuilder macSb = new StringBuilder();
        InputStreamReader in = null;
        String mac = "02:00:00:00:00:00";
        try {
            char[] macBuffer = new char[20];
            int readWidth;
            File file = new File("/sys/class/net/eth0/address");
            if (file.exists()) {
                in = new InputStreamReader(new FileInputStream("/sys/class/net/eth0/address"));
            } else {
                // A missing file means no wired interface, so the placeholder is returned.
                return "02:00:00:00:00:00";
            }
            while ((readWidth = in.read(macBuffer)) != -1) {
                // A chunk that fills all 20 chars without ending in '\r' is logged and not
                // appended.
                if (readWidth == macBuffer.length && macBuffer[macBuffer.length - 1] != '\r') {
                    // full width, but the buffer is not enough
                    Logger2.warn("Utility", "eth mac ? " + new String(macBuffer));
                } else {
                    for (int i = 0; i < readWidth; i++) {
                        if (macBuffer[i] != '\r') {
                            macSb.append(macBuffer[i]);
                        }
                    }
                }
                mac = macSb.toString().trim();
            }
        } catch (Exception ex) {
            Logger2.warn("Utility", ex.toString());
        } finally {
            IoUtils.closeQuietly(in);
        }

        return mac;
    }

    /**
     * Returns null when the class or field is absent, which getSdkVersion tolerates.
     */
    private static String getSdkVersionFromBuildConfig() {
        try {
            Class<?> buildConfigClass = Class.forName("com.baidu.tiny.BuildConfig");
            return (String) ReflectUtil.getFieldValue(buildConfigClass, null, "SDK_VERSION");
        } catch (Exception e) {
            Logger2.warn("Utility", e.toString());
        }
        return null;
    }

    /**
     * Formats the hardware address of the interface named wlan0 (any case) as colon-joined
     * uppercase hex. Bytes 0x0A and -1 give "0A:FF".
     */
    private static String getNetworkInterfaceMac() {
        List<NetworkInterface> networkInterfaceList = null;
        try {
            networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (SocketException e) {
            Logger2.warn("Utility", e.toString());
        }
        String macAddress = "02:00:00:00:00:00";

        if (networkInterfaceList != null) {
            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                // If getHardwareAddress throws, this empty array yields an empty string, which
                // becomes the placeholder at the end.
                byte[] address = new byte[0];
                try {
                    address = networkInterface.getHardwareAddress();
                } catch (SocketException e) {
                    Logger2.warn("Utility", e.toString());
                }

                if (address == null) {
                    // A null address stops the search and keeps the placeholder.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    sb.append(String.format("%02X:", b));
                }

                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                macAddress = sb.toString();
            }
        }
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "02:00:00:00:00:00";
        }
        return macAddress;
    }

    /**
     * The first result, even the placeholder, is cached for good, so later calls never re-read the
     * interface.
     */
    public static String getWlanMac(Context context) {
        if (wlanMac == null) {
            wlanMac = readWlanMac(context);
        }
        return wlanMac;
    }

    /**
     * Cached after the first read, including the placeholder.
     */
    public static String getEthMac() {
        if (ethMac == null) {
            ethMac = readEthMac();
        }
        return ethMac;
    }

    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    /**
     * Returns null if init never ran, since macAddress is still null and does not match the
     * placeholder.
     */
    public static String getMacAddress() {
        if ("02:00:00:00:00:00".equals(macAddress)) {
            if (appContext == null) {
                return macAddress;
            }
            // Re-queries only through getWlanMac, which returns its cached value once set.
            macAddress = getWlanMac(appContext);
        }
        return macAddress;
    }

    public static String getReportUrl() {
        return reportUrl;
    }

    /**
     * Brand, or manufacturer when brand is empty, joined to the model with no separator: brand
     * "Acme" and model "X1" give "AcmeX1".
     */
    public static String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            if (TextUtils.isEmpty(Build.BRAND)) {
                deviceModel = Build.MANUFACTURER + Build.MODEL;
            } else {
                deviceModel = Build.BRAND + Build.MODEL;
            }
        }
        return deviceModel;
    }

    public static String getSdkVersion() {
        // Only a null value triggers reflection; when BuildConfig has no version, setSdkVersion
        // keeps null and the next call tries again.
        if (sdkVersion == null) {
            setSdkVersion(getSdkVersionFromBuildConfig());
        }
        return sdkVersion;
    }

    public static String getSdkChannel() {
        if (sdkChannel == null) {
            try {
                Class<?> buildConfigClass = Class.forName("com.baidu.tiny.BuildConfig");
                sdkChannel = (String) ReflectUtil.getFieldValue(buildConfigClass, null, "SDK_CHANNEL");
            } catch (Exception e) {
                Logger2.warn("Utility", e.toString());
                // Failure caches "", so reflection is not attempted again.
                sdkChannel = "";
            }
        }
        return sdkChannel;
    }

    public static boolean isDebuggable() {
        // False until init reads the application flags.
        return debuggable;
    }

    /**
     * True when an SDK version is known (BuildConfig or ROO_SDK_VERSION meta-data), i.e. this
     * code runs as an SDK inside a host app rather than as the app itself.
     */
    public static boolean isSdk() {
        return !TextUtils.isEmpty(getSdkVersion());
    }

    public static boolean hasSupplyId() {
        return hasSupplyIdFlag;
    }

    public static String getChannel(Context context) {
        // Priority is BuildConfig channel, then manifest supply id, then "app_test" for debuggable
        // builds, then the app config. The first result is cached for the process.
        if (channelName == null) {
            // firstly get channel name from BuildConfig
            if (!TextUtils.isEmpty(getSdkChannel())) {
                channelName = getSdkChannel();
            } else if (!TextUtils.isEmpty(getSupplyId(context))) {
                channelName = getSupplyId(context);
            } else if (isDebuggable()) {
                channelName = "app_test";
            } else {
                channelName = AppConfigReader.readChannel(context);
            }
        }
        return channelName;
    }

    public static String getProduct() {
        return product;
    }

    /**
     * Tries wlan0's sysfs address, then WifiManager below Android M, then the wlan0 network
     * interface. It stops at the first result that is neither empty nor the placeholder.
     */
    private static String readWlanMac(Context context) {
        StringBuilder macSb = new StringBuilder();
        InputStreamReader in = null;
        String mac = "02:00:00:00:00:00";
        try {
            char[] macBuffer = new char[20];
            int readWidth;
            File file = new File("/sys/class/net/wlan0/address");
            if (file.exists()) {
                in = new InputStreamReader(new FileInputStream("/sys/class/net/wlan0/address"));

                while ((readWidth = in.read(macBuffer)) != -1) {
                    if (readWidth == macBuffer.length && macBuffer[macBuffer.length - 1] != '\r') {
                        // full width, but the buffer is not enough
                        Logger2.warn("Utility", "eth mac ? " + new String(macBuffer));
                    } else {
                        for (int i = 0; i < readWidth; i++) {
                            if (macBuffer[i] != '\r') {
                                macSb.append(macBuffer[i]);
                            }
                        }
                    }
                    mac = macSb.toString().trim();
                }
            }
        } catch (Exception ex) {
            Logger2.warn("Utility", ex.toString());
        } finally {
            IoUtils.closeQuietly(in);
        }

        if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
            // From Android M onward, WifiInfo reports the placeholder, so this step is skipped
            // there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mac = getWifiMac(context);
            }
            if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
                mac = getNetworkInterfaceMac();
            }
        }
        return mac;
    }

    /**
     * Returns the connected Wi-Fi MAC, or the placeholder when WifiManager, connection info or the
     * address is missing or the call throws.
     */
    private static String getWifiMac(Context context) {
        String macAddress = "02:00:00:00:00:00";
        try {
            // only get WIFI as the android version < M
            String wifiMacAddress = "";
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                if (wifiInfo != null) {
                    wifiMacAddress = wifiInfo.getMacAddress();
                }
            }
            if (!TextUtils.isEmpty(wifiMacAddress)) {
                macAddress = wifiMacAddress;
            }
        } catch (Exception ex) {
            Logger2.error("Utility", ex.toString());
        }
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "02:00:00:00:00:00";
        }
        return macAddress;
    }

}
