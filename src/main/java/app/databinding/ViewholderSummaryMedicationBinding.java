/*
 * Abstract base for a layout binding that exposes nine TextViews and holds an
 * OrderSummaryItem.SummaryMedicationItem as its view model. A subclass implements setViewModel()
 * and the binding itself, and the static inflate() methods create the view and its binding
 * together from viewholder_summary_medication.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;

public abstract class ViewholderSummaryMedicationBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView amountText;
    public final TextView taxText;
    public final TextView feeText;
    public final TextView discountText;
    public final TextView totalText;
    /**
     * Holds what a subclass's setViewModel() stored last; getViewModel() returns null if nothing
     * was stored.
     */
    protected OrderSummaryItem.SummaryMedicationItem viewModel;

    protected ViewholderSummaryMedicationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView valueText
        , TextView subtitleText
        , TextView detailText
        , TextView amountText
        , TextView taxText
        , TextView feeText
        , TextView discountText
        , TextView totalText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.amountText = amountText;
        this.taxText = taxText;
        this.feeText = feeText;
        this.discountText = discountText;
        this.totalText = totalText;
    }
    public abstract void setViewModel(OrderSummaryItem.SummaryMedicationItem ViewModel);

    public OrderSummaryItem.SummaryMedicationItem getViewModel() {
        return viewModel;
    }

    public static ViewholderSummaryMedicationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot has the usual LayoutInflater meaning: when true, the new view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderSummaryMedicationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal() inflates the layout and returns its binding, and the cast assumes that
        // binding belongs to this type.
        return (ViewholderSummaryMedicationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_summary_medication, root, attachToRoot, bindingComponent);
    }
}
