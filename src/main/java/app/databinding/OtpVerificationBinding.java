/*
 * Declares the views of the OTP verification dialog and the view model field a subclass binds
 * from. The views are a code input, message, error and resend texts, a submit button, a logo, a
 * progress bar and an included toolbar binding. The inflate methods create the dialog layout and
 * its binding together, and the three-argument form passes the default binding component.
 * setViewModel is abstract, so how the model reaches these views is left to the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.login.OtpVerificationViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class OtpVerificationBinding extends ViewDataBinding {

    // variables
    protected OtpVerificationViewModel mViewModel;

    // views
    public final TextInputEditText codeInput;
    /**
     * The toolbar is a nested binding for an included layout, not a plain view.
     */
    public final ToolbarBlinkBasicBinding toolbarInclude;
    public final TextView messageText;
    public final Button submitButton;
    public final ImageView logoImage;
    public final ProgressBar progressBar;
    public final TextView resendText;
    public final TextView errorText;

    protected OtpVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText codeInput
        , ToolbarBlinkBasicBinding toolbarInclude
        , android.widget.TextView messageText
        , android.widget.Button submitButton
        , android.widget.ImageView logoImage
        , android.widget.ProgressBar progressBar
        , android.widget.TextView resendText
        , android.widget.TextView errorText
        ) {
        // The base class keeps the component, the root and the slot count. The eight view fields
        // are then final for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.toolbarInclude = toolbarInclude;
        this.messageText = messageText;
        this.submitButton = submitButton;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.resendText = resendText;
        this.errorText = errorText;
    }
    /**
     * No getter for the view model is declared here, unlike the other view-model bindings in this
     * package.
     */
    public abstract void setViewModel(com.lanrono.blinkandroid.shared.login.OtpVerificationViewModel ViewModel);
    // Methods
    public static OtpVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OtpVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates dialog_fragment_otp_verification under root, attaching it only when
        // attachToRoot is true, and returns its binding cast to this type.
        return (OtpVerificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_otp_verification, root, attachToRoot, bindingComponent);
    }
}
