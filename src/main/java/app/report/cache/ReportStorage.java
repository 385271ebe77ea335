package app.report.cache;

import com.baidu.common.log.Logger2;

/** Notes each batch of cached reports put on the upload queue. */
final class ReportStorage {
    static void store(String name) {
        Logger2.debugf("cache batch stored%s", name);
    }
}
