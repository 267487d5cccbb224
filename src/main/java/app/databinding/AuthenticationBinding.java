/*
 * Declares the typed view holder for the authentication layout. Each child view the layout exposes
 * is kept as a public final field, and a bindable slot holds the AuthenticationViewModel the
 * layout reads from. A concrete subclass supplies setViewModel and the binding logic. Callers
 * obtain an instance through inflate, which hands the fragment_authentication layout id to the
 * data binding runtime. The view fields are assigned once in the constructor and, being final,
 * never change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationViewModel;

/**
 * Abstract with a protected constructor, so the view references can only be filled in by a
 * subclass that maps them from the inflated layout.
 */
public abstract class AuthenticationBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final CheckBox rememberCheckBox;
    @NonNull
    public final TextView rememberText;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextView forgotText;
    @NonNull
    public final TextView signUpText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView footerLinkText;
    @NonNull
    public final CheckBox optInCheckBox;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView actionText;
    @Bindable
    protected AuthenticationViewModel mViewModel;

    /**
     * The view arguments arrive in a fixed order and are stored one-to-one into the same-named
     * fields. _localFieldCount is passed through to ViewDataBinding unchanged.
     */
    protected AuthenticationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button submitButton, TextView titleText, EditText passwordInput,
        TextView errorText, TextView subtitleText, ImageView logoImage, View divider,
        TextView labelText, CheckBox rememberCheckBox, TextView rememberText, EditText emailInput,
        TextView forgotText, TextView signUpText, ImageView iconImage, CheckBox termsCheckBox,
        TextView footerText, TextView footerLinkText, CheckBox optInCheckBox, TextView statusText,
        ImageView statusImage, TextView captionText, ImageView arrowImage, TextView valueText,
        ImageView badgeImage, TextView detailText, TextView noteText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.subtitleText = subtitleText;
        this.logoImage = logoImage;
        this.divider = divider;
        this.labelText = labelText;
        this.rememberCheckBox = rememberCheckBox;
        this.rememberText = rememberText;
        this.emailInput = emailInput;
        this.forgotText = forgotText;
        this.signUpText = signUpText;
        this.iconImage = iconImage;
        this.termsCheckBox = termsCheckBox;
        this.footerText = footerText;
        this.footerLinkText = footerLinkText;
        this.optInCheckBox = optInCheckBox;
        this.statusText = statusText;
        this.statusImage = statusImage;
        this.captionText = captionText;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
        this.badgeImage = badgeImage;
        this.detailText = detailText;
        this.noteText = noteText;
        this.actionText = actionText;
    }

    /**
     * Abstract, so the concrete binding decides how a new model is registered and when the views
     * refresh. A null model is accepted.
     */
    public abstract void setViewModel(@Nullable AuthenticationViewModel viewModel);

    @Nullable
    public AuthenticationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Convenience overload that takes the default binding component from DataBindingUtil, so
     * callers need not supply one.
     */
    @NonNull
    public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the authentication layout id to ViewDataBinding.inflateInternal. When attachToRoot is
     * false, the root group only supplies layout parameters and the inflated view is not added to
     * it.
     */
    @NonNull
    @Deprecated
    public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_authentication, root, attachToRoot, component);
    }
}
