/*
 * Declares the typed holder for a date change request screen: a submit button, three text views, a
 * radio group with four option buttons, a free text field, a scroll view and the binding of an
 * included toolbar. inflate builds the layout and casts the result. setViewModel is left to a
 * subclass, and getViewModel reads the protected field back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeViewModel;

public abstract class SubmitDateChangeBinding extends ViewDataBinding {

    public final Button submitButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView descriptionText;

    public final RadioButton option1Radio;

    public final RadioGroup  optionsGroup;

    public final RadioButton option2Radio;

    public final RadioButton option3Radio;

    public final RadioButton option4Radio;

    public final EditText  otherReasonEditText;

    public final ScrollView  scrollView;

    protected SubmitDateChangeViewModel viewModel;

    /**
     * Holds the binding of the included toolbar rather than a plain view, so the toolbar's own
     * views are reached through it.
     */
    public final ToolbarBlinkBasicBinding includedBinding;

    /**
     * Stores each view and the included binding in parameter order; several share a type, such as
     * the four RadioButtons, so a wrong order would still compile.
     */
    protected SubmitDateChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, TextView titleText, TextView subtitleText, TextView descriptionText,
        RadioButton option1Radio, RadioGroup  optionsGroup, RadioButton option2Radio,
        RadioButton option3Radio, RadioButton option4Radio, EditText  otherReasonEditText,
        ScrollView  scrollView, ToolbarBlinkBasicBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.option1Radio = option1Radio;
        this.optionsGroup = optionsGroup;
        this.option2Radio = option2Radio;
        this.option3Radio = option3Radio;
        this.option4Radio = option4Radio;
        this.otherReasonEditText = otherReasonEditText;
        this.scrollView = scrollView;
        this.includedBinding = includedBinding;
    }

    public abstract void setViewModel(SubmitDateChangeViewModel viewModel);

    /**
     * Returns the protected field as it stands, which is null until something assigns it.
     */
    public SubmitDateChangeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Passes the default binding component to the overload below.
     */
    public static SubmitDateChangeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubmitDateChangeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Casts the binding built for the date change layout, so that layout must produce this
        // type.
        return ((SubmitDateChangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_submit_date_change,
            root, attachToRoot, component));
    }
}
