/*
 * Declares the binding for the order-detail header view holder: one title text view and one
 * bindable DetailHeader item. bind wraps an existing view through ViewDataBinding.bind with the
 * default component; a subclass implements setItem, and getItem returns the stored item, which is
 * null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

import app.orderdetail.DetailModel;

public abstract class OrderDetailHeaderBinding extends ViewDataBinding {
    // properties

    @Bindable
    protected DetailModel.DetailHeader item;

    // views

    @NonNull
    public final TextView titleText;

    protected OrderDetailHeaderBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static OrderDetailHeaderBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderDetailHeaderBinding bindWithComponent(@NonNull View view, Object bindingComponent) {
        return (OrderDetailHeaderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.viewholder_order_detail_header);
    }

    // setters

    public abstract void setItem(@Nullable DetailModel.DetailHeader item);

    @Nullable
    public DetailModel.DetailHeader getItem() {
        // Returns the field as last written by a subclass's setItem; this class never writes it.
        return item;
    }
}
