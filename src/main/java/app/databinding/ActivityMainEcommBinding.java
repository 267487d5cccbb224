/*
 * Declares the binding holder for the R.layout.activity_main_ecomm screen, exposing its bottom
 * navigation bar and the fragment container, with static inflate helpers that build the layout
 * through the data-binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lanrono.blinkandroid.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainEcommBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FragmentContainerView navHostContainer;

    /**
     * A concrete subclass passes the views it has already located, in this order: navigation bar,
     * then container.
     */
    protected ActivityMainEcommBinding(@NonNull Object obj, @NonNull View view, int i, @NonNull BottomNavigationView bottomNavigationView, @NonNull FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
        this.bottomNavigation = bottomNavigationView;
        this.navHostContainer = fragmentContainerView;
    }

    @NonNull
    public static ActivityMainEcommBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default DataBindingComponent registered through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainEcommBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must place it.
        return (ActivityMainEcommBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_ecomm, null, false, component);
    }
}
