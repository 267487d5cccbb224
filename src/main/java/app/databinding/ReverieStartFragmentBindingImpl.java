/*
 * Drives a sign-in screen from a view model whose loginForm is a LiveData holding a form object.
 * Two observation slots are used: slot 0 watches the LiveData and slot 1 watches the form it
 * currently holds. Both are re-registered on each pass, so a newly posted form moves the listener.
 * Setter calls and property changes OR bits into mDirtyFlags, and executeBindings snapshots them,
 * reads only the form fields whose masks match, and pushes text, checked state, input type, icon,
 * visibility and enablement onto views. Edits flow back through three inverse listeners into the
 * form, and two ClickHandler callbacks forward clicks to the view model.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;
import app.callback.ClickHandler;

public class ReverieStartFragmentBindingImpl extends ReverieStartBinding implements ClickHandler.ClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have no binding expression are found by id into slots 10 to 14, after the
        // tagged slots 0 to 9.
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.backgroundImage, 10);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.logo, 11);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.subtext, 12);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.signInLabel, 13);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.rememberLabel, 14);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.ProgressBar loadingBar;
    private final android.view.View.OnClickListener passwordToggleCallback;
    private final android.view.View.OnClickListener continueCallback;

    public ReverieStartFragmentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 15 slots in all: 0 is the root, 1 to 9 are tagged views, and 10 to 14 are the id-mapped
        // ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReverieStartFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: slot 0 for the loginForm LiveData and slot 1 for its current
        // value. Each view argument is cast from the slot it was given in the layout, in the order
        // the parent constructor expects.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.continueButton.setTag(null);
        this.emailField.setTag(null);
        this.emailLabel.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // loadingBar and rootLayout are kept only here, not in the parent, because only this class
        // binds their visibility.
        this.loadingBar = (android.widget.ProgressBar) bindings[9];
        this.loadingBar.setTag(null);
        this.phoneField.setTag(null);
        this.termsCheckBox.setTag(null);
        this.footerIcon.setTag(null);
        setRootTag(root);
            // Each ClickHandler carries a source id and calls back into onClick, so one method
            // serves both views. They are created before invalidateAll so they are in place when
            // the full-rebind pass attaches them.
            passwordToggleCallback = new ClickHandler(this, 1);
            continueCallback = new ClickHandler(this, 2);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2000 alone is enough: every mask that executeBindings tests against
                // the captured flags includes it, so all views are rebound and all listeners
                // attached.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Bit 0x10 limits the next pass to re-attaching this listener on emailLabel; no form data is
     * read for it.
     */
    public void setStartClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener StartListener) {
        this.startListener = StartListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Stores into cancelListener and sets 0x20, so the next pass attaches the listener to both
     * titleText and subtitleText.
     */
    public void setHelpClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener CancelListener) {
        this.cancelListener = CancelListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }
    /**
     * The view model is not observed itself; 0x40 lies inside the 0x3fc3 gate and every form mask,
     * so the next pass re-reads loginForm from it and moves both observation slots.
     */
    public void setViewModel(@androidx.annotation.Nullable com.lanrono.blinkandroid.ReverieStartViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    // sourceId 1 is the password visibility icon, 2 is the continue button
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                // The view model is read at click time, so a click before setViewModel, or after
                // it is set to null, does nothing. Case 2 follows the same rule.
                com.lanrono.blinkandroid.ReverieStartViewModel viewModel = ReverieStartFragmentBindingImpl.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.handlePasswordVisibilityToggle();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                com.lanrono.blinkandroid.ReverieStartViewModel viewModel = ReverieStartFragmentBindingImpl.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitLogin();
                }
                break;
            }
        }
    }
    /**
     * Runs when emailField's text changes and copies it into the form's username. Each link (view
     * model, loginForm, its current value) is null-checked, so edits made before a form exists are
     * dropped silently.
     */
    private androidx.databinding.InverseBindingListener usernameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginForm.username
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailField);
            com.lanrono.blinkandroid.ReverieStartForm viewModelLoginForm = null;
            boolean viewModelJavaLangObjectNull = false;
            com.lanrono.blinkandroid.ReverieStartViewModel viewModel = ReverieStartFragmentBindingImpl.this.viewModel;
            boolean viewModelLoginFormJavaLangObjectNull = false;
            androidx.lifecycle.LiveData<com.lanrono.blinkandroid.ReverieStartForm> viewModelLoginFormValue = null;
            boolean viewModelLoginFormValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLoginFormValue = viewModel.getLoginForm();

                viewModelLoginFormValueJavaLangObjectNull = (viewModelLoginFormValue) != (null);
                if (viewModelLoginFormValueJavaLangObjectNull) {


                    viewModelLoginForm = viewModelLoginFormValue.getValue();

                    viewModelLoginFormJavaLangObjectNull = (viewModelLoginForm) != (null);
                    if (viewModelLoginFormJavaLangObjectNull) {




                        // If setUsername raises a property change, the next pass calls setText
                        // with the same string, and TextViewBindingAdapter.setText skips text
                        // equal to what is shown, so the edit does not loop or move the cursor.
                        viewModelLoginForm.setUsername(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same null-checked chain as usernameListener, but it reads phoneField and writes the form's
     * password.
     */
    private androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginForm.password
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneField);
            com.lanrono.blinkandroid.ReverieStartForm viewModelLoginForm = null;
            boolean viewModelJavaLangObjectNull = false;
            com.lanrono.blinkandroid.ReverieStartViewModel viewModel = ReverieStartFragmentBindingImpl.this.viewModel;
            boolean viewModelLoginFormJavaLangObjectNull = false;
            androidx.lifecycle.LiveData<com.lanrono.blinkandroid.ReverieStartForm> viewModelLoginFormValue = null;
            boolean viewModelLoginFormValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLoginFormValue = viewModel.getLoginForm();

                viewModelLoginFormValueJavaLangObjectNull = (viewModelLoginFormValue) != (null);
                if (viewModelLoginFormValueJavaLangObjectNull) {


                    viewModelLoginForm = viewModelLoginFormValue.getValue();

                    viewModelLoginFormJavaLangObjectNull = (viewModelLoginForm) != (null);
                    if (viewModelLoginFormJavaLangObjectNull) {




                        viewModelLoginForm.setPassword(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Fires on checked changes of termsCheckBox and stores the state as the form's rememberDevice;
     * the form is reached through the same null-checked chain.
     */
    private androidx.databinding.InverseBindingListener rememberListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginForm.rememberDevice
            boolean callbackArg_0 = termsCheckBox.isChecked();
            com.lanrono.blinkandroid.ReverieStartForm viewModelLoginForm = null;
            boolean viewModelJavaLangObjectNull = false;
            com.lanrono.blinkandroid.ReverieStartViewModel viewModel = ReverieStartFragmentBindingImpl.this.viewModel;
            boolean viewModelLoginFormJavaLangObjectNull = false;
            androidx.lifecycle.LiveData<com.lanrono.blinkandroid.ReverieStartForm> viewModelLoginFormValue = null;
            boolean viewModelLoginFormValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLoginFormValue = viewModel.getLoginForm();

                viewModelLoginFormValueJavaLangObjectNull = (viewModelLoginFormValue) != (null);
                if (viewModelLoginFormValueJavaLangObjectNull) {


                    viewModelLoginForm = viewModelLoginFormValue.getValue();

                    viewModelLoginFormJavaLangObjectNull = (viewModelLoginForm) != (null);
                    if (viewModelLoginFormJavaLangObjectNull) {




                        viewModelLoginForm.setRememberDevice(callbackArg_0);
                    }
                }
            }
        }
    };
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 84, 235 and 261 route to the three setters. Any other id returns false and leaves
        // the binding unchanged.
        if (84 == variableId) {
            setStartClickListener((android.view.View.OnClickListener) variable);
        } else if (235 == variableId) {
            setHelpClickListener((android.view.View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((com.lanrono.blinkandroid.ReverieStartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration(0, …) and updateRegistration(1, …)
        // calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginForm((androidx.lifecycle.LiveData<com.lanrono.blinkandroid.ReverieStartForm>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginFormValue((com.lanrono.blinkandroid.ReverieStartForm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginForm(androidx.lifecycle.LiveData<com.lanrono.blinkandroid.ReverieStartForm> ViewModelLoginForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // For the LiveData, field id 0 means a new value was posted. 0x1 is in the
                    // 0x3fc3 gate and in every form mask, so the value is re-read and every
                    // form-driven view is rebound.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 220) {
            synchronized(this) {
                    // Property ids 220 and 222 set the same bits here as in the form-value handler
                    // below.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 222) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginFormValue(com.lanrono.blinkandroid.ReverieStartForm ViewModelLoginFormValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field id 0 marks the whole form as changed. 0x2 appears in every form mask,
                    // so all form-driven views refresh, including the slot 1 registration.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    // Each other recognized id sets one bit that only its own masks test. For
                    // example, 72 sets 0x200, and among the view masks only 0x2243, the username
                    // text, contains it.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 220) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 209) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 255) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 222) {
            // 222 sets 0x100, which both 0x2143 and 0x3143 contain, so the loading bar and the
            // continue button's enabled state refresh together.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits 0x4000 to 0x80000 are never stored in mDirtyFlags; they are ORed only into this
            // local copy to record which branch of a conditional was taken in this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only this class writes mDirtyFlags, and no setter here sets 0x4 or 0x8, so helpListener
        // and backListener reach their views only when the 0x2000 full-rebind bit is present.
        android.view.View.OnClickListener helpListener = this.helpListener;
        android.view.View.OnClickListener backListener = this.backListener;
        android.view.View.OnClickListener startListener = this.startListener;
        java.lang.String viewModelLoginFormValueUsername = null;
        com.lanrono.blinkandroid.ReverieStartForm viewModelLoginFormValue = null;
        android.view.View.OnClickListener cancelListener = this.cancelListener;
        boolean viewModelLoginFormValueShouldShowPassword = false;
        androidx.lifecycle.LiveData<com.lanrono.blinkandroid.ReverieStartForm> viewModelLoginForm = null;
        boolean viewModelValidAndShowLoadingNegation = false;
        boolean viewModelLoginFormValueRememberDevice = false;
        boolean viewModelLoginFormValueShowOnboarding = false;
        com.lanrono.blinkandroid.ReverieStartViewModel viewModel = ReverieStartFragmentBindingImpl.this.viewModel;
        boolean viewModelValid = false;
        android.graphics.drawable.Drawable footerIconAndroidDrawableDrawableLoaderBLoadContextFooterIconGetContextViewModelLoginFormValueShouldShowPasswordIcEyeDisabledIcEye = null;
        int phoneFieldAndroidInputTypeViewModelLoginFormValueShouldShowPasswordInputType129 = 0;
        java.lang.String viewModelLoginFormValuePassword = null;
        boolean viewModelLoginFormValueShowLoading = false;
        boolean viewModelLoginFormValueShowLoadingNegation = false;

        // 0x3fc3 is the union of every bit that depends on loginForm: the view model, both
        // observed slots, each form-property bit and full rebind. If none is set, the form is not
        // read at all.
        if ((dirtyFlags & 0x3fc3L) != 0) {



            if (viewModel != null) {
                // read viewModel.loginForm
                viewModelLoginForm = viewModel.getLoginForm();
            }
            // Re-registered each pass so that a new view model's LiveData replaces the old
            // observer; a null LiveData leaves slot 0 with nothing to observe.
            updateLiveDataRegistration(0, viewModelLoginForm);


            if (viewModelLoginForm != null) {
                // read viewModel.loginForm.getValue()
                viewModelLoginFormValue = viewModelLoginForm.getValue();
            }
            // Slot 1 follows the LiveData's current value, so when a different form object is
            // posted the next pass moves the listener onto it.
            updateRegistration(1, viewModelLoginFormValue);

                if ((dirtyFlags & 0x2243L) != 0) {
                    if (viewModelLoginFormValue != null) {
                        // read viewModel.loginForm.getValue().username
                        viewModelLoginFormValueUsername = viewModelLoginFormValue.getUsername();
                    }
                }
                if ((dirtyFlags & 0x20c3L) != 0) {

                    if (viewModelLoginFormValue != null) {
                        // read viewModel.loginForm.getValue().shouldShowPassword
                        viewModelLoginFormValueShouldShowPassword = viewModelLoginFormValue.getShouldShowPassword();
                    }
                    if ((dirtyFlags & 0x20c3L) != 0) {
                        if (viewModelLoginFormValueShouldShowPassword) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }

                    // Both values come from one flag: true picks ic_eye_disabled with input type
                    // 1, and false picks ic_eye with 129, so the icon and the masking always
                    // change together.
                    footerIconAndroidDrawableDrawableLoaderBLoadContextFooterIconGetContextViewModelLoginFormValueShouldShowPasswordIcEyeDisabledIcEye = AppCompatResources.getDrawable(this.footerIcon.getContext(), ((viewModelLoginFormValueShouldShowPassword) ? (com.lanrono.blinkandroid.R.drawable.ic_eye_disabled) : (com.lanrono.blinkandroid.R.drawable.ic_eye)));
                    // 1 is plain text, 129 is a text password
                    phoneFieldAndroidInputTypeViewModelLoginFormValueShouldShowPasswordInputType129 = ((viewModelLoginFormValueShouldShowPassword) ? (1) : (129));
                }
                if ((dirtyFlags & 0x2843L) != 0) {
                    if (viewModelLoginFormValue != null) {
                        // read viewModel.loginForm.getValue().rememberDevice
                        viewModelLoginFormValueRememberDevice = viewModelLoginFormValue.getRememberDevice();
                    }
                }
                if ((dirtyFlags & 0x2043L) != 0) {
                    if (viewModelLoginFormValue != null) {
                        // read viewModel.loginForm.getValue().showOnboarding
                        viewModelLoginFormValueShowOnboarding = viewModelLoginFormValue.getShowOnboarding();
                    }
                }
                if ((dirtyFlags & 0x3143L) != 0) {

                    if (viewModelLoginFormValue != null) {
                        // read viewModel.loginForm.getValue().valid
                        viewModelValid = viewModelLoginFormValue.isValid();
                    }
                    if ((dirtyFlags & 0x3143L) != 0) {
                        // 0x20000 is set only when the form is valid, so the showLoading negation
                        // below is worked out only when the && that follows can use it.
                        if (viewModelValid) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x2143L) != 0) {
                    if (viewModelLoginFormValue != null) {
                        // read viewModel.loginForm.getValue().showLoading
                        viewModelLoginFormValueShowLoading = viewModelLoginFormValue.getShowLoading();
                    }
                }
                if ((dirtyFlags & 0x2443L) != 0) {
                    if (viewModelLoginFormValue != null) {
                        // read viewModel.loginForm.getValue().password
                        viewModelLoginFormValuePassword = viewModelLoginFormValue.getPassword();
                    }
                }
        }
        // showLoading is read again here because the earlier read was guarded by 0x2143, which a
        // change to valid alone (0x1000) does not meet.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (viewModelLoginFormValue != null) {
                    viewModelLoginFormValueShowLoading = viewModelLoginFormValue.getShowLoading();
                }
                // read !viewModel.loginForm.getValue().showLoading
                viewModelLoginFormValueShowLoadingNegation = !viewModelLoginFormValueShowLoading;
        }

        // Example: valid true and showLoading false give a negation of true, which enables the
        // button. With valid false, the conditional yields false without using the negation, which
        // then stays at its default false.
        if ((dirtyFlags & 0x3143L) != 0) {

                // read (viewModel.loginForm.getValue().valid) && (!viewModel.loginForm.getValue().showLoading)
                viewModelValidAndShowLoadingNegation = ((viewModelValid) ? (viewModelLoginFormValueShowLoadingNegation) : false);
        }
        if ((dirtyFlags & 0x3143L) != 0) {

            this.continueButton.setEnabled(viewModelValidAndShowLoadingNegation);
        }
        // Listeners and watchers are attached only on a full rebind. They read the view model when
        // an event fires, so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.continueButton.setOnClickListener(continueCallback);
            // The three nulls mean no before, on or after text callbacks, so only usernameListener
            // is notified of edits.
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, usernameListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneField, null, null, null, passwordListener);
            // Only the inverse listener is set; no separate checked-change callback is passed.
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, rememberListener);
            this.footerIcon.setOnClickListener(passwordToggleCallback);
        }
        if ((dirtyFlags & 0x2243L) != 0) {

                TextViewBindingAdapter.setText(this.emailField, viewModelLoginFormValueUsername);
        }
        if ((dirtyFlags & 0x2004L) != 0) {

            this.emailField.setOnClickListener(helpListener);
        }
        if ((dirtyFlags & 0x2010L) != 0) {

            this.emailLabel.setOnClickListener(startListener);
        }
        if ((dirtyFlags & 0x2020L) != 0) {

            this.titleText.setOnClickListener(cancelListener);
            this.subtitleText.setOnClickListener(cancelListener);
        }
        if ((dirtyFlags & 0x2043L) != 0) {

            // The root layout's visibility follows showOnboarding; without a form the flag stays
            // false.
            ViewBindings.setVisible(this.rootLayout, viewModelLoginFormValueShowOnboarding);
        }
        if ((dirtyFlags & 0x2143L) != 0) {

            ViewBindings.setVisible(this.loadingBar, viewModelLoginFormValueShowLoading);
        }
        // Input type and eye icon share the 0x20c3 mask, so they are always applied in the same
        // pass.
        if ((dirtyFlags & 0x20c3L) != 0) {

                if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
                    this.phoneField.setInputType(phoneFieldAndroidInputTypeViewModelLoginFormValueShouldShowPasswordInputType129);
                }
                ImageViewBindingAdapter.setImageDrawable(this.footerIcon, footerIconAndroidDrawableDrawableLoaderBLoadContextFooterIconGetContextViewModelLoginFormValueShouldShowPasswordIcEyeDisabledIcEye);
        }
        if ((dirtyFlags & 0x2443L) != 0) {

                TextViewBindingAdapter.setText(this.phoneField, viewModelLoginFormValuePassword);
        }
        if ((dirtyFlags & 0x2008L) != 0) {

            this.phoneField.setOnClickListener(backListener);
        }
        if ((dirtyFlags & 0x2843L) != 0) {

                // When the form's value differs from the box, setChecked fires rememberListener,
                // which writes the same value back into the form. The adapter skips the call when
                // nothing differs.
                CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, viewModelLoginFormValueRememberDevice);
        }
    }
    // 0x2000 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
