// Stand-in for the support library's android.support.v4.content.ContextCompat (called by Glide
// 4.9.0): its static members are androidx.core.content.ContextCompat's.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
