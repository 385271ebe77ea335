package app.device;

/**
 * URL 构造工具类。
 */
public final class UrlUtils {

    /**
     * 构造请求查询串，null 参数按空串处理。
     *
     * @param appKey   应用标识
     * @param version  应用版本号
     * @param channel  渠道标识
     * @param cmdId    命令标识，小于 0 时忽略
     */
    public static String buildQuery(String appKey, String version, String channel, int cmdId) {
        StringBuilder sb = new StringBuilder();
        sb.append("?pid=");
        sb.append(appKey != null ? appKey : "");
        sb.append("&ver=");
        sb.append(version != null ? version : "");
        sb.append("&ch=");
        sb.append(channel != null ? channel : "");

        // cmdid 0 is still added; only negative values leave it out.
        if (cmdId >= 0) {
            sb.append("&cmdid=");
            sb.append(cmdId);
        }
        return sb.toString();
    }

}
