/*
 * Setters for three listeners and a view model, together with callbacks from observed data, only
 * OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits.
 * It re-points its two observers at the view model's current LiveData and at that LiveData's
 * value, reads just the ManageTaltaZoData properties whose masks match, and writes the matching
 * views. Each mask pairs one property bit with the data, LiveData, view model and full-rebind
 * bits, so replacing any of those refreshes everything data-driven. The included toolbar binding
 * is invalidated, queried and executed alongside this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoData;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoViewModel;

/**
 * Binds the auto-refill screen: texts and visibilities from the view model's ManageTaltaZoData
 * LiveData, three click listeners, a progress bar and an included toolbar. Bits 0x1 to 0x8000 of
 * mDirtyFlags mark what changed.
 */
public class ManageTaltaZoBinding extends FragmentManageTaltaZoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-two slots, matching mapBindings below. Slot 1, the inner ConstraintLayout, holds
        // the included toolbar bound into slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_blink_basic"},
            new int[] {13},
            new int[] {com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        // Slots 14 to 21 are views found by id. They are only passed to the base class and are not
        // updated by this binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.taltaZoIcon, 14);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.hr1, 15);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.orderDateHeader, 16);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.deliveryBy, 17);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.recyclerView, 18);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.addressHeader, 19);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.paymentHeader, 20);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.hr2, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mLayoutContainer;
    @NonNull
    private final androidx.core.widget.NestedScrollView mRootScroll;
    /**
     * Slot 12; its visibility follows the data's loading flag.
     */
    @NonNull
    private final android.widget.ProgressBar mProgress;

    public ManageTaltaZoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ManageTaltaZoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots: 0 is the toolbar, 1 the ManageTaltaZoData and 2 the LiveData
        // holding it, as dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (ToolbarBlinkBasicBinding) bindings[13]
            );
        // The tags were only needed to find these views in mapBindings, and they are cleared here.
        this.nameText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.frequencyText.setTag(null);
        this.detailsText.setTag(null);
        this.editText.setTag(null);
        this.mRootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootScroll.setTag(null);
        this.mLayoutContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mLayoutContainer.setTag(null);
        this.mProgress = (android.widget.ProgressBar) bindings[12];
        this.mProgress.setTag(null);
        this.deleteText.setTag(null);
        this.pauseText.setTag(null);
        this.resumeText.setTag(null);
        this.historyText.setTag(null);
        // Ties the included toolbar binding to this one. invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings all forward to it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Called last, so the first pass sees every view assigned. It swaps the all-ones initial
        // flags for the single full-rebind bit 0x8000; every later access to the flags is under
        // synchronized(this).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 appears in every mask of executeBindings, so this one bit refreshes every
                // view and listener.
                mDirtyFlags = 0x8000L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding or the included toolbar still has unapplied flags.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable to its setter by id; unmatched ids return false and change nothing.
        if (44 == variableId) {
            setRefillClickListener((android.view.View.OnClickListener) variable);
        }
        else if (70 == variableId) {
            setEditClickListener((android.view.View.OnClickListener) variable);
        }
        else if (71 == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else if (261 == variableId) {
            setViewModel((ManageTaltaZoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that LiveData inside the toolbar is observed with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the 3 passed to the base constructor. A true result marks a
        // view-affecting change and leads to a rebind; false ignores the callback.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
            case 1 :
                return onChangeRefillData((ManageTaltaZoData) object, fieldId);
            case 2 :
                return onChangeRefillLiveData((LiveData<ManageTaltaZoData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        // Bit 0x1 is in none of the masks below. It only keeps hasPendingBindings true until the
        // toolbar is executed at the end of the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefillData(ManageTaltaZoData RefillData, int fieldId) {
        // fieldId 0 (all properties) sets 0x2, which every data-driven mask contains; each other
        // id sets one property's bit. Example: a deliver-by change (58) sets 0x800. It passes the
        // outer mask 0xffc6, but among the property masks only 0x8846 matches it, so only that one
        // text view is read and rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // medication name
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // medication description
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // order placed
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // last change day
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // deliver-by date
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // delivery address
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // last four
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // show loading
        else if (fieldId == 222) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefillLiveData(LiveData<ManageTaltaZoData> RefillLiveData, int fieldId) {
        // A new value posted to the LiveData arrives as fieldId 0 and sets 0x4. That bit is
        // present in every data-driven mask, so all data views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setRefillClickListener(@Nullable android.view.View.OnClickListener RefillClickListener) {
        // Stored and flagged with 0x20; the listener is applied in the next pass under mask
        // 0x8020.
        this.refillClickListener = RefillClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setEditClickListener(@Nullable android.view.View.OnClickListener EditClickListener) {
        this.editClickListener = EditClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener) {
        this.cancelClickListener = CancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ManageTaltaZoViewModel ViewModel) {
        // 0x40 is in every data-driven mask. A new view model therefore makes the next pass read
        // its LiveData and move both observers onto it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared together under the lock, so a change arriving mid-pass
        // schedules another pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewResourcesGetStringRIdEndingWith = null;
        java.lang.String refillDataMedicationName = null;
        java.lang.String refillDataDeliveryAddress = null;
        boolean androidDatabindingViewDataBindingSafeUnboxRefillDataShowLoading = false;
        // localize variables for thread safety
        android.view.View.OnClickListener editClickListener = this.editClickListener;
        android.view.View.OnClickListener cancelClickListener = this.cancelClickListener;
        android.view.View.OnClickListener refillClickListener = this.refillClickListener;
        ManageTaltaZoViewModel viewModel = this.viewModel;
        java.lang.String refillDataMedicationDescription = null;
        java.lang.String refillDataOrderPlaced = null;
        // refillData.getDeliveryAddress() != null
        boolean deliveryAddressJavaLangObjectNull = false;
        // refillData
        ManageTaltaZoData refillData = null;
        // refillData.getLastFour() != null
        boolean lastFourJavaLangObjectNull = false;
        // refillData.getDeliverByDate()
        java.lang.String refillDataDeliverBy = null;
        // refillData.getLastFour()
        java.lang.String refillDataLastFour = null;
        // refillLiveData
        LiveData<ManageTaltaZoData> refillLiveData = null;
        // refillData.getLastChangeDay()
        java.lang.String refillDataLastChangeDay = null;

        // 0xffc6 is every bit except the toolbar bit and the three listener bits. Only when one of
        // them is set is the data read and observed.
        if ((dirtyFlags & 0xffc6L) != 0) {

            if (viewModel != null) {
                // read refillLiveData
                refillLiveData = viewModel.getManageTaltaZoData();
            }
            // Moves slot 2's observer to the current LiveData. When there is none, null is passed
            // and the old observer is dropped.
            updateLiveDataRegistration(2, refillLiveData);

            if (refillLiveData != null) {
                // read refillLiveData.getValue()
                refillData = refillLiveData.getValue();
            }
            // Slot 1 now observes the current data object, so that its property changes reach
            // onChangeRefillData.
            updateRegistration(1, refillData);

            // Each read below runs only when its mask matches: its own property bit, or the data,
            // LiveData, view model or full-rebind bit. Without data the local stays null, and the
            // view is given null text.
            if ((dirtyFlags & 0x8246L) != 0 && refillData != null) {
                // read refillData.getOrderPlaced()
                refillDataOrderPlaced = refillData.getOrderPlaced();
            }
            if ((dirtyFlags & 0x80c6L) != 0 && refillData != null) {
                // read refillData.getMedicationName()
                refillDataMedicationName = refillData.getMedicationName();
            }
            // safeUnbox turns a null Boolean into false, and a missing data object is passed in as
            // null. The progress bar therefore gets false whenever there is no data or no loading
            // value.
            if ((dirtyFlags & 0xc046L) != 0) {
                // read safeUnbox(refillData.getShowLoading())
                androidDatabindingViewDataBindingSafeUnboxRefillDataShowLoading = androidx.databinding.ViewDataBinding.safeUnbox(refillData != null ? refillData.getShowLoading() : null);
            }
            if ((dirtyFlags & 0x9046L) != 0) {
                    if (refillData != null) {
                        // read refillData.getDeliveryAddress()
                        refillDataDeliveryAddress = refillData.getDeliveryAddress();
                    }
                    // This visibility flag is true only for a non-null address, so it is false
                    // when no data exists.
                    deliveryAddressJavaLangObjectNull = refillDataDeliveryAddress != null;
            }
            if ((dirtyFlags & 0x8446L) != 0 && refillData != null) {
                // read refillData.getLastChangeDay()
                refillDataLastChangeDay = refillData.getLastChangeDay();
            }
            if ((dirtyFlags & 0xa046L) != 0) {
                    if (refillData != null) {
                        // read refillData.getLastFour()
                        refillDataLastFour = refillData.getLastFour();
                    }
                    lastFourJavaLangObjectNull = refillDataLastFour != null;
                    // The ending_with string is formatted even when the last four are null; in
                    // that case the visibility passed alongside it is false.
                    textViewResourcesGetStringRIdEndingWith = amountText.getResources().getString(R.string.ending_with, refillDataLastFour);
            }
            if ((dirtyFlags & 0x8846L) != 0 && refillData != null) {
                // read refillData.getDeliverByDate()
                refillDataDeliverBy = refillData.getDeliverByDate();
            }
            if ((dirtyFlags & 0x8146L) != 0 && refillData != null) {
                // read refillData.getMedicationDescription()
                refillDataMedicationDescription = refillData.getMedicationDescription();
            }
        }

        // Each listener is reapplied on its own setter bit or on a full rebind, independently of
        // the data.
        if ((dirtyFlags & 0x8020L) != 0) {
            this.nameText.setOnClickListener(refillClickListener);
        }
        if ((dirtyFlags & 0xa046L) != 0) {
            ViewBindings.setVisible(this.amountText, lastFourJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.amountText, textViewResourcesGetStringRIdEndingWith);
        }
        if ((dirtyFlags & 0x9046L) != 0) {
            ViewBindings.setVisible(this.dateText, deliveryAddressJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.dateText, refillDataDeliveryAddress);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            this.frequencyText.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            this.detailsText.setOnClickListener(editClickListener);
        }
        if ((dirtyFlags & 0x8446L) != 0) {
            // ViewBindings.formatTextWithString receives the last change day, which is null when
            // there is no data.
            ViewBindings.formatTextWithString(this.editText, refillDataLastChangeDay);
        }
        // 0xc046 is the loading bit 0x4000 plus the data, LiveData, view model and full-rebind
        // bits.
        if ((dirtyFlags & 0xc046L) != 0) {
            ViewBindings.setVisible(this.mProgress, androidDatabindingViewDataBindingSafeUnboxRefillDataShowLoading);
        }
        if ((dirtyFlags & 0x8146L) != 0) {
            TextViewBindingAdapter.setText(this.deleteText, refillDataMedicationDescription);
        }
        if ((dirtyFlags & 0x80c6L) != 0) {
            TextViewBindingAdapter.setText(this.pauseText, refillDataMedicationName);
        }
        if ((dirtyFlags & 0x8246L) != 0) {
            TextViewBindingAdapter.setText(this.resumeText, refillDataOrderPlaced);
        }
        if ((dirtyFlags & 0x8846L) != 0) {
            TextViewBindingAdapter.setText(this.historyText, refillDataDeliverBy);
        }
        // The toolbar's own pending bindings run at the end of the same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
