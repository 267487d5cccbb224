/*
 * Holds the divider and the two text views of the cart total row. It binds to a view that is
 * already inflated instead of inflating one, and looks up the binding registered for the
 * viewholder_cart_total layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class CartTotalBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView valueText;

    protected CartTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View dividerView, TextView totalText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.totalText = totalText;
        this.valueText = valueText;
    }

    public static CartTotalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartTotalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the runtime returns a CartTotalBinding for this layout id. The view
        // must come from that layout.
        return (CartTotalBinding)bind(component, view, R.layout.viewholder_cart_total);
    }
}
