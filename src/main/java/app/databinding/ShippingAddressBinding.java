/*
 * Declares the binding for viewholder_shipping_address: an action icon, four text views and one
 * bindable ShippingAddressItem. inflate obtains the view tree from ViewDataBinding.inflateInternal
 * with the default component and casts it; setItem is left to a subclass, which stores the item
 * into the protected field that getItem returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;

public abstract class ShippingAddressBinding extends ViewDataBinding {
    // properties

    @Bindable
    protected OrderSummaryItem.ShippingAddressItem item;

    // views

    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView shippingCostText;
    @NonNull
    public final TextView shippingInfoText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Parameter order matches field order, and each argument is stored unchanged; nothing here
     * checks for null, despite the NonNull marks on the fields.
     */
    protected ShippingAddressBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView actionIcon,
            TextView headerText,
            TextView shippingCostText,
            TextView shippingInfoText,
            TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionIcon = actionIcon;
        this.headerText = headerText;
        this.shippingCostText = shippingCostText;
        this.shippingInfoText = shippingInfoText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ShippingAddressBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A shortcut for inflateWithComponent with the default component; the parent may be null,
        // and attachToParent follows LayoutInflater rules.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShippingAddressBinding inflateWithComponent(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (ShippingAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_shipping_address, parent, attachToParent, bindingComponent);
    }

    // setters

    public abstract void setItem(@Nullable OrderSummaryItem.ShippingAddressItem item);

    @Nullable
    public OrderSummaryItem.ShippingAddressItem getItem() {
        // Null until setItem runs.
        return item;
    }
}
