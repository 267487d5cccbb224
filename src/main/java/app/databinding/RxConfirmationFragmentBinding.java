/*
 * Gives the Rx confirmation fragment typed references to its confirm button, item list,
 * empty-state text and an included layout's binding. It declares no bound variables, so it only
 * exposes views. inflate builds it from fragment_rx_confirmation using either the default binding
 * component or one supplied by the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;

public abstract class RxConfirmationFragmentBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final RecyclerView itemsList;
    public final TextView emptyText;
    /**
     * Binding of an included layout rather than a view; its child views are reached through its
     * own fields.
     */
    public final ToolbarBlinkBasicBinding includedStateBinding;

    protected RxConfirmationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            Button confirmButton, RecyclerView itemsList, TextView emptyText, ToolbarBlinkBasicBinding includedStateBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
        this.includedStateBinding = includedStateBinding;
    }

    public static RxConfirmationFragmentBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot follows LayoutInflater rules: true adds the inflated root to root, while false
     * uses root only for layout parameters.
     */
    @Deprecated
    public static RxConfirmationFragmentBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rx_confirmation, root, attachToRoot, component);
    }
}
