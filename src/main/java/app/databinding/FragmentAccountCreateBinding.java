/*
 * Holds typed references to the views of the account-creation layout and to a nested toolbar
 * binding. It also keeps the view model and two click listeners that a concrete subclass binds
 * onto those views. Callers get an instance through inflate, which resolves the layout resource
 * and casts the binding it produces. They then pass the view model and listeners through the
 * abstract setters, whose subclass code decides how each value reaches the views. All view fields
 * are final, so the set of views is fixed once construction finishes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateViewModel;

public abstract class FragmentAccountCreateBinding extends ViewDataBinding {
    public final Button createButton;
    public final EditText emailInput;
    public final TextView emailError;
    public final TextView passwordError;
    public final EditText passwordInput;
    public final EditText confirmInput;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView termsLabel;
    public final TextView termsLink;
    public final CheckBox termsCheckBox;
    public final TextView footerLabel;
    public final TextView errorLabel;
    /**
     * This is a nested binding object for an included layout, not a View, so the toolbar's own
     * views are reached through it.
     */
    public final ToolbarBlinkBasicBinding toolbar;
    // variables
    protected AccountCreateViewModel mViewModel;
    // listeners
    protected View.OnClickListener mSubmitClickListener;
    /**
     * Held alongside mSubmitClickListener. Which view each listener is attached to is decided by
     * the subclass, not here.
     */
    protected View.OnClickListener mLoginClickListener;

    protected FragmentAccountCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button createButton
        , EditText emailInput
        , TextView emailError
        , TextView passwordError
        , EditText passwordInput
        , EditText confirmInput
        , TextView titleLabel
        , TextView subtitleLabel
        , TextView termsLabel
        , TextView termsLink
        , CheckBox termsCheckBox
        , TextView footerLabel
        , TextView errorLabel
        , ToolbarBlinkBasicBinding toolbar
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks, so
        // it can size its registration slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.createButton = createButton;
        this.emailInput = emailInput;
        this.emailError = emailError;
        this.passwordError = passwordError;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.termsLabel = termsLabel;
        this.termsLink = termsLink;
        this.termsCheckBox = termsCheckBox;
        this.footerLabel = footerLabel;
        this.errorLabel = errorLabel;
        this.toolbar = toolbar;
    }
    public static FragmentAccountCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the application-wide default DataBindingComponent, which is null unless one has
        // been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAccountCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only when the layout's binding class is this type or a subclass of it;
        // otherwise it throws ClassCastException.
        return (FragmentAccountCreateBinding) ViewDataBinding.inflateInternal(inflater, com.lanrono.blinkandroid.R.layout.fragment_account_create, root, attachToRoot, bindingComponent);
    }

    public abstract void setSubmitClickListener(View.OnClickListener SubmitClickListener);

    public abstract void setLoginClickListener(View.OnClickListener LoginClickListener);

    public abstract void setViewModel(AccountCreateViewModel ViewModel);
}
