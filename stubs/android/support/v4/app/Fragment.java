// Stand-in for the support library's android.support.v4.app.Fragment (named by Glide 4.9.0 for
// FragmentActivity hosts, which this app has none of): the members Glide calls, the lifecycle
// callbacks as the empty hooks they are.
package android.support.v4.app;

import android.content.Context;
import android.view.View;

public abstract class Fragment {
    /**
     * Abstract here; the support Fragment implements them.
     */
    public abstract FragmentActivity getActivity();

    public abstract Fragment getParentFragment();

    public abstract FragmentManager getChildFragmentManager();

    public abstract View getView();

    public abstract boolean isVisible();

    public void onAttach(Context context) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDetach() {
    }

    public void onDestroy() {
    }
}
