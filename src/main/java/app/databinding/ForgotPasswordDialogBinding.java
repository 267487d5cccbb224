/*
 * Holds typed references to the forgot-password dialog's views, including a nested toolbar binding
 * in stateBinding, and a protected ForgotPasswordViewModel slot. A concrete subclass implements
 * setViewModel to fill that slot. Unlike most bindings here it exposes no getter, so only
 * subclasses read mViewModel. The inflate pair builds the binding from
 * dialog_fragment_forgot_password.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.login.ForgotPasswordViewModel;

public abstract class ForgotPasswordDialogBinding extends ViewDataBinding {
    public final Button submitButton;

    public final EditText emailField;

    public final TextView titleText;

    public final TextView messageText;

    public final TextView footerText;

    /**
     * Binding of an included layout, not a view; its child views are reached through its own
     * fields.
     */
    public final ToolbarBlinkBasicBinding stateBinding;

    protected ForgotPasswordViewModel mViewModel;

    protected ForgotPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Button submitButton, EditText emailField, TextView titleText, TextView messageText,
                                          TextView footerText, ToolbarBlinkBasicBinding stateBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailField = emailField;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
        this.stateBinding = stateBinding;
    }

    public abstract void setViewModel(ForgotPasswordViewModel viewModel);

    public static ForgotPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller supply the DataBindingComponent used for this inflation instead of the
     * default one; attachToRoot follows LayoutInflater rules.
     */
    @Deprecated
    public static ForgotPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_forgot_password, root, attachToRoot, component);
    }
}
