/*
 * Abstract binding for the patient profile view holder layout. It exposes the layout's submit
 * button, two radio buttons, chip group, radio group and title text as final fields, and it holds
 * the item and view model that a subclass binds. Setting them is left to the subclass; the getters
 * return the stored fields, which are null until set. Instances come from inflate, which inflates
 * the layout through ViewDataBinding.inflateInternal with the given or default binding component.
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
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileItem;
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ProfileItemViewModel;
import com.google.android.material.chip.ChipGroup;

public abstract class PatientProfileBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;

    @NonNull
    public final RadioButton firstOptionButton;

    @NonNull
    public final RadioButton secondOptionButton;

    @NonNull
    public final ChipGroup optionGroup;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView titleText;

    /**
     * getItem returns this field as it stands; only the subclass setter writes it.
     */
    @Bindable
    protected PatientProfileItem mItem;

    @Bindable
    protected ProfileItemViewModel mViewModel;

    protected PatientProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton, RadioButton firstOptionButton, RadioButton secondOptionButton,
            ChipGroup optionGroup, RadioGroup radioGroup, TextView titleText) {
        // _localFieldCount sizes the base class's table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.firstOptionButton = firstOptionButton;
        this.secondOptionButton = secondOptionButton;
        this.optionGroup = optionGroup;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable PatientProfileItem item);

    @Nullable
    public PatientProfileItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable ProfileItemViewModel viewModel);

    @Nullable
    public ProfileItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The component is whatever DataBindingUtil currently holds as its default, which can be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root only supplies layout parameters and the inflated view
        // is not added to it.
        return ViewDataBinding.<PatientProfileBinding>inflateInternal(inflater, R.layout.viewholder_patient_profile, root, attachToRoot, component);
    }
}
