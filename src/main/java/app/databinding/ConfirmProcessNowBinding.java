/*
 * Shows confirmation details from a data object held in the view model's LiveData, along with an
 * included toolbar binding and a click listener on the confirm button. The view model and the
 * listener arrive through setters. The data itself is observed: executeBindings registers the
 * LiveData in local slot 1 and its current value in slot 2, and onFieldChange maps their
 * notifications to dirty bits. The bits are 0x1 toolbar, 0x2 LiveData, 0x4 data object, 0x8
 * listener, 0x10 view model, 0x20 property 222 of either observed object and 0x40 full invalidate.
 * Each pass reads the LiveData again, rebinds only the views whose mask meets the bits, then runs
 * the toolbar's own bindings.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrono.blinkandroid.R;

public class ConfirmProcessNowBinding extends FragmentConfirmProcessNowBinding {

    /**
     * The 13 slots match the mapBindings call. Index 0 declares that the root includes the toolbar
     * layout, whose binding lands at index 7.
     */
    private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES =
        new ViewDataBinding.IncludedLayouts(13);

    private static final SparseIntArray VIEW_IDS;

    static {
        LAYOUT_INCLUDES.setIncludes(
            0,
            new String[] {"toolbar_blink_basic"},
            new int[] {7},
            new int[] {com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        VIEW_IDS = new SparseIntArray();
        // Views found by id fill indices 8 to 12. They are handed to the superclass but never
        // bound here.
        VIEW_IDS.put(R.id.taltaZoIcon, 8);
        VIEW_IDS.put(R.id.hr1, 9);
        VIEW_IDS.put(R.id.timeVaryText, 10);
        VIEW_IDS.put(R.id.orderDateHeader, 11);
        VIEW_IDS.put(R.id.orderPlaced, 12);
    }

    private final ConstraintLayout root;
    private final ProgressBar progressBar;

    private long dirtyFlags = -1;

    public ConfirmProcessNowBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View view) {
        this(
            bindingComponent, view,
            mapBindings(bindingComponent, view, 13, LAYOUT_INCLUDES, VIEW_IDS));
    }

    private ConfirmProcessNowBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View view,
        @NonNull Object[] bindings) {
        // 3 is the number of local observable slots: 0 for the toolbar, 1 for the LiveData and 2
        // for the data object, matching the cases in onFieldChange.
        super(bindingComponent, view, 3
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (app.databinding.ToolbarBlinkBasicBinding) bindings[7]
        );
        this.confirmButton.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.priceText.setTag(null);
        this.noteText.setTag(null);
        // Registers the included toolbar binding as contained in this one.
        setContainedBinding(this.toolbarBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in all three masks 0x76, 0x48 and 0x56, so a full invalidate rebinds every
            // bound view. The toolbar keeps its own flags, so it is invalidated separately.
            dirtyFlags = 0x40L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickHandler) {
        this.mClickListener = clickHandler;
        synchronized(this) {
            // 0x8 is tested only by the mask 0x48, so a new listener rebinds the click handler and
            // nothing else.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to the toolbar binding as well; LiveData observation in either
        // binding depends on a lifecycle owner being set.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration or
        // updateLiveDataRegistration; returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onChangeToolbar((app.databinding.ToolbarBlinkBasicBinding) object, fieldId);
        case 1 :
            return onChangeConfirmLiveData((androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowData>) object, fieldId);
        case 2 :
            return onChangeConfirmData((com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding.ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        // fieldId 0 means the whole toolbar binding changed. Its bit 0x1 is in no mask of
        // executeBindings, so its only effect is a pass that ends in
        // executeBindingsOn(toolbarBinding).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmLiveData(androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowData> ConfirmLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 222) {
            // Property 222 sets 0x20, which is in 0x76 but not in 0x56. Only the button's enabled
            // state and the progress bar are rebound; the four text views are left alone.
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmData(com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowData ConfirmData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-object change of the data sets 0x4, which is in both 0x76 and 0x56,
                    // so all data-driven views refresh.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 222) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String confirmDataMedicationDescription = null;
        java.lang.String confirmDataOrderPlaced = null;
        androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowData> confirmProcessNowDataLiveData = null;
        java.lang.String confirmDataDeliverByDate = null;
        android.view.View.OnClickListener clickHandler = this.mClickListener;
        boolean confirmDataShowLoades = false;
        com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowData confirmData = null;
        java.lang.String confirmDataMedicationName = null;
        com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowViewModel viewModel = this.mViewModel;

        // Any of 0x2, 0x4, 0x10, 0x20 or 0x40 makes the LiveData be read afresh. A null view model
        // yields a null LiveData, and registering null in slot 1 drops the earlier observer.
        if ((dirtyFlags & 0x76L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getConfirmProcessNowData()
                    confirmProcessNowDataLiveData = viewModel.getConfirmProcessNowData();
                }
            updateLiveDataRegistration(1, confirmProcessNowDataLiveData);


                if (confirmProcessNowDataLiveData != null) {
                    // read viewModel.getConfirmProcessNowData().getValue()
                    confirmData = confirmProcessNowDataLiveData.getValue();
                }
            // Registering the current value in slot 2 routes its own notifications (fieldId 0 or
            // 222) to onChangeConfirmData; a new value moves the registration to it.
            updateRegistration(2, confirmData);


            // The text properties are read only under 0x56. On a 0x20-only pass they stay null,
            // but they are not applied either.
            if (((dirtyFlags & 0x56L) != 0) && (confirmData != null)) {
                // read confirmData.medicationDescription
                confirmDataMedicationDescription = confirmData.getMedicationDescription();
                // read confirmData.orderPlaced
                confirmDataOrderPlaced = confirmData.getOrderPlaced();
                // read confirmData.deliverByDate
                confirmDataDeliverByDate = confirmData.getDeliverByDate();
                // read confirmData.medicationName
                confirmDataMedicationName = confirmData.getMedicationName();
            }

                    // showLoading is read on every pass of this block. With no data it stays
                    // false, so the button is enabled and the progress bar gets setVisible false.
                    if (confirmData != null) {
                        // read confirmData.showLoading
                        confirmDataShowLoades = confirmData.getShowLoading();
                    }
        }
        if ((dirtyFlags & 0x76L) != 0) {

            // The button is disabled while loading: showLoading true gives setEnabled(false) and
            // setVisible(progressBar, true).
            this.confirmButton.setEnabled(((confirmDataShowLoades) ? false : true));
            app.binding.ViewBindings.setVisible(this.progressBar, confirmDataShowLoades);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.confirmButton.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x56L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, confirmDataMedicationDescription);
            TextViewBindingAdapter.setText(this.messageText, confirmDataMedicationName);
            TextViewBindingAdapter.setText(this.priceText, confirmDataOrderPlaced);
            TextViewBindingAdapter.setText(this.noteText, confirmDataDeliverByDate);
        }
        // The toolbar's pending bindings run at the end of every pass, even when no bit of this
        // binding matched.
        executeBindingsOn(toolbarBinding);
    }
}
