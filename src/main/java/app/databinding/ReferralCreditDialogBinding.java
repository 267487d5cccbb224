/*
 * Gives a referral-credit dialog typed handles on ten views, from the amount and title texts to
 * the action layout. It also carries a bindable ReferralCreditViewModel whose setter a subclass
 * implements. Instances come from the inflate overloads using dialog_fragment_referral_credit. The
 * short form supplies DataBindingUtil's default component, and the deprecated long form inflates
 * and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.funding.ReferralCreditViewModel;

public abstract class ReferralCreditDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView disclaimerText;
    @NonNull
    public final LinearLayout actionLayout;
    /**
     * getViewModel returns this field as is, so it is null until something assigns it.
     */
    @Bindable
    protected ReferralCreditViewModel viewModel;

    /**
     * The concrete subclass passes views positionally. Seven parameters are TextView, so swapping
     * two of them in either place would still compile but bind the wrong views.
     */
    protected ReferralCreditDialogBinding( Object _bindingComponent,  View _root,  int _localFieldCount, @NonNull  TextView amountText, @NonNull  RelativeLayout contentLayout, @NonNull  View divider, @NonNull  TextView titleText, @NonNull  TextView messageText, @NonNull  TextView detailText, @NonNull  TextView actionText, @NonNull  TextView footerText, @NonNull  TextView disclaimerText, @NonNull  LinearLayout actionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.messageText = messageText;
        this.detailText = detailText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.disclaimerText = disclaimerText;
        this.actionLayout = actionLayout;
    }

    public abstract void setViewModel(@Nullable ReferralCreditViewModel viewModel);

    @Nullable
    public ReferralCreditViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ReferralCreditDialogBinding inflate(@NonNull   LayoutInflater inflater, @Nullable   ViewGroup root, boolean attachToRoot) {
        // Delegating with the default component keeps both overloads on a single inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReferralCreditDialogBinding inflate(@NonNull   LayoutInflater inflater, @Nullable   ViewGroup root, boolean attachToRoot, @Nullable   Object component) {
        // The cast assumes the layout's binding class is this one or a subclass; a mismatch throws
        // ClassCastException.
        return (ReferralCreditDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_referral_credit, root, attachToRoot, component);
    }

}
