package app.report.api;

import app.cache.ReportTag;

/** Given with a report whose result the caller wants: an entry of the app.report engine (ReportTag). */
public interface ReportCallback extends ReportTag {
}
