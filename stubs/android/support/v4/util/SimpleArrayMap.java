// Stand-in for the support library's android.support.v4.util.SimpleArrayMap (called by Glide 4.9.0;
// the support library is not on Maven Central): handed on to androidx.collection.
package android.support.v4.util;

/**
 * A Map here, unlike the support class.
 */
public class SimpleArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        super.putAll((androidx.collection.SimpleArrayMap<? extends K, ? extends V>) map);
    }
}
