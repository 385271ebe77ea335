package app.report.service;

/** Receives the result code of one report sent through the report service. */
public interface ResultListener {
    void onResult(int result);
}
