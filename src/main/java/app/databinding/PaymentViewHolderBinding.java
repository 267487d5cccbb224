/*
 * Holds four row views: two image views, a divider typed as a plain View, and a text. It also
 * holds the payment item last given to the subclass. The inflate methods create viewholder_payment
 * together with its binding. The three-argument form passes the default binding component, and the
 * four-argument form is marked deprecated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;

/**
 * Base binding for the payment row layout; subclasses bind an OrderSummaryItem.PaymentItem into
 * these views.
 */
public abstract class PaymentViewHolderBinding extends ViewDataBinding {

    // variables
    protected com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.PaymentItem mItem;

    // views
    public final ImageView iconImage;
    public final ImageView paymentTypeIcon;
    public final View divider;
    public final TextView paymentTypeText;

    protected PaymentViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , ImageView paymentTypeIcon
        , android.view.View divider
        , android.widget.TextView paymentTypeText
        ) {
        // The base class keeps the component, the root and the slot count. Each view field is
        // final once set here.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.paymentTypeIcon = paymentTypeIcon;
        this.divider = divider;
        this.paymentTypeText = paymentTypeText;
    }
    /**
     * Abstract: the subclass decides how the item's values reach these views.
     */
    public abstract void setItem(OrderSummaryItem.PaymentItem Item);

    /**
     * Returns mItem, which is null until an item has been stored.
     */
    public com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.PaymentItem getItem() {
        return mItem;
    }
    // Methods
    public static PaymentViewHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PaymentViewHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates viewholder_payment under root, attaching it only when attachToRoot is true, and
        // returns the binding created with it.
        return (PaymentViewHolderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_payment, root, attachToRoot, bindingComponent);
    }
}
