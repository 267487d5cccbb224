/*
 * Binds an update-profile layout to an UpdateProfileViewModel whose getProfile LiveData holds a
 * PatientFormState, in both directions. Setters and change callbacks OR bits into dirtyFlags under
 * a lock and request a rebind. executeBindings then takes and clears those bits, reads only the
 * profile getters whose bits are set, and writes the results into views. Nine
 * InverseBindingListeners run the other way, copying edits from text fields, a radio group and two
 * check boxes back into the current PatientFormState. The public constructor builds the view array
 * with mapBindings before the private one casts it, and its closing invalidateAll forces the first
 * full pass.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.form.GenderMapper;
import app.form.PatientFormState;
import androidx.appcompat.content.res.AppCompatResources;
import com.lanrono.blinkandroid.shared.profile.UpdateProfileViewModel;

/**
 * Each dirtyFlags bit below 0x800000 marks one variable, observed slot or profile property.
 * 0x800000 stands for a full refresh, and every view update in executeBindings tests a mask that
 * contains it.
 */
public class UpdateProfileBinding extends DialogUpdateProfileBinding {

    /**
     * Include table sized to the 36 binding slots; the view in slot 0 includes the toolbar layout,
     * whose binding is placed in slot 18.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots 19 to 35, so mapBindings can find views that take no binding
     * expression but are still handed to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Write-back for descriptionText: each text change copies the current text into
     * setPharmacyName on the profile's current value.
     */
    private androidx.databinding.InverseBindingListener firstNameAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(descriptionText);
            UpdateProfileViewModel viewModel = UpdateProfileBinding.this.mViewModel;
            // A missing view model, LiveData or value drops the edit silently, so input made
            // before setViewModel, or before the LiveData holds a value, changes nothing.
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                LiveData<PatientFormState> viewmodelProfile = viewModel.getProfile();

