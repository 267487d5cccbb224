/*
 * Declares the typed holder for the insurance check screen: twenty views found in the layout, two
 * click listeners and a view model. inflate builds the layout through
 * ViewDataBinding.inflateInternal and casts the result to this type. The three setters are
 * abstract, so a subclass stores the listeners and the view model and updates the views.
 * getViewModel only reads the protected field back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckViewModel;

public abstract class InsuranceCheckBinding extends ViewDataBinding {

    public final Button continueButton;

    public final RadioButton yesRadioButton;

    public final RadioButton noRadioButton;

    public final TextView titleText;

    public final EditText  memberIdEditText;

    public final TextView labelText;

    public final TextView subtitleText;

    public final TextView descriptionText;

    public final EditText  dobEditText;

    public final TextView dobLabel;

    public final RadioGroup  optionsRadioGroup;

    public final EditText  lastNameEditText;

    public final TextView firstNameLabel;

    public final EditText  ssnEditText;

    public final TextView phoneLabel;

    public final EditText  emailEditText;

    public final TextView emailLabel;

    public final TextView footerText;

    public final ImageButton  closeButton;

    public final TextView hintText;

    /**
     * Nothing in this class reads or assigns these three fields, so their values depend wholly on
     * the subclass setters.
     */
    protected View.OnClickListener primaryClickListener;

    protected View.OnClickListener secondaryClickListener;

    protected InsuranceCheckViewModel viewModel;

    /**
     * Passes the component, root view and local field count to ViewDataBinding, then stores each
     * view in its field; callers must keep this parameter order, because views of the same type,
     * such as the TextViews or EditTexts, could be swapped without a compile error.
     */
    protected InsuranceCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button continueButton, RadioButton yesRadioButton, RadioButton noRadioButton,
        TextView titleText, EditText  memberIdEditText, TextView labelText, TextView subtitleText,
        TextView descriptionText, EditText  dobEditText, TextView dobLabel,
        RadioGroup  optionsRadioGroup, EditText  lastNameEditText, TextView firstNameLabel,
        EditText  ssnEditText, TextView phoneLabel, EditText  emailEditText, TextView emailLabel,
        TextView footerText, ImageButton  closeButton, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.yesRadioButton = yesRadioButton;
        this.noRadioButton = noRadioButton;
        this.titleText = titleText;
        this.memberIdEditText = memberIdEditText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.dobEditText = dobEditText;
        this.dobLabel = dobLabel;
        this.optionsRadioGroup = optionsRadioGroup;
        this.lastNameEditText = lastNameEditText;
        this.firstNameLabel = firstNameLabel;
        this.ssnEditText = ssnEditText;
        this.phoneLabel = phoneLabel;
        this.emailEditText = emailEditText;
        this.emailLabel = emailLabel;
        this.footerText = footerText;
        this.closeButton = closeButton;
        this.hintText = hintText;
    }

    /**
     * Supplies the default binding component; attachToRoot keeps its usual LayoutInflater meaning,
     * so true adds the inflated views to root at once.
     */
    public static InsuranceCheckBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the insurance check layout and casts the returned binding, so that layout must
     * produce this type.
     */
    @Deprecated
    public static InsuranceCheckBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ((InsuranceCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_insurance_check,
            root, attachToRoot, component));
    }

    public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

    public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

    public abstract void setViewModel(InsuranceCheckViewModel viewModel);

    /**
     * Reads the protected field directly, so it returns null until something assigns a view model.
     */
    public InsuranceCheckViewModel getViewModel() {
        return viewModel;
    }
}
