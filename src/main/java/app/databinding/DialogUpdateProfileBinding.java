/*
 * Declares the base binding for the update-profile dialog layout. It keeps a final reference to
 * each view that layout exposes, including a nested toolbar binding, and declares setters for four
 * click listeners and an UpdateProfileViewModel. The static inflate methods build an instance by
 * inflating R.layout.dialog_fragment_update_profile through ViewDataBinding.inflateInternal and
 * casting the result to this type. The view fields are fixed in the constructor and never
 * reassigned. The protected listener and view model fields are left for the concrete subclass to
 * fill.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.profile.UpdateProfileViewModel;

/**
 * Abstract because change tracking lives in the concrete binding; callers hold this type and reach
 * views through its public final fields rather than looking them up by id.
 */
public abstract class DialogUpdateProfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView currentPasswordLabel;
    @NonNull
    public final TextView newPasswordLabel;
    @NonNull
    public final TextView confirmPasswordLabel;
    @NonNull
    public final EditText currentPasswordField;
    @NonNull
    public final TextView currentPasswordError;
    @NonNull
    public final RadioButton yesRadioButton;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final EditText newPasswordField;
    @NonNull
    public final RadioGroup optionsRadioGroup;
    /**
     * A ConstraintLayout Group controls the visibility of every view it references, so changing
     * this one, like groupB, shows or hides a whole set of views at once.
     */
    @NonNull
    public final Group groupA;
    @NonNull
    public final Group groupB;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final EditText phoneField;
    @NonNull
    public final RadioButton secondaryRadioButton;
    @NonNull
    public final TextView phoneHelperText;
    @NonNull
    public final TextView addressHelperText;
    @NonNull
    public final LinearLayout addressContainer;
    @NonNull
    public final EditText addressField;
    @NonNull
    public final TextView cityLabel;
    @NonNull
    public final TextView stateLabel;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ScrollView contentScrollView;
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final CheckBox privacyCheckBox;
    @NonNull
    public final TextView statusText;
    /**
     * Binding object of an included toolbar layout, so that layout's views are reached through
     * this field rather than as fields of this class.
     */
    @NonNull
    public final ToolbarBlinkBasicBinding toolbar;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final TextView footerNote;
    @NonNull
    public final EditText nicknameField;
    /**
     * These start null because nothing in this class assigns them; they are protected so the
     * concrete binding can store and read them when it applies bindings.
     */
    protected View.OnClickListener mCancelClickListener;
    protected View.OnClickListener mSaveClickListener;
    protected View.OnClickListener mChangePasswordClickListener;
    protected View.OnClickListener mDeleteAccountClickListener;
    protected UpdateProfileViewModel mViewModel;

    /**
     * Receives views already found in the inflated tree; _localFieldCount tells the
     * ViewDataBinding base how many observable slots to reserve for change tracking.
     */
    protected DialogUpdateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView subtitleText
            , TextView descriptionText
            , View divider
            , TextView currentPasswordLabel
            , TextView newPasswordLabel
            , TextView confirmPasswordLabel
            , EditText currentPasswordField
            , TextView currentPasswordError
            , RadioButton yesRadioButton
            , TextView helperText
            , EditText newPasswordField
            , RadioGroup optionsRadioGroup
            , Group groupA
            , Group groupB
            , TextView phoneLabel
            , EditText phoneField
            , RadioButton secondaryRadioButton
            , TextView phoneHelperText
            , TextView addressHelperText
            , LinearLayout addressContainer
            , EditText addressField
            , TextView cityLabel
            , TextView stateLabel
            , Button saveButton
            , ScrollView contentScrollView
            , CheckBox termsCheckBox
            , CheckBox privacyCheckBox
            , TextView statusText
            , ToolbarBlinkBasicBinding toolbar
            , TextView footerText
            , TextView dialogTitle
            , TextView footerNote
            , EditText nicknameField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.currentPasswordLabel = currentPasswordLabel;
        this.newPasswordLabel = newPasswordLabel;
        this.confirmPasswordLabel = confirmPasswordLabel;
        this.currentPasswordField = currentPasswordField;
        this.currentPasswordError = currentPasswordError;
        this.yesRadioButton = yesRadioButton;
        this.helperText = helperText;
        this.newPasswordField = newPasswordField;
        this.optionsRadioGroup = optionsRadioGroup;
        this.groupA = groupA;
        this.groupB = groupB;
        this.phoneLabel = phoneLabel;
        this.phoneField = phoneField;
        this.secondaryRadioButton = secondaryRadioButton;
        this.phoneHelperText = phoneHelperText;
        this.addressHelperText = addressHelperText;
        this.addressContainer = addressContainer;
        this.addressField = addressField;
        this.cityLabel = cityLabel;
        this.stateLabel = stateLabel;
        this.saveButton = saveButton;
        this.contentScrollView = contentScrollView;
        this.termsCheckBox = termsCheckBox;
        this.privacyCheckBox = privacyCheckBox;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.footerText = footerText;
        this.dialogTitle = dialogTitle;
        this.footerNote = footerNote;
        this.nicknameField = nicknameField;
    }

    @NonNull
    public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overload that passes DataBindingUtil's default binding component, which is
        // null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns a ViewDataBinding for it; the cast narrows that to this type. A null
        // root leaves the inflated view unattached.
        return (DialogUpdateProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_update_profile, root, attachToRoot, bindingComponent);
    }


    /**
     * Each listener setter is abstract and accepts null per its annotation, so what a null
     * listener does to the click action is decided by the concrete binding.
     */
    public abstract void setCancelClickListener(@Nullable View.OnClickListener CancelClickListener);


    public abstract void setSaveClickListener(@Nullable View.OnClickListener SaveClickListener);


    public abstract void setChangePasswordClickListener(@Nullable View.OnClickListener ChangePasswordClickListener);


    public abstract void setDeleteAccountClickListener(@Nullable View.OnClickListener DeleteAccountClickListener);


    /**
     * A null view model is allowed by the annotation; how bindings react to it is not decided
     * here.
     */
    public abstract void setViewModel(@Nullable UpdateProfileViewModel ViewModel);


}
