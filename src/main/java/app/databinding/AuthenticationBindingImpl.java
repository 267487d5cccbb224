/*
 * Binds an authentication form's views to an AuthenticationViewModel whose LiveData holds an
 * AuthenticationData object. Changes to that LiveData, to the object's observable properties, or
 * to the view model itself set bits in mDirtyFlags, and executeBindings later reads the bits and
 * pushes only the affected values into the views. Two-way bindings run the other way:
 * InverseBindingListener fields copy text and checkbox state from the views back into the current
 * AuthenticationData. Clicks on the submit button, the icon image and the footer text go through
 * ClickHandler instances to onClick, which calls the matching view model method. mDirtyFlags is
 * read and changed under this object's lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindings;
import app.callback.ClickHandler;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationData;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationViewModel;

/**
 * The unchecked suppression covers the cast of the Object passed to onFieldChange to
 * LiveData<AuthenticationData>.
 */
@SuppressWarnings("unchecked")
public class AuthenticationBindingImpl extends AuthenticationBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts, so mapBindings resolves only views that belong to this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have an id but no bound values to their bindings-array slots, 13 to
     * 30; slots 0 to 12 are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.subText, 14);
        sViewsWithIds.put(R.id.fulfillmentIcon, 15);
        sViewsWithIds.put(R.id.emailLabel, 16);
        sViewsWithIds.put(R.id.passwordLabel, 17);
        sViewsWithIds.put(R.id.passwordRequirements, 18);
        sViewsWithIds.put(R.id.rememberLabel, 19);
        sViewsWithIds.put(R.id.medNamesLabel, 20);
        sViewsWithIds.put(R.id.smsMarketingLabel, 21);
        sViewsWithIds.put(R.id.greyArea, 22);
        sViewsWithIds.put(R.id.alreadyHaveAccount, 23);
        sViewsWithIds.put(R.id.whatsNextHeader, 24);
        sViewsWithIds.put(R.id.step1Image, 25);
        sViewsWithIds.put(R.id.step1Text, 26);
        sViewsWithIds.put(R.id.step2Image, 27);
        sViewsWithIds.put(R.id.step2Text, 28);
        sViewsWithIds.put(R.id.step3Image, 29);
        sViewsWithIds.put(R.id.step3Text, 30);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Visible when errorViewMode is false; it always gets the opposite visibility value to
     * errorGroup.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group contentGroup;
    /**
     * Its visibility follows showLoading.
     */
    @NonNull
    private final ProgressBar loadingProgress;
    @NonNull
    private final androidx.constraintlayout.widget.Group errorGroup;
    /**
     * ClickHandler with source id 1, attached to iconImage, which toggles password visibility in
     * onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener passwordToggleListener;
    /**
     * ClickHandler with source id 2, attached to submitButton.
     */
    @Nullable
    private final android.view.View.OnClickListener actionButtonListener;
    /**
     * ClickHandler with source id 3, attached to footerLinkText.
     */
    @Nullable
    private final android.view.View.OnClickListener signInListener;
    /**
     * Reads passwordInput's text and stores it as the email address; executeBindings also fills
     * passwordInput from getEmailAddress, so that view and that property mirror each other. Each
     * inverse listener walks view model, LiveData, value and drops the change if any link is null.
     */
    private InverseBindingListener emailAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.getAuthenticationData().getValue().getEmailAddress()
            String emailAddress = TextViewBindingAdapter.getTextString(passwordInput);
            // mViewModel is read once so every null check and the final setter use the same
            // instance.
            AuthenticationViewModel data = mViewModel;
            if (data != null) {
                LiveData<AuthenticationData> dataAuthenticationData = data.getAuthenticationData();
                if (dataAuthenticationData != null) {
                    AuthenticationData dataAuthenticationDataValue = dataAuthenticationData.getValue();
                    if (dataAuthenticationDataValue != null) {
                        // The current value is changed in place; setValue is not called on the
                        // LiveData, so the LiveData does not re-emit.
                        dataAuthenticationDataValue.setEmailAddress(emailAddress);
                    }
                }
            }
        }
    };
    /**
     * Reads rememberCheckBox, the box executeBindings checks from getMedNamesCheckBoxChecked.
     */
    private InverseBindingListener medNamesAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.authenticationData.medNamesCheckBoxChecked
            boolean medNamesCheckBoxChecked = rememberCheckBox.isChecked();
            AuthenticationViewModel data = mViewModel;
            if (data != null) {
                LiveData<AuthenticationData> dataAuthenticationData = data.getAuthenticationData();
                if (dataAuthenticationData != null) {
                    AuthenticationData dataAuthenticationDataValue = dataAuthenticationData.getValue();
                    if (dataAuthenticationDataValue != null) {
                        dataAuthenticationDataValue.setMedNamesCheckBoxChecked(medNamesCheckBoxChecked);
                    }
                }
            }
        }
    };
    /**
     * Reads emailInput, the view whose text follows getPassword and whose input type follows
     * shouldShowPassword.
     */
    private InverseBindingListener passwordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.getAuthenticationData().getValue().getPassword()
            String password = TextViewBindingAdapter.getTextString(emailInput);
            AuthenticationViewModel data = mViewModel;
            if (data != null) {
                LiveData<AuthenticationData> dataAuthenticationData = data.getAuthenticationData();
                if (dataAuthenticationData != null) {
                    AuthenticationData dataAuthenticationDataValue = dataAuthenticationData.getValue();
                    if (dataAuthenticationDataValue != null) {
                        dataAuthenticationDataValue.setPassword(password);
                    }
                }
            }
        }
    };
    /**
     * Reads termsCheckBox, which executeBindings checks from getRememberDevice.
     */
    private InverseBindingListener rememberDeviceAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.authenticationData.rememberDevice
            boolean rememberDevice = termsCheckBox.isChecked();
            AuthenticationViewModel data = mViewModel;
            if (data != null) {
                LiveData<AuthenticationData> dataAuthenticationData = data.getAuthenticationData();
                if (dataAuthenticationData != null) {
                    AuthenticationData dataAuthenticationDataValue = dataAuthenticationData.getValue();
                    if (dataAuthenticationDataValue != null) {
                        dataAuthenticationDataValue.setRememberDevice(rememberDevice);
                    }
                }
            }
        }
    };
    /**
     * Reads optInCheckBox, which executeBindings checks from isMessagingChecked.
     */
    private InverseBindingListener messagingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.authenticationData.messagingChecked
            boolean messagingChecked = optInCheckBox.isChecked();
            AuthenticationViewModel data = mViewModel;
            if (data != null) {
                LiveData<AuthenticationData> dataAuthenticationData = data.getAuthenticationData();
                if (dataAuthenticationData != null) {
                    AuthenticationData dataAuthenticationDataValue = dataAuthenticationData.getValue();
                    if (dataAuthenticationDataValue != null) {
                        dataAuthenticationDataValue.setMessagingChecked(messagingChecked);
                    }
                }
            }
        }
    };
    /**
     * Bits: 0x1 the LiveData changed, 0x2 the AuthenticationData changed as a whole, 0x4 a new
     * view model, 0x8 to 0x2000 single properties as named in the onChange handlers, 0x4000 rebind
     * everything. Bits from 0x8000 up are set only on the local copy inside executeBindings. The
     * -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public AuthenticationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and fills a 31-slot array, indices 0 to 30, that the
        // private constructor unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    private AuthenticationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the number of observable slots tracked: slot 0 for the LiveData and slot 1 for the
        // AuthenticationData, matching the ids handled in onFieldChange.
        super(bindingComponent, view, 2
                , (android.widget.Button) bindings[10]
                , (android.widget.TextView) bindings[23]
                , (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[15]
                , (android.view.View) bindings[22]
                , (android.widget.TextView) bindings[13]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.TextView) bindings[20]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[11]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[24]
        );
        // Bound views carry layout tags that mapBindings used to find them; they are reset to null
        // before setRootTag stores this binding on the root view.
        this.submitButton.setTag(null);
        this.passwordInput.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentGroup = (androidx.constraintlayout.widget.Group) bindings[1];
        this.contentGroup.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[12];
        this.loadingProgress.setTag(null);
        this.errorGroup = (androidx.constraintlayout.widget.Group) bindings[2];
        this.errorGroup.setTag(null);
        this.rememberCheckBox.setTag(null);
        this.emailInput.setTag(null);
        this.iconImage.setTag(null);
        this.termsCheckBox.setTag(null);
        this.footerLinkText.setTag(null);
        this.optInCheckBox.setTag(null);
        setRootTag(view);
        // listeners
        passwordToggleListener = new ClickHandler(this, 1);
        actionButtonListener = new ClickHandler(this, 2);
        signInListener = new ClickHandler(this, 3);
        // Sets 0x4000 so the first executeBindings pushes every value and attaches all listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the 0x4000 left by the constructor before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AuthenticationViewModel Variable) {
        // The field is assigned before the flag is set, so a rebind scheduled below always sees
        // the new model.
        this.mViewModel = Variable;
        synchronized (this) {
            // 0x4 is in every value mask used by executeBindings, so each bound value is re-read
            // from the new model.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id that setVariable matches; requestRebind then schedules executeBindings.
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x4000 alone is in every mask, so the next pass
            // refreshes all views and re-attaches the listeners.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 261 is accepted; any other id returns false and changes nothing, and an object
        // of the wrong type under 261 fails the cast.
        if (261 == variableId) {
            setViewModel((AuthenticationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings; the bit set by the handler is what tells executeBindings which views to
        // refresh, and false means the change is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeAuthenticationData((LiveData<AuthenticationData>) variable, fieldId);
            case 1:
                return onChangeAuthenticationDataField((AuthenticationData) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeAuthenticationData(LiveData<AuthenticationData> AuthenticationData, int fieldId) {
        // fieldId 0 means the LiveData's value changed as a whole; 0x1 is in every value mask, so
        // all views refresh.
        if (fieldId == 0) { // any property
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 81) { // errorViewMode
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 220) { // shouldShowPassword
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 222) { // showLoading
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAuthenticationDataField(AuthenticationData AuthenticationDataField, int fieldId) {
        // Each property id sets one bit found only in the masks of views that depend on it. E.g.
        // fieldId 177 (password) sets 0x100, which matches 0x4107 so emailInput's text is reset,
        // but not 0x4087, so passwordInput is left alone.
        if (fieldId == 0) { // any property
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 81) { // errorViewMode
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 80) { // errorMessageResource
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 73) { // emailAddress
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 220) { // shouldShowPassword
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 177) { // password
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 209) { // rememberDevice
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 135) { // medNamesCheckBoxChecked
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 141) { // messagingChecked
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 97) { // inputValid
            // 0x1000 appears only in mask 0x5027, which drives submitButton's enabled state alone.
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 222) { // showLoading
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 29) { // actionButtonText
            // 0x2000 appears only in 0x6007, refreshing submitButton's text.
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes reported during this pass set
        // fresh bits for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthenticationViewModel viewModel = this.mViewModel;
        AuthenticationData authenticationData;
        boolean showLoading;
        boolean inputValid;
        String actionButtonText;
        boolean medNamesCheckBoxChecked;
        Drawable passwordIconDrawable;
        String errorMessageResource;
        boolean showError;
        boolean showData;
        String authenticationDataPassword;
        String authenticationDataEmailAddress;
        boolean rememberDevice;
        boolean messagingChecked;
        int passwordInputType;

        // 0x7fff covers every bit that onFieldChange, setViewModel and invalidateAll can set, so
        // any pending change re-reads the model.
        if ((dirtyFlags & 0x7fffL) != 0) {
            LiveData<AuthenticationData> viewModelAuthenticationData;
            if (viewModel != null) {
                viewModelAuthenticationData = viewModel.getAuthenticationData();
            } else {
                viewModelAuthenticationData = null;
            }
            // Registering slot 0 with the current LiveData each pass moves observation to a new
            // LiveData when the model or its LiveData is replaced; a null model registers null.
            updateLiveDataRegistration(0, viewModelAuthenticationData);
            if (viewModelAuthenticationData != null) {
                authenticationData = viewModelAuthenticationData.getValue();
            } else {
                authenticationData = null;
            }
            // Slot 1 follows the current value, so property changes on a replaced
            // AuthenticationData still reach onChangeAuthenticationDataField.
            updateRegistration(1, authenticationData);

            // Each value is read only if its mask hit; otherwise it keeps a default that the
            // matching view block below never uses, since that block tests the same mask.
            if ((dirtyFlags & 0x4027L) != 0 && authenticationData != null) {
                showLoading = authenticationData.getShowLoading();
            } else {
                showLoading = false;
            }
            if ((dirtyFlags & 0x400fL) != 0) {
                if (authenticationData != null) {
                    showError = authenticationData.getErrorViewMode();
                } else {
                    showError = false;
                }
                // showData is the negation of showError, so contentGroup and errorGroup always get
                // opposite visibility values.
                showData = !showError;
            } else {
                showError = false;
                showData = false;
            }
            if ((dirtyFlags & 0x4107L) != 0 && authenticationData != null) {
                authenticationDataPassword = authenticationData.getPassword();
            } else {
                authenticationDataPassword = null;
            }
            if ((dirtyFlags & 0x4087L) != 0 && authenticationData != null) {
                authenticationDataEmailAddress = authenticationData.getEmailAddress();
            } else {
                authenticationDataEmailAddress = null;
            }
            if ((dirtyFlags & 0x4207L) != 0 && authenticationData != null) {
                rememberDevice = authenticationData.getRememberDevice();
            } else {
                rememberDevice = false;
            }
            if ((dirtyFlags & 0x4807L) != 0 && authenticationData != null) {
                messagingChecked = authenticationData.isMessagingChecked();
            } else {
                messagingChecked = false;
            }
            // 0x5027 is the 0x4027 loading mask plus 0x1000; the local bit 0x40000 (valid) or
            // 0x20000 (invalid) chosen here decides whether showLoading is consulted for the
            // button.
            long inputValidFlags = dirtyFlags & 0x5027L;
            if (inputValidFlags != 0) {
                if (authenticationData != null) {
                    inputValid = authenticationData.getInputValid();
                } else {
                    inputValid = false;
                }
                if (inputValidFlags != 0) {
                    // valid input also needs the loading state to decide the button state
                    if (inputValid) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                inputValid = false;
            }
            if ((dirtyFlags & 0x6007L) != 0) {
                // getActionButtonText gives a string resource id, resolved to text through the
                // root view's context.
                int actionButtonTextInt = authenticationData != null ? authenticationData.getActionButtonText() : 0;
                actionButtonText = getRoot().getContext().getString(actionButtonTextInt);
            } else {
                actionButtonText = null;
            }
            // Read only when rememberCheckBox will be updated, using the 0x400
            // medNamesCheckBoxChecked bit.
            medNamesCheckBoxChecked = (dirtyFlags & 0x4407L) != 0 && authenticationData != null
                    ? authenticationData.getMedNamesCheckBoxChecked() : false;
            long passwordFlags = dirtyFlags & 0x4017L;
            if (passwordFlags != 0) {
                boolean shouldShowPassword;
                if (authenticationData != null) {
                    shouldShowPassword = authenticationData.getShouldShowPassword();
                } else {
                    shouldShowPassword = false;
                }
                if (passwordFlags != 0) {
                    if (shouldShowPassword) {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
                    }
                }
                // Shown password gives ic_eye_disabled, hidden gives ic_eye, so the icon and the
                // input type always change together.
                passwordIconDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(),
                        shouldShowPassword ? R.drawable.ic_eye_disabled : R.drawable.ic_eye);
                // 1 = plain text, 129 = text password
                if (shouldShowPassword) {
                    // 1 is the text class alone; 129 is that class with the password variation
                    // added (1 | 128).
                    passwordInputType = 1;
                } else {
                    passwordInputType = 129;
                }
            } else {
                passwordIconDrawable = null;
                passwordInputType = 0;
            }
            if ((dirtyFlags & 0x4047L) != 0) {
                // getErrorMessageResource gives a string resource id, resolved here and shown in
                // subtitleText.
                int errorMessageResourceInt = authenticationData != null ? authenticationData.getErrorMessageResource() : 0;
                errorMessageResource = getRoot().getContext().getString(errorMessageResourceInt);
            } else {
                errorMessageResource = null;
            }
        } else {
            // With no flags, every value gets a default and no view block below runs, since each
            // tests a subset of the same bits.
            authenticationData = null;
            actionButtonText = null;
            showLoading = false;
            medNamesCheckBoxChecked = false;
            authenticationDataEmailAddress = null;
            rememberDevice = false;
            passwordIconDrawable = null;
            errorMessageResource = null;
            showError = false;
            showData = false;
            inputValid = false;
            authenticationDataPassword = null;
            messagingChecked = false;
            passwordInputType = 0;
        }
        boolean navButtonEnabled;
        // Worked case: only inputValid changed (0x1000) and is true. showLoading was left false
        // above because 0x4027 missed, so it is re-read here; if loading, the button ends
        // disabled.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (authenticationData != null) {
                showLoading = authenticationData.getShowLoading();
            }
            navButtonEnabled = !showLoading;
        } else {
            navButtonEnabled = false;
        }
        long enabledFlags = dirtyFlags & 0x5027L;
        // Enabled only when a relevant flag hit, input is valid and nothing is loading: inputValid
        // true with showLoading false gives true, every other mix gives false.
        if (enabledFlags == 0 || !inputValid) {
            navButtonEnabled = false;
        }
        // When none of these flags hit, the button keeps its current enabled state.
        if (enabledFlags != 0) {
            this.submitButton.setEnabled(navButtonEnabled);
        }
        // Listeners are attached only on a full rebind, from the constructor or a later
        // invalidateAll; property changes never re-attach them.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.submitButton.setOnClickListener(actionButtonListener);
            // passwordInput's watcher feeds emailAttrChanged and emailInput's feeds
            // passwordAttrChanged, mirroring the setText calls below that fill each view from the
            // same property.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, emailAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, null, medNamesAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, passwordAttrChanged);
            this.iconImage.setOnClickListener(passwordToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, rememberDeviceAttrChanged);
            this.footerLinkText.setOnClickListener(signInListener);
            CompoundButtonBindingAdapter.setListeners(this.optInCheckBox, null, messagingAttrChanged);
        }
        if ((dirtyFlags & 0x6007L) != 0) {
            // Runs on a full rebind, model or data change, or the 0x2000 actionButtonText bit.
            TextViewBindingAdapter.setText(this.submitButton, actionButtonText);
        }
        if ((dirtyFlags & 0x4087L) != 0) {
            // TextViewBindingAdapter.setText leaves the view as is when the text already matches,
            // so text just typed is not written back and re-fired.
            TextViewBindingAdapter.setText(this.passwordInput, authenticationDataEmailAddress);
        }
        if ((dirtyFlags & 0x4047L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, errorMessageResource);
        }
        if ((dirtyFlags & 0x400fL) != 0) {
            // E.g. getErrorViewMode true gives errorGroup true and contentGroup false.
            ViewBindings.setVisible(this.contentGroup, showData);
            ViewBindings.setVisible(this.errorGroup, showError);
        }
        if ((dirtyFlags & 0x4027L) != 0) {
            // Uses the showLoading read under 0x4027, or re-read in the button block.
            ViewBindings.setVisible(this.loadingProgress, showLoading);
        }
        if ((dirtyFlags & 0x4407L) != 0) {
            // rememberCheckBox reflects medNamesCheckBoxChecked; setChecked here only acts when
            // the state differs, so the inverse listener is not re-triggered needlessly.
            CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, medNamesCheckBoxChecked);
        }
        if ((dirtyFlags & 0x4017L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                // emailInput switches between plain text and masked text as the toggle changes.
                this.emailInput.setInputType(passwordInputType);
            }
            // A null drawable is only possible here when the block is skipped, since the mask
            // matches the one that computed it.
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, passwordIconDrawable);
        }
        if ((dirtyFlags & 0x4107L) != 0) {
            // emailInput shows getPassword, the counterpart of passwordAttrChanged reading it
            // back.
            TextViewBindingAdapter.setText(this.emailInput, authenticationDataPassword);
        }
        if ((dirtyFlags & 0x4207L) != 0) {
            // termsCheckBox reflects rememberDevice, the counterpart of rememberDeviceAttrChanged.
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, rememberDevice);
        }
        if ((dirtyFlags & 0x4807L) != 0) {
            // optInCheckBox reflects messagingChecked, the counterpart of messagingAttrChanged.
            CompoundButtonBindingAdapter.setChecked(this.optInCheckBox, messagingChecked);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The model is read once; with none set, every click does nothing, and ids other than 1 to
        // 3 are ignored.
        AuthenticationViewModel data = mViewModel;

        switch (sourceId) {
            // Id 2 comes from submitButton.
            case 2: {
                if (data != null) {
                    data.actionButtonClick();
                }
                break;
            }
            // Id 1 comes from iconImage; the model's toggle is expected to change
            // shouldShowPassword, which then flips the icon and input type through bit 0x10.
            case 1: {
                if (data != null) {
                    data.handlePasswordVisibilityToggle();
                }
                break;
            }
            // Id 3 comes from footerLinkText.
            case 3: {
                if (data != null) {
                    data.goToSignInFragment();
                }
                break;
            }
        }
    }
}
