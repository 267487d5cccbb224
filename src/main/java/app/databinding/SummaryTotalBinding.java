/*
 * Abstract binding for the summary total view holder layout. It exposes the layout's barrier,
 * subtotal, tax, discount and total texts and the divider as final fields, plus the bound summary
 * total item. setItem is left to the subclass, and getItem returns the stored item, which is null
 * until set. inflate goes through ViewDataBinding.inflateInternal with the default or the given
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;

public abstract class SummaryTotalBinding extends ViewDataBinding {
    @NonNull
    public final Barrier totalBarrier;

    @NonNull
    public final TextView subtotalText;

    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView grandTotalText;

    /**
     * Written only by the subclass's setItem; getItem returns it unchanged.
     */
    @Bindable
    protected OrderSummaryItem.SummaryTotalItem mItem;

    protected SummaryTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier totalBarrier, TextView subtotalText, TextView taxText, TextView discountText,
            View divider, TextView totalText, TextView grandTotalText) {
        // _localFieldCount sizes the base class's table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.totalBarrier = totalBarrier;
        this.subtotalText = subtotalText;
        this.taxText = taxText;
        this.discountText = discountText;
        this.divider = divider;
        this.totalText = totalText;
        this.grandTotalText = grandTotalText;
    }

    public abstract void setItem(@Nullable OrderSummaryItem.SummaryTotalItem item);

    @Nullable
    public OrderSummaryItem.SummaryTotalItem getItem() {
        return mItem;
    }

    @NonNull
    public static SummaryTotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The component is DataBindingUtil's current default, which can be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SummaryTotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root only supplies layout parameters and the inflated view
        // is not added to it.
        return ViewDataBinding.<SummaryTotalBinding>inflateInternal(inflater, R.layout.viewholder_summary_total, root, attachToRoot, component);
    }
}
