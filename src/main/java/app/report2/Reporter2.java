/*
 * Singleton front end for app events. Each public reportX method turns alternating key/value
 * arguments into a map; buildParams adds the shared common parameters and a timestamp, and the
 * result is sent through the ReportApi given to init. init must succeed first, because it assigns
 * the sdk and the storage that the dispatch methods use. init also fills the common parameters,
 * configures and starts ReportSdk, registers a connectivity receiver and schedules an hourly
 * heartbeat. Rate limits keep their state in that storage, keyed by the event id as a string.
 */
package app.report2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.report.api.ReportSdk;
import com.baidu.common.file.InterProcessStorage;
import com.baidu.common.log.Logger2;

public final class Reporter2{

    /**
     * Created eagerly; the private constructor builds the connectivity receiver and resets the
     * static common parameter map.
     */
    private static final Reporter2 instance = new Reporter2();

    private String appVersion = "";
    /**
     * Merged into each event by buildParams; it is static and shared by all calls.
     */
    private static Map<String, String> commonParams;
    private Context context;
    private ScheduledExecutorService scheduler;
    /**
     * Set to true near the start of init, before setup finishes, so a second call returns at once
     * even while the first is still running.
     */
    private volatile boolean initialized;
    /**
     * 是否打印上报日志
     */
    private boolean enabled;

    BroadcastReceiver connectivityReceiver;

    /**
     * Assigned in init. It holds each event's last send time, or its counting window, under the
     * event id as key.
     */
    private static InterProcessStorage prefs;

    private Reporter2() {
        connectivityReceiver = new ConnectivityReceiver(this);
        commonParams = new HashMap<>();
    }

    /**
     * When pendingPid is non-empty at init, the pair is passed to ReportSdk.launchTarget after the
     * SDK has been initialized.
     */
    private String pendingPid, pendingPs;

    ReportApi sdk;

    public static Reporter2 getInstance(){
        return instance;
    }

    /**
     * Read by init into the cuid common parameter, so it only has an effect when called before
     * init.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * 添加公共参数，已存在则忽略
     */
    public void putCommonParam(String key,String value){
        if (commonParams.containsKey(key)){
            return;
        }
        commonParams.put(key,value);
    }

    public void init(Context context, boolean checkNet, ReportApi sdk) {
        if (initialized) {
            return;
        }

        // Null arguments return before initialized is set, so init can be called again with valid
        // ones.
        if (context == null || sdk == null) {
            return;
        }
        //初始化
        initialized = true;
        this.context = context;
        this.sdk = sdk;

        com.baidu.common.DeviceUtils.init(context);

        prefs = InterProcessStorage.create(context,"roo_report_sp");

        String channel = com.baidu.common.DeviceUtils.getChannel(context);
        Logger2.info("Reporter", "channel : " + channel);

        String version = com.baidu.common.DeviceUtils.getSdkVersion();
        // Falls back to the app version name when no SDK version is reported.
        if (TextUtils.isEmpty(version))
            version = com.baidu.common.DeviceUtils.getVersionName(context);

        String ssp = com.baidu.common.DeviceUtils.getSupplyId(context);

        commonParams.put("type", com.baidu.common.DeviceUtils.isSdk() ? "SDK" : "APP");
        commonParams.put("sv", Build.VERSION.RELEASE);
        commonParams.put("mac", com.baidu.common.DeviceUtils.getMacAddress());
        commonParams.put("uuid", com.baidu.common.DeviceUtils.getInstallUuid(context));
        commonParams.put("cuid", appVersion);
        commonParams.put("version", com.baidu.common.DeviceUtils.getVersionName(context));
        commonParams.put("f_version", com.baidu.common.DeviceUtils.getSdkVersion());
        if (!TextUtils.isEmpty(ssp))
            commonParams.put("ssp", ssp);

        String androidId;
        try {
            // A failure reading android_id records the value default; a null or empty id becomes
            // an empty string below.
            androidId = Settings.System.getString(this.context.getContentResolver(), "android_id");
        } catch (Exception e) {
            Logger2.error("Reporter", e.toString());
            androidId = "default";
        }
        commonParams.put("adid", TextUtils.isEmpty(androidId) ? "" : androidId);

        // The default address is passed still Base64-encoded because ReportSdk.init decodes it.
        // setUploadConfig has to come before sdk.init, which reads these values.
        String product = !TextUtils.isEmpty(com.baidu.common.DeviceUtils.getProduct()) ? com.baidu.common.DeviceUtils.getProduct()
                : "tvsafe";
        String url = !TextUtils.isEmpty(com.baidu.common.DeviceUtils.getReportUrl()) ? com.baidu.common.DeviceUtils.getReportUrl()
                : "aHR0cHM6Ly9vdGEuYmFpZHUuY29tL2FwaS9yZXBvcnQ=";
        String cacheDir = context.getCacheDir().getAbsolutePath();
        ReportSdk.setUploadConfig(url, cacheDir);

        // Debug output in the SDK is turned on for channels containing test.
        this.sdk.init(context, product, version, channel, channel.contains("test"));

        // Launching waits until after sdk.init because ReportSdk.launchTarget reads the context,
        // device id and version that ReportSdk.init stores.
        if (!TextUtils.isEmpty(pendingPid)) {
            ReportSdk.launchTarget(pendingPid, pendingPs);
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // A failed registration is logged, and init continues without network broadcasts.
            context.registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {
            Logger2.error("Reporter", e.toString());
        }
        // Flushes events cached by earlier runs right after setup.
        this.sdk.submit();

        // Report logging is on for test channels, for debuggable builds, or when the process name
        // contains roosdkdemo.
        this.enabled = channel.contains("test") || com.baidu.common.DeviceUtils.isDebuggable()
                || (com.baidu.common.DeviceUtils.isDebuggable() && com.baidu.common.process.ProcessUtil.getProcessName().contains("rootv"))
                || com.baidu.common.process.ProcessUtil.getProcessName().contains("roosdkdemo");

        //上报心跳
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first heartbeat runs at once, then hourly on one background thread. At 24 per day it
        // stays under the 100-per-24-hour cap of dispatchCounted.
        scheduler.scheduleAtFixedRate(new HeartbeatTask(this), 0L, 1L, TimeUnit.HOURS);

        reportNetwork(context);
    }

    void reportHeartbeat(){
        //上报心跳活跃
        int id = com.baidu.common.device.DeviceId.getId();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Heartbeat event 3300 carries the device id and is capped at 100 sends per 24-hour
        // window.
        dispatchCounted(3300, 24 * 60 * 60 * 1000L, 100, params);
    }

    private void reportNetwork(Context context){

        //上报MAC地址
        String wlanMac = com.baidu.common.DeviceUtils.getWlanMac(context);
        String ethernetMac = com.baidu.common.DeviceUtils.getEthMac();
        // MAC addresses are sent at most once in seven days, because dispatch compares against the
        // last send time stored for id 3350.
        dispatchVarargs(3350,true,7*24 * 60 * 60 * 1000L,
                "wlan_mac",wlanMac,
                "eth_mac",ethernetMac);

    }

    /**
     * Event values are turned into strings, with null becoming an empty string. Common parameters
     * are added afterwards and replace event keys of the same name. tm is added last, formatted as
     * yyyy-MM-dd-HH-mm-ss in ROOT locale.
     */
    private Map<String, String> buildParams(Map<String, Object> params) {
        Map<String, String> result = new HashMap<>();
        if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String value = entry.getValue() == null ? "" : entry.getValue().toString();
                    result.put(entry.getKey(), value);
                }
        }

