/*
 * Declares the three views of the delivery status row and the item field they are bound from.
 * setItem, and with it all copying of the item into the views, is left to a subclass. The static
 * bind methods attach a binding to a view tree that is already inflated, and the one-argument form
 * passes the library's default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem;

/**
 * Base binding for the delivery status row on order confirmation, bound from an
 * OrderConfirmationItem.DeliveryStatusItem.
 */
public abstract class DeliveryStatusViewHolderBinding extends ViewDataBinding {

    // variables
    protected OrderConfirmationItem.DeliveryStatusItem mItem;

    // views
    public final TextView deliveryStatusText;
    public final ImageView firstCellIcon;
    public final ImageView secondCellIcon;

    protected DeliveryStatusViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView deliveryStatusText
        , android.widget.ImageView firstCellIcon
        , android.widget.ImageView secondCellIcon
        ) {
        // The base class keeps the component, the root and the number of observable slots. The
        // view fields set next are final for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryStatusText = deliveryStatusText;
        this.firstCellIcon = firstCellIcon;
        this.secondCellIcon = secondCellIcon;
    }
    public abstract void setItem(OrderConfirmationItem.DeliveryStatusItem Item);

    /**
     * Returns mItem, which is null until a subclass stores an item.
     */
    public OrderConfirmationItem.DeliveryStatusItem getItem() {
        return mItem;
    }
    // Methods
    public static DeliveryStatusViewHolderBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeliveryStatusViewHolderBinding bind(View view, Object component) {
        // Gets the binding for an existing view; the cast assumes the view was inflated from
        // viewholder_confirmation_delivery_status.
        return (DeliveryStatusViewHolderBinding)bind(component, view, R.layout.viewholder_confirmation_delivery_status);
    }
}
