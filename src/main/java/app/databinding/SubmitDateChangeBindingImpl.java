/*
 * Binds a date-change reason form to a SubmitDateChangeViewModel, with an included toolbar binding
 * alongside. The view model's LiveData holds a SubmitDateChangeData whose values drive a radio
 * group, a free-text reason field, two texts, a progress bar and the submit button. Three local
 * fields are observed: the toolbar as 0, the LiveData as 1 and its current value as 2. Their
 * change callbacks OR bits into mDirtyFlags, and executeBindings re-reads only the values whose
 * masks are hit. Two inverse listeners, attached on the first pass, copy the checked radio button
 * and the typed reason back into the current data object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.reverie.taltazo.SubmitDateChangeData;
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeBindingUtils;
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeViewModel;

public class SubmitDateChangeBindingImpl extends SubmitDateChangeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots in all. The included toolbar layout sits inside slot 1 and its
        // binding is stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_blink_basic"},
            new int[] {8},
            new int[] {com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 14 are filled by id lookup rather than by binding tags.
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.scrollView, 9);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.header, 10);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.radioTooMany, 11);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.radioNotEnough, 12);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.radioAway, 13);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.radioOther, 14);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;
    /**
     * The progress bar is held privately because only its visibility is bound, from the
     * showLoading value.
     */
    private final ProgressBar mboundView6;
    // listeners
    private InverseBindingListener optionsGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSubmitDateChangeData().getValue().selectedReason
            int checkedButtonId = optionsGroup.getCheckedRadioButtonId();
            SubmitDateChangeViewModel viewModel = SubmitDateChangeBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData<SubmitDateChangeData> viewModelSubmitDateChangeData = viewModel.getSubmitDateChangeData();
                if (viewModelSubmitDateChangeData != null) {
                    SubmitDateChangeData viewModelSubmitDateChangeDataValue = viewModelSubmitDateChangeData.getValue();
                    if (viewModelSubmitDateChangeDataValue != null) {
                        SubmitDateChangeBindingUtils.buttonIdToSelectedReason(checkedButtonId);
                        // The checked button id is converted by buttonIdToSelectedReason before
                        // being stored on the data object.
                        viewModelSubmitDateChangeDataValue.setSelectedReason(SubmitDateChangeBindingUtils.buttonIdToSelectedReason(checkedButtonId));
                    }
                }
            }
        }
    };
    /**
     * Uses the same null walk as the radio listener, copying the edit text's current string into
     * userReason on each text change.
     */
    private InverseBindingListener reasonInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSubmitDateChangeData().getValue().userReason
            String isBindingInverseOfuserReason = TextViewBindingAdapter.getTextString(otherReasonEditText);
            SubmitDateChangeViewModel viewModel = SubmitDateChangeBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData<SubmitDateChangeData> viewModelSubmitDateChangeData = viewModel.getSubmitDateChangeData();
                if (viewModelSubmitDateChangeData != null) {
                    SubmitDateChangeData viewModelSubmitDateChangeDataValue = viewModelSubmitDateChangeData.getValue();
                    if (viewModelSubmitDateChangeDataValue != null) {
                        // Writes into the object currently held by the LiveData; the LiveData
                        // itself is not given a new value here.
                        viewModelSubmitDateChangeDataValue.setUserReason(isBindingInverseOfuserReason);
                    }
                }
            }
        }
    };

    // Dirty flag bits: 0x1 toolbar, 0x2 submitDateChangeData, 0x4 its value, 0x8 viewModel,
    // 0x10 showReason, 0x20 showLoading, 0x40 selectedReason, 0x80 userReason, 0x100 textCount,
    // 0x200 canSubmit, 0x400 first binding, 0x800 / 0x1000 canSubmit false / true
    private long mDirtyFlags = -1;


    public SubmitDateChangeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout into the 15-slot array, using sIncludes for the toolbar and
        // sViewsWithIds for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15,
        sIncludes, sViewsWithIds));
    }
    private SubmitDateChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: the toolbar, the LiveData and its value.
        super(bindingComponent, root, 3
            , (Button) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (RadioButton) bindings[13]
            , (RadioGroup) bindings[2]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[11]
            , (EditText) bindings[3]
            , (ScrollView) bindings[9]
            , (ToolbarBlinkBasicBinding) bindings[8]
            );
        this.submitButton.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.optionsGroup.setTag(null);
        this.otherReasonEditText.setTag(null);
        // Registers the included toolbar binding so the base class treats it as a child of this
        // one.
        setContainedBinding(this.includedBinding);
        // set root / location in XML
        setRootTag(root);
        // invalidate views with pending expressions
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so a caller waiting for no pending
        // bindings waits for both.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SubmitDateChangeViewModel ViewModel) {
        // Only bit 0x8 is set here. The new view model's LiveData is registered later, when
        // executeBindings runs.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x400, the first-binding bit that every view-writing mask
                // below contains. As a result every view is rewritten and the inverse listeners
                // are attached again.
                mDirtyFlags = 0x400L;
        }
        // The toolbar is invalidated as well, so its own views are redrawn on the next pass.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmitDateChangeViewModel viewModel = SubmitDateChangeBindingImpl.this.viewModel;
        SubmitDateChangeData viewModelSubmitDateChangeDataValue;
        boolean viewModelDataCanSubmit;
        int viewModelDataMaxCount;
        int viewModelDataSelectedReasonSelectedReasonToButtonId;
        boolean viewModelDataShowReason;
        int viewModelDataTextCount;
        String viewModelDataUserReason;
        boolean viewModelDataShowLoading;

        // 0x7fe is every bit from 0x2 to 0x400. A toolbar-only change (0x1) skips all reads, and
        // only the included binding executes at the end.
        if ((dirtyFlags & 0x7feL) != 0) {
            LiveData<SubmitDateChangeData> viewModelSubmitDateChangeData;
            if (viewModel != null) {
                // read viewModel.getSubmitDateChangeData()
                viewModelSubmitDateChangeData = viewModel.getSubmitDateChangeData();
            } else {
                viewModelSubmitDateChangeData = null;
            }
            // Re-registering on each pass moves observation to whichever LiveData the current view
            // model returns, or drops it when that is null.
            updateLiveDataRegistration(1, viewModelSubmitDateChangeData);

            if (viewModelSubmitDateChangeData != null) {
                // read viewModel.getSubmitDateChangeData().getValue()
                viewModelSubmitDateChangeDataValue = viewModelSubmitDateChangeData.getValue();
            } else {
                viewModelSubmitDateChangeDataValue = null;
            }
            // The value object is observed too, so property changes inside it reach
            // onChangeViewModelSubmitDateChangeDataValue.
            updateRegistration(2, viewModelSubmitDateChangeDataValue);

            // 0x62e adds canSubmit (0x200) and showLoading (0x20) to the base bits. The base bits
            // are 0x2, 0x4, 0x8 and 0x400, which any view model, LiveData or value swap sets.
            long canSubmitDirtyFlags = dirtyFlags & 0x62eL;
            if (canSubmitDirtyFlags != 0) {
                if (viewModelSubmitDateChangeDataValue != null) {
                    // read viewModel.getSubmitDateChangeData().getValue().getCanSubmit()
                    viewModelDataCanSubmit = viewModelSubmitDateChangeDataValue.getCanSubmit();
                } else {
                    viewModelDataCanSubmit = false;
                }
                if (canSubmitDirtyFlags != 0) {
                    if(viewModelDataCanSubmit) {
                            // Bit 0x1000 records that canSubmit is true, which enables the
                            // showLoading check below; 0x800 records false.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            } else {
                viewModelDataCanSubmit = false;
            }

            // read viewModel.getSubmitDateChangeData().getValue().getMaxCount()
            viewModelDataMaxCount = (dirtyFlags & 0x40eL) != 0 && viewModelSubmitDateChangeDataValue != null
                    ? viewModelSubmitDateChangeDataValue.getMaxCount() : 0;

            if ((dirtyFlags & 0x44eL) != 0) {
                // read SubmitDateChangeBindingUtils.selectedReasonToButtonId(viewModel.getSubmitDateChangeData().getValue().getSelectedReason())
                viewModelDataSelectedReasonSelectedReasonToButtonId = SubmitDateChangeBindingUtils.selectedReasonToButtonId(viewModelSubmitDateChangeDataValue != null
                        ? viewModelSubmitDateChangeDataValue.getSelectedReason() : null);
            } else {
                viewModelDataSelectedReasonSelectedReasonToButtonId = 0;
            }

            // Each read from here on uses the base bits plus its own field bit: 0x10 for
            // showReason, 0x100 for textCount, 0x80 for userReason and 0x20 for showLoading. A
            // null value yields false, 0 or null.
            if ((dirtyFlags & 0x41eL) != 0 && viewModelSubmitDateChangeDataValue != null) {
                // read viewModel.getSubmitDateChangeData().getValue().getShowReason()
                viewModelDataShowReason = viewModelSubmitDateChangeDataValue.getShowReason();
            } else {
                viewModelDataShowReason = false;
            }

            if ((dirtyFlags & 0x50eL) != 0 && viewModelSubmitDateChangeDataValue != null) {
                // read viewModel.getSubmitDateChangeData().getValue().getTextCount()
                viewModelDataTextCount = viewModelSubmitDateChangeDataValue.getTextCount();
            } else {
                viewModelDataTextCount = 0;
            }

            if ((dirtyFlags & 0x48eL) != 0 && viewModelSubmitDateChangeDataValue != null) {
                // read viewModel.getSubmitDateChangeData().getValue().getUserReason()
                viewModelDataUserReason = viewModelSubmitDateChangeDataValue.getUserReason();
            } else {
                viewModelDataUserReason = null;
            }

            if ((dirtyFlags & 0x42eL) != 0 && viewModelSubmitDateChangeDataValue != null) {
                // read viewModel.getSubmitDateChangeData().getValue().getShowLoading()
                viewModelDataShowLoading = viewModelSubmitDateChangeDataValue.getShowLoading();
            } else {
                viewModelDataShowLoading = false;
            }
        } else {
            // With no relevant bit set, every value takes its default. The writes below are all
            // guarded by subsets of 0x7fe plus 0x1000, so they are skipped as well.
            viewModelSubmitDateChangeDataValue = null;
            viewModelDataCanSubmit = false;
            viewModelDataMaxCount = 0;
            viewModelDataShowReason = false;
            viewModelDataTextCount = 0;
            viewModelDataSelectedReasonSelectedReasonToButtonId = 0;
            viewModelDataShowLoading = false;
            viewModelDataUserReason = null;
        }

        boolean viewModelDataCanSubmitViewModelDataShowLoading;
        // 0x1000 can only have been set earlier in this same pass, never carried over from
        // mDirtyFlags.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModelSubmitDateChangeDataValue != null) {
                // read viewModel.getSubmitDateChangeData().getValue().getShowLoading()
                viewModelDataShowLoading = viewModelSubmitDateChangeDataValue.getShowLoading();
            }
            // read !(viewModel.getSubmitDateChangeData().getValue().getShowLoading())
            viewModelDataCanSubmitViewModelDataShowLoading = !(viewModelDataShowLoading);
        } else {
            viewModelDataCanSubmitViewModelDataShowLoading = false;
        }

        // enabled only when the data can be submitted and is not loading
        long canSubmitDirtyFlags = dirtyFlags & 0x62eL;
        // Forces the button disabled when canSubmit is false. The button stays enabled only when
        // canSubmit is true and showLoading is false.
        if (canSubmitDirtyFlags == 0 || !viewModelDataCanSubmit) {
            viewModelDataCanSubmitViewModelDataShowLoading = false;
        }
        if (canSubmitDirtyFlags != 0) {
            // Written only when a bit in 0x62e is set, so an unrelated change such as textCount
            // leaves the enabled state untouched.
            this.submitButton.setEnabled(viewModelDataCanSubmitViewModelDataShowLoading);
        }
        if ((dirtyFlags & 0x41eL) != 0) {
            // The single showReason value toggles three views together.
            ViewBindings.setVisible(this.titleText, viewModelDataShowReason);
            ViewBindings.setVisible(this.descriptionText, viewModelDataShowReason);
            ViewBindings.setVisible(this.otherReasonEditText, viewModelDataShowReason);
        }
        if ((dirtyFlags & 0x50eL) != 0) {
            // titleText receives the integer textCount through setIntText, while descriptionText
            // below receives maxCount through formatTextWithInt.
            ViewBindings.setIntText(this.titleText, viewModelDataTextCount);
        }
        if ((dirtyFlags & 0x40eL) != 0) {
            ViewBindings.formatTextWithInt(this.descriptionText, viewModelDataMaxCount);
        }
        if ((dirtyFlags & 0x42eL) != 0) {
            ViewBindings.setVisible(this.mboundView6, viewModelDataShowLoading);
        }
        if ((dirtyFlags & 0x44eL) != 0) {
            // The stored reason is converted to a button id before it is checked. The radio
            // listener performs the reverse conversion.
            RadioGroupBindingAdapter.setCheckedButton(this.optionsGroup, viewModelDataSelectedReasonSelectedReasonToButtonId);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on a pass that carries 0x400, that is, after construction or
            // invalidateAll, so the listeners are not re-attached on ordinary rebinds.
            RadioGroupBindingAdapter.setListeners(this.optionsGroup, null, optionsGroupandroidCheckedButtonAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.otherReasonEditText, null, null, null, reasonInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x48eL) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged,
            // which keeps the text watcher from feeding the same value back in a loop.
            TextViewBindingAdapter.setText(this.otherReasonEditText, viewModelDataUserReason);
        }
        // Runs the included toolbar's pending bindings after this binding's own writes.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 261 is accepted; any other id returns false without storing anything.
        if (261 == variableId) {
            setViewModel((SubmitDateChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field slots of the toolbar (0), the LiveData (1) and its
        // value (2).
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitDateChangeData((LiveData<SubmitDateChangeData>) object, fieldId);
            case 2 :
                return onChangeViewModelSubmitDateChangeDataValue((SubmitDateChangeData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBlinkBasicBinding ToolbarBlinkBasic, int localFieldId) {
        // Field id 0 means the toolbar as a whole changed. It sets 0x1, which no view write in
        // this class tests.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
                return true;
        }
            return false;
    }
    private boolean onChangeViewModelSubmitDateChangeData(LiveData<SubmitDateChangeData> ViewModelSubmitDateChangeData, int localFieldId) {
        // A change of the LiveData's own value sets 0x2, which is part of every read mask. Ids 224
        // and 222 set 0x10 and 0x20, the same bits the value callback uses for them.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
                return true;
        }else                 if (localFieldId == 224) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
                return true;
        }else                 if (localFieldId == 222) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
                return true;
        }
            return false;
    }
    private boolean onChangeViewModelSubmitDateChangeDataValue(SubmitDateChangeData ViewModelSubmitDateChangeDataValue, int localFieldId) {
        // Field id 0 is a whole-object change on the data value. It sets 0x4, which every read
        // mask contains, so all bound views refresh.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
                return true;
        }else                 if (localFieldId == 219) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
                return true;
        }else                 if (localFieldId == 224) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
                return true;
        }else                 if (localFieldId == 254) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
                return true;
        }else                 if (localFieldId == 248) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
                return true;
        }else                 if (localFieldId == 222) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
                return true;
        }else                 if (localFieldId == 43) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
                return true;
        }
            // Unknown field ids return false and cause no rebind.
            return false;
    }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            // Forwarding the owner lets the toolbar's LiveData observers follow the same lifecycle
            // as this binding.
            super.setLifecycleOwner(lifecycleOwner);
            // Set LifecycleOwner to included bindings so they can receive lifecycle events
            includedBinding.setLifecycleOwner(lifecycleOwner);
        }}
