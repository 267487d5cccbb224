/*
 * Declares the views of a cart medication row and the bindable CartItem.CartMedicationItem that a
 * subclass renders into them. Unlike the inflate-based bindings, bind attaches to an already
 * inflated view, which suits a recycled list row; the item is then given through setItem and read
 * back with getItem.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.cartview.CartItem;
import com.lanrono.blinkandroid.widgets.reverie.BlackBoxView;

public abstract class ViewholderCartMedicationBinding extends ViewDataBinding {

    @NonNull
    public final BlackBoxView blackBox;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView priceText;
    @Bindable
    protected CartItem.CartMedicationItem item;

    /**
     * Views are assigned by parameter position, so a subclass must pass them in this order.
     */
    protected ViewholderCartMedicationBinding(Object _bindingComponent, View _root, int _localFieldCount, BlackBoxView blackBox, View divider, TextView nameText, ProgressBar progressBar, Button actionButton, TextView detailText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blackBox = blackBox;
        this.divider = divider;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.priceText = priceText;
    }

    @NonNull
    public static ViewholderCartMedicationBinding bind(@NonNull View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderCartMedicationBinding bindInternal(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from viewholder_cart_medication; bind supplies
        // the default component.
        return (ViewholderCartMedicationBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_cart_medication);
    }

    public CartItem.CartMedicationItem getItem() {
        // Returns the last item stored by the subclass's setItem, or null if none was set.
        return item;
    }

    public abstract void setItem(@Nullable CartItem.CartMedicationItem CartMedicationItem);
}
