/*
 * Drives the sign-in screen. It binds the email and password fields, the remember-device checkbox,
 * the password toggle icon, the loading indicator and the submit button to the AuthenticationData
 * held in the view model's LiveData. Setters and onFieldChange set bits in mDirtyFlags, and
 * executeBindings reads those bits to decide which values to re-read and which views to update.
 * Three InverseBindingListeners write user edits back into the same AuthenticationData, and three
 * ClickHandlers route taps to onClick, which calls the view model. Each data pass re-registers the
 * LiveData and its current value, so replacing either moves observation to the new one.
 */
package app.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationData;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;

public class SignInFragmentBinding extends SignInBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a fixed slot in the 23-entry array that mapBindings fills. Slots 9 to 22
        // come from this table and the constructor casts them by those numbers, so header is read
        // from bindings[9].
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.subText, 10);
        sViewsWithIds.put(R.id.emailLabel, 11);
        sViewsWithIds.put(R.id.passwordLabel, 12);
        sViewsWithIds.put(R.id.rememberLabel, 13);
        sViewsWithIds.put(R.id.greyArea, 14);
        sViewsWithIds.put(R.id.alreadyHaveAccount, 15);
        sViewsWithIds.put(R.id.whatsNextHeader, 16);
        sViewsWithIds.put(R.id.step1Image, 17);
        sViewsWithIds.put(R.id.step1Text, 18);
        sViewsWithIds.put(R.id.step2Image, 19);
        sViewsWithIds.put(R.id.step2Text, 20);
        sViewsWithIds.put(R.id.step3Image, 21);
        sViewsWithIds.put(R.id.step3Text, 22);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView passwordToggleIcon;
    @NonNull
    private final ProgressBar loadingIndicator;
    // click listeners
    @Nullable
    private final View.OnClickListener passwordToggleClickListener;
    @Nullable
    private final View.OnClickListener createAccountClickListener;
    @Nullable
    private final View.OnClickListener loginClickListener;
    // listeners
    private InverseBindingListener emailTextWatcher = new InverseBindingListener() {
        // Called when the email text changes. It copies the field's text into emailAddress and
        // stops without writing if the view model, its LiveData or the LiveData's value is null.
        @Override
        public void onChange() {
            String req = TextViewBindingAdapter.getTextString(emailField);
            // 1. is viewModel.getAuthenticationData().getValue() != null
            SignInViewModel viewModel = SignInFragmentBinding.this.viewModel;
            boolean viewModelAuthDataValueNotNull1 = false;
            LiveData<AuthenticationData> viewModelAuthenticationData = null;
            // 2. set authData.emailAddress = (newValue)
            AuthenticationData viewModelAuthenticationDataValue = null;

            viewModelAuthDataValueNotNull1 = viewModel != null;
            if (viewModelAuthDataValueNotNull1) {


                viewModelAuthenticationData = viewModel.getAuthenticationData();

                if (viewModelAuthenticationData != null) {
                    viewModelAuthenticationDataValue = viewModelAuthenticationData.getValue();

                    if (viewModelAuthenticationDataValue != null) {
                        viewModelAuthenticationDataValue.setEmailAddress(req);
                    }
                }
            }
        }
    };
    /**
     * Same null-check chain as the email watcher, but it stores the password field's text through
     * setPassword.
     */
    private InverseBindingListener passwordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String req = TextViewBindingAdapter.getTextString(passwordField);

            SignInViewModel viewModel = SignInFragmentBinding.this.viewModel;

            boolean viewModelAuthDataValueNotNull1 = false;
            LiveData<AuthenticationData> viewModelAuthenticationData = null;

            AuthenticationData viewModelAuthenticationDataValue = null;

            viewModelAuthDataValueNotNull1 = viewModel != null;
            if (viewModelAuthDataValueNotNull1) {
                viewModelAuthenticationData = viewModel.getAuthenticationData();

                if (viewModelAuthenticationData != null) {

                    viewModelAuthenticationDataValue = viewModelAuthenticationData.getValue();

                    if (viewModelAuthenticationDataValue != null) {

                        viewModelAuthenticationDataValue.setPassword(req);
                    }
                }
            }
        }
    };
    /**
     * Copies the checkbox state into rememberDevice on each change, under the same null checks.
     */
    private InverseBindingListener rememberDeviceListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            boolean status = SignInFragmentBinding.this.checkBox.isChecked();

            SignInViewModel viewModel = SignInFragmentBinding.this.viewModel;

            boolean viewModelAuthDataValueNotNull1 = false;
            LiveData<AuthenticationData> viewModelAuthenticationData = null;

            AuthenticationData viewModelAuthenticationDataValue = null;

            viewModelAuthDataValueNotNull1 = viewModel != null;
            if (viewModelAuthDataValueNotNull1) {



                viewModelAuthenticationData = viewModel.getAuthenticationData();

                if (viewModelAuthenticationData != null) {

                    viewModelAuthenticationDataValue = viewModelAuthenticationData.getValue();

                    if (viewModelAuthenticationDataValue != null) {

                        viewModelAuthenticationDataValue.setRememberDevice(status);
                    }
                }
            }

        }
    };


    /**
     * Bits: 0x1 the LiveData, 0x2 its value object, 0x4 clickListener, 0x8 viewModel, 0x10
     * shouldShowPassword, 0x20 showLoading, 0x40 emailAddress, 0x80 password, 0x100
     * rememberDevice, 0x200 inputValidSimple, and 0x400 the setup pass set by invalidateAll.
     * Higher bits are only ever added to the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SignInFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots, one for each index from 0 to 22 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private SignInFragmentBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // The 2 reserves the observable slots used for the LiveData (0) and its value (1) in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 2
                , (Button) bindings[6]
                , (TextView) bindings[15]
                , (EditText) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (View) bindings[14]
                , (TextView) bindings[9]
                , (EditText) bindings[2]
                , (TextView) bindings[12]
                , (CheckBox) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[7]
                , (ImageView) bindings[17]
                , (TextView) bindings[18]
                , (ImageView) bindings[19]
                , (TextView) bindings[20]
                , (ImageView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[10]
                , (TextView) bindings[16]
        );

        // actual binding
        this.submitButton.setTag(null);
        this.emailField.setTag(null);
        this.passwordLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordToggleIcon = (ImageView) bindings[3];
        this.passwordToggleIcon.setTag(null);
        this.loadingIndicator = (ProgressBar) bindings[8];
        this.loadingIndicator.setTag(null);
        this.passwordField.setTag(null);
        this.checkBox.setTag(null);
        this.helperText.setTag(null);
        setRootTag(root);

        // onclick handlers
        this.createAccountClickListener = new ClickHandler(this, 3);
        this.passwordToggleClickListener = new ClickHandler(this, 1);
        this.loginClickListener = new ClickHandler(this, 2);

        // Called last, so the first binding pass finds every view and listener assigned above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {

        this.clickListener = clickListener;
        synchronized (this) {
            // Only passwordLabel uses this listener, under mask 0x404. Because the data mask 0x7fb
            // excludes 0x4, setting it alone skips every read of the view model's data.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SignInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every data mask, so a new view model causes a full re-read of its LiveData
            // and value, and their re-registration.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Sets only the setup bit. Every mask in executeBindings includes 0x400, so one pass
            // refreshes all views and attaches the watchers and click listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, @Nullable View v) {
        // Each case calls the view model only if it is non-null, so taps before setViewModel are
        // ignored; an id with no case does nothing.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                SignInViewModel viewModel = SignInFragmentBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleLoginClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                SignInViewModel viewModel = SignInFragmentBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.handlePasswordVisibilityToggle();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                SignInViewModel viewModel = SignInFragmentBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.goToCreateAccountFragment();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while this pass
        // runs leaves its bits set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // variables
        String authDataEmailAddress = null;
        String authDataPassword = null;
        boolean shouldShowPassword = false;
        boolean showLoading = false;
        android.graphics.drawable.Drawable passwordToggleShouldShowPasswordPasswordToggleIconGetContextGetDrawableCIcEyeDisabledPasswordToggleIconGetContextGetDrawableCIcEye = null;
        boolean inputValidSimple = false;
        boolean showLoadingViewGONEViewVISIBLE = false;
        int shouldShowPasswordPasswordFieldSetInputTypeInputTypeTextVisiblePasswordPasswordFieldSetInputTypeInputTypeTextPassword = 0;
        boolean authDataRememberDevice = false;

        com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInViewModel viewModel = SignInFragmentBinding.this.viewModel;
        androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationData> viewModelAuthenticationData = null;
        com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationData viewModelAuthenticationDataValue = null;


        // 0x7fb is every bit except clickListener's 0x4. For example, after setClickListener
        // alone, dirtyFlags is 0x4, this block is skipped and only passwordLabel is updated.
        if ((dirtyFlags & 0x7fbL) != 0) {

            if (viewModel != null) {
                // read viewModel.authenticationData
                viewModelAuthenticationData = viewModel.getAuthenticationData();
            }
            // Registering inside the data pass keeps slot 0 on whichever LiveData the current view
            // model returns; its events come back through onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, viewModelAuthenticationData);


            if (viewModelAuthenticationData != null) {
                // read viewModel.authenticationData.getValue()
                viewModelAuthenticationDataValue = viewModelAuthenticationData.getValue();
            }
            // Slot 1 observes the value object itself, so its property changes reach
            // onChangeAuthenticationData even when the LiveData does not emit.
            updateRegistration(1, viewModelAuthenticationDataValue);


            if ((dirtyFlags & 0x42bL) != 0) {
                // read viewModel.authenticationData.getValue().showLoading
                showLoading = (viewModelAuthenticationDataValue != null) ? viewModelAuthenticationDataValue.getShowLoading() : false;
            }
            if ((dirtyFlags & 0x48bL) != 0) {
                // read viewModel.authenticationData.getValue().password
                authDataPassword = (viewModelAuthenticationDataValue != null) ? viewModelAuthenticationDataValue.getPassword() : null;
            }
            if ((dirtyFlags & 0x44bL) != 0) {
                // read viewModel.authenticationData.getValue().emailAddress
                authDataEmailAddress = (viewModelAuthenticationDataValue != null) ? viewModelAuthenticationDataValue.getEmailAddress() : null;
            }
            if ((dirtyFlags & 0x50bL) != 0) {
                // read viewModel.authenticationData.getValue().rememberDevice
                authDataRememberDevice = (viewModelAuthenticationDataValue != null) ? viewModelAuthenticationDataValue.getRememberDevice() : false;
            }

            // Mask 0x62b adds 0x200 (inputValidSimple) and 0x20 (showLoading) to the common bits
            // because the button's enabled state depends on both.
            if ((dirtyFlags & 0x62bL) != 0) {
                // read viewModel.authenticationData.getValue().inputValidSimple
                inputValidSimple = (viewModelAuthenticationDataValue != null) ? viewModelAuthenticationDataValue.getInputValidSimple() : false;

                if ((dirtyFlags & 0x62bL) != 0) {
                    if (inputValidSimple) {
                        // Records the branch in the local copy; 0x10000 makes the block below
                        // compute the not-loading value the button uses.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

            }
            // With no AuthenticationData value, shouldShowPassword is false, so the icon becomes
            // ic_eye and the field a password-variation text input.
            if ((dirtyFlags & 0x41bL) != 0) {
                // read viewModel.authenticationData.getValue().shouldShowPassword
                shouldShowPassword = (viewModelAuthenticationDataValue != null) ? viewModelAuthenticationDataValue.getShouldShowPassword() : false;

                if ((dirtyFlags & 0x41bL) != 0) {
                    if (shouldShowPassword) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.authenticationData.getValue().shouldShowPassword ? @drawable/ic_eye_disabled : @drawable/ic_eye
                passwordToggleShouldShowPasswordPasswordToggleIconGetContextGetDrawableCIcEyeDisabledPasswordToggleIconGetContextGetDrawableCIcEye = AppCompatResources.getDrawable(passwordToggleIcon.getContext(), shouldShowPassword ? R.drawable.ic_eye_disabled : R.drawable.ic_eye);
                // read viewModel.authenticationData.getValue().shouldShowPassword ? plain text input : password text input
                shouldShowPasswordPasswordFieldSetInputTypeInputTypeTextVisiblePasswordPasswordFieldSetInputTypeInputTypeTextPassword = shouldShowPassword ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x10000L) != 0) {
            // Re-reads showLoading because the earlier read is gated on 0x42b. If only
            // inputValidSimple changed (dirtyFlags 0x200), then 0x200 & 0x42b is 0 and showLoading
            // would still hold its default false.
            if (viewModelAuthenticationDataValue != null) {
                // read viewModel.authenticationData.getValue().showLoading
                showLoading = viewModelAuthenticationDataValue.getShowLoading();
            }
            showLoadingViewGONEViewVISIBLE = !showLoading;
        }

        // enabled only while the input is valid and nothing is loading
        boolean mastersomeInputValidSimpleSubmitButtonSetEnabledboolean1 = false;

        // Example: inputValidSimple true with showLoading true gives enabled false;
        // inputValidSimple false gives false whatever the loading state.
        if ((dirtyFlags & 0x62bL) != 0) {

            if (inputValidSimple) {
                mastersomeInputValidSimpleSubmitButtonSetEnabledboolean1 = showLoadingViewGONEViewVISIBLE;
            } else {
                mastersomeInputValidSimpleSubmitButtonSetEnabledboolean1 = false;
            }

            this.submitButton.setEnabled(mastersomeInputValidSimpleSubmitButtonSetEnabledboolean1);
        }
        // Setup-only block: the watchers and click listeners are attached once, since those
        // objects never change after construction.
        if ((dirtyFlags & 0x400L) != 0) {

            this.submitButton.setOnClickListener(this.loginClickListener);
            // The three nulls add no before, on or after text callbacks; the last argument is
            // notified of each text change.
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, this.emailTextWatcher);
            this.passwordToggleIcon.setOnClickListener(this.passwordToggleClickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.passwordTextWatcher);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.rememberDeviceListener);
            this.helperText.setOnClickListener(this.createAccountClickListener);
        }
        // clickListener may be null, in which case passwordLabel is given a null listener.
        if ((dirtyFlags & 0x404L) != 0) {

            this.passwordLabel.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x44bL) != 0) {

            TextViewBindingAdapter.setText(this.emailField, authDataEmailAddress);
        }
        if ((dirtyFlags & 0x41bL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.passwordToggleIcon, passwordToggleShouldShowPasswordPasswordToggleIconGetContextGetDrawableCIcEyeDisabledPasswordToggleIconGetContextGetDrawableCIcEye);
            if (getBuildSdkInt() >= 3) {
                this.passwordField.setInputType(shouldShowPasswordPasswordFieldSetInputTypeInputTypeTextVisiblePasswordPasswordFieldSetInputTypeInputTypeTextPassword);
            }
        }
        if ((dirtyFlags & 0x42bL) != 0) {

            // The indicator follows showLoading directly, while the submit button uses its
            // inverse.
            ViewBindings.setVisible(this.loadingIndicator, showLoading);
        }
        if ((dirtyFlags & 0x48bL) != 0) {

            TextViewBindingAdapter.setText(this.passwordField, authDataPassword);
        }
        if ((dirtyFlags & 0x50bL) != 0) {

            // With no value object, rememberDevice defaults to false and the box is unchecked.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, authDataRememberDevice);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 161 and 261 match the ones the setters announce through notifyPropertyChanged; any
        // other id returns false.
        if (161 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the LiveData and 1 its value, matching the registration slots used in
        // executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelAuthenticationData((androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationData>) object, fieldId);
            }
            case 1: {
                return onChangeAuthenticationData((com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelAuthenticationData(androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationData> LiveData,
                                                        int fieldId) {
        switch (fieldId) {
            // fieldId 0 reports a change to the whole LiveData. 0x1 is in every data mask, so the
            // new value is read and registered again.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // 220 and 222 set the same bits here as on the value object, 0x10 and 0x20.
            case 220: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 222: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAuthenticationData(com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationData AuthenticationData,
                                               int fieldId) {
        switch (fieldId) {
            // A whole-object change on AuthenticationData sets 0x2, which is in every data mask,
            // so all its properties are read again.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Each property id has its own bit: 73 maps to 0x40, 177 to 0x80, 209 to 0x100 and 98
            // to 0x200. A change reported as 177 therefore reruns only the password read and
            // setText under 0x48b.
            case 73: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 220: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 177: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 209: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 98: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 222: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        // Unknown property ids return false, so no rebind is requested for them.
        return false;
    }
}
