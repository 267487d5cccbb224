/*
 * Declares the binding for fragment_mfa_confirmation, with seventeen public final fields (sixteen
 * views and one nullable nested binding) and a single bindable view model. The constructor copies
 * each argument into the field of the same name; its parameter order differs from the field order,
 * so a subclass must pass the views by parameter position. inflate obtains the tree from
 * ViewDataBinding.inflateInternal with the default component and casts it, while setViewModel is
 * left to a subclass, which stores the model in the protected field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class MfaConfirmationBinding extends ViewDataBinding {
    // properties

    @Bindable
    protected MfaConfirmationViewModel viewModel;

    // views

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView codeLabel;
    @NonNull
    public final TextInputEditText codeInput;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView helpText;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView messageText;
    /**
     * A nullable nested binding; unlike every other field it may be null, so check it before use.
     */
    @Nullable
    public final ToolbarBlinkBasicBinding progressIncludes;
    @NonNull
    public final Button resendButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final ImageView timerIcon;
    @NonNull
    public final TextView titleText;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged and sets how many observed fields a
     * subclass may register.
     */
    protected MfaConfirmationBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            Button cancelButton,
            TextView codeLabel,
            Button submitButton,
            Button resendButton,
            TextView titleText,
            TextView messageText,
            ImageView helpIcon,
            TextView helpText,
            TextView timerText,
            ImageView timerIcon,
            TextView statusText,
            TextView detailText,
            TextView errorText,
            TextView hintText,
            ToolbarBlinkBasicBinding progressIncludes,
            TextInputEditText codeInput,
            TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.codeLabel = codeLabel;
        this.subtitleText = subtitleText;
        this.resendButton = resendButton;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.helpIcon = helpIcon;
        this.helpText = helpText;
        this.timerText = timerText;
        this.timerIcon = timerIcon;
        this.statusText = statusText;
        this.detailText = detailText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.progressIncludes = progressIncludes;
        this.codeInput = codeInput;
    }

    @NonNull
    public static MfaConfirmationBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component; call inflateWithComponent only to supply a different
        // one. With attachToParent false, the parent only supplies layout parameters, as
        // LayoutInflater does.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MfaConfirmationBinding inflateWithComponent(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast assumes that the binding built for fragment_mfa_confirmation is an
        // MfaConfirmationBinding; if it is not, a ClassCastException is thrown.
        return (MfaConfirmationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mfa_confirmation, parent, attachToParent, bindingComponent);
    }

    // setters

    public abstract void setViewModel(@Nullable MfaConfirmationViewModel viewModel);
}
