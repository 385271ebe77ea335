// Stand-in for gomobile's go.Seq (Java side of the Go binding runtime): loads libgojni and counts
// the Java references each Go object has, dropping one when its Java proxy is collected.
package go;

import java.lang.ref.Cleaner;
import java.util.HashMap;
import java.util.Map;

public class Seq {
    static {
        System.loadLibrary("gojni");
    }

    private static final Cleaner cleaner = Cleaner.create();
    private static final Map<Integer, Integer> goRefs = new HashMap<>();

    public interface Proxy {
        int incRefnum();
    }

    /** Loads this class, and so libgojni, before a bound package binds its natives. */
    public static void touch() {
    }

    public static synchronized void incGoRef(int refnum, Proxy obj) {
        goRefs.merge(refnum, 1, Integer::sum);
    }

    /** Counts one reference for the proxy and gives it back when the proxy is collected. */
    public static void trackGoRef(int refnum, Proxy obj) {
        incGoRef(refnum, obj);
        cleaner.register(obj, () -> decGoRef(refnum));
    }

    private static synchronized void decGoRef(int refnum) {
        goRefs.computeIfPresent(refnum, (k, n) -> n > 1 ? n - 1 : null);
    }
}
