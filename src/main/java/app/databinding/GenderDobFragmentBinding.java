/*
 * Declares the views and bindable state of the gender and date-of-birth form, plus the static
 * entry points that inflate its layout. Callers get a concrete subclass from inflate, then hand in
 * the view model and click listeners through the abstract setters, which store them in the
 * protected fields. The date-of-birth area is a nested ToolbarBlinkBasicBinding, so its own views
 * are reached through that field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobViewModel;

public abstract class GenderDobFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;
    @NonNull
    public final TextView dobLabel;
    @NonNull
    public final ToolbarBlinkBasicBinding dobLayout;
    @NonNull
    public final RadioGroup genderGroup;
    @NonNull
    public final TextView genderLabel;
    @NonNull
    public final RadioButton maleButton;
    @NonNull
    public final RadioButton femaleButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected AccountGenderDobViewModel viewModel;
    @Bindable
    protected View.OnClickListener nextClickHandler;
    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * Views arrive by position in an order that differs from the field declarations, so a subclass
     * must match this parameter list exactly.
     */
    protected GenderDobFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, Button backButton, TextView dobLabel, RadioGroup genderGroup, TextView genderLabel, RadioButton maleButton, RadioButton femaleButton, ToolbarBlinkBasicBinding dobLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.backButton = backButton;
        this.dobLabel = dobLabel;
        this.genderGroup = genderGroup;
        this.genderLabel = genderLabel;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.dobLayout = dobLayout;
    }

    @NonNull
    public static GenderDobFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GenderDobFragmentBinding inflateInternal(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on fragment_account_gender_dob producing a binding of this type;
        // attachToRoot decides whether the new view is added to root.
        return (GenderDobFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_gender_dob, root, attachToRoot, component);
    }

    public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

    public abstract void setNextClickListener(@Nullable View.OnClickListener NextClickListener);

    public abstract void setViewModel(@Nullable AccountGenderDobViewModel ViewModel);
}
