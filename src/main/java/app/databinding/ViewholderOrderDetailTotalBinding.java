/*
 * Abstract base for a layout binding that exposes one ImageView and eight TextViews as final
 * fields, plus a DetailModel.DetailTotal item. A subclass supplies setItem() and the binding
 * logic, and bind() attaches a binding to an already inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.lanrono.blinkandroid.R;

import app.orderdetail.DetailModel;

public abstract class ViewholderOrderDetailTotalBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtotalText;
    public final TextView discountText;
    public final TextView taxText;
    public final TextView totalText;
    public final TextView extraText;
    public final TextView bottomText;
    /**
     * Holds what a subclass's setItem() stores; it is null until something assigns it.
     */
    protected DetailModel.DetailTotal item;

    protected ViewholderOrderDetailTotalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView titleText
        , TextView valueText
        , TextView subtotalText
        , TextView discountText
        , TextView taxText
        , TextView totalText
        , TextView extraText
        , TextView bottomText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtotalText = subtotalText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.totalText = totalText;
        this.extraText = extraText;
        this.bottomText = bottomText;
    }
    public abstract void setItem(DetailModel.DetailTotal Item);

    public DetailModel.DetailTotal getItem() {
        return item;
    }

    public static ViewholderOrderDetailTotalBinding bind(View view) {
        // Uses the default binding component registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderOrderDetailTotalBinding bind(View view, Object bindingComponent) {
        // ViewDataBinding.bind() looks up the binding for the given layout id, so the view must
        // come from that layout for the cast to succeed.
        return (ViewholderOrderDetailTotalBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.viewholder_order_detail_total);
    }
}
