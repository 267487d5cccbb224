/*
 * Binds the refill-date screen's views to a ChangeRefillDateViewModel and a click handler, and
 * nests a toolbar binding. Setters and change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, reads the view model's
 * LiveData value once, and writes only the views whose mask overlaps the bits it took. Every data
 * mask contains 0x1, 0x4, 0x10 and 0x400, so replacing the LiveData value, the data object or the
 * view model, or invalidating everything, refreshes all data-driven views, while one property bit
 * refreshes only its own view. The toolbar is invalidated, polled, given the lifecycle owner and
 * rebound together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

/**
 * Slots 1 to 6 of the mapped array hold the views this class writes to, slot 7 holds the toolbar
 * binding, and slots 8 to 12 come from sViewsWithIds and are only passed to the superclass.
 */
public class ChangeRefillDateBindingImpl extends FragmentChangeRefillDateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 13 matches the slot count passed to mapBindings, and every index from 0 to 12
        // is used.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The toolbar include sits inside slot 0 and lands in slot 7, which the constructor casts
        // to ToolbarBlinkBasicBinding.
        sIncludes.setIncludes(
            0, new String[] {"toolbar_blink_basic"},
            new int[] {7}, new int[] {R.layout.toolbar_blink_basic});
        // Views mapped here are found by resource ID, and executeBindings never writes to any of
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.taltaZoIcon, 8);
        sViewsWithIds.put(R.id.hr1, 9);
        sViewsWithIds.put(R.id.disclaimer, 10);
        sViewsWithIds.put(R.id.orderDateHeader, 11);
        sViewsWithIds.put(R.id.deliveryHeader, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ChangeRefillDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root once to fill a 13-slot array and hands it to the private constructor,
        // which casts each slot to its field type; a layout whose views differ in type fails there
        // with ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChangeRefillDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count: slot 0 is the view model's LiveData, slot 2 is the data
        // object and slot 1 is the toolbar, matching the cases in onFieldChange. The argument
        // order follows the superclass constructor, not the slot order.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.CalendarView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (app.databinding.ToolbarBlinkBasicBinding) bindings[7]
            );
        // The tags were needed only to find these views during mapBindings, so they are cleared
        // once the fields hold them; the ID-only views in slots 8 to 12 are left alone.
        this.confirmButton.setTag(null);
        this.calendar.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.refillDateText.setTag(null);
        this.detailText.setTag(null);
        // Marks the toolbar as a child binding, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        // Schedules the first full bind; until this call mDirtyFlags still holds its all-ones
        // initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-refresh bit and appears in every mask that executeBindings
                // tests, including the click-listener mask 0x408, so the next pass reads every
                // value and writes every bound view. Assigning it rather than OR-ing it drops the
                // other bits, which the full pass covers anyway.
                mDirtyFlags = 0x400L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding or the nested toolbar has changes not
            // yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on keeps both bindings under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown IDs return false and change nothing. A value of the wrong type for ID 57 or 261
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (57 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration (0) or
        // updateRegistration (2) in executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateData>) variable, fieldId);
            case 1 :
                return onChangeToolbar((app.databinding.ToolbarBlinkBasicBinding) variable, fieldId);
            case 2 :
                return onChangeData((com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateData) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateData> ViewModelData, int fieldId) {
        // fieldId 0 means the LiveData emitted a new value. Bit 0x1 is in every data mask, so all
        // data-driven views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding.ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        // Bit 0x2 is in none of the masks in executeBindings, so a toolbar change only leads to
        // executeBindingsOn(toolbar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateData Data, int fieldId) {
        // fieldId 0 means any property may have changed, which is why 0x4 appears in every data
        // mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // medicationName
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // medicationDescription
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // orderPlaced
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // deliverByDate
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // enableContinue
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other property ID returns false, so no rebind follows from it.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        // Only the confirm button's listener depends on 0x8 (mask 0x408). A null handler clears
        // the listener on the next pass.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // setVariable routes this same ID 57 to this method, and observers of the binding are told
        // the handler changed.
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateViewModel ViewModel) {
        // Bit 0x10 is in every data mask, so a new view model causes a full re-read. With null,
        // every text becomes null, both calendar bounds become 0 and the confirm button is
        // disabled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits that another thread sets during
        // the pass are kept for the next one rather than wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at null, 0 or false, and that default is what the views receive when
        // the view model, its LiveData or the current value is null.
        android.view.View.OnClickListener clickHandler = this.mClickHandler;
        com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateViewModel viewModel = this.mViewModel;
        long dataMinDate = 0;
        long dataMaxDate = 0;
        com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateData viewModelDataGetValue = null;
        boolean viewModelEnableContinue = false;
        androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateData> viewModelData = null;
        java.lang.String dataOrderPlaced = null;
        java.lang.String dataDeliverByDate = null;
        java.lang.String dataMedicationDescription = null;
        java.lang.String dataMedicationName = null;

        // 0x7f5 covers every bit except the click handler (0x8) and the toolbar (0x2). A change to
        // the click handler alone therefore skips all reads, and the data writes below are skipped
        // too, because none of their masks contain 0x8.
        if ((dirtyFlags & 0x7f5L) != 0) {


                if (viewModel != null) {
                    // read viewModel.changeRefillDateData
                    viewModelData = viewModel.getChangeRefillDateData();
                }

            // Registering again on each data pass moves the observer from an old LiveData to the
            // current one, or drops it when the view model or its LiveData is null.
            updateLiveDataRegistration(0, viewModelData);


            if (viewModelData != null) {
                // read viewModel.changeRefillDateData.getValue()
                viewModelDataGetValue = viewModelData.getValue();
            }

            // The current value is observed in slot 2 so that its property changes arrive through
            // onChangeData. This is redone each pass because the LiveData may now hold a different
            // object.
            updateRegistration(2, viewModelDataGetValue);


            // Each property is read only when its mask matches. For example, a change to
            // medicationName alone sets 0x20: 0x20 & 0x435 is nonzero, so only the name is read
            // and written to refillDateText, while 0x20 & 0x455, 0x495, 0x415, 0x515 and 0x615 are
            // all zero.
            if ((dirtyFlags & 0x455L) != 0) {



                    if (viewModelDataGetValue != null) {
                        // read viewModel.changeRefillDateData.getValue().medicationDescription
                        dataMedicationDescription = viewModelDataGetValue.getMedicationDescription();
                    }
            }
            if ((dirtyFlags & 0x495L) != 0) {



                    if (viewModelDataGetValue != null) {
                        // read viewModel.changeRefillDateData.getValue().orderPlaced
                        dataOrderPlaced = viewModelDataGetValue.getOrderPlaced();
                    }
            }
            // minDate and maxDate have no property bit of their own, so they are re-read only on a
            // change to the LiveData, the whole object or the view model, or on a full refresh.
            if ((dirtyFlags & 0x415L) != 0) {



                    if (viewModelDataGetValue != null) {
                        // read viewModel.changeRefillDateData.getValue().minDate
                        dataMinDate = viewModelDataGetValue.getMinDate();
                        // read viewModel.changeRefillDateData.getValue().maxDate
                        dataMaxDate = viewModelDataGetValue.getMaxDate();
                    }
            }
            if ((dirtyFlags & 0x435L) != 0) {



                    if (viewModelDataGetValue != null) {
                        // read viewModel.changeRefillDateData.getValue().medicationName
                        dataMedicationName = viewModelDataGetValue.getMedicationName();
                    }
            }
            if ((dirtyFlags & 0x515L) != 0) {



                    if (viewModelDataGetValue != null) {
                        // read viewModel.changeRefillDateData.getValue().deliverByDate
                        dataDeliverByDate = viewModelDataGetValue.getDeliverByDate();
                    }
            }
            if ((dirtyFlags & 0x615L) != 0) {



                    if (viewModelDataGetValue != null) {
                        // read viewModel.changeRefillDateData.getValue().enableContinue
                        viewModelEnableContinue = viewModelDataGetValue.getEnableContinue();
                    }
            }
        }
        if ((dirtyFlags & 0x615L) != 0) {

            this.confirmButton.setEnabled(viewModelEnableContinue);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            this.confirmButton.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x415L) != 0) {

            // CalendarView exists only from SDK 11, so on older builds the date range is not
            // applied.
            if(getBuildSdkInt() >= 11) {
                this.calendar.setMaxDate(dataMaxDate);
                this.calendar.setMinDate(dataMinDate);
            }
        }
        if ((dirtyFlags & 0x515L) != 0) {

            // deliverByDate (0x100) is shown in titleText, medicationDescription (0x40) in
            // statusText, medicationName (0x20) in refillDateText and orderPlaced (0x80) in
            // detailText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataDeliverByDate);
        }
        if ((dirtyFlags & 0x455L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, dataMedicationDescription);
        }
        if ((dirtyFlags & 0x435L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refillDateText, dataMedicationName);
        }
        if ((dirtyFlags & 0x495L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, dataOrderPlaced);
        }
        // The toolbar's pending changes are applied last in the same pass, whether or not any of
        // this binding's bits were set.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
