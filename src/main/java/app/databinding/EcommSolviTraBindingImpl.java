/*
 * Keeps a medication details layout in step with an EcommSolviTraViewModel. executeBindings reads
 * the view model's state LiveData and its current SolviTraViewState, then pushes each property
 * into the views as visibility, text, medication status or pricing options. Field notifications
 * arrive through onFieldChange, and the three setters also set bits in mDirtyFlags. Each pass
 * copies and clears those bits, then refreshes only the views whose mask intersects them. Clicks
 * on four views reach onClick through ClickHandler instances and are forwarded to the
 * SolviTraPresenter held as medItem. The nested toolbar binding's pending state and invalidation
 * are folded into this binding's own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraViewModel;
import com.lanrono.blinkandroid.ecomm.med_details.SolviTraPresenter;
import com.lanrono.blinkandroid.ecomm.med_details.SolviTraViewState;
import com.lanrono.blinkandroid.ecomm.med_details.PricingOption;
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatus;
import com.lanrono.blinkandroid.ecomm.widgets.med_status.EcommMedicationStatusView;

import app.binding.ViewBindings;
import app.callback.ClickHandler;
import app.medication.ActionListener;

import java.util.List;

/**
 * Binds the medication details screen. Slot 0 is the details LiveData, slot 1 its
 * SolviTraViewState value, slot 2 the toolbar. Dirty bits: 0x1 LiveData, 0x2 state object, 0x4
 * toolbar, 0x8 medItem, 0x10 medStatusModel, 0x20 view model, 0x40 through 0x4000000 single state
 * properties, 0x8000000 full rebind.
 */
public class EcommSolviTraBindingImpl extends EcommSolviTraFragmentBinding implements ClickHandler.ClickCallback {

    /**
     * Describes the toolbar_blink_basic layout included under the root at index 0; its binding
     * lands in slot 23 of the 29-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions; mapBindings stores them at indexes 24 to 28 so
     * the base class can expose them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The four listeners are created once in the constructor and attached only in the full-rebind
     * pass. Their field names do not tell which presenter method they reach, so follow the id
     * passed to each ClickHandler to its case in onClick.
     */
    private final android.view.View.OnClickListener mCallbackDelete;
    private final android.view.View.OnClickListener mCallbackSubmit;
    private final android.view.View.OnClickListener mCallbackDetails;
    private final android.view.View.OnClickListener mCallbackCancel;
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with the
     * full-rebind bit alone.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(
                0
                , new java.lang.String[]{"toolbar_blink_basic"}
                , new int[]{23}
                , new int[]{R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rxDataDivider, 24);
        sViewsWithIds.put(R.id.contentBarrier, 25);
        sViewsWithIds.put(R.id.shippingAddressDivider, 26);
        sViewsWithIds.put(R.id.shippingAddressLabel, 27);
        sViewsWithIds.put(R.id.cancellationDivider, 28);
    }

    /**
     * mapBindings walks the inflated root and fills a 29-slot array with the tagged views, the
     * included toolbar and the id-only views. The private constructor then unpacks that array by
     * index.
     */
    public EcommSolviTraBindingImpl(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private EcommSolviTraBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // The 3 is the number of observable local slots that onFieldChange routes. Each cast pulls
        // a view from its mapped index, so the order here must match the layout's tags and the
        // sViewsWithIds indexes.
        super(bindingComponent, root, 3


                , (ImageView) bindings[2]
                , (EcommMedicationStatusView) bindings[5]
                , (TextView) bindings[19]
                , (Group) bindings[20]
                , (View) bindings[28]
                , (Barrier) bindings[25]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[18]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (EcommMedicationStatusView) bindings[4]
                , (Button) bindings[7]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[22]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (View) bindings[24]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (View) bindings[26]
                , (TextView) bindings[27]
                , (Group) bindings[21]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (ToolbarBlinkBasicBinding) bindings[23]
                , (TextView) bindings[8]
        );
        // Clears the binding tags that mapBindings used to find each view; the root gets its tag
        // from setRootTag below.
        this.iconImage.setTag(null);
        this.statusView.setTag(null);
        this.titleText.setTag(null);
        this.detailsGroup.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.feeText.setTag(null);
        this.taxText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        // The root ConstraintLayout at index 0 is kept in a private field here rather than handed
        // to the base constructor.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondStatusView.setTag(null);
        this.actionButton.setTag(null);
        this.optionsList.setTag(null);
        this.contentLayout.setTag(null);
        this.summaryText.setTag(null);
        this.extraText.setTag(null);
        this.extraTitleText.setTag(null);
        this.extraValueText.setTag(null);
        this.footerGroup.setTag(null);
        this.footerValueText.setTag(null);
        this.footerNoteText.setTag(null);
        // Makes the toolbar binding a child of this one, so its rebind requests are handled
        // through this binding.
        setContainedBinding(this.includedToolbar);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackDelete = new ClickHandler(this, 3);
        mCallbackSubmit = new ClickHandler(this, 2);
        mCallbackDetails = new ClickHandler(this, 1);
        mCallbackCancel = new ClickHandler(this, 4);
        // initialize invalidate flag
        invalidateAll();
    }

