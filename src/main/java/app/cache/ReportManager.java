/*
 * Static front over one shared ServiceCallback reporter: init configures it once, then send,
 * sendNow and flush forward to its cached report, immediate report and start calls. Those three
 * throw a RuntimeException until init has finished, so init must run first.
 */
package app.cache;

import android.content.Context;

import app.report.cache.Reporter2;
import app.report.callback.ServiceCallback;

import java.util.Map;

/**
 * 上报管理器，提供初始化与事件发送的对外接口。
 */
public final class ReportManager {

    private static final ServiceCallback reporter = new Reporter2();
    // init 是否已执行
    private static volatile boolean initialized = false;

    /**
     * 初始化上报管理器，仅首次调用生效。
     */
    public static void init(Context ctx, String pid, String ver, String ch, boolean debug) {
        if (initialized) {
            return;
        }
        reporter.init(ctx, pid, ver, ch, debug);
        // Set only after reporter.init returns, so if that call throws, the flag stays false and a
        // later init tries again.
        initialized = true;
    }

    /**
     * 发送一条上报事件，未初始化时抛出异常。
     */
    public static void send(int eventId, Map<String, String> params) {
        if (!initialized) {
            throw new RuntimeException("call init first");
        }
        reporter.reportCached(eventId, params);
    }

    /**
     * 发送一条上报事件，未初始化时抛出异常。
     */
    public static void sendNow(int eventType, Map<String, String> body) {
        if (!initialized) {
            throw new RuntimeException("call init first");
        }
        reporter.report(eventType, body);
    }

    /**
     * 启动上报服务，未初始化时抛出异常。
     */
    public static void flush() {
        if (!initialized) {
            throw new RuntimeException("call init first");
        }
        reporter.start();
    }
}
