// Stand-in for the support library's android.support.v4.util.ArrayMap (called by Glide 4.9.0):
// a Map on androidx.collection, through SimpleArrayMap.
package android.support.v4.util;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> {
}
