/*
 * Binds the account-creation form's views to the form state held in an AccountCreateViewModel's
 * LiveData, in both directions. Setters and change callbacks OR bits into dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, re-reads only the
 * form-state values whose masks are hit, and writes them into the inputs, checkbox, error colours
 * and backgrounds, the password-section and progress-bar visibility, and the create button's
 * enabled state. Four InverseBindingListeners copy user edits back into the current form state. An
 * included toolbar binding is invalidated, rebound and given the lifecycle owner along with this
 * one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateFormState;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateViewModel;

public class AccountCreateBinding extends FragmentAccountCreateBinding {

    /**
     * Describes the single include: the root at slot 0 includes the toolbar layout, whose binding
     * is stored in slot 11.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids that carry no binding expression to slots 12 to 15, so mapBindings still finds
     * those views.
     */
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;

    /**
     * Two-way link for emailInput: on each text change it stores the text as the form state's
     * email. It walks from the view model to the formState LiveData to its current value, and
     * drops the edit if any link is null.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(emailInput);
            AccountCreateViewModel model = mViewModel;
            boolean boolean_1 = model != null;
            if (boolean_1) {
                LiveData<AccountCreateFormState> liveData = model.getFormState();
                boolean liveData_1 = liveData != null;
                if (liveData_1) {
                    AccountCreateFormState casted = liveData.getValue();
                    boolean value = casted != null;
                    if (value) {
                        casted.setEmail(textString);
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded path as nameWatcher, copying passwordInput's text into the form state's
     * password.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(passwordInput);
            AccountCreateViewModel model = mViewModel;
            boolean boolean_1 = model != null;
            if (boolean_1) {
                LiveData<AccountCreateFormState> liveData = model.getFormState();
                boolean liveData_1 = liveData != null;
                if (liveData_1) {
                    AccountCreateFormState casted = liveData.getValue();
                    boolean value = casted != null;
                    if (value) {
                        casted.setPassword(textString);
                    }
                }
            }
        }
    };
    /**
     * Copies confirmInput's text into the form state's confirm-password value, with the same null
     * guards.
     */
    private InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(confirmInput);
            AccountCreateViewModel model = mViewModel;
            boolean boolean_1 = model != null;
            if (boolean_1) {
                LiveData<AccountCreateFormState> liveData = model.getFormState();
                boolean liveData_1 = liveData != null;
                if (liveData_1) {
                    AccountCreateFormState casted = liveData.getValue();
                    boolean value = casted != null;
                    if (value) {
                        casted.setConfirmPassword(textString);
                    }
                }
            }
        }
    };
    /**
     * Copies termsCheckBox's checked state into the form state's remember-device flag. Nothing is
     * stored while the view model, its LiveData or the current value is missing.
     */
    private InverseBindingListener rememberDeviceWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean value = termsCheckBox.isChecked();
            AccountCreateViewModel model = mViewModel;
            boolean boolean_1 = model != null;
            if (boolean_1) {
                LiveData<AccountCreateFormState> liveData = model.getFormState();
                boolean liveData_1 = liveData != null;
                if (liveData_1) {
                    AccountCreateFormState casted = liveData.getValue();
                    boolean value_1 = casted != null;
                    if (value_1) {
                        casted.setRememberDevice(value);
                    }
                }
            }
        }
    };
    // Each bit marks a binding expression that has to be evaluated again.
    private long dirtyFlags = -1L;
    /**
     * Held by this class itself and taken from slot 10 in the constructor; its visibility follows
     * the form state's loading flag.
     */
    private final ProgressBar progressBar;

    public AccountCreateBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated tree into 16 slots, matching the size given to IncludedLayouts, and
        // hands the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and callbacks use. Pending work in the
        // included toolbar also counts as pending here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only bit 0x8000. Every mask in executeBindings contains that bit, so the
            // next pass rebinds every view and reattaches the listeners. Replacing the flags
            // instead of OR-ing them loses nothing, because 0x8000 covers all other bits.
            dirtyFlags = 32768L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
        toolbar.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (154 == variableId) {
            setLoginClickListener((View.OnClickListener) variable);
        } else if (163 == variableId) {
            setSubmitClickListener((View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((AccountCreateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AccountCreateFormState) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
            case 2 :
                return onChangeViewModelData((LiveData<AccountCreateFormState>) object, fieldId);
        }
        return false;
    }

    /**
     * A change to the toolbar binding (field id 0) sets bit 0x2. No form-state mask contains 0x2,
     * so the pass that follows only reaches the toolbar's own rebind.
     */
    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new LiveData value (field id 0) sets 0x4, part of the 0x25 group that every form-state
     * mask shares, so all form-state values are re-read. The other ids set the same narrow bits as
     * onChangeViewModel; for example, 5 sets 0x4000, which appears only in the loading and enable
     * masks 0xc025 and 0xe025.
     */
    private boolean onChangeViewModelData(LiveData<AccountCreateFormState> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x100L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x800L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks only the expressions that depend on the changed property. Id 0 (the whole object) sets
     * 0x1 and refreshes everything. Id 7 sets 0x1000, which is matched only by the password-text
     * mask 0x9025, so only passwordInput is rewritten. Id 209 sets 0x400, which reaches only the
     * checkbox mask 0x8425. Unlisted ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(AccountCreateFormState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x40L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x80L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x100L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x200L;
            }
            return true;
        }
        else if (fieldId == 209) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x400L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x800L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x1000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x2000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLoginClickListener(View.OnClickListener loginClickListener) {
        // Stores the listener and marks bit 0x8, which appears only in mask 0x8008 (createButton).
        // It then notifies observers of this binding before requesting the rebind.
        this.mLoginClickListener = loginClickListener;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x8L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    public void setSubmitClickListener(View.OnClickListener submitClickListener) {
        // Bit 0x10 feeds only mask 0x8010, which attaches this listener to passwordError.
        this.mSubmitClickListener = submitClickListener;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x10L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AccountCreateViewModel ViewModel) {
        // Bit 0x20 is in every form-state mask. The next pass therefore re-reads formState, moves
        // the LiveData and object registrations to the new model, and refreshes every form-driven
        // view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x20L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot-and-clear under the lock: bits that arrive while this pass runs land in the
        // zeroed field and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are copied to locals once, so the whole pass works from one consistent set.
        View.OnClickListener loginClickListener = this.mLoginClickListener;
        View.OnClickListener submitClickListener = this.mSubmitClickListener;
        AccountCreateViewModel viewModel = this.mViewModel;
        AccountCreateFormState viewModelFormState;
        int tertiaryV80Warningv1001;
        Drawable background;
        int tertiaryV80Warningv1002;
        Drawable background1;
        String emailString;
        boolean passwordSectionVisible;
        boolean viewModelIsValid;
        String passwordString;
        String confirmPasswordString;
        boolean rememberDevice;
        boolean viewModelLoading;

        // 0xffe5 is the union of all form-state masks. When none is hit, the else branch gives
        // every value a default, and the later writes guarded by the same masks are skipped.
        if ((dirtyFlags & 0xffe5L) != 0) {
            LiveData<AccountCreateFormState> viewModelData = null;
            if (viewModel != null) {
                // read viewModel.formState
                viewModelData = viewModel.getFormState();
            }
            // Points the slot-2 LiveData observer at the current formState. With a null view model
            // this passes null, which drops the previous observation.
            updateLiveDataRegistration(2, viewModelData);

            viewModelFormState = null;
            if (viewModelData != null) {
                // read viewModel.formState.getValue()
                viewModelFormState = viewModelData.getValue();
            }
            // Observes the current form-state object in slot 0, so its property changes reach
            // onChangeViewModel.
            updateRegistration(0, viewModelFormState);

            // Email-error styling mask: the shared 0x25 bits, the email-error property 0x40 and
            // the full invalidate 0x8000.
            if ((dirtyFlags & 0x8065L) != 0) {
                boolean viewModelHasEmailError = false;
                if (viewModelFormState != null) {
                    // read viewModel.formState.getValue().hasEmailError
                    viewModelHasEmailError = viewModelFormState.hasEmailError();
                }
                // These high bits record which colour and drawable branch was taken; they exist
                // only in this local copy of the flags.
                if ((dirtyFlags & 0x8065L) != 0) {
                    if (viewModelHasEmailError) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                    }
                }

                // An email error gives subtitleLabel the warning colour and emailInput the error
                // background; otherwise the tertiary colour and normal background are used.
                tertiaryV80Warningv1001 = viewModelHasEmailError
                        ? ViewDataBinding.getColorFromResource(subtitleLabel, com.lanrono.blinkandroid.R.color.warning_v100)
                        : ViewDataBinding.getColorFromResource(subtitleLabel, com.lanrono.blinkandroid.R.color.tertiary_v80);
                background = viewModelHasEmailError
                        ? AppCompatResources.getDrawable(emailInput.getContext(), com.lanrono.blinkandroid.R.drawable.background_user_input_error)
                        : AppCompatResources.getDrawable(emailInput.getContext(), com.lanrono.blinkandroid.R.drawable.background_user_input);
            }
            else {
                background = null;
                tertiaryV80Warningv1001 = 0;
            }

            // Password-error styling follows the same pattern with bit 0x100, but it colours
            // termsLabel and sets confirmInput's background.
            if ((dirtyFlags & 0x8125L) != 0) {
                boolean viewModelHasPasswordError = false;
                if (viewModelFormState != null) {
                    // read viewModel.formState.getValue().hasPasswordError
                    viewModelHasPasswordError = viewModelFormState.hasPasswordError();
                }
                if ((dirtyFlags & 0x8125L) != 0) {
                    if (viewModelHasPasswordError) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }

                tertiaryV80Warningv1002 = viewModelHasPasswordError
                        ? ViewDataBinding.getColorFromResource(termsLabel, com.lanrono.blinkandroid.R.color.warning_v100)
                        : ViewDataBinding.getColorFromResource(termsLabel, com.lanrono.blinkandroid.R.color.tertiary_v80);
                background1 = viewModelHasPasswordError
                        ? AppCompatResources.getDrawable(confirmInput.getContext(), com.lanrono.blinkandroid.R.drawable.background_user_input_error)
                        : AppCompatResources.getDrawable(confirmInput.getContext(), com.lanrono.blinkandroid.R.drawable.background_user_input);
            }
            else {
                background1 = null;
                tertiaryV80Warningv1002 = 0;
            }

            // read viewModel.formState.getValue().isLoading
            viewModelLoading = (dirtyFlags & 0xc025L) != 0 && viewModelFormState != null
                    ? viewModelFormState.isLoading() : false;
            // read viewModel.formState.getValue().getEmail
            emailString = (dirtyFlags & 0x80a5L) != 0 && viewModelFormState != null
                    ? viewModelFormState.getEmail() : null;
            // read viewModel.formState.getValue().isPasswordSectionVisible
            passwordSectionVisible = (dirtyFlags & 0x8825L) != 0 && viewModelFormState != null
                    ? viewModelFormState.isPasswordSectionVisible() : false;

            // isValid is read under 0xe025 (validity 0x2000, loading 0x4000 or the shared bits). A
            // true result sets local bit 0x200000, which decides below whether loading is read
            // again.
            if ((dirtyFlags & 0xe025L) != 0) {
                // read viewModel.formState.getValue().isValid
                viewModelIsValid = viewModelFormState != null ? viewModelFormState.isValid() : false;
                if ((dirtyFlags & 0xe025L) != 0) {
                    if (viewModelIsValid) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            else {
                viewModelIsValid = false;
            }

            // read viewModel.formState.getValue().getPassword
            passwordString = (dirtyFlags & 0x9025L) != 0 && viewModelFormState != null
                    ? viewModelFormState.getPassword() : null;
            // read viewModel.formState.getValue().getConfirmPassword
            confirmPasswordString = (dirtyFlags & 0x8225L) != 0 && viewModelFormState != null
                    ? viewModelFormState.getConfirmPassword() : null;
            // read viewModel.formState.getValue().getRememberDevice
            rememberDevice = (dirtyFlags & 0x8425L) != 0 && viewModelFormState != null
                    ? viewModelFormState.getRememberDevice() : false;
        }
        else {
            // No form-related bit is dirty, so every derived value falls back to null, false or 0.
            viewModelFormState = null;
            background = null;
            tertiaryV80Warningv1001 = 0;
            background1 = null;
            passwordString = null;
            tertiaryV80Warningv1002 = 0;
            emailString = null;
            passwordSectionVisible = false;
            viewModelIsValid = false;
            viewModelLoading = false;
            confirmPasswordString = null;
            rememberDevice = false;
        }

        // the create button is enabled only while the form is valid and not loading
        boolean notLoading;
        // Loading is read again here because the earlier read ran only under 0xc025. If only
        // validity changed (0x2000), viewModelLoading is still false from that guard. Without this
        // read, a valid form would enable the button in the middle of a load.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModelFormState != null) {
                viewModelLoading = viewModelFormState.isLoading();
            }
            notLoading = !viewModelLoading;
        }
        else {
            notLoading = false;
        }
        // Example: valid and loading gives false, valid and idle gives true, and invalid gives
        // false whatever the loading state.
        boolean enable = (dirtyFlags & 0xe025L) != 0 && viewModelIsValid ? notLoading : false;

        if ((dirtyFlags & 0xe025L) != 0) {
            this.createButton.setEnabled(enable);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            // The login click listener goes onto createButton when bit 0x8 or the full-invalidate
            // bit is set.
            this.createButton.setOnClickListener(loginClickListener);
        }
        if ((dirtyFlags & 0x8065L) != 0) {
            ViewBindingAdapter.setBackground(this.emailInput, background);
            this.subtitleLabel.setTextColor(tertiaryV80Warningv1001);
        }
        if ((dirtyFlags & 0x80a5L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so text written back by nameWatcher does not re-set the field or loop.
            TextViewBindingAdapter.setText(this.emailInput, emailString);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // Watchers are attached only on a full invalidate (0x8000), because the watcher fields
            // are not reassigned in this class. Null before/on/after callbacks mean only the
            // inverse-binding listener is registered.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, confirmPasswordWatcher);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, rememberDeviceWatcher);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            // The submit click listener is attached to passwordError.
            this.passwordError.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x8825L) != 0) {
            // passwordInput and termsLink are shown or hidden together from the form state's
            // password-section flag.
            ViewBindings.setVisible(this.passwordInput, passwordSectionVisible);
            ViewBindings.setVisible(this.termsLink, passwordSectionVisible);
        }
        if ((dirtyFlags & 0x9025L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, passwordString);
        }
        if ((dirtyFlags & 0xc025L) != 0) {
            // The progress bar is visible exactly while the form state reports loading.
            ViewBindings.setVisible(this.progressBar, viewModelLoading);
        }
        if ((dirtyFlags & 0x8125L) != 0) {
            ViewBindingAdapter.setBackground(this.confirmInput, background1);
            // Uses the password-error results: termsLabel's colour and confirmInput's background.
            this.termsLabel.setTextColor(tertiaryV80Warningv1002);
        }
        if ((dirtyFlags & 0x8225L) != 0) {
            TextViewBindingAdapter.setText(this.confirmInput, confirmPasswordString);
        }
        if ((dirtyFlags & 0x8425L) != 0) {
            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs, so the value that rememberDeviceWatcher wrote back does not fire the
            // listener again.
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, rememberDevice);
        }
        // The included toolbar is asked to run its own pending bindings at the end of every pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    static {
        // Sixteen slots in total; the root at index 0 includes toolbar_blink_basic, and its
        // binding goes to slot 11.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(0, new String[] {"toolbar_blink_basic"}, new int[] {11}, new int[] {com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        // Views with an id but no expression are found through this map and placed in slots 12 to
        // 15.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.lanrono.blinkandroid.R.id.header, 12);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.rememberLabel, 13);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.passwordRequirements, 14);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.termsAndConditions, 15);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the toolbar, so the LiveData in its bindings follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    private AccountCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindingObjects) {
        // Hands the mapped views to the superclass by slot. 3 is the number of observed local
        // fields (form state, toolbar, LiveData). Each cast throws if the layout puts a different
        // view type in that slot.
        super(bindingComponent, root, 3
            , (Button) bindingObjects[9]
            , (EditText) bindingObjects[2]
            , (TextView) bindingObjects[12]
            , (TextView) bindingObjects[8]
            , (EditText) bindingObjects[7]
            , (EditText) bindingObjects[4]
            , (TextView) bindingObjects[14]
            , (TextView) bindingObjects[1]
            , (TextView) bindingObjects[3]
            , (TextView) bindingObjects[6]
            , (CheckBox) bindingObjects[5]
            , (TextView) bindingObjects[13]
            , (TextView) bindingObjects[15]
            , (ToolbarBlinkBasicBinding) bindingObjects[11]
            );
        // Clears the mapping tags on the views that carry binding expressions.
        this.createButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordError.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingObjects[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindingObjects[10];
        this.progressBar.setTag(null);
        this.confirmInput.setTag(null);
        this.subtitleLabel.setTag(null);
        this.termsLabel.setTag(null);
        this.termsLink.setTag(null);
        this.termsCheckBox.setTag(null);
        // Makes this binding the toolbar's container, so rebind requests from the toolbar go
        // through this one.
        setContainedBinding(toolbar);
        setRootTag(root);
        // Marks everything dirty and requests the first full pass; until that pass runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }


}
