/*
 * Binds an insurance check form to an InsuranceCheckViewModel in both directions. Setters and
 * onFieldChange only set bits in dirtyFlags under the object lock and ask for a rebind.
 * executeBindings() later takes and clears those bits, reads the LiveData and its
 * InsuranceCheckData value, and rewrites only the views whose masks meet the bits it took. In the
 * other direction, six inverse listeners are attached on a full rebind: five on edit texts and one
 * on the radio group. They copy what the user enters back into the current InsuranceCheckData.
 * Observation of the LiveData (slot 0) and of its value (slot 1) is renewed on every data pass, so
 * replacing the view model or the LiveData's value moves both registrations with it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckBindingUtils;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckData;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckViewModel;

/**
 * Generated binding for the insurance check screen. Dirty bits in dirtyFlags select which views
 * executeBindings() rewrites; the flag mapping at the end of the class lists each bit.
 */
public class InsuranceCheckBindingImpl extends InsuranceCheckBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views that have an id but no binding tag. Each id maps to its slot in the bindings
     * array, 13 through 21, which follow slots 0 to 12, the tagged views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.subtext, 14);
        sViewsWithIds.put(R.id.typeLabel, 15);
        sViewsWithIds.put(R.id.commercialButton, 16);
        sViewsWithIds.put(R.id.governmentButton, 17);
        sViewsWithIds.put(R.id.memberLabel, 18);
        sViewsWithIds.put(R.id.rxBinLabel, 19);
        sViewsWithIds.put(R.id.rxPcnLabel, 20);
        sViewsWithIds.put(R.id.rxGroupLabel, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Held here rather than in the superclass. It comes from slot 12, and executeBindings() sets
     * its visibility from the loading flag.
     */
    @NonNull
    private final ProgressBar loadingIndicator;
    // listeners
    private InverseBindingListener memberIdListener = new InverseBindingListener() {
        // Runs when memberIdEditText's text changes. It walks viewModel, then the LiveData, then
        // its value, reading this.viewModel at call time, so it follows a view model set after the
        // listener was attached. If any link in the chain is null, the typed text is stored
        // nowhere and only the view keeps it.
        @Override
        public void onChange() {
            // Inverse of viewModel.insuranceCheckData.value.memberId
            String memberIdValue = TextViewBindingAdapter.getTextString(memberIdEditText);
            // viewModel
            InsuranceCheckViewModel viewModel = InsuranceCheckBindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.insuranceCheckData
                LiveData<InsuranceCheckData> insuranceCheckData = viewModel.getInsuranceCheckData();
                if (insuranceCheckData != null) {
                    // viewModel.insuranceCheckData.value
                    InsuranceCheckData insuranceCheckDataValue = insuranceCheckData.getValue();
                    if (insuranceCheckDataValue != null) {
                        // viewModel.insuranceCheckData.value.memberId = memberIdValue
                        insuranceCheckDataValue.setMemberId(memberIdValue);
                    }
                }
            }
        }
    };
    /**
     * Uses the same null-checked walk as the member id listener, but reads dobEditText and stores
     * the text as planName. executeBindings() writes planName into that same view, and the two
     * together form the two-way link for this field.
     */
    private InverseBindingListener planNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.insuranceCheckData.value.planName
            String planNameValue = TextViewBindingAdapter.getTextString(dobEditText);
            // viewModel
            InsuranceCheckViewModel viewModel = InsuranceCheckBindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.insuranceCheckData
                LiveData<InsuranceCheckData> insuranceCheckData = viewModel.getInsuranceCheckData();
                if (insuranceCheckData != null) {
                    // viewModel.insuranceCheckData.value
                    InsuranceCheckData insuranceCheckDataValue = insuranceCheckData.getValue();
                    if (insuranceCheckDataValue != null) {
                        // viewModel.insuranceCheckData.value.planName = planNameValue
                        insuranceCheckDataValue.setPlanName(planNameValue);
                    }
                }
            }
        }
    };
    /**
     * Reads the checked button id, which getCheckedRadioButtonId gives as -1 when nothing is
     * checked. It converts the id with buttonIdToInsuranceType before storing it as the government
     * flag. insuranceTypeToButtonId in executeBindings() does the opposite conversion for the
     * forward direction.
     */
    private InverseBindingListener governmentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.insuranceCheckData.value.government
            int governmentValue = optionsRadioGroup.getCheckedRadioButtonId();
            // viewModel
            InsuranceCheckViewModel viewModel = InsuranceCheckBindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.insuranceCheckData
                LiveData<InsuranceCheckData> insuranceCheckData = viewModel.getInsuranceCheckData();
                if (insuranceCheckData != null) {
                    // viewModel.insuranceCheckData.value
                    InsuranceCheckData insuranceCheckDataValue = insuranceCheckData.getValue();
                    if (insuranceCheckDataValue != null) {
                        // viewModel.insuranceCheckData.value.government = governmentValue
                        InsuranceCheckBindingUtils.buttonIdToInsuranceType(governmentValue);
                        insuranceCheckDataValue.setGovernment(InsuranceCheckBindingUtils.buttonIdToInsuranceType(governmentValue));
                    }
                }
            }
        }
    };
    /**
     * Reads lastNameEditText and stores its text as rxBin, the field executeBindings() writes back
     * into lastNameEditText.
     */
    private InverseBindingListener rxBinListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.insuranceCheckData.value.rxBin
            String rxBinValue = TextViewBindingAdapter.getTextString(lastNameEditText);
            // viewModel
            InsuranceCheckViewModel viewModel = InsuranceCheckBindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.insuranceCheckData
                LiveData<InsuranceCheckData> insuranceCheckData = viewModel.getInsuranceCheckData();
                if (insuranceCheckData != null) {
                    // viewModel.insuranceCheckData.value
                    InsuranceCheckData insuranceCheckDataValue = insuranceCheckData.getValue();
                    if (insuranceCheckDataValue != null) {
                        // viewModel.insuranceCheckData.value.rxBin = rxBinValue
                        insuranceCheckDataValue.setRxBin(rxBinValue);
                    }
                }
            }
        }
    };
    /**
     * Reads ssnEditText and stores its text as rxGroup, the field executeBindings() writes back
     * into ssnEditText.
     */
    private InverseBindingListener rxGroupListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.insuranceCheckData.value.rxGroup
            String rxGroupValue = TextViewBindingAdapter.getTextString(ssnEditText);
            // viewModel
            InsuranceCheckViewModel viewModel = InsuranceCheckBindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.insuranceCheckData
                LiveData<InsuranceCheckData> insuranceCheckData = viewModel.getInsuranceCheckData();
                if (insuranceCheckData != null) {
                    // viewModel.insuranceCheckData.value
                    InsuranceCheckData insuranceCheckDataValue = insuranceCheckData.getValue();
                    if (insuranceCheckDataValue != null) {
                        // viewModel.insuranceCheckData.value.rxGroup = rxGroupValue
                        insuranceCheckDataValue.setRxGroup(rxGroupValue);
                    }
                }
            }
        }
    };
    /**
     * Reads emailEditText and stores its text as rxPcn, the field executeBindings() writes back
     * into emailEditText.
     */
    private InverseBindingListener rxPcnListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.insuranceCheckData.value.rxPcn
            String rxPcnValue = TextViewBindingAdapter.getTextString(emailEditText);
            // viewModel
            InsuranceCheckViewModel viewModel = InsuranceCheckBindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.insuranceCheckData
                LiveData<InsuranceCheckData> insuranceCheckData = viewModel.getInsuranceCheckData();
                if (insuranceCheckData != null) {
                    // viewModel.insuranceCheckData.value
                    InsuranceCheckData insuranceCheckDataValue = insuranceCheckData.getValue();
                    if (insuranceCheckDataValue != null) {
                        // viewModel.insuranceCheckData.value.rxPcn = rxPcnValue
                        insuranceCheckDataValue.setRxPcn(rxPcnValue);
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills an array of 22 slots: slots 0 to 12 are
     * tagged views and slots 13 to 21 are the ids in sViewsWithIds. The private constructor then
     * casts each slot to its view type.
     */
    public InsuranceCheckBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the layout has at that index. If a layout change moves or
     * retypes a view, the cast here fails with ClassCastException when the layout is inflated.
     */
    private InsuranceCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the LiveData and slot 1 is the
        // InsuranceCheckData inside it. These match onFieldChange and the registrations in executeBindings().
        super(bindingComponent, root, 2
                , (Button) bindings[11]
                , (RadioButton) bindings[16]
                , (RadioButton) bindings[17]
                , (TextView) bindings[13]
                , (EditText) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[18]
                , (TextView) bindings[3]
                , (EditText) bindings[4]
                , (TextView) bindings[5]
                , (RadioGroup) bindings[2]
                , (EditText) bindings[8]
                , (TextView) bindings[19]
                , (EditText) bindings[10]
                , (TextView) bindings[21]
                , (EditText) bindings[9]
                , (TextView) bindings[20]
                , (TextView) bindings[14]
                , (ImageButton) bindings[1]
                , (TextView) bindings[15]
        );
        // Setting the tag to null on every view from slots 0 to 12 removes the binding tags that
        // mapBindings used to find them, so those tags do not stay on the views.
        this.continueButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingIndicator = (ProgressBar) bindings[12];
        this.loadingIndicator.setTag(null);
        this.memberIdEditText.setTag(null);
        this.labelText.setTag(null);
        this.descriptionText.setTag(null);
        this.dobEditText.setTag(null);
        this.dobLabel.setTag(null);
        this.optionsRadioGroup.setTag(null);
        this.lastNameEditText.setTag(null);
        this.ssnEditText.setTag(null);
        this.emailEditText.setTag(null);
        this.closeButton.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Requests a full rebind. invalidateAll() overwrites the all-ones initial dirtyFlags with only 0x2000,
        // which every mask in executeBindings() includes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the setters and executeBindings() use, so a flag set on another thread
        // is seen.
        synchronized(this) {
            // Any set bit counts as pending, including the lone 0x2000 left by invalidateAll().
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener) {
        // This setter writes the secondaryClickListener field and marks bit 0x4. In executeBindings(), bit 0x4
        // attaches that field to continueButton.
        this.secondaryClickListener = primaryClickListener;
        synchronized(this) {
            // The bit is set under the lock, so executeBindings() cannot lose it between taking
            // the flags and clearing them.
            dirtyFlags |= 0x4L;
        }
        // Uses id 57, the same id setVariable maps to this setter. requestRebind asks for a later
        // executeBindings() pass instead of running it here.
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener) {
        // This setter writes the primaryClickListener field and marks bit 0x8. In executeBindings(), bit 0x8
        // attaches that field to closeButton.
        this.primaryClickListener = secondaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Uses id 96, which setVariable maps to this setter. The new listener reaches closeButton
        // only when the next pass sees bit 0x8.
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable InsuranceCheckViewModel viewModel) {
        // A new viewModel sets 0x10. Every data mask in executeBindings() contains 0x10, so the LiveData and its
        // value are looked up and re-registered again.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Uses id 261, which setVariable maps to this setter. A null viewModel is allowed: the
        // next pass then drops both observations and fills the fields with null and false
        // defaults.
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. Bits already pending are dropped, which is
                // harmless because 0x2000 alone makes every block in executeBindings() run.
                dirtyFlags = 0x2000L;
        }
        // The assignment above only marks the work. Views change when requestRebind leads to
        // executeBindings().
        requestRebind();
    }

    /**
     * A generic setter keyed by variable id: 57, 96 and 261 reach the three setters above. The
     * value is cast without a check, so an object of the wrong type throws ClassCastException.
     * null passes the cast and clears the variable. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        } else if (96 == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((InsuranceCheckViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId matches the slot given to updateLiveDataRegistration (0) and
        // updateRegistration (1) in executeBindings(). Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeInsuranceCheckDataRef((LiveData<InsuranceCheckData>) object, fieldId);
            case 1 :
                return onChangeInsuranceCheckDataField((InsuranceCheckData) object, fieldId);
        }
        return false;
    }
    /**
     * Called for slot 0, the LiveData. fieldId 0 sets 0x1, which every data mask contains, so the
     * next pass reads the new value and registers slot 1 on it. Ids 90 and 108 set the government
     * and loading bits. Returning true marks the change as one that needs a rebind, and returning
     * false ignores it.
     */
    private boolean onChangeInsuranceCheckDataRef(LiveData<InsuranceCheckData> InsuranceCheckDataRef, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 90) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 108) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInsuranceCheckDataField(InsuranceCheckData InsuranceCheckDataField, int fieldId) {
        // fieldId 0 sets 0x2, the bit for the whole value, which every data mask contains, so
        // every field of InsuranceCheckData is read again and rewritten to its view.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Each remaining fieldId sets exactly the bit listed for that property in the flag
        // mapping. Adding a property needs a new bit here and in the masks of executeBindings().
        if (fieldId == 90) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 187) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 140) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 210) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 213) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 212) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 255) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Sets the same loading bit 0x40 as the LiveData path. Each branch returns at once, so the
        // order of the id checks does not change the result.
        if (fieldId == 108) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        // Taking the flags and zeroing them happen together under the lock. A bit set by another
        // thread while the rest of this method runs is kept for the next pass and not erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Field and read operations
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        InsuranceCheckViewModel viewModel = this.viewModel;
        boolean insuranceCheckDataFieldGovernment = false;
        InsuranceCheckData insuranceCheckDataField;
        String insuranceCheckDataFieldRxGroup;
        boolean insuranceCheckDataFieldLoading;
        int governmentViewCheckedButton;
        boolean insuranceCheckDataFieldValid;
        String insuranceCheckDataFieldRxBin;
        String insuranceCheckDataFieldMemberId;
        String insuranceCheckDataFieldRxPcn;
        String insuranceCheckDataFieldPlanName;

        // 0x3ff3 holds every bit except 0x4 and 0x8. A pass caused only by a click listener setter
        // therefore skips the LiveData lookup, leaves the registrations as they are, and takes the
        // defaults in the else branch.
        if ((dirtyFlags & 0x3ff3L) != 0) {
            LiveData<InsuranceCheckData> insuranceCheckDataRef;
            if (viewModel != null) {
                insuranceCheckDataRef = viewModel.getInsuranceCheckData();
            } else {
                insuranceCheckDataRef = null;
            }
            // Registering slot 0 again on every data pass makes observation follow the viewModel's
            // current LiveData. A null viewModel passes null here, which drops the observation.
            updateLiveDataRegistration(0, insuranceCheckDataRef);

            if (insuranceCheckDataRef != null) {
                // Slot 1 is registered just below on the value read here. After the LiveData gets
                // a new value, bit 0x1 makes the next pass move the field observation to that new
                // object.
                insuranceCheckDataField = insuranceCheckDataRef.getValue();
            } else {
                insuranceCheckDataField = null;
            }
            // register change listeners
            updateRegistration(1, insuranceCheckDataField);

            // read viewModel.insuranceCheckData.value.rxGroup
            insuranceCheckDataFieldRxGroup = (dirtyFlags & 0x2813L) != 0 && insuranceCheckDataField != null ? insuranceCheckDataField.getRxGroup() : null;
            // Each read below uses the same mask that later guards the write to its view, so a
            // local left at null or false is never written. For example, when only memberId
            // changed (0x100), 0x2113 matches and memberId is read. 0x2813 & 0x100 is 0, so
            // rxGroup stays null, and ssnEditText is not touched because its write also checks
            // 0x2813.
            if ((dirtyFlags & 0x2053L) != 0 && insuranceCheckDataField != null) {
                // read viewModel.insuranceCheckData.value.loading
                insuranceCheckDataFieldLoading = insuranceCheckDataField.isLoading();
            } else {
                insuranceCheckDataFieldLoading = false;
            }
            // One government flag drives both the radio selection and four visibilities. With no
            // data the flag is false, and the checked id is whatever
            // insuranceTypeToButtonId(false) returns.
            if ((dirtyFlags & 0x2033L) != 0) {
                if (insuranceCheckDataField != null) {
                    // read viewModel.insuranceCheckData.value.government
                    insuranceCheckDataFieldGovernment = insuranceCheckDataField.isGovernment();
                } else {
                    insuranceCheckDataFieldGovernment = false;
                }
                governmentViewCheckedButton = InsuranceCheckBindingUtils.insuranceTypeToButtonId(insuranceCheckDataFieldGovernment);
            } else {
                insuranceCheckDataFieldGovernment = false;
                governmentViewCheckedButton = 0;
            }
            // The valid mask also holds the loading bit 0x40, because the continue button depends
            // on both. A change to loading alone therefore still reads valid again.
            long validDirtyFlags = dirtyFlags & 0x3053L;
            if (validDirtyFlags != 0) {
                if (insuranceCheckDataField != null) {
                    // read viewModel.insuranceCheckData.value.valid
                    insuranceCheckDataFieldValid = insuranceCheckDataField.isValid();
                } else {
                    insuranceCheckDataFieldValid = false;
                }
                // No setter and no onFieldChange path sets 0x8000 or 0x4000. They are set only
                // here, on the local copy, to carry the valid result to the enable logic below.
                if (validDirtyFlags != 0) {
                    if (insuranceCheckDataFieldValid) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                insuranceCheckDataFieldValid = false;
            }
            if ((dirtyFlags & 0x2213L) != 0 && insuranceCheckDataField != null) {
                // read viewModel.insuranceCheckData.value.rxBin
                insuranceCheckDataFieldRxBin = insuranceCheckDataField.getRxBin();
            } else {
                insuranceCheckDataFieldRxBin = null;
            }
            if ((dirtyFlags & 0x2113L) != 0 && insuranceCheckDataField != null) {
                // read viewModel.insuranceCheckData.value.memberId
                insuranceCheckDataFieldMemberId = insuranceCheckDataField.getMemberId();
            } else {
                insuranceCheckDataFieldMemberId = null;
            }
            if ((dirtyFlags & 0x2413L) != 0 && insuranceCheckDataField != null) {
                // read viewModel.insuranceCheckData.value.rxPcn
                insuranceCheckDataFieldRxPcn = insuranceCheckDataField.getRxPcn();
            } else {
                insuranceCheckDataFieldRxPcn = null;
            }
            if ((dirtyFlags & 0x2093L) != 0 && insuranceCheckDataField != null) {
                // read viewModel.insuranceCheckData.value.planName
                insuranceCheckDataFieldPlanName = insuranceCheckDataField.getPlanName();
            } else {
                insuranceCheckDataFieldPlanName = null;
            }
        } else {
            // No data bit is pending, so every data local gets its default. None of these reach a
            // view, because every write of a data local below also needs a bit from 0x3ff3.
            insuranceCheckDataField = null;
            insuranceCheckDataFieldRxGroup = null;
            insuranceCheckDataFieldMemberId = null;
            insuranceCheckDataFieldRxPcn = null;
            insuranceCheckDataFieldRxBin = null;
            insuranceCheckDataFieldPlanName = null;
            insuranceCheckDataFieldLoading = false;
            governmentViewCheckedButton = 0;
            insuranceCheckDataFieldValid = false;
        }

        // the continue button is enabled only while the data is valid and not loading
        boolean continueButtonEnabledField;
        // 0x8000 means valid was read as true, so loading is read again and the button's state is
        // its opposite. For example, valid true with loading true gives false, and valid true with
        // loading false gives true.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (insuranceCheckDataField != null) {
                insuranceCheckDataFieldLoading = insuranceCheckDataField.isLoading();
            }
            continueButtonEnabledField = !insuranceCheckDataFieldLoading;
        } else {
            continueButtonEnabledField = false;
        }
        long enabledDirtyFlags = dirtyFlags & 0x3053L;
        // Forces the state to false when valid is false or was not read. For example, valid false
        // sets 0x4000, the branch above is skipped, and the button stays disabled.
        if (enabledDirtyFlags == 0 || !insuranceCheckDataFieldValid) {
            continueButtonEnabledField = false;
        }

        // setEnabled runs only when a base, valid or loading bit is pending, so changes to the
        // text fields leave the button's enabled state alone.
        if (enabledDirtyFlags != 0) {
            this.continueButton.setEnabled(continueButtonEnabledField);
        }
        // Attaches the field that setPrimaryClickListener writes, on bit 0x4 or on a full pass.
        if ((dirtyFlags & 0x2004L) != 0) {
            this.continueButton.setOnClickListener(secondaryClickListener);
        }
        // The loading indicator's visibility follows the same loading flag that disables the
        // continue button.
        if ((dirtyFlags & 0x2053L) != 0) {
            ViewBindings.setVisible(this.loadingIndicator, insuranceCheckDataFieldLoading);
        }
        if ((dirtyFlags & 0x2113L) != 0) {
            TextViewBindingAdapter.setText(this.memberIdEditText, insuranceCheckDataFieldMemberId);
        }
        // The listeners are attached only on passes with 0x2000: the first pass after construction
        // and each pass after invalidateAll(). They are not attached again when the viewModel
        // changes, and they do not need to be, because each one reads this.viewModel when it
        // fires.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.memberIdEditText, null, null, null, memberIdListener);
            TextViewBindingAdapter.setTextWatcher(this.dobEditText, null, null, null, planNameListener);
            RadioGroupBindingAdapter.setListeners(this.optionsRadioGroup, null, governmentListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, null, null, null, rxBinListener);
            TextViewBindingAdapter.setTextWatcher(this.ssnEditText, null, null, null, rxGroupListener);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, rxPcnListener);
        }
        // The four views share the government flag, so they are shown or hidden together, and the
        // radio selection is set from the same flag in the same step.
        if ((dirtyFlags & 0x2033L) != 0) {
            ViewBindings.setVisible(this.labelText, insuranceCheckDataFieldGovernment);
            ViewBindings.setVisible(this.descriptionText, insuranceCheckDataFieldGovernment);
            ViewBindings.setVisible(this.dobEditText, insuranceCheckDataFieldGovernment);
            ViewBindings.setVisible(this.dobLabel, insuranceCheckDataFieldGovernment);
            RadioGroupBindingAdapter.setCheckedButton(this.optionsRadioGroup, governmentViewCheckedButton);
        }
        // planName is shown in dobEditText, the view that planNameListener reads, so edits there
        // go back into planName.
        if ((dirtyFlags & 0x2093L) != 0) {
            TextViewBindingAdapter.setText(this.dobEditText, insuranceCheckDataFieldPlanName);
        }
        // rxBin goes to lastNameEditText, rxGroup to ssnEditText and rxPcn to emailEditText. Each
        // is written only under its own mask and is paired with the inverse listener that reads
        // that view.
        if ((dirtyFlags & 0x2213L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameEditText, insuranceCheckDataFieldRxBin);
        }
        if ((dirtyFlags & 0x2813L) != 0) {
            TextViewBindingAdapter.setText(this.ssnEditText, insuranceCheckDataFieldRxGroup);
        }
        if ((dirtyFlags & 0x2413L) != 0) {
            TextViewBindingAdapter.setText(this.emailEditText, insuranceCheckDataFieldRxPcn);
        }
        // Attaches the field that setSecondaryClickListener writes, on bit 0x8 or on a full pass.
        if ((dirtyFlags & 0x2008L) != 0) {
            this.closeButton.setOnClickListener(primaryClickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.insuranceCheckData
        flag 1 (0x2L): viewModel.insuranceCheckData.value
        flag 2 (0x4L): secondaryClickListener
        flag 3 (0x8L): primaryClickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.insuranceCheckData.value.government
        flag 6 (0x40L): viewModel.insuranceCheckData.value.loading
        flag 7 (0x80L): viewModel.insuranceCheckData.value.planName
        flag 8 (0x100L): viewModel.insuranceCheckData.value.memberId
        flag 9 (0x200L): viewModel.insuranceCheckData.value.rxBin
        flag 10 (0x400L): viewModel.insuranceCheckData.value.rxPcn
        flag 11 (0x800L): viewModel.insuranceCheckData.value.rxGroup
        flag 12 (0x1000L): viewModel.insuranceCheckData.value.valid
        flag 13 (0x2000L): all bindings
        flag 14 (0x4000L): viewModel.insuranceCheckData.value.valid is false
        flag 15 (0x8000L): viewModel.insuranceCheckData.value.valid is true
      flag mapping end*/
}
