package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lifecycle delegate.
 */
public interface LifecycleDelegate {


    /**
     * Inflate delegate.
     *
     * @param activity    The activity of this Delegate.
     * @param bundle      the arguments.
     * @param savedState     The state.
     */
    void onInflate(Activity activity, Bundle bundle, Bundle savedState);

    /**
     * On create delegate.
     *
     * @param state the saved state bundle.
     */
    void onCreate(Bundle state);

    /**
     * On create view of delegate.
     *
     * @param layoutInflater the layout inflater.
     * @param viewGroup      theView group to attach child to.
     * @param savedInstanceState the saved state.
     * @return The delegate view.
     */
    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState);

    /**
     * On Destroy view of delegate.
     */
    void onDestroyView();


    /**
     * On low memory for delegate.
     */
    void onLowMemory();

    /**
     * On Start for delegate.
     */
    void onStart();

    /**
     * On stop for delegate.
     */
    void onStop();

    /**
     * On resume for delegate.
     */
    void onResume();

    /**
     * On pause for delegate.
     */
    void onPause();

    /**
     * On destroy for delegate.
     */
    void onDestroy();

    /**
     * On save instance state for delegate.
     *
     * @param savedState the state bundle to fill.
     */
    void onSaveInstanceState(Bundle savedState);
}
