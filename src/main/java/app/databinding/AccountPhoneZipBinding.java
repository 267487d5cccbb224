/*
 * Declares the binding for the phone and postal-code form: eleven public final fields for its
 * views and one nested binding, plus two bindable properties, a click handler and a view model,
 * which concrete subclasses store through the two abstract setters. A caller gets an instance from
 * inflate, which passes the fragment_account_phone_zip layout and the default binding component to
 * ViewDataBinding.inflateInternal and casts the result to this type. The constructor only records
 * the views it is given and reads nothing from the view model, so any binding of data happens in a
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountPhoneZipViewModel;

public abstract class AccountPhoneZipBinding extends ViewDataBinding {
    // properties

    @Bindable
    protected View.OnClickListener clickHandler;
    @Bindable
    protected AccountPhoneZipViewModel viewModel;

    // views

    @NonNull
    public final Button continueButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final CheckBox marketingCheckBox;
    /**
     * Marked nullable, unlike every other field here, and it holds a nested binding object rather
     * than a plain view, so callers must check it for null before reaching into it.
     */
    @Nullable
    public final ToolbarBlinkBasicBinding termsSwitch;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText zipInput;
    @NonNull
    public final TextView zipLabel;

    /**
     * Receives the views in a different order from the field declarations; each argument is copied
     * into the field of the same name, and localFieldCount goes straight to ViewDataBinding, which
     * sizes its table of observed fields from it.
     */
    protected AccountPhoneZipBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            Button continueButton,
            TextView phoneLabel,
            TextView zipLabel,
            EditText phoneInput,
            TextView errorText,
            CheckBox termsCheckBox,
            CheckBox marketingCheckBox,
            TextView footerText,
            ToolbarBlinkBasicBinding termsSwitch,
            EditText zipInput,
            TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.phoneLabel = phoneLabel;
        this.zipLabel = zipLabel;
        this.phoneInput = phoneInput;
        this.errorText = errorText;
        this.termsCheckBox = termsCheckBox;
        this.marketingCheckBox = marketingCheckBox;
        this.footerText = footerText;
        this.termsSwitch = termsSwitch;
        this.zipInput = zipInput;
        this.titleText = titleText;
    }

    @NonNull
    public static AccountPhoneZipBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component; call inflateWithComponent only to supply a different
        // one. With attachToParent false, the parent only supplies layout parameters, as
        // LayoutInflater does.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountPhoneZipBinding inflateWithComponent(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (AccountPhoneZipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_phone_zip, parent, attachToParent, bindingComponent);
    }

    // setters

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    public abstract void setViewModel(@Nullable AccountPhoneZipViewModel viewModel);
}
