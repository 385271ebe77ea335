// Stand-in for the support library's android.support.v4.app.FragmentActivity: Glide 4.9.0 checks
// each activity against it; no activity of this app is one, so it only declares what Glide calls.
package android.support.v4.app;

import android.app.Activity;

public abstract class FragmentActivity extends Activity {
    /**
     * Abstract here, unlike the support class.
     */
    public abstract FragmentManager getSupportFragmentManager();
}
