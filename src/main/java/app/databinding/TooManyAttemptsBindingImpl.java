/*
 * Binding for the too-many-attempts screen that follows the LiveData of TooManyAttemptsState
 * returned by the view model's getState. It writes the state's title, the text and colour of two
 * buttons, and the remaining-attempts count into the views, and runs its included toolbar through
 * a nested ToolbarBlinkBasicBinding. Setting the view model, a LiveData update, a state change or
 * invalidateAll each sets a dirty bit and requests a rebind. executeBindings then walks from view
 * model to LiveData value, state, attempts info and buttons, and stops at the first null, leaving
 * later values at null or 0. The toolbar binding is invalidated, checked for pending work, given
 * the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.mfa.TooManyAttemptsViewModel;

import java.util.List;

import common.AttemptsInfo;
import common.ButtonInfo;
import attempts.TooManyAttemptsState;
import app.binding.ViewBindings;

public class TooManyAttemptsBindingImpl extends TooManyAttemptsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // toolbar_blink_basic is included inside the view at slot 1, the root ConstraintLayout,
        // and its binding is stored at slot 6, the slot later cast to ToolbarBlinkBasicBinding.
        sIncludes.setIncludes(1, new String[]{"toolbar_blink_basic"}, new int[]{6}, new int[]{R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.graphic, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.label, 9);
        sViewsWithIds.put(R.id.helpImage, 10);
        sViewsWithIds.put(R.id.helpSectionText, 11);
    }

    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewState
        flag 2 (0x4L): viewModelData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): attemptsInfo
        flag 5 (0x20L): invalidateAll
    */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final ScrollView scrollView;

    public TooManyAttemptsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TooManyAttemptsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observation slot 0 for the toolbar, 1 for the state
        // object and 2 for the LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[2]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (ImageFilterView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (ToolbarBlinkBasicBinding) bindings[6]
        );
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.detailText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, since its bindings run from this
        // binding's executeBindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the invalidateAll bit and lies inside the 0x3e mask, so the whole state
            // chain is re-read; the toolbar has to be invalidated separately.
            dirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 261 is accepted; any other id leaves the view model untouched and
        // returns false.
        if (261 == variableId) {
            setViewModel((TooManyAttemptsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
            case 1:
                return onChangeViewState((TooManyAttemptsState) object, fieldId);
            case 2:
                return onChangeViewModelData((LiveData<TooManyAttemptsState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 lies outside the 0x3e mask, so a toolbar-only change skips re-reading
                // the state and only reaches executeBindingsOn at the end.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewState(TooManyAttemptsState viewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(LiveData<TooManyAttemptsState> viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TooManyAttemptsViewModel viewModel) {
        // Nothing is registered here; the view model's LiveData is registered in executeBindings
        // once the 0x8 bit triggers the read.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock so changes arriving while binding set
            // fresh bits and schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarBlinkBasicBinding viewModelToolbar = this.toolbar;
        TooManyAttemptsViewModel viewModel = this.viewModel;
        LiveData<TooManyAttemptsState> viewModelData = null;
        TooManyAttemptsState viewModelDataValue = null;
        AttemptsInfo viewStateValueAttemptsInfo = null;
        ButtonInfo viewStateValueAttemptsInfoButtonInfoOne = null;
        ButtonInfo viewStateValueAttemptsInfoButtonInfoZero = null;
        Integer viewStateValueAttemptsInfoTitleResId = null;
        int viewStateValueAttemptsInfoButtonInfoOneTextResId = 0;
        int viewStateValueAttemptsInfoButtonInfoOneColorResId = 0;
        List<ButtonInfo> viewStateValueAttemptsInfoButtons = null;
        int viewStateValueAttemptsInfoButtonInfoZeroTextResId = 0;
        int viewStateValueAttemptsInfoButtonInfoZeroColorResId = 0;
        int viewStateValueAttemptsInfoAttempts = 0;

        if ((dirtyFlags & 0x3eL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelData = viewModel.getState();
                }
                // Registering here moves observation to whatever LiveData the current view model
                // returns, or drops it when that is null; LiveData updates reach the binding only
                // after a lifecycle owner is set.
                updateLiveDataRegistration(2, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.state.value
                    viewModelDataValue = viewModelData.getValue();
                }
                // The state value itself is observed at slot 1, so changes signalled by the state
                // object re-run this method even without a new LiveData value.
                updateRegistration(1, viewModelDataValue);


                if (viewModelDataValue != null) {
                    // read viewModel.state.value.attemptsInfo
                    viewStateValueAttemptsInfo = viewModelDataValue.getAttemptsInfo();
                }


                if (viewStateValueAttemptsInfo != null) {
                    // read viewModel.state.value.attemptsInfo.attempts
                    viewStateValueAttemptsInfoAttempts = viewStateValueAttemptsInfo.getAttemptsRemaining();
                    // read viewModel.state.value.attemptsInfo.buttons
                    viewStateValueAttemptsInfoButtons = viewStateValueAttemptsInfo.getButtons();
                    // read viewModel.state.value.attemptsInfo.titleResId
                    viewStateValueAttemptsInfoTitleResId = viewStateValueAttemptsInfo.getTitleResId();
                }


                // The list must hold at least two entries, because get(1) on a shorter list throws
                // IndexOutOfBoundsException; entry 0 feeds confirmButton and entry 1 feeds
                // cancelButton.
                if (viewStateValueAttemptsInfoButtons != null) {
                    // read viewModel.state.value.attemptsInfo.buttons[1]
                    viewStateValueAttemptsInfoButtonInfoOne = viewStateValueAttemptsInfoButtons.get(1);
                    // read viewModel.state.value.attemptsInfo.buttons[0]
                    viewStateValueAttemptsInfoButtonInfoZero = viewStateValueAttemptsInfoButtons.get(0);
                }


                if (viewStateValueAttemptsInfoButtonInfoOne != null) {
                    // read viewModel.state.value.attemptsInfo.buttons[1].colorResId
                    viewStateValueAttemptsInfoButtonInfoOneColorResId = viewStateValueAttemptsInfoButtonInfoOne.getColorRes();
                    // read viewModel.state.value.attemptsInfo.buttons[1].textResId
                    viewStateValueAttemptsInfoButtonInfoOneTextResId = viewStateValueAttemptsInfoButtonInfoOne.getTextRes();
                }


                if (viewStateValueAttemptsInfoButtonInfoZero != null) {
                    // read viewModel.state.value.attemptsInfo.buttons[0].colorResId
                    viewStateValueAttemptsInfoButtonInfoZeroColorResId = viewStateValueAttemptsInfoButtonInfoZero.getColorRes();
                    // read viewModel.state.value.attemptsInfo.buttons[0].textResId
                    viewStateValueAttemptsInfoButtonInfoZeroTextResId = viewStateValueAttemptsInfoButtonInfoZero.getTextRes();
                }
        }
        if ((dirtyFlags & 0x3eL) != 0) {

            // The setters run even when a link in the chain was null; for example, a view model
            // with no state value passes a null title, resource ids of 0 and 0 attempts.
            ViewBindings.setTextResourceOrHide(this.titleText, viewStateValueAttemptsInfoTitleResId);
            ViewBindings.setButtonText(this.confirmButton, viewStateValueAttemptsInfoButtonInfoZeroColorResId, viewStateValueAttemptsInfoButtonInfoZeroTextResId);
            ViewBindings.setButtonText(this.cancelButton, viewStateValueAttemptsInfoButtonInfoOneColorResId, viewStateValueAttemptsInfoButtonInfoOneTextResId);
            ViewBindings.setTextIfPositive(this.detailText, viewStateValueAttemptsInfoAttempts);
        }
        // The toolbar binding is executed on every pass, whatever the dirty bits, so its own
        // pending changes apply even when nothing else changed.
        executeBindingsOn(viewModelToolbar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to the included toolbar so both bindings follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
