/*
 * Binds a scrolling phone-and-zip form to an AccountPhoneZipViewModel. The view model's LiveData
 * of AccountPhoneZipUiState is observed, and the state's fields drive the input text, the two
 * checkboxes, the error backgrounds and text colors, the progress bar and whether the continue
 * button is enabled. Edits to the phone and zip inputs and the checkboxes flow back through four
 * inverse listeners, which write into the current state object. Each change (a new view model,
 * click handler, LiveData value or state field) ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks
 * match, and the included toolbar binding held in termsSwitch is invalidated, executed and given
 * the lifecycle owner along with this one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountPhoneZipUiState;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountPhoneZipViewModel;
import androidx.appcompat.content.res.AppCompatResources;

public class AccountPhoneZipBindingImpl extends AccountPhoneZipBinding {

    /**
     * Fourteen slots, the same count passed to mapBindings in the public constructor; every view
     * and include this binding knows about lands in one of them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout in slot 1, the ConstraintLayout cast from bindings[1], holds the
        // toolbar_blink_basic include, which mapBindings stores in slot 10 as a
        // ToolbarBlinkBasicBinding.
        sIncludes.setIncludes(1, new String[]{"toolbar_blink_basic"},
                new int[]{10}, new int[]{R.layout.toolbar_blink_basic});
        // Views found by id rather than by binding tag go to slots 11 to 13; they are only handed
        // to the superclass and no data is bound to them here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.smsText, 12);
        sViewsWithIds.put(R.id.medText, 13);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ProgressBar progressBar;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstTextListener1 = new InverseBindingListener() {
        // Phone write-back: reads the current text, then walks viewModel, its uiState LiveData and
        // that LiveData's value, stopping quietly at the first null. Only when all three exist is
        // the text stored, with setPhone on the state object itself; no new LiveData value is
        // posted.
        @Override
        public void onChange() {
            // Inverse of uiState.phone
            String phoneInputText = TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel
            AccountPhoneZipViewModel viewModel = AccountPhoneZipBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getUiState()
            androidx.lifecycle.LiveData<AccountPhoneZipUiState> viewModelUiState = null;
            // viewModel.getUiState() == null
            boolean viewModelUiStateJavaLangObjectNull = false;
            // viewModel.getUiState().getValue()
            AccountPhoneZipUiState viewModelUiStateValue = null;
            // viewModel.getUiState().getValue() == null
            boolean viewModelUiStateValueJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // getUiState is called again on every edit, so the listener writes to whichever
                // LiveData and value the view model exposes at that moment, not one captured at
                // bind time.
                viewModelUiState = viewModel.getUiState();

                viewModelUiStateJavaLangObjectNull = (viewModelUiState) == (null);
                if (!viewModelUiStateJavaLangObjectNull) {


                    viewModelUiStateValue = viewModelUiState.getValue();

                    viewModelUiStateValueJavaLangObjectNull = (viewModelUiStateValue) == (null);
                    if (!viewModelUiStateValueJavaLangObjectNull) {




                        // The state object is changed in place, so whoever holds the LiveData sees
                        // the edit through the same instance getValue returned.
                        viewModelUiStateValue.setPhone(((String) (phoneInputText)));
                    }
                }
            }
        }
    };

    private InverseBindingListener firstCheckListener2 = new InverseBindingListener() {
        // Same null-guarded walk as the phone listener, storing the terms checkbox state with
        // setTermsChecked; while the view model, its LiveData or its value is missing, the tick
        // stays only in the view.
        @Override
        public void onChange() {
            // Inverse of uiState.termsChecked
            boolean termsCheckBoxIsChecked = termsCheckBox.isChecked();
            // viewModel
            AccountPhoneZipViewModel viewModel = AccountPhoneZipBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getUiState()
            androidx.lifecycle.LiveData<AccountPhoneZipUiState> viewModelUiState = null;
            // viewModel.getUiState() == null
            boolean viewModelUiStateJavaLangObjectNull = false;
            // viewModel.getUiState().getValue()
            AccountPhoneZipUiState viewModelUiStateValue = null;
            // viewModel.getUiState().getValue() == null
            boolean viewModelUiStateValueJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUiState = viewModel.getUiState();

                viewModelUiStateJavaLangObjectNull = (viewModelUiState) == (null);
                if (!viewModelUiStateJavaLangObjectNull) {


                    viewModelUiStateValue = viewModelUiState.getValue();

                    viewModelUiStateValueJavaLangObjectNull = (viewModelUiStateValue) == (null);
                    if (!viewModelUiStateValueJavaLangObjectNull) {




                        viewModelUiStateValue.setTermsChecked(termsCheckBoxIsChecked);
                    }
                }
            }
        }
    };

    private InverseBindingListener secondCheckListener2 = new InverseBindingListener() {
        // Same walk again for the marketing checkbox, stored with setMarketingChecked on the
        // current state value.
        @Override
        public void onChange() {
            // Inverse of uiState.marketingChecked
            boolean marketingCheckBoxIsChecked = marketingCheckBox.isChecked();
            // viewModel
            AccountPhoneZipViewModel viewModel = AccountPhoneZipBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getUiState()
            androidx.lifecycle.LiveData<AccountPhoneZipUiState> viewModelUiState = null;
            // viewModel.getUiState() == null
            boolean viewModelUiStateJavaLangObjectNull = false;
            // viewModel.getUiState().getValue()
            AccountPhoneZipUiState viewModelUiStateValue = null;
            // viewModel.getUiState().getValue() == null
            boolean viewModelUiStateValueJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUiState = viewModel.getUiState();

                viewModelUiStateJavaLangObjectNull = (viewModelUiState) == (null);
                if (!viewModelUiStateJavaLangObjectNull) {


                    viewModelUiStateValue = viewModelUiState.getValue();

                    viewModelUiStateValueJavaLangObjectNull = (viewModelUiStateValue) == (null);
                    if (!viewModelUiStateValueJavaLangObjectNull) {




                        viewModelUiStateValue.setMarketingChecked(marketingCheckBoxIsChecked);
                    }
                }
            }
        }
    };

    private InverseBindingListener secondTextListener2 = new InverseBindingListener() {
        // Same walk for the zip input, whose text is stored with setZip; a null view model or
        // state leaves the typed text only in the view.
        @Override
        public void onChange() {
            // Inverse of uiState.zip
            String zipInputText = TextViewBindingAdapter.getTextString(zipInput);
            // viewModel
            AccountPhoneZipViewModel viewModel = AccountPhoneZipBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getUiState()
            androidx.lifecycle.LiveData<AccountPhoneZipUiState> viewModelUiState = null;
            // viewModel.getUiState() == null
            boolean viewModelUiStateJavaLangObjectNull = false;
            // viewModel.getUiState().getValue()
            AccountPhoneZipUiState viewModelUiStateValue = null;
            // viewModel.getUiState().getValue() == null
            boolean viewModelUiStateValueJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUiState = viewModel.getUiState();

                viewModelUiStateJavaLangObjectNull = (viewModelUiState) == (null);
                if (!viewModelUiStateJavaLangObjectNull) {


                    viewModelUiStateValue = viewModelUiState.getValue();

                    viewModelUiStateValueJavaLangObjectNull = (viewModelUiStateValue) == (null);
                    if (!viewModelUiStateValueJavaLangObjectNull) {




                        viewModelUiStateValue.setZip(((String) (zipInputText)));
                    }
                }
            }
        }
    };
    /**
     * Bits that still need rebinding. The setters and handlers use 0x1 for the toolbar, 0x2 for
     * any state field, 0x4 for a new LiveData value, 0x8 for the click handler and 0x10 for the
     * view model. The bits from 0x20 to 0x1000 are single state fields, and 0x2000 means
     * everything. Starting at -1 marks all bits until the constructor's invalidateAll narrows this
     * to 0x2000.
     */
    private long mDirtyFlags = -1L;

    public AccountPhoneZipBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root and fills the 14-slot array using the layout's binding tags,
        // the include table and the id table above; the private constructor then casts each slot
        // to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AccountPhoneZipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching ids 0 to 2 that onFieldChange
        // handles.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (app.databinding.ToolbarBlinkBasicBinding) bindings[10]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the tag each bound view carried for mapping, so that tag is free once the view
        // has been found.
        this.continueButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.phoneInput.setTag(null);
        this.errorText.setTag(null);
        this.termsCheckBox.setTag(null);
        this.marketingCheckBox.setTag(null);
        // Makes the included toolbar binding a child of this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.termsSwitch);
        this.zipInput.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full pass; the 0x2000 bit it sets is the only one that attaches the
        // text watchers and checkbox listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that the setters and change handlers use; the
        // child check runs after the lock is released.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (termsSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        // Bit 0x8 is tested only by mask 0x2008, so a new handler rebinds just the continue
        // button's listener and none of the state-driven views.
        this.clickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AccountPhoneZipViewModel ViewModel) {
        // Bit 0x10 is part of 0x16, which every state mask includes, so a new view model re-reads
        // its uiState and every field; the click listener is left alone.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2000 is in every mask built from the stored
            // flags, so any other pending bits would add nothing.
            mDirtyFlags = 0x2000L;
        }
        termsSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 156 and 261, leaving nothing set; a value of the
        // wrong type fails with a ClassCastException at the cast.
        boolean variableSet = true;
        if (156 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((AccountPhoneZipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when registering: 1 is the state object and 2 is the
        // LiveData in executeBindings, and slot 0 goes to the toolbar handler. Returning true
        // makes the base class request a rebind; false, including for unknown slots, does not.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((app.databinding.ToolbarBlinkBasicBinding) object, fieldId);
            case 1:
                return onChangeUiState((AccountPhoneZipUiState) object, fieldId);
            case 2:
                return onChangeViewModelData((androidx.lifecycle.LiveData<AccountPhoneZipUiState>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 from the toolbar binding counts, setting bit 0x1; any other id returns false
     * and causes no rebind.
     */
    private boolean onChangeToolbarBinding(app.databinding.ToolbarBlinkBasicBinding ToolbarBlinkBasicBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 0 sets 0x2, which is part of every state mask, so all state-driven views refresh.
     * Each other id sets one bit that only its own masks test: 15 gives 0x20 (phone error look),
     * 24 gives 0x40 (phone text), 16 gives 0x80 (zip error look), 28 gives 0x100 (zip text), 27
     * gives 0x200 (terms box), 17 gives 0x400 (marketing box), 26 gives 0x800 (button) and 25
     * gives 0x1000 (progress bar and button).
     */
    private boolean onChangeUiState(AccountPhoneZipUiState UiState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 15: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 24: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 26: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 25: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 0 sets 0x4 for a new LiveData value, which re-reads the whole state. Ids 15, 16 and
     * 25 set the same bits that onChangeUiState uses, while other field ids return false here.
     */
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<AccountPhoneZipUiState> ViewModelData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 15: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 25: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickHandler;
        AccountPhoneZipViewModel viewModel = this.viewModel;
        AccountPhoneZipUiState viewModelUiStateValue;
        boolean uiStateMarketingChecked;
        String uiStateZip;
        boolean uiStateTermsChecked;
        Drawable zipInputBackground;
        int titleTextColor;
        int errorTextColor;
        Drawable phoneInputBackground;
        boolean uiStateFormValid;
        boolean uiStateLoading;
        String uiStatePhone;

        // 0x3ff6 covers every stored bit except 0x1 and 0x8, so a change to the toolbar or the
        // click handler alone skips reading the state.
        if ((dirtyFlags & 0x3ff6L) != 0) {
            LiveData<AccountPhoneZipUiState> viewModelUiState;
            if (viewModel != null) {
                // read viewModel.uiState
                viewModelUiState = viewModel.getUiState();
            } else {
                viewModelUiState = null;
            }
            // Moves the LiveData observation in slot 2 to the current uiState, or drops it when
            // there is none; its value changes then arrive at onChangeViewModelData.
            updateLiveDataRegistration(2, viewModelUiState);
            if (viewModelUiState != null) {
                // read viewModel.uiState.value
                viewModelUiStateValue = viewModelUiState.getValue();
            } else {
                viewModelUiStateValue = null;
            }
            // Slot 1 observes the state object itself, so its field notifications reach
            // onChangeUiState; a new value replaces the previous registration.
            updateRegistration(1, viewModelUiStateValue);

            // read viewModel.uiState.value.marketingChecked
            uiStateMarketingChecked = (dirtyFlags & 0x2416L) != 0 && viewModelUiStateValue != null
                    ? viewModelUiStateValue.isMarketingChecked() : false;
            // read viewModel.uiState.value.zip
            uiStateZip = (dirtyFlags & 0x2116L) != 0 && viewModelUiStateValue != null
                    ? viewModelUiStateValue.getZip() : null;
            // read viewModel.uiState.value.termsChecked
            uiStateTermsChecked = (dirtyFlags & 0x2216L) != 0 && viewModelUiStateValue != null
                    ? viewModelUiStateValue.isTermsChecked() : false;

            if ((dirtyFlags & 0x2096L) != 0) {
                // read viewModel.uiState.value.zipInvalid
                boolean uiStateZipInvalid;
                if (viewModelUiStateValue != null) {
                    uiStateZipInvalid = viewModelUiStateValue.isZipInvalid();
                } else {
                    uiStateZipInvalid = false;
                }
                if ((dirtyFlags & 0x2096L) != 0) {
                    if (uiStateZipInvalid) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                // An invalid zip gives zipInput the error background and titleText the warning
                // color; otherwise they get the normal background and the tertiary color.
                zipInputBackground = uiStateZipInvalid
                        ? AppCompatResources.getDrawable(zipInput.getContext(), R.drawable.background_user_input_error)
                        : AppCompatResources.getDrawable(zipInput.getContext(), R.drawable.background_user_input);
                titleTextColor = uiStateZipInvalid
                        ? ViewDataBinding.getColorFromResource(titleText, R.color.warning_v100)
                        : ViewDataBinding.getColorFromResource(titleText, R.color.tertiary_v80);
            } else {
                zipInputBackground = null;
                titleTextColor = 0;
            }

            // Mask 0x2056 is the phone text bit 0x40 plus the shared bits; with no state value the
            // text binds as null.
            if ((dirtyFlags & 0x2056L) != 0 && viewModelUiStateValue != null) {
                // read viewModel.uiState.value.phone
                uiStatePhone = viewModelUiStateValue.getPhone();
            } else {
                uiStatePhone = null;
            }

            if ((dirtyFlags & 0x2036L) != 0) {
                // read viewModel.uiState.value.phoneInvalid
                boolean uiStatePhoneInvalid;
                if (viewModelUiStateValue != null) {
                    uiStatePhoneInvalid = viewModelUiStateValue.isPhoneInvalid();
                } else {
                    uiStatePhoneInvalid = false;
                }
                if ((dirtyFlags & 0x2036L) != 0) {
                    if (uiStatePhoneInvalid) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                // An invalid phone colors errorText with the warning color and gives phoneInput
                // the error background; a missing state value counts as valid.
                errorTextColor = uiStatePhoneInvalid
                        ? ViewDataBinding.getColorFromResource(errorText, R.color.warning_v100)
                        : ViewDataBinding.getColorFromResource(errorText, R.color.tertiary_v80);
                phoneInputBackground = uiStatePhoneInvalid
                        ? AppCompatResources.getDrawable(phoneInput.getContext(), R.drawable.background_user_input_error)
                        : AppCompatResources.getDrawable(phoneInput.getContext(), R.drawable.background_user_input);
            } else {
                errorTextColor = 0;
                phoneInputBackground = null;
            }

            // Reads formValid, then records the result in the local copy only: 0x8000 when the
            // form is valid, 0x4000 when it is not. The 0x8000 bit decides below whether loading
            // must be read again.
            if ((dirtyFlags & 0x3816L) != 0) {
                // read viewModel.uiState.value.formValid
                if (viewModelUiStateValue != null) {
                    uiStateFormValid = viewModelUiStateValue.isFormValid();
                } else {
                    uiStateFormValid = false;
                }
                if ((dirtyFlags & 0x3816L) != 0) {
                    if (uiStateFormValid) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                uiStateFormValid = false;
            }

            if ((dirtyFlags & 0x3016L) != 0 && viewModelUiStateValue != null) {
                // read viewModel.uiState.value.loading
                uiStateLoading = viewModelUiStateValue.isLoading();
            } else {
                uiStateLoading = false;
            }
        } else {
            zipInputBackground = null;
            titleTextColor = 0;
            viewModelUiStateValue = null;
            uiStateMarketingChecked = false;
            uiStateZip = null;
            errorTextColor = 0;
            phoneInputBackground = null;
            uiStateLoading = false;
            uiStateTermsChecked = false;
            uiStateFormValid = false;
            uiStatePhone = null;
        }

        boolean notLoading;
        // Loading is read again because the block above reads it only under 0x3016. When only
        // formValid changed (flags 0x800), that read is skipped and uiStateLoading is still the
        // default false. For example, with formValid true and isLoading true: 0x8000 is set,
        // isLoading is read again, notLoading becomes false and the button stays disabled.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModelUiStateValue != null) {
                uiStateLoading = viewModelUiStateValue.isLoading();
            }
            notLoading = !uiStateLoading;
        } else {
            notLoading = false;
        }
        // the button is enabled only while the form is valid and nothing is loading
        boolean continueEnabled = (dirtyFlags & 0x3816L) != 0 ? uiStateFormValid ? notLoading : false : false;

        // Runs whenever formValid, loading, the state, the view model or everything changed,
        // because either input can flip the enabled state.
        if ((dirtyFlags & 0x3816L) != 0) {
            this.continueButton.setEnabled(continueEnabled);
        }
        // Mask 0x2008 sets the listener on the full pass and after every setClickHandler call,
        // including a call with null.
        if ((dirtyFlags & 0x2008L) != 0) {
            this.continueButton.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x3016L) != 0) {
            // The progress bar follows the loading flag whenever loading, the view model, the
            // state or everything changed.
            ViewBindings.setVisible(this.progressBar, uiStateLoading);
        }
        if ((dirtyFlags & 0x2036L) != 0) {
            ViewBindingAdapter.setBackground(this.phoneInput, phoneInputBackground);
            this.errorText.setTextColor(errorTextColor);
        }
        if ((dirtyFlags & 0x2056L) != 0) {
            // The library setText leaves the view alone when the text is unchanged, so binding
            // back the value the user just typed causes no further edit.
            TextViewBindingAdapter.setText(this.phoneInput, uiStatePhone);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Attached only on the full pass marked by 0x2000. The null arguments leave the
            // before, on and after text callbacks unset, and the inverse listener fires after each
            // text change.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, firstTextListener1);
            // No plain checked-change listener is passed; the inverse listener alone reacts to the
            // user ticking the box.
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, firstCheckListener2);
            CompoundButtonBindingAdapter.setListeners(this.marketingCheckBox, null, secondCheckListener2);
            TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, null, secondTextListener2);
        }
        if ((dirtyFlags & 0x2216L) != 0) {
            // setChecked skips views already in the requested state, so a checkbox write-back
            // followed by this rebind does not toggle the box again.
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, uiStateTermsChecked);
        }
        if ((dirtyFlags & 0x2416L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.marketingCheckBox, uiStateMarketingChecked);
        }
        if ((dirtyFlags & 0x2096L) != 0) {
            ViewBindingAdapter.setBackground(this.zipInput, zipInputBackground);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x2116L) != 0) {
            TextViewBindingAdapter.setText(this.zipInput, uiStateZip);
        }
        // Runs any pending bindings of the included toolbar after this binding's own views are
        // updated.
        executeBindingsOn(termsSwitch);
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        termsSwitch.setLifecycleOwner(lifecycle_owner);
    }
}
