// Stand-in for the support library's android.support.v4.app.FragmentTransaction (named by Glide 4.9.0).
package android.support.v4.app;

public abstract class FragmentTransaction {
    public abstract FragmentTransaction add(Fragment fragment, String tag);

    public abstract int commitAllowingStateLoss();
}
