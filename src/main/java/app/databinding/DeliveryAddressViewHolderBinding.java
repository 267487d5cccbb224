/*
 * Exposes the street and city text views of the delivery-address row and holds the
 * DeliveryAddressItem bound to it. A concrete subclass supplies the setter that stores the item in
 * mDeliveryAddressModel and updates the views. The static entry points attach a binding to a view
 * that has already been inflated, rather than inflating a new one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.DeliveryAddressItem;

public abstract class DeliveryAddressViewHolderBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setter, so it is null until a model is set; the getter
     * returns it exactly as stored.
     */
    protected DeliveryAddressItem mDeliveryAddressModel;
    public final TextView streetText;
    public final TextView cityText;

    protected DeliveryAddressViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView streetText, TextView cityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.streetText = streetText;
        this.cityText = cityText;
    }

    public abstract void setDeliveryAddressModel(DeliveryAddressItem deliveryAddressModel);

    public DeliveryAddressItem getDeliveryAddressModel() {
        return mDeliveryAddressModel;
    }

    public static DeliveryAddressViewHolderBinding inflate(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeliveryAddressViewHolderBinding inflate(View view, Object component) {
        return (DeliveryAddressViewHolderBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_confirmation_delivery_address);
    }
}
