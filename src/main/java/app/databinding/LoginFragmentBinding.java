/*
 * Holds the views of the login screen and the bindable inputs a subclass uses to fill them: a
 * LoginViewModel and a set of click listeners. Creation goes through inflate, which inflates
 * fragment_login with the default component and casts the result; the caller then wires behaviour
 * through the abstract setters, which store into the protected fields. The toolbar is a nested
 * binding, so its views are reached through that field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.login.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox rememberMeCheckBox;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView helpText;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView loginTitle;
    @NonNull
    public final TextView loginSubtitle;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView passwordLabel;
    @NonNull
    public final TextView showPasswordText;
    @NonNull
    public final EditText usernameInput;
    @NonNull
    public final TextView usernameLabel;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final ToolbarBlinkBasicBinding toolbar;
    @NonNull
    public final TextView signUpText;
    @Bindable
    protected LoginViewModel viewModel;
    @Bindable
    protected View.OnClickListener loginListener;
    @Bindable
    protected View.OnClickListener signUpListener;
    @Bindable
    protected View.OnClickListener forgotPasswordListener;
    @Bindable
    protected View.OnClickListener rememberMeListener;
    @Bindable
    protected View.OnClickListener helpListener;
    @Bindable
    protected View.OnClickListener backListener;
    @Bindable
    protected View.OnClickListener showPasswordListener;

    /**
     * Fourteen views are assigned by position, in an order that differs from the field
     * declarations, so a subclass must pass them in this parameter order.
     */
    protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView loginTitle, TextView loginSubtitle, EditText usernameInput, TextView usernameLabel, TextView passwordLabel, TextView forgotPasswordText, ToolbarBlinkBasicBinding toolbar, TextView signUpText, EditText passwordInput, TextView showPasswordText, ProgressBar progressBar, CheckBox rememberMeCheckBox, TextView helpText, Button loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginTitle = loginTitle;
        this.loginSubtitle = loginSubtitle;
        this.usernameInput = usernameInput;
        this.usernameLabel = usernameLabel;
        this.passwordLabel = passwordLabel;
        this.forgotPasswordText = forgotPasswordText;
        this.toolbar = toolbar;
        this.signUpText = signUpText;
        this.passwordInput = passwordInput;
        this.showPasswordText = showPasswordText;
        this.progressBar = progressBar;
        this.rememberMeCheckBox = rememberMeCheckBox;
        this.helpText = helpText;
        this.loginButton = loginButton;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginFragmentBinding inflateInternal(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on fragment_login being the layout bound to this class.
        return (LoginFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    public abstract void setLoginClickListener(@Nullable View.OnClickListener loginClickListener);

    public abstract void setSignUpClickListener(@Nullable View.OnClickListener signUpClickListener);

    public abstract void setForgotPasswordClickListener(@Nullable View.OnClickListener forgotPasswordClickListener);

    public abstract void setRememberMeClickListener(@Nullable View.OnClickListener rememberMeClickListener);

    public abstract void setHelpClickListener(@Nullable View.OnClickListener helpClickListener);

    public abstract void setViewModel(@Nullable LoginViewModel ViewModel);
}