        result.putAll(commonParams);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ROOT);
        String datetime = sdf.format(Calendar.getInstance().getTime());
        result.put("tm", datetime);

        return result;
    }

    /***
     * 按时间间隔限制上报频率（limitAcc 为 true 时）
     * @param id 事件ID
     * @param params 参数
     */
    private void dispatch(int id, boolean limitAcc, long millis, Map<String, Object> params) {
        Map<String, String> params_ = buildParams(params);

        if (limitAcc) {
            long time = prefs.get(String.valueOf(id),0L);
            long currentTime = Calendar.getInstance().getTime().getTime();
            if (currentTime - time > millis) {
                prefs.put(String.valueOf(id),currentTime);

                logReport(id, params_);
                sdk.report(id, params_);
            } else {
                Logger2.info("Reporter", "ignore the report, exceeding the reporting frequency limit");
            }
        } else {
            logReport(id, params_);
            sdk.report(id, params_);
        }

    }

    /**
     * Values alternate key and value, and keys must be Strings. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
     */
    private void dispatchVarargs(int id, boolean limitAcc, long millis, Object... values){
        Map<String,Object> params = new HashMap<>();
        int count = values.length;
        for (int i = 0; i < count; i += 2){
            params.put((String)values[i],values[i+1]);
        }
        dispatch(id,limitAcc,millis,params);
    }

    /***
     * 上报频率限制
     * @param id 事件ID
     * @param millis 间隔时间
     * @param count 间隔时间内次数
     * @param params 上报的数据
     */
    private void dispatchCounted(int id, long millis, int count, Map<String, Object> params) {
        Map<String, String> params_ = buildParams(params);

        //检查频率限制
        boolean enable;
        String currentTimes =  prefs.get(String.valueOf(id),"");
        boolean isFirst = TextUtils.isEmpty(currentTimes);
        long time = 0;
        int counter = 0;
        if (!isFirst){
            try{
                JSONObject json = new JSONObject(currentTimes);
                if (json.has("time")){
                    time = json.getLong("time");
                }
                if (json.has("count")){
                    counter = json.getInt("count");
                }
            } catch (Exception e){
                Logger2.error("Reporter", e.toString());
            }
        }

        boolean flag = false;
        long currentTime = Calendar.getInstance().getTime().getTime();
        if (currentTime - time > millis) {
            flag = true;
            enable = true;
        } else if (counter < count) {
            enable = true;
        } else {
            enable = false;
            Logger2.info("Reporter", "ignore the report, exceeding the reporting frequency limit");
        }

        if (enable){
            //更新信息
            try{
                JSONObject json = new JSONObject();
                // Inside a window the original start time is kept, so the window does not slide
                // with each send.
                json.put("time",flag ? currentTime : time);
                json.put("count",flag ? 1 : counter + 1);
                prefs.put(String.valueOf(id),json);
            } catch (Exception e){
                Logger2.error("Reporter", e.toString());
            }

            logReport(id,params_);
            // Counted events go through reportWithCallback with no callback, while dispatch uses
            // plain report.
            sdk.reportWithCallback(id,params_,null);
        }
    }

    /**
     * Prints every parameter between begin and end markers, only when enabled.
     */
    private void logReport(int id, Map<String, String> params_) {
        if (!enabled) {
            return;
        }
        Logger2.info("Reporter", id+"begin-----------");
        for (Map.Entry<String, String> entry : params_.entrySet()) {
            Logger2.debug("Reporter", String.format("Reporting %s:%s", entry.getKey(), entry.getValue()));
        }
        Logger2.info("Reporter", id+"end-------------");
    }

    /**
     * 广告相关事件上报
     * on_ad
     * @param query 查询条件
     */
    public void reportOnAd(String query) {
        String eventName = "on_ad";
        dispatchVarargs(3386,false,0L,eventName,query);
    }
    /**
     * end_ad
     * @param query 查询条件
     * @param results 查询结果数量
     * @param time 时长
     */
    public void reportEndAd(String query, long time, int results) {
        String eventName = "end_ad";
        // The end_ad key holds 0 when there were no results and 1 otherwise.
        dispatchVarargs(3379,false,0L,
               eventName,results == 0 ? "0":"1",
                "search_key",query,
                "time_ad",time);

    }

    /**
     * 内容播放相关事件上报
     * on_content
     * @param type 类型
     */
    public void reportOnContent(int type,boolean hasAd) {
        // on_content holds the content type name returned by contentTypeName.
        dispatchVarargs(3380,false,0L,"on_content",
                contentTypeName(type),
                "ad",hasAd ? "1" : "0");

    }
    /**
     * end_content
     * @param src 来源
     * @param time 时长
     * @param type 内容类型
     */
    public void reportEndContent(int type, long time, int src, String link) {
        // end_content holds the raw type number; only src is mapped to a name.
        dispatchVarargs(3381,false,0L,"end_content",
                type,
                "time_content",time,
                "src_type",contentTypeName(src),
                "link",link);

    }

    /**
     * 搜索与播放相关事件上报
     * error_ad
     * @param type 类型
     * @param query 查询条件
     */
    public void reportErrorAd(int type,String query) {
        String eventName = "error_ad";
        dispatchVarargs(3382,false,0L,
               eventName,type,
                "search_key",query);
    }
    /**
     * apply_ad
     */
    public void reportApplyAd() {
        String eventName = "apply_ad";
        dispatchVarargs(3384,false,0L,
                eventName,"0");

    }

    /**
     * receive
     * @param linkItem 接收项
     * @param link 链接
     */
    public void reportReceive(String linkItem,String link) {
        dispatchVarargs(3383,false,0L,
               "receive",linkItem,
                "link",link);

    }
    /**
     * get_ad
     * @param query 查询条件
     */
    public void reportAdRequest(String query) {
        dispatchVarargs(3385,false,0L,"get_ad","0",
                "search_key",query);
    }

    /**
     * reportDetail and reportAdDetail both use the detail key and differ only by event id, 3356
     * and 3378.
     */
    public void reportDetail(String title) {
        dispatchVarargs(3356,false,0L,"detail",title);
    }
    /**
     * detail
     * @param query 查询条件
     */
    public void reportAdDetail(String query) {
        dispatchVarargs(3378,false,0L,"detail",query);
    }

    /**
     * "time"
     * @param time 观看时长
     */
    public void reportTime(int time) {
        String eventName = "time";
        dispatchVarargs(3366,false,0L,eventName,time);
    }

    public void reportDiscovery(int ret) {
        dispatchVarargs(3367,false,0L,"discovery",ret);
    }

    /**
     * 自定义事件上报
     * @param params 参数名及参数值
     */
    public void reportCustom(Object...params) {
        // The caller supplies alternating key/value pairs directly; they are sent as event 3357
        // without a rate limit.
        dispatchVarargs(3357,false,0L,params);
    }


    /**
     * Maps 0, 1 and 2 to image, video and audio; any other number gives other.
     */
    private String contentTypeName(int type){
        if (type == 0){
            return "image";
        }
        if (type == 1){
            return "video";
        }
        if (type == 2){
            return "audio";
        }
        return "other";
    }


}
