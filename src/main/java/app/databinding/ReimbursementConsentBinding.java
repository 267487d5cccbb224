/*
 * Base binding for the reimbursement consent row layout, holding its checkbox, its text view and a
 * protected ReimbursementConsentItem slot. Instances come from the static inflate overloads, which
 * inflate R.layout.viewholder_reimbursement_consent through ViewDataBinding.inflateInternal and
 * cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;

public abstract class ReimbursementConsentBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox consentCheckBox;
    @NonNull
    public final TextView consentText;
    protected OrderSummaryItem.ReimbursementConsentItem mViewModel;

    protected ReimbursementConsentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox consentCheckBox
            , TextView consentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.consentCheckBox = consentCheckBox;
        this.consentText = consentText;
    }

    @NonNull
    public static ReimbursementConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReimbursementConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ReimbursementConsentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_reimbursement_consent, root, attachToRoot, bindingComponent);
    }


    /**
     * Abstract, so getViewModel reflects a setViewModel call only if the concrete binding stores
     * the value in mViewModel; until then it returns null.
     */
    public abstract void setViewModel(@Nullable OrderSummaryItem.ReimbursementConsentItem ViewModel);

    @Nullable
    public OrderSummaryItem.ReimbursementConsentItem getViewModel() {
        return mViewModel;
    }


}
