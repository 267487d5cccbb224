/*
 * Binds an order-confirmation header item to a layout, and its only data-driven effect is the
 * visibility of subtitleText. Setting the view model, directly or through setVariable with id 93,
 * registers the item as observed local field 0, sets dirty bit 0x1 and requests a rebind. A later
 * change notice from the item with field id 0 sets the same bit through onFieldChange.
 * executeBindings then takes and clears the bits under the object's lock, reads
 * showOrderTrackingText and passes it to ViewBindings.setVisible. Bit 0x2 is the full-rebind bit,
 * set by invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.R;

public class ConfirmationFragmentBindingImpl extends ConfirmationHeaderBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the header view's id to slot 2 of the array that mapBindings fills, so the
        // constructor can cast bindings[2] without a tag on that view.
        sViewsWithIds.put(R.id.confirmationHeader, 2);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConfirmationFragmentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks root and fills a 3-slot array: slot 0 is the root layout, slot 1 the
        // tagged subtitle view and slot 2 the header found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConfirmationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; setViewModel uses slot 0 to watch the
        // item.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to locate views during mapping are cleared, and the root then carries this
        // binding through setRootTag.
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies the initial visibility
        // even before any view model is set.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone satisfies the 0x3 mask in executeBindings, so
                // every binding is reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setViewModel(@androidx.annotation.Nullable com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.HeaderItem ViewModel) {
        // Moves the slot 0 observer to the new item, so changes to a previous item no longer mark
        // this binding dirty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (93 == variableId) {
            setViewModel((com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.HeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.HeaderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.HeaderItem ViewModel, int fieldId) {
        // Only field id 0, a whole-object change notice, is handled. Any other property id returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change made during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowOrderTrackingText = false;
        com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.HeaderItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the flag keeps its default false, and setVisible receives
                // false.
                if (viewModel != null) {
                    // read viewModel.showOrderTrackingText
                    viewModelShowOrderTrackingText = viewModel.getShowOrderTrackingText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                ViewBindings.setVisible(this.subtitleText, viewModelShowOrderTrackingText);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first pass; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
