package app.cache;

/**
 * 空接口。
 */
public interface ReportTag {
}