    /**
     * Only a whole-object change (fieldId 0) of the toolbar sets 0x4, and returning true makes the
     * base class schedule a rebind. No mask below includes 0x4 (0xffffff3 leaves it out), so that
     * pass only re-executes the toolbar.
     */
    private boolean onChangeIncludedLayout(ToolbarBlinkBasicBinding IncBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Some ids (124, 119, 121, 120, 122, 112) map to the same bits as in onChangeSolviTraValue,
     * so a notification from the LiveData or from the state object refreshes the same views.
     */
    private boolean onChangeSolviTraData(LiveData<SolviTraViewState> SolviTraData, int fieldId) {
        // fieldId 0 means the LiveData itself emitted. Bit 0x1 is part of every state mask through
        // 0x23, so every state-driven view is read again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each property id maps to one bit. For example, id 124 sets 0x40, and only mask 0x8000063
        // includes it, so just the visibility of actionButton and optionsList is redone.
        if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 119) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 121) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 122) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // An unknown id returns false, telling the base class that nothing bound here changed.
        return false;
    }

    /**
     * Handles notifications from the state object registered in slot 1. fieldId 0 sets 0x2, which
     * is in every state mask. Each other id sets one bit, so only the views reading that getter
     * refresh. Example: id 127 sets 0x1000, which matches only mask 0x8001023, so only
     * footerNoteText gets the medication name again.
     */
    private boolean onChangeSolviTraValue(SolviTraViewState SolviTraValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 127) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 125) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 117) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == 113) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == 116) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == 119) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 128) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        if (fieldId == 121) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 126) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 118) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        if (fieldId == 122) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 130) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // Ids 130 and 131 set separate bits, but both feed the single mask 0x8c00023, because
        // setRefillsText needs quantity and refill note together.
        if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 115) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        if (fieldId == 114) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        if (fieldId == 123) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports pending work if any local dirty bit is set or the included toolbar still has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * medItem is read only in onClick. Its bit 0x8 is left out of 0xffffff3 and out of every view
     * mask, so setting it schedules a pass that rewrites no view here. Id 82 is the same one
     * setVariable routes to this setter.
     */
    @Override
    public void setMedItem(@Nullable final SolviTraPresenter MedItem) {
        this.mMedItem = MedItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * Bit 0x10 appears only in masks 0x8010033 and 0x8008033, so a new listener rebinds just the
     * two status views, which receive it together with their status.
     */
    @Override
    public void setMedStatusModel(@Nullable final ActionListener MedStatusModel) {
        this.mMedStatusModel = MedStatusModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is in every state mask. Swapping the view model therefore re-reads getState(),
     * moves both registrations to the new objects and refreshes every state-driven view.
     */
    @Override
    public void setSolviTraViewModel(@Nullable final EcommSolviTraViewModel SolviTraViewModel) {
        this.mSolviTraViewModel = SolviTraViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs the full-rebind bit. Every view mask and 0xffffff3 contain
     * 0x8000000, so this one bit redoes everything. That includes attaching the listeners, which
     * no other bit gates.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000000L;
        }
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches on the id each ClickHandler was built with. Every case does nothing while medItem
     * is null.
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // medItem
                final SolviTraPresenter medItem = this.mMedItem;
                // medItem != null
                final boolean medItemJavaLangObjectNull = (medItem) != (null);


                if (medItemJavaLangObjectNull) {

                    medItem.onRefillClick();
                }
                return;
            }
            case 3: {
                // localize variables for thread safety
                // medItem != null
                final boolean medItemJavaLangObjectNull = (mMedItem) != (null);
                // medItem
                final SolviTraPresenter medItem = this.mMedItem;


                if (medItemJavaLangObjectNull) {

                    medItem.onCheckoutClick();
                }
                return;
            }
            // Fires only when medItem, the view model, getState() and its current value are all
            // non-null. Example: with a presenter and view model set but no state value yet, the
            // click is ignored. The consultation URL is passed without a check. footerText, the
            // view wired to this case, is shown only while that URL is non-null.
            case 2: {
                // localize variables for thread safety
                // medItem != null
                final boolean medItemJavaLangObjectNull = (mMedItem) != (null);
                // medItem
                final SolviTraPresenter medItem = this.mMedItem;
                // solviTraViewModel != null
                boolean solviTraViewModelJavaLangObjectNull = false;
                // solviTraViewModel
                EcommSolviTraViewModel solviTraViewModel = this.mSolviTraViewModel;
                // solviTraViewModel.getState()
                LiveData<SolviTraViewState> ecommSolviTraModel = null;
                // SolviTraViewState
                SolviTraViewState ecommSolviTraModelValue = null;


                solviTraViewModelJavaLangObjectNull = (solviTraViewModel) != (null);
                if ((medItemJavaLangObjectNull) && (solviTraViewModelJavaLangObjectNull)) {


                    ecommSolviTraModel = solviTraViewModel.getState();

                    if (ecommSolviTraModel != null) {
                        ecommSolviTraModelValue = ecommSolviTraModel.getValue();

                        // SolviTraViewState != null
                        boolean ecommSolviTraModelValueJavaLangObjectNull = (ecommSolviTraModelValue) != (null);
                        if (ecommSolviTraModelValueJavaLangObjectNull) {



                            medItem.onLinkClick(((java.lang.String) (ecommSolviTraModelValue.getConsultationUrl())));
                        }
                    }
                }
                return;
            }
            case 4: {
                // localize variables for thread safety
                // medItem != null
                final boolean medItemJavaLangObjectNull = (mMedItem) != (null);
                // medItem
                final SolviTraPresenter medItem = this.mMedItem;


                if (medItemJavaLangObjectNull) {

                    medItem.onConsultationClick();
                }
                return;
            }
        }
    }

    /**
     * Works in two phases. It reads from the state only the getters whose mask intersects the
     * captured flags, then writes to only the views carrying the same masks. Unread values keep
     * their defaults (false, null or 0), and those defaults are never written, because each view
     * uses the same mask as its getter.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a notification that arrives while views are
        // being written sets bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // medStatusModel
        final ActionListener medStatusModel = this.mMedStatusModel;
        // solviTraViewModel
        final EcommSolviTraViewModel solviTraViewModel = this.mSolviTraViewModel;
        // solviTraData.getLoading()
        boolean solviTraDataIsIconVisible = false;
        // solviTraData.getHasDeliveryNote()
        boolean solviTraDataHasDeliveryNote = false;
        // solviTraData.getMedicationName()
        java.lang.String solviTraDataMedicationName = null;
        // solviTraData.getRefillAvailable()
        boolean solviTraDataIsDeletable = false;
        // solviTraData.getTrackingUrl()
        java.lang.String solviTraDataTrackingUrl = null;
        // solviTraData.getTrackingUrl() != null
        boolean solviTraDataHasTrackingUrl = false;
        // solviTraData.getSecondaryAction()
        MedicationStatus solviTraDataMedStatus = null;
        // solviTraData.getTransferAvailable()
        boolean solviTraDataIsTransferable = false;
        // solviTraData.getPrimaryAction()
        MedicationStatus solviTraDataPrimaryMedStatus = null;
        // solviTraData.getConsultationNote()
        java.lang.String solviTraDataConsultationNote = null;
        // solviTraData.getHasConsultationNote()
        boolean solviTraDataHasConsultationNote = false;
        // solviTraData.getQuantity()
        int solviTraDataQuantity = 0;
        // solviTraData.getRefillNote()
        java.lang.String solviTraDataRefillNoteText = null;
        // solviTraData.getPharmacyName()
        java.lang.String solviTraDataPharmacyName = null;
        // solviTraData.getPickupNote()
        java.lang.String solviTraDataPickupNote = null;
        // safeUnbox(solviTraData.getTaltaZoFlag())
        boolean solviTraDataTaltaZoOn = false;
        // solviTraData.getConsultationUrl() != null
        boolean solviTraDataHasConsultationUrl = false;
        // solviTraData.getPricingOptions()
        List<PricingOption> solviTraDataPricingOptions = null;
        // solviTraData.getDeliveryNote()
        java.lang.String solviTraDataDeliveryNote = null;
        // solviTraData.getHasPickupNote()
        boolean solviTraDataHasPickupNote = false;
        // !solviTraData.isDiscontinued()
        boolean solviTraDataNotDiscontinued = false;
        // solviTraData.getHasRefillNote()
        boolean solviTraDataHasRefills = false;

        // 0xffffff3 covers every bit except the toolbar's 0x4 and medItem's 0x8. The registrations
        // are refreshed before any getter is read, whenever any state-related bit is set.
        if ((dirtyFlags & 0xffffff3L) != 0) {
            // solviTraViewModel.getState()
            LiveData<SolviTraViewState> ecommSolviTraModel = null;
            // solviTraData
            SolviTraViewState solviTraData = null;

            if (solviTraViewModel != null) {
                ecommSolviTraModel = solviTraViewModel.getState();
            }
            // Observes the current LiveData in slot 0 and drops any earlier one. Passing null,
            // when there is no view model or getState() returns null, just unregisters.
            updateLiveDataRegistration(0, ecommSolviTraModel);
            if (ecommSolviTraModel != null) {
                solviTraData = ecommSolviTraModel.getValue();
            }
            // The current state object gets its own observer; without this, property-level
            // notifications from the new value would not reach onChangeSolviTraValue.
            updateRegistration(1, solviTraData);
            // When the state value is null, each getter block leaves its default, so the views end
            // up hidden, emptied or given a null status.
            if ((dirtyFlags & 0x8001023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getMedicationName()
                    solviTraDataMedicationName = solviTraData.getMedicationName();
                }
            }
            // solviTraDataIsDeletable holds getRefillAvailable(). It drives only feeText's
            // visibility, gated by id 115 through 0x1000000.
            if ((dirtyFlags & 0x9000023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getRefillAvailable()
                    solviTraDataIsDeletable = solviTraData.getRefillAvailable();
                }
            }
            // hasTrackingUrl is derived from the same read, so extraValueText's text and
            // footerGroup's visibility always change together under 0x800.
            if ((dirtyFlags & 0x8000823L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getTrackingUrl()
                    solviTraDataTrackingUrl = solviTraData.getTrackingUrl();
                }


                // read solviTraData.getTrackingUrl() != null
                solviTraDataHasTrackingUrl = (solviTraDataTrackingUrl) != (null);
            }
            // solviTraDataIsIconVisible holds getLoading() and later toggles iconImage.
            if ((dirtyFlags & 0x8002023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getLoading()
                    solviTraDataIsIconVisible = solviTraData.getLoading();
                }
            }
            // This mask adds 0x10, the status-model bit, because bindMedicationStatus takes both
            // the secondary action and medStatusModel.
            if ((dirtyFlags & 0x8010033L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getSecondaryAction()
                    solviTraDataMedStatus = solviTraData.getSecondaryAction();
                }
            }
            if ((dirtyFlags & 0xa000023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getTransferAvailable()
                    solviTraDataIsTransferable = solviTraData.getTransferAvailable();
                }
            }
            if ((dirtyFlags & 0x8008033L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getPrimaryAction()
                    solviTraDataPrimaryMedStatus = solviTraData.getPrimaryAction();
                }
            }
            if ((dirtyFlags & 0x8200023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getConsultationNote()
                    solviTraDataConsultationNote = solviTraData.getConsultationNote();
                }
            }
            if ((dirtyFlags & 0x8100023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getDeliveryNote()
                    solviTraDataDeliveryNote = solviTraData.getDeliveryNote();
                }
            }
            if ((dirtyFlags & 0x8000223L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getHasConsultationNote()
                    solviTraDataHasConsultationNote = solviTraData.getHasConsultationNote();
                }
            }
            // Quantity and refill note are read together, so a change to either id 130 or id 131
            // re-reads both for summaryText.
            if ((dirtyFlags & 0x8c00023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getQuantity()
                    solviTraDataQuantity = solviTraData.getQuantity();
                    // read solviTraData.getRefillNote()
                    solviTraDataRefillNoteText = solviTraData.getRefillNote();
                }
            }
            if ((dirtyFlags & 0x80000a3L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getHasPickupNote()
                    solviTraDataHasPickupNote = solviTraData.getHasPickupNote();
                }
            }
            if ((dirtyFlags & 0x8004023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getPharmacyName()
                    solviTraDataPharmacyName = solviTraData.getPharmacyName();
                }
            }
            if ((dirtyFlags & 0x8000423L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getHasRefillNote()
                    solviTraDataHasRefills = solviTraData.getHasRefillNote();
                }
            }
            if ((dirtyFlags & 0x8080023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getPickupNote()
                    solviTraDataPickupNote = solviTraData.getPickupNote();
                }
            }
            // getTaltaZoFlag() returns a boxed Boolean. safeUnbox turns null into false, so a
            // missing flag hides contentLayout.
            if ((dirtyFlags & 0xc000023L) != 0) {
                // solviTraData.getTaltaZoFlag()
                java.lang.Boolean solviTraDataIsTaltaZoOn = null;


                if (solviTraData != null) {
                    // read solviTraData.getTaltaZoFlag()
                    solviTraDataIsTaltaZoOn = solviTraData.getTaltaZoFlag();
                }


                // read safeUnbox(solviTraData.getTaltaZoFlag())
                solviTraDataTaltaZoOn = ViewDataBinding.safeUnbox(solviTraDataIsTaltaZoOn);
            }
            if ((dirtyFlags & 0x8040023L) != 0) {
                // solviTraData.getConsultationUrl()
                java.lang.String solviTraDataConsultationUrl = null;


                if (solviTraData != null) {
                    // read solviTraData.getConsultationUrl()
                    solviTraDataConsultationUrl = solviTraData.getConsultationUrl();
                }


                // read solviTraData.getConsultationUrl() != null
                solviTraDataHasConsultationUrl = (solviTraDataConsultationUrl) != (null);
            }
            // Mask 0x8000063 includes 0x40, which id 124 sets from either the LiveData or the
            // state. The two negations leave solviTraDataNotDiscontinued equal to
            // getEnableCheckout(), and false when the state is null.
            if ((dirtyFlags & 0x8000063L) != 0) {
                // solviTraData.isDiscontinued()
                boolean solviTraDataDiscontinued = false;


                if (solviTraData != null) {
                    // read !solviTraData.getEnableCheckout(): an inactive medication
                    solviTraDataDiscontinued = !solviTraData.getEnableCheckout();
                }


                // read !solviTraData.isDiscontinued()
                solviTraDataNotDiscontinued = !solviTraDataDiscontinued;
            }
            if ((dirtyFlags & 0x8020023L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getPricingOptions()
                    solviTraDataPricingOptions = solviTraData.getPricingOptions();
                }
            }
            if ((dirtyFlags & 0x8000123L) != 0) {


                if (solviTraData != null) {
                    // read solviTraData.getHasDeliveryNote()
                    solviTraDataHasDeliveryNote = solviTraData.getHasDeliveryNote();
                }
            }
        }
        // The write phase mirrors the read phase mask for mask, so views whose data did not change
        // keep their current values.
        if ((dirtyFlags & 0x8002023L) != 0) {

            ViewBindings.setVisible(this.iconImage, solviTraDataIsIconVisible);
        }
        if ((dirtyFlags & 0x8010033L) != 0) {

            ViewBindings.bindMedicationStatus(this.statusView, solviTraDataMedStatus, medStatusModel);
        }
        // Listeners are attached only on a full rebind: once from the constructor and again after
        // any invalidateAll. They stay in place between passes.
        if ((dirtyFlags & 0x8000000L) != 0) {

            this.titleText.setOnClickListener(mCallbackCancel);
            this.feeText.setOnClickListener(mCallbackDelete);
            this.actionButton.setOnClickListener(mCallbackDetails);
            // taltaZoLabel is given a null listener explicitly, so it does not respond to
            // clicks.
            this.contentLayout.setOnClickListener((android.view.View.OnClickListener) null);
            this.footerText.setOnClickListener(mCallbackSubmit);
        }
        if ((dirtyFlags & 0xa000023L) != 0) {

            ViewBindings.setVisible(this.detailsGroup, solviTraDataIsTransferable);
        }
        if ((dirtyFlags & 0x80000a3L) != 0) {

            ViewBindings.setVisible(this.priceText, solviTraDataHasPickupNote);
            ViewBindings.setVisible(this.discountText, solviTraDataHasPickupNote);
        }
        if ((dirtyFlags & 0x8080023L) != 0) {

            TextViewBindingAdapter.setText(this.discountText, solviTraDataPickupNote);
        }
        if ((dirtyFlags & 0x9000023L) != 0) {

            ViewBindings.setVisible(this.feeText, solviTraDataIsDeletable);
        }
        if ((dirtyFlags & 0x8000223L) != 0) {

            ViewBindings.setVisible(this.taxText, solviTraDataHasConsultationNote);
            ViewBindings.setVisible(this.extraTitleText, solviTraDataHasConsultationNote);
        }
        if ((dirtyFlags & 0x8000123L) != 0) {

            ViewBindings.setVisible(this.totalText, solviTraDataHasDeliveryNote);
            ViewBindings.setVisible(this.noteText, solviTraDataHasDeliveryNote);
        }
        if ((dirtyFlags & 0x8100023L) != 0) {

            ViewBindings.setTextOrDash(this.totalText, solviTraDataDeliveryNote);
        }
        if ((dirtyFlags & 0x8008033L) != 0) {

            ViewBindings.bindMedicationStatus(this.secondStatusView, solviTraDataPrimaryMedStatus, medStatusModel);
        }
        if ((dirtyFlags & 0x8000063L) != 0) {

            ViewBindings.setVisible(this.actionButton, solviTraDataNotDiscontinued);
            ViewBindings.setVisible(this.optionsList, solviTraDataNotDiscontinued);
        }
        if ((dirtyFlags & 0x8020023L) != 0) {

            // Receives the view model together with the options. The list's visibility follows the
            // checkout flag above, but its options rebind independently under 0x20000.
            ViewBindings.setPricingOptions2(this.optionsList, solviTraDataPricingOptions, solviTraViewModel);
        }
        if ((dirtyFlags & 0xc000023L) != 0) {

            ViewBindings.setVisible(this.contentLayout, solviTraDataTaltaZoOn);
        }
        if ((dirtyFlags & 0x8000423L) != 0) {

            ViewBindings.setVisible(this.summaryText, solviTraDataHasRefills);
            ViewBindings.setVisible(this.extraText, solviTraDataHasRefills);
        }
        if ((dirtyFlags & 0x8c00023L) != 0) {

            ViewBindings.setRefillsText(this.summaryText, solviTraDataRefillNoteText, solviTraDataQuantity);
        }
        if ((dirtyFlags & 0x8200023L) != 0) {

            ViewBindings.setTextOrDash(this.extraTitleText, solviTraDataConsultationNote);
        }
        if ((dirtyFlags & 0x8000823L) != 0) {

            TextViewBindingAdapter.setText(this.extraValueText, solviTraDataTrackingUrl);
            ViewBindings.setVisible(this.footerGroup, solviTraDataHasTrackingUrl);
        }
        if ((dirtyFlags & 0x8004023L) != 0) {

            TextViewBindingAdapter.setText(this.footerValueText, solviTraDataPharmacyName);
        }
        if ((dirtyFlags & 0x8001023L) != 0) {

            TextViewBindingAdapter.setText(this.footerNoteText, solviTraDataMedicationName);
        }
        if ((dirtyFlags & 0x8040023L) != 0) {

            ViewBindings.setVisible(this.footerText, solviTraDataHasConsultationUrl);
        }
        // Runs the toolbar's own pending bindings on every pass, whatever bits were set; this is
        // how a toolbar-only 0x4 change takes effect.
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }

    /**
     * Maps variable ids 82, 139 and 261 to their setters and returns false for any other id, so
     * the caller can tell that the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (82 == variableId) {
            setMedItem((SolviTraPresenter) variable);
        } else if (139 == variableId) {
            setMedStatusModel((ActionListener) variable);
        } else if (261 == variableId) {
            setSolviTraViewModel((EcommSolviTraViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes by slot: 0 the state LiveData, 1 its current value, 2 the toolbar binding. The
     * unchecked LiveData cast relies on slot 0 being registered only with getState()'s result.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSolviTraData((LiveData<SolviTraViewState>) object, fieldId);
            case 1:
                return onChangeSolviTraValue((SolviTraViewState) object, fieldId);
            case 2:
                return onChangeIncludedLayout((ToolbarBlinkBasicBinding) object, fieldId);
        }
        return false;
    }

}