                boolean viewmodelProfileNotNull = viewmodelProfile != null;
                if (viewmodelProfileNotNull) {
                    // The edit mutates the object held by the LiveData in place; setValue is never
                    // called here, so LiveData observers are not triggered by it.
                    PatientFormState profileValue = viewmodelProfile.getValue();
                    boolean profileValueNotNull = profileValue != null;
                    if (profileValueNotNull) {
                        profileValue.setPharmacyName(textString);
                    }
                }
            }
        }
    };
    /**
     * Same write-back chain for currentPasswordField, stored with setCity.
     */
    private androidx.databinding.InverseBindingListener lastNameAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(currentPasswordField);
            UpdateProfileViewModel viewModel = UpdateProfileBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                LiveData<PatientFormState> viewmodelProfile = viewModel.getProfile();

                boolean viewmodelProfileNotNull = viewmodelProfile != null;
                if (viewmodelProfileNotNull) {
                    PatientFormState profileValue = viewmodelProfile.getValue();
                    boolean profileValueNotNull = profileValue != null;
                    if (profileValueNotNull) {
                        profileValue.setCity(textString);
                    }
                }
            }
        }
    };
    /**
     * Same chain: newPasswordField text is stored with setAddress1.
     */
    private androidx.databinding.InverseBindingListener phoneAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(newPasswordField);
            UpdateProfileViewModel viewModel = UpdateProfileBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                LiveData<PatientFormState> viewmodelProfile = viewModel.getProfile();

                if (viewmodelProfile != null) {
                    PatientFormState profileValue = viewmodelProfile.getValue();
                    boolean profileValueNotNull = profileValue != null;
                    if (profileValueNotNull) {
                        profileValue.setAddress1(textString);
                    }
                }
            }
        }
    };
    /**
     * Radio group write-back: the checked button id, which RadioGroup reports as -1 when nothing
     * is checked, is converted by GenderMapper.genderForButtonId and stored with setPhone.
     */
    private androidx.databinding.InverseBindingListener genderAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int checkedButtonId = optionsRadioGroup.getCheckedRadioButtonId();
            UpdateProfileViewModel viewModel = UpdateProfileBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                LiveData<PatientFormState> viewmodelProfile = viewModel.getProfile();

                if (viewmodelProfile != null) {
                    PatientFormState profileValue = viewmodelProfile.getValue();
                    boolean profileValueNotNull = profileValue != null;
                    if (profileValueNotNull) {
                        GenderMapper.genderForButtonId(checkedButtonId);
                        profileValue.setPhone(GenderMapper.genderForButtonId(checkedButtonId));
                    }
                }
            }
        }
    };
    /**
     * Same chain: phoneField text is stored with setAddress2.
     */
    private androidx.databinding.InverseBindingListener emailAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(phoneField);
            UpdateProfileViewModel viewModel = UpdateProfileBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                LiveData<PatientFormState> viewmodelProfile = viewModel.getProfile();

                if (viewmodelProfile != null) {
                    PatientFormState profileValue = viewmodelProfile.getValue();
                    boolean profileValueNotNull = profileValue != null;
                    if (profileValueNotNull) {
                        profileValue.setAddress2(textString);
                    }
                }
            }
        }
    };
    /**
     * Same chain: addressField text is stored with setZipCode.
     */
    private androidx.databinding.InverseBindingListener zipCodeAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(addressField);
            UpdateProfileViewModel viewModel = UpdateProfileBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                LiveData<PatientFormState> viewmodelProfile = viewModel.getProfile();

                if (viewmodelProfile != null) {
                    PatientFormState profileValue = viewmodelProfile.getValue();
                    boolean profileValueNotNull = profileValue != null;
                    if (profileValueNotNull) {
                        profileValue.setZipCode(textString);
                    }
                }
            }
        }
    };
    /**
     * termsCheckBox state is stored with setBusy; isChecked is read once, before the null checks.
     */
    private androidx.databinding.InverseBindingListener smsConsentAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isSmsConsentCheckBoxChecked = termsCheckBox.isChecked();
            UpdateProfileViewModel viewModel = UpdateProfileBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                LiveData<PatientFormState> viewmodelProfile = viewModel.getProfile();

                if (viewmodelProfile != null) {
                    PatientFormState profileValue = viewmodelProfile.getValue();
                    boolean profileValueNotNull = profileValue != null;
                    if (profileValueNotNull) {
                        profileValue.setBusy(isSmsConsentCheckBoxChecked);
                    }
                }
            }
        }
    };
    /**
     * privacyCheckBox state is stored with setValid.
     */
    private androidx.databinding.InverseBindingListener medConsentAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isMedConsentCheckBoxChecked = privacyCheckBox.isChecked();
            UpdateProfileViewModel viewModel = UpdateProfileBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                LiveData<PatientFormState> viewmodelProfile = viewModel.getProfile();

                if (viewmodelProfile != null) {
                    PatientFormState profileValue = viewmodelProfile.getValue();
                    boolean profileValueNotNull = profileValue != null;
                    if (profileValueNotNull) {
                        profileValue.setValid(isMedConsentCheckBoxChecked);
                    }
                }
            }
        }
    };
    /**
     * Same chain: nicknameField text is stored with setState.
     */
    private androidx.databinding.InverseBindingListener dobAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nicknameField);
            UpdateProfileViewModel viewModel = UpdateProfileBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                LiveData<PatientFormState> viewmodelProfile = viewModel.getProfile();

                if (viewmodelProfile != null) {
                    PatientFormState profileValue = viewmodelProfile.getValue();
                    boolean profileValueNotNull = profileValue != null;
                    if (profileValueNotNull) {
                        profileValue.setState(textString);
                    }
                }
            }
        }
    };
    // Bit set of bindings that still have to be refreshed.
    private long dirtyFlags = -1L;
    /**
     * The superclass constructor does not take these two views, so the private constructor fills
     * them from slots 17 and 0.
     */
    private final android.widget.ProgressBar progressBar;
    private final ConstraintLayout constraintRoot;

    static {
        // 36 is the slot count and must match the count the public constructor passes to
        // mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(36);
        // The arguments give the including view's slot index (0), the slot for the included
        // binding (18) and the layout id that mapBindings uses to create a
        // ToolbarBlinkBasicBinding for it.
        includes.setIncludes(0, new String[]{"toolbar_blink_basic"}, new int[]{18},
                new int[]{com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.scrollView, 19);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.completeAccountMessage, 20);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.firstNameLabel, 21);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.lastNameLabel, 22);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.phoneNumberLabel, 23);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.emailLabel, 24);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.dobLabel, 25);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.zipCodeLabel, 26);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.femaleGenderButton, 27);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.maleGenderButton, 28);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.attestationHeading, 29);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.smsText, 30);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.medText, 31);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.groupPharmacyAttestation, 32);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.pharmacyAttestationHeading, 33);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.pharmacyAttestationList, 34);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.deactivateAccountText, 35);
    }

    /**
     * Walks root once with mapBindings to fill the 36-slot array, then hands that array to the
     * private constructor.
     */
    public UpdateProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, includes, sViewsWithIds));
    }

    private UpdateProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 3 is the number of observed slots: 0 for the PatientFormState, 1 for the toolbar binding
        // and 2 for the LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[29], (TextView) bindings[20], (TextView) bindings[9], (View) bindings[15], (TextView) bindings[35]
                , (TextView) bindings[25], (TextView) bindings[24], (EditText) bindings[7], (TextView) bindings[6], (RadioButton) bindings[27]
                , (TextView) bindings[21], (EditText) bindings[1], (RadioGroup) bindings[11], (Group) bindings[14], (Group) bindings[32]
                , (TextView) bindings[22], (EditText) bindings[2], (RadioButton) bindings[28], (TextView) bindings[31], (TextView) bindings[33]
                , (LinearLayout) bindings[34], (EditText) bindings[4], (TextView) bindings[23], (TextView) bindings[3], (Button) bindings[16]
                , (ScrollView) bindings[19], (CheckBox) bindings[12], (CheckBox) bindings[13], (TextView) bindings[30]
                , (ToolbarBlinkBasicBinding) bindings[18], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[26]
                , (EditText) bindings[10]);
        // Each bound view's tag is cleared once mapBindings has placed it in its slot, so the
        // layout's binding tags do not stay on the views.
        this.descriptionText.setTag(null);
        this.divider.setTag(null);
        this.currentPasswordField.setTag(null);
        this.currentPasswordError.setTag(null);
        this.newPasswordField.setTag(null);
        this.optionsRadioGroup.setTag(null);
        this.groupA.setTag(null);
        this.phoneField.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[17];
        this.progressBar.setTag(null);
        this.addressField.setTag(null);
        this.stateLabel.setTag(null);
        this.saveButton.setTag(null);
        this.termsCheckBox.setTag(null);
        this.privacyCheckBox.setTag(null);
        // Registers the toolbar as a contained binding; its own pass is run from the end of
        // executeBindings.
        setContainedBinding(toolbar);
        this.footerText.setTag(null);
        this.dialogTitle.setTag(null);
        this.nicknameField.setTag(null);
        // Links root back to this binding so it can be looked up from the view.
        setRootTag(root);
        // Called last, so every field above is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any bit of dirtyFlags is set or the toolbar has its own pending
        // bindings; the lock is released before the toolbar is asked.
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
            // Assigns rather than ORs. The single bit 0x800000 is in every mask in
            // executeBindings, so it alone refreshes all views and listeners, and it replaces the
            // -1L start value the field holds until the constructor calls this.
            dirtyFlags = 0x800000L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Routes a variable id to its setter and returns false for ids this layout does not
        // declare. An object of the wrong type for a known id fails with a ClassCastException in
        // the cast.
        boolean variableSet = true;
        if (159 == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        } else if (169 == variableId) {
            setSaveClickListener((android.view.View.OnClickListener) variable);
        } else if (171 == variableId) {
            setChangePasswordClickListener((android.view.View.OnClickListener) variable);
        } else if (172 == variableId) {
            setDeleteAccountClickListener((android.view.View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((UpdateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PatientFormState) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
            case 2:
                // The unchecked cast holds because slot 2 is only ever registered with the profile
                // LiveData in executeBindings.
                return onChangeViewModelData((LiveData<PatientFormState>) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a PatientFormState property id to one dirty bit. Id 0 means every property changed and
     * sets 0x1, which every profile mask contains through 0x85. Example: id 203 sets 0x2000, so
     * only tests whose mask includes it, such as 0x802085 for addressField's text, fire. Unlisted
     * ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(PatientFormState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 196) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 142) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 186) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 199) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 203) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 195) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 194) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 205) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 197) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 204) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 202) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 193) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 from the LiveData means a new value was posted and sets 0x4, which every profile mask
     * contains through 0x85. Ids 142, 186, 199 and 76 reuse the bits onChangeViewModel gives them.
     */
    private boolean onChangeViewModelData(LiveData<PatientFormState> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 142) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 186) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 199) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only id 0 is handled. Bit 0x2 appears in none of the masks in executeBindings; it only makes
     * dirtyFlags non-zero so that a pass runs, and that pass ends by running the toolbar's
     * bindings.
     */
    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the listener in mDeleteAccountClickListener and sets 0x20, which executeBindings
     * tests with mask 0x800020 to attach that field to divider.
     */
    @Override
    public void setCancelClickListener(android.view.View.OnClickListener CancelClickListener) {
        this.mDeleteAccountClickListener = CancelClickListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged informs observers of this binding. requestRebind schedules
        // executeBindings instead of running it at once, so several setters in a row share one
        // pass.
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    /**
     * Stores the listener in mChangePasswordClickListener with bit 0x10; executeBindings attaches
     * that field to saveButton.
     */
    @Override
    public void setSaveClickListener(android.view.View.OnClickListener SaveClickListener) {
        this.mChangePasswordClickListener = SaveClickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    /**
     * Stores the listener in mSaveClickListener with bit 0x40; executeBindings attaches that field
     * to footerText.
     */
    @Override
    public void setChangePasswordClickListener(android.view.View.OnClickListener
                                                       ChangePasswordClickListener) {
        this.mSaveClickListener = ChangePasswordClickListener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    /**
     * Stores the listener in mCancelClickListener with bit 0x8; executeBindings attaches that
     * field to dialogTitle.
     */
    @Override
    public void setDeleteAccountClickListener(android.view.View.OnClickListener
                                                      DeleteAccountClickListener) {
        this.mCancelClickListener = DeleteAccountClickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in every profile mask. A new view model therefore makes the next pass re-fetch
     * getProfile, move both registrations to the new objects and refresh every profile-bound view.
     * The write-back listeners read mViewModel directly and use the new model at once.
     */
    @Override
    public void setViewModel(UpdateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registered in executeBindings is only observed while a lifecycle owner is set.
        // The owner is also passed to the toolbar, so its LiveData bindings are observed too.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears the field under the lock. A change arriving during
        // this pass sets fresh bits and triggers another pass instead of being lost. The local
        // copy shadows the field; the high bits OR'd into it below only steer later steps of this
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each listener field is read once, so every view update in this pass uses the same set.
        View.OnClickListener eProfile = this.mCancelClickListener;
        View.OnClickListener cProfile = this.mChangePasswordClickListener;
        View.OnClickListener deleteAccountClick = this.mDeleteAccountClickListener;
        View.OnClickListener saveClick = this.mSaveClickListener;
        UpdateProfileViewModel viewModelRoot = this.mViewModel;
        PatientFormState profileValue;
        boolean primaryVerified;
        String zipCodeText;
        Boolean labelsVisibleValue;
        boolean labelsVisible;
        boolean defaultVerified;
        Drawable defaultLabelBackground;
        String defaultLabelText;
        String lastNameText;
        String phoneText;
        String emailText;
        boolean smsConsentChecked;
        String dobText;
        boolean medConsentChecked;
        Drawable primaryLabelBackground;
        String primaryLabelText;
        boolean loading;
        String firstNameText;
        int genderButtonId;
        boolean hasInsurance;
        boolean zipCodeEnabled;
        // Mask 0xffff85 covers the value, the LiveData, the view model, every property bit and
        // 0x800000. A change to a click listener or to the toolbar alone therefore skips all
        // profile reads.
        if ((dirtyFlags & 0xffff85L) != 0L) {
            LiveData<PatientFormState> userProfileLiveData;
            if (viewModelRoot != null) {
                userProfileLiveData = viewModelRoot.getProfile();
            } else {
                userProfileLiveData = null;
            }
            // Moves the slot-2 observation to the current LiveData, or drops it when there is
            // none, so a replaced LiveData stops reporting here.
            updateLiveDataRegistration(2, userProfileLiveData);
            if (userProfileLiveData != null) {
                profileValue = userProfileLiveData.getValue();
            } else {
                profileValue = null;
            }
            // Same for slot 0 with the current value, which keeps onChangeViewModel tied to the
            // object now shown.
            updateRegistration(0, profileValue);
            if ((dirtyFlags & 0x800c85L) != 0L) {
                // safeUnbox turns a null Boolean, including the null used when profileValue is
                // null, into false.
                primaryVerified = ViewDataBinding.safeUnbox(
                        profileValue != null ? profileValue.isPrimary() : null);
                if ((dirtyFlags & 0x800885L) != 0L) {
                    // The high bits set here and in the default block record which branch was
                    // taken. Of them, only 0x400000000 (primary not verified) and 0x10000000
                    // (default not verified) are tested later, to decide whether labelsHidden must
                    // be computed.
                    if (primaryVerified) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x800c85L) != 0L) {
                    dirtyFlags |= primaryVerified ? 0x800000000L : 0x400000000L;
                }
                if ((dirtyFlags & 0x800885L) != 0L) {
                    // Example: isPrimary() true gives verified_label_background and the verified
                    // string for stateLabel; false or null gives the not_verified drawable and
                    // string.
                    Context context = stateLabel.getContext();
                    primaryLabelBackground = primaryVerified
                            ? AppCompatResources.getDrawable(context, com.lanrono.blinkandroid.R.drawable.verified_label_background)
                            : AppCompatResources.getDrawable(context, com.lanrono.blinkandroid.R.drawable.not_verified_label_background);
                    primaryLabelText = primaryVerified
                            ? stateLabel.getResources().getString(com.lanrono.blinkandroid.R.string.verified)
                            : stateLabel.getResources().getString(com.lanrono.blinkandroid.R.string.not_verified);
                } else {
                    primaryLabelBackground = null;
                    primaryLabelText = null;
                }
            } else {
                primaryVerified = false;
                primaryLabelBackground = null;
                primaryLabelText = null;
            }
            // zipCodeEnabled is the inverse of isLoading(). With a null profile it comes out true,
            // because a missing value counts as not loading.
            zipCodeEnabled = (dirtyFlags & 0x801085L) != 0L
                    ? !(profileValue != null ? profileValue.isLoading() : false) : false;
            if ((dirtyFlags & 0x808085L) != 0L && profileValue != null) {
                lastNameText = profileValue.getCity();
            } else {
                lastNameText = null;
            }
            if ((dirtyFlags & 0x800185L) != 0L && profileValue != null) {
                phoneText = profileValue.getAddress1();
            } else {
                phoneText = null;
            }
            if ((dirtyFlags & 0x800285L) != 0L && profileValue != null) {
                emailText = profileValue.getAddress2();
            } else {
                emailText = null;
            }
            zipCodeText = (dirtyFlags & 0x802085L) != 0L && profileValue != null ? profileValue.getZipCode() : null;
            if ((dirtyFlags & 0x880085L) != 0L && profileValue != null) {
                smsConsentChecked = profileValue.isBusy();
            } else {
                smsConsentChecked = false;
            }
            // loading takes isVisible() and later sets the progress bar's visibility; a null
            // profile gives false.
            loading = (dirtyFlags & 0xc00085L) != 0L && profileValue != null ? profileValue.isVisible() : false;
            firstNameText = (dirtyFlags & 0x810085L) != 0L && profileValue != null ? profileValue.getPharmacyName() : null;
            // The boxed result is kept as well as the unboxed one, because the labelsHidden step
            // below can fall back to it.
            if ((dirtyFlags & 0x800485L) != 0L) {
                if (profileValue != null) {
                    labelsVisibleValue = profileValue.isEnabled();
                } else {
                    labelsVisibleValue = null;
                }
                labelsVisible = ViewDataBinding.safeUnbox(labelsVisibleValue);
            } else {
                labelsVisible = false;
                labelsVisibleValue = null;
            }
            if ((dirtyFlags & 0x820085L) != 0L && profileValue != null) {
                dobText = profileValue.getState();
            } else {
                dobText = null;
            }
            if ((dirtyFlags & 0x900085L) != 0L && profileValue != null) {
                medConsentChecked = profileValue.isValid();
            } else {
                medConsentChecked = false;
            }
            // GenderMapper.buttonIdForGender turns getPhone() into a radio button id. It is called
            // with null when there is no profile, and 0 is used when the mask is clear.
            genderButtonId = (dirtyFlags & 0x840085L) != 0L
                    ? GenderMapper.buttonIdForGender(profileValue != null ? profileValue.getPhone() : null) : 0;
            hasInsurance = (dirtyFlags & 0xa00085L) != 0L
                    ? ViewDataBinding.safeUnbox(profileValue != null ? profileValue.getHasInsurance() : null) : false;
            // Same pattern as the primary block, keyed on isDefault(), with its drawable and
            // string resolved through currentPasswordError.
            if ((dirtyFlags & 0x804485L) != 0L) {
                defaultVerified = ViewDataBinding.safeUnbox(
                        profileValue != null ? profileValue.isDefault() : null);
                if ((dirtyFlags & 0x804085L) != 0L) {
                    if (defaultVerified) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x804485L) != 0L) {
                    dirtyFlags |= defaultVerified ? 0x20000000L : 0x10000000L;
                }
                if ((dirtyFlags & 0x804085L) != 0L) {
                    defaultLabelBackground = defaultVerified
                            ? AppCompatResources.getDrawable(currentPasswordError.getContext(), com.lanrono.blinkandroid.R.drawable.verified_label_background)
                            : AppCompatResources.getDrawable(currentPasswordError.getContext(),
                            com.lanrono.blinkandroid.R.drawable.not_verified_label_background);
                    defaultLabelText = currentPasswordError.getResources()
                            .getString(defaultVerified ? com.lanrono.blinkandroid.R.string.verified
                            : com.lanrono.blinkandroid.R.string.not_verified);
                } else {
                    defaultLabelBackground = null;
                    defaultLabelText = null;
                }
            } else {
                defaultLabelBackground = null;
                defaultLabelText = null;
                defaultVerified = false;
            }
        } else {
            // Nothing profile-related is pending: each derived value gets its default. Every
            // profile view mask is a subset of 0xffff85, so the updates below skip these values.
            phoneText = null;
            defaultLabelBackground = null;
            defaultLabelText = null;
            genderButtonId = 0;
            emailText = null;
            profileValue = null;
            primaryVerified = false;
            firstNameText = null;
            lastNameText = null;
            loading = false;
            hasInsurance = false;
            labelsVisible = false;
            primaryLabelText = null;
            primaryLabelBackground = null;
            zipCodeText = null;
            zipCodeEnabled = false;
            labelsVisibleValue = null;
            defaultVerified = false;
            smsConsentChecked = false;
            dobText = null;
            medConsentChecked = false;
        }
        boolean hideCancel;
        boolean labelsHidden;
        // labelsHidden becomes !isEnabled() only when primary or default came out not verified,
        // and otherwise stays false. A null profile reads as not enabled, so in that case the
        // labels count as hidden.
        if ((dirtyFlags & 0x410000000L) != 0L) {
            boolean visible = ViewDataBinding.safeUnbox(
                    profileValue != null ? profileValue.isEnabled() : labelsVisibleValue);
            hideCancel = true;
            labelsHidden = !visible;
        } else {
            hideCancel = true;
            labelsHidden = false;
        }
        // Example: isDefault() false and isEnabled() true give labelsHidden false, so footerText
        // is VISIBLE; isDefault() true makes it GONE whatever labelsHidden is.
        long saveButtonDirty = dirtyFlags & 0x804485L;
        int saveVisibility;
        if (saveButtonDirty != 0L) {
            // Hidden once verified or while the verification labels are hidden.
            boolean hideSave;
            if (defaultVerified) {
                hideSave = true;
            } else {
                hideSave = labelsHidden;
            }
            if (saveButtonDirty != 0L) {
                dirtyFlags |= hideSave ? 0x2000000000L : 0x1000000000L;
            }
            saveVisibility = hideSave ? View.GONE : View.VISIBLE;
        } else {
            saveVisibility = View.VISIBLE;
        }
        long cancelButtonDirty = dirtyFlags & 0x800c85L;
        int cancelVisibility;
        // dialogTitle stays hidden while isPrimary() is true and otherwise follows labelsHidden.
        // Example: isPrimary() false and isEnabled() false give labelsHidden true, so dialogTitle
        // is GONE.
        if (cancelButtonDirty != 0L) {
            if (!primaryVerified) {
                hideCancel = labelsHidden;
            }
            if (cancelButtonDirty != 0L) {
                dirtyFlags |= hideCancel ? 0x200000000L : 0x100000000L;
            }
            cancelVisibility = hideCancel ? View.GONE : View.VISIBLE;
        } else {
            cancelVisibility = View.VISIBLE;
        }
        // From here, each view is touched only when its mask meets the pending bits; every mask
        // contains 0x800000, so a full invalidate updates them all.
        if ((dirtyFlags & 0x810085L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, firstNameText);
        }
        // Set by invalidateAll: attach the two-way binding listeners.
        if ((0x800000L & dirtyFlags) != 0L) {
            // Each call with only the inverse listener still installs a watcher that calls that
            // listener on every text change.
            TextViewBindingAdapter.setTextWatcher(this.descriptionText, null, null, null, this.firstNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.currentPasswordField, null, null, null, this.lastNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordField, null, null, null, this.phoneAttrChanged);
            RadioGroupBindingAdapter.setListeners(this.optionsRadioGroup, null, this.genderAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneField, null, null, null, this.emailAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.addressField, null, null, null, this.zipCodeAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, this.smsConsentAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.privacyCheckBox, null, this.medConsentAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nicknameField, null, null, null, this.dobAttrChanged);
        }
        if ((0x800020L & dirtyFlags) != 0L) {
            this.divider.setOnClickListener(deleteAccountClick);
        }
        if ((dirtyFlags & 0x808085L) != 0L) {
            // Setting profile text also fires the watcher installed above, which writes the same
            // text back. TextViewBindingAdapter.setText skips views whose text is unchanged, which
            // keeps this from looping.
            TextViewBindingAdapter.setText(this.currentPasswordField, lastNameText);
        }
        if ((dirtyFlags & 0x800485L) != 0L) {
            // Both verification labels take the same isEnabled() result.
            ViewBindings.setVisible(this.currentPasswordError, labelsVisible);
            ViewBindings.setVisible(this.stateLabel, labelsVisible);
        }
        if ((dirtyFlags & 0x804085L) != 0L) {
            ViewBindingAdapter.setBackground(this.currentPasswordError, defaultLabelBackground);
            TextViewBindingAdapter.setText(this.currentPasswordError, defaultLabelText);
        }
        if ((dirtyFlags & 0x800185L) != 0L) {
            TextViewBindingAdapter.setText(this.newPasswordField, phoneText);
        }
        if ((0x840085L & dirtyFlags) != 0L) {
            // Checking a button here triggers genderAttrChanged, which maps the id back through
            // GenderMapper and stores it with setPhone.
            RadioGroupBindingAdapter.setCheckedButton(this.optionsRadioGroup, genderButtonId);
        }
        if ((0xa00085L & dirtyFlags) != 0L) {
            ViewBindings.setVisible(this.groupA, hasInsurance);
        }
        if ((dirtyFlags & 0x800285L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneField, emailText);
        }
        if ((0xc00085L & dirtyFlags) != 0L) {
            ViewBindings.setVisible(this.progressBar, loading);
        }
        if ((dirtyFlags & 0x801085L) != 0L) {
            // Enabled and focusable change together, so while isLoading() is true the field can
            // neither be edited nor take focus.
            this.addressField.setEnabled(zipCodeEnabled);
            this.addressField.setFocusable(zipCodeEnabled);
        }
        if ((dirtyFlags & 0x802085L) != 0L) {
            TextViewBindingAdapter.setText(this.addressField, zipCodeText);
        }
        if ((dirtyFlags & 0x800885L) != 0L) {
            ViewBindingAdapter.setBackground(this.stateLabel, primaryLabelBackground);
            TextViewBindingAdapter.setText(this.stateLabel, primaryLabelText);
        }
        if ((0x800010L & dirtyFlags) != 0L) {
            // saveButton gets the listener held in mChangePasswordClickListener.
            this.saveButton.setOnClickListener(cProfile);
        }
        if ((dirtyFlags & 0x880085L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, smsConsentChecked);
        }
        if ((0x900085L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.privacyCheckBox, medConsentChecked);
        }
        if ((0x800040L & dirtyFlags) != 0L) {
            this.footerText.setOnClickListener(saveClick);
        }
        if ((dirtyFlags & 0x804485L) != 0L) {
            // footerText takes the save visibility computed above, only when the default or
            // enabled bits, or a wider refresh, are pending.
            this.footerText.setVisibility(saveVisibility);
        }
        if ((0x800008L & dirtyFlags) != 0L) {
            this.dialogTitle.setOnClickListener(eProfile);
        }
        if ((dirtyFlags & 0x800c85L) != 0L) {
            // dialogTitle takes the cancel visibility computed above.
            this.dialogTitle.setVisibility(cancelVisibility);
        }
        if ((dirtyFlags & 0x820085L) != 0L) {
            TextViewBindingAdapter.setText(this.nicknameField, dobText);
        }

        // Runs the toolbar binding's own pending work in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
