/*
 * Binds a pharmacy screen layout to a view model and a card action listener. Setters and LiveData
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears those bits, reads the view model's card data and message LiveData, and pushes the card,
 * listener, message text and visibility into the views. LiveData slot 0 tracks the card data and
 * slot 1 tracks the message, and each is re-registered on every pass that reads it, so a replaced
 * LiveData is observed instead of the old one. The recycler view and loading indicator are only
 * located by id here and receive no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.gallelin.BlinkCard;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.pharmacy.BlinkCardView;
import com.lanrono.blinkandroid.ecomm.pharmacy.CardActionListener;
import com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyViewModel;

public class EcommPharmacyBinding extends EcommPharmacyFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 3 and 4 in the array
        // built by mapBindings; sIncludes is null because the layout includes no other layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.loadingIndicator, 4);
    }
    // views
    private final NestedScrollView mRootScroll;

    /**
     * Bits: 0x1 card LiveData changed, 0x2 message LiveData changed, 0x4 view model set, 0x8
     * listener set, 0x10 full invalidation. Bits 0x20 to 0x100 exist only in the local copy inside
     * executeBindings. The all-ones start value is replaced by 0x10 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public EcommPharmacyBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array: slot 0 is the root scroll view, slots 1 and 2 are
        // the bound text and card views, and slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EcommPharmacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the two LiveData registration
        // slots used in executeBindings.
        super(bindingComponent, root, 2
            , (BlinkCardView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // mapBindings has already found these views through their tags, so the tags are cleared
        // here.
        this.pharmacyCard.setTag(null);
        this.addressText.setTag(null);
        this.mRootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootScroll.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view.
        invalidateAll(); // initiate Views
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the bits set by invalidateAll
     * during construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes 0x10,
            // so this bit alone forces a full pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reached through onFieldChange for slot 0. Field id 0 means the LiveData's value changed, and
     * returning true lets the base class schedule a rebind. Any other field id is ignored and
     * returns false.
     */
    private boolean onChangeCardsData(LiveData<BlinkCard> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onChangeCardsData, but for slot 1 (the message LiveData) and bit 0x2.
     */
    private boolean onChangeEmptyState(LiveData<java.lang.Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes variable ids 39 and 184 to the typed setters. Any other id returns false, so the
     * caller learns the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (39 == variableId) {
            setPharmacyItem((CardActionListener) variable);
        } else if (184 == variableId) {
            setViewModel((EcommPharmacyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings:
        // 0 for card data, 1 for the message.
        switch (localFieldId) {
            case 0 :
                return onChangeCardsData((LiveData<BlinkCard>) object, fieldId);
            case 1 :
                return onChangeEmptyState((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x8 is tested only by mask 0x18, so a new listener rebinds only the card's listener and
     * leaves the card data and message untouched.
     */
    @Override
    public void setPharmacyItem(CardActionListener PharmacyItem) {
        this.pharmacyItem = PharmacyItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in both 0x15 and 0x16, so a new view model causes the card data and the message
     * to be re-read from it.
     */
    @Override
    public void setViewModel(EcommPharmacyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final EcommPharmacyViewModel viewModel = this.mViewModel;
        final CardActionListener pharmacyItem = this.pharmacyItem;
        androidx.lifecycle.LiveData<java.lang.Integer> emptyState = null;
        androidx.lifecycle.LiveData<BlinkCard> cardsData = null;
        java.lang.Integer emptyStateData = null;
        java.lang.String pharmacyItemViewModelEmpty = null;
        BlinkCard cardsDataData = null;
        int viewModelEmptyStateVisible = 0;
        boolean emptyStateDataIsNull = false;
        java.lang.String emptyStateString = null;

        // 0x17 is the union of the card-data mask 0x15 (0x1, 0x4, 0x10) and the message mask 0x16
        // (0x2, 0x4, 0x10).
        if ((dirtyFlags & 0x17L) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardsData
                        cardsData = viewModel.getCardsData();
                    }
                    // Registration runs even when cardsData is null, which detaches slot 0 from
                    // any LiveData it watched before.
                    updateLiveDataRegistration(0, cardsData);

                    if (cardsData != null) {
                        // read viewModel.cardsData.value
                        cardsDataData = cardsData.getValue();
                    }
                }

                if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.empty
                        emptyState = viewModel.getMessage();
                    }
                    // Same re-registration for slot 1, so a view model that returns a different
                    // message LiveData is followed from now on.
                    updateLiveDataRegistration(1, emptyState);

                    if (emptyState != null) {
                        // read viewModel.empty.value
                        emptyStateData = emptyState.getValue();
                    }

                    // read viewModel.empty.value == null
                    emptyStateDataIsNull = (emptyStateData) == (null);

                    // 0x20 and 0x80 mark a non-null message, 0x40 and 0x100 a null one. Only 0x20
                    // is tested later, to decide whether a string must be looked up.
                    if (emptyStateDataIsNull) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }

                    // hidden but still laid out while there is no message
                    viewModelEmptyStateVisible = emptyStateDataIsNull ? View.INVISIBLE : View.VISIBLE;
                }
        }

        // This runs only when the message is non-null, so safeUnbox never receives null here. The
        // Integer is used as a string resource id and resolved through the root view's context.
        if ((dirtyFlags & 0x20L) != 0) {

                emptyStateString = getRoot().getContext().getString(ViewDataBinding.safeUnbox(emptyStateData));
        }
        if ((dirtyFlags & 0x16L) != 0) {

                // Example: a null message yields empty text with INVISIBLE; a non-null resource id
                // yields the resolved string with VISIBLE.
                pharmacyItemViewModelEmpty = emptyStateDataIsNull ? "" : emptyStateString;
        }

        if ((dirtyFlags & 0x15L) != 0) {

            // A null view model or an unset LiveData value passes null to the card view.
            this.pharmacyCard.setBlinkCard(cardsDataData);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs when the listener changes or on full invalidation; the listener comes from the
            // local copy taken at the start of the pass.
            this.pharmacyCard.setBlinkCardListener(pharmacyItem);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Text and visibility share one mask, so they are always updated together from the
            // same message value.
            TextViewBindingAdapter.setText(this.addressText, pharmacyItemViewModelEmpty);
            this.addressText.setVisibility(viewModelEmptyStateVisible);
        }
    }
}
