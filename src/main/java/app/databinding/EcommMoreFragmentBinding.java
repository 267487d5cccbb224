/*
 * Gives a fragment typed access to its root RelativeLayout and RecyclerView and a bindable
 * EcommMoreViewModel applied through a subclass's setViewModel. The static inflate overloads
 * create the binding from fragment_ecomm_more. The three-argument overload forwards
 * DataBindingUtil's default component to the deprecated four-argument one, which inflates and
 * casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.more.EcommMoreViewModel;

public abstract class EcommMoreFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected EcommMoreViewModel viewModel;

    /**
     * The concrete subclass supplies both views in this parameter order, and _localFieldCount
     * tells the base class how many observable fields it will track.
     */
    protected EcommMoreFragmentBinding( Object _bindingComponent,  View _root,  int _localFieldCount, @NonNull  RelativeLayout rootContainer, @NonNull  RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable EcommMoreViewModel viewModel);

    @Nullable
    public EcommMoreViewModel getViewModel() {
        // Returns the field as stored, which is null until a view model has been assigned.
        return viewModel;
    }

    @NonNull
    public static EcommMoreFragmentBinding inflate(@NonNull   LayoutInflater inflater, @Nullable   ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EcommMoreFragmentBinding inflate(@NonNull   LayoutInflater inflater, @Nullable   ViewGroup root, boolean attachToRoot, @Nullable   Object component) {
        // attachToRoot keeps its usual LayoutInflater meaning: when true the inflated view is
        // added to root, when false root only supplies layout parameters.
        return (EcommMoreFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ecomm_more, root, attachToRoot, component);
    }

}
