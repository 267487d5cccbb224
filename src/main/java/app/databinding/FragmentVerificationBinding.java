/*
 * Gives typed access to the verification layout's views, including a Material TextInputEditText
 * for the code. It also holds a VerificationViewModel and a resend listener for a subclass to
 * bind. Instances come from inflate, which resolves the layout and casts the binding it yields.
 * The subclass implements both setters, and getViewModel returns whatever the subclass stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentVerificationBinding extends ViewDataBinding {
    public final Button submitButton;
    public final TextView codeLabel;
    public final TextView phoneLabel;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View divider;
    public final TextView resendLabel;
    public final TextView timerLabel;
    /**
     * A TextInputEditText rather than a plain EditText, so code that reads or sets its text goes
     * through that Material widget.
     */
    public final TextInputEditText codeInput;
    public final TextView errorLabel;
    public final ImageView backIcon;
    // variables
    protected VerificationViewModel mViewModel;
    // listeners
    protected View.OnClickListener mResendClickListener;

    protected FragmentVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , TextView codeLabel
        , TextView phoneLabel
        , View divider
        , TextView resendLabel
        , TextView timerLabel
        , TextInputEditText codeInput
        , TextView errorLabel
        , ImageView backIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.codeLabel = codeLabel;
        this.phoneLabel = phoneLabel;
        this.divider = divider;
        this.resendLabel = resendLabel;
        this.timerLabel = timerLabel;
        this.codeInput = codeInput;
        this.errorLabel = errorLabel;
        this.backIcon = backIcon;
    }
    public static FragmentVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the shared default DataBindingComponent, so custom binding adapters come from
        // that global setting.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the layout yields a binding of another type.
        return (FragmentVerificationBinding) ViewDataBinding.inflateInternal(inflater, com.lanrono.blinkandroid.R.layout.fragment_verification, root, attachToRoot, bindingComponent);
    }

    public abstract void setResendClickListener(View.OnClickListener ResendClickListener);

    public abstract void setViewModel(VerificationViewModel ViewModel);

    /**
     * Returns null until a subclass setter has stored a view model in mViewModel.
     */
    public VerificationViewModel getViewModel() {
        return mViewModel;
    }
}
