/*
 * Binds one OrderSummaryItem.SummaryMedicationItem row to nine TextViews inside a
 * ConstraintLayout. setViewModel registers the item as observable slot 0 and raises bit 0x1.
 * invalidateAll raises 0x2, and executeBindings re-reads every item property whenever either bit
 * is set. Only a whole-object notification (fieldId 0) from the item triggers a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;

import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;

public class ItemOrderSummaryBindingImpl extends ViewholderSummaryMedicationBinding  {

    /**
     * No included layouts and no id-only views: every view the binding uses is found by its
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout constraintLayout;

    /**
     * Ten slots: the root ConstraintLayout at 0 and the nine tagged TextViews at 1 to 9.
     */
    public ItemOrderSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemOrderSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot, used by the bound item. Views go to the superclass in
        // the order its constructor expects, not in slot order.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.amountText.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.taxText.setTag(null);
        this.feeText.setTag(null);
        this.discountText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass populates every view.
        invalidateAll();
    }

    /**
     * 0x2 is the full-bind bit. It falls inside the 0x3 mask, so a full bind re-reads all item
     * fields.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit remains; there is no child binding to consult.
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

    /**
     * Registers the new item before storing it, so later notifications from it reach onFieldChange
     * slot 0. Registering null stops observing the previous item.
     */
    @Override
    public void setViewModel(OrderSummaryItem.SummaryMedicationItem ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 245 is the same variable id that setVariable routes to setViewModel.
        notifyPropertyChanged(245);
        super.requestRebind();
    }

    /**
     * Returns false for any id other than 245, leaving that variable unset.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (245 == variableId) {
            setViewModel((OrderSummaryItem.SummaryMedicationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((OrderSummaryItem.SummaryMedicationItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 (a whole-object change) marks the row dirty. Specific property notifications
     * return false, so they do not refresh the row.
     */
    private boolean onChangeItem(OrderSummaryItem.SummaryMedicationItem Item, int fieldId) {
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
        // Takes the bits and clears them under the lock, so a change during this pass is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderSummaryItem.SummaryMedicationItem item = this.viewModel;
        boolean itemShowTelemed = false;
        boolean itemHasWarning = false;
        boolean itemIsQuickSave = false;
        java.lang.String itemDescription = null;
        java.lang.String itemPrice = null;
        java.lang.String itemMedicationName = null;
        java.lang.String itemWarning = null;
        java.lang.String itemCouponPrice = null;
        java.lang.String itemCouponDescription = null;
        boolean itemHasCoupon = false;

        // Either bit (0x1 item, 0x2 full bind) re-reads every property; there is no per-property
        // mask.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all booleans stay false and all strings stay null, so the
                // visibility-bound views are hidden and every text is cleared.
                if (item != null) {
                    // read item.showTelemed
                    itemShowTelemed = item.isTelemed();
                    // read item.hasWarning
                    itemHasWarning = item.getHasWarning();
                    // read item.isQuickSave
                    itemIsQuickSave = item.isQuickSave();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.medicationName
                    itemMedicationName = item.getMedicationName();
                    // read item.warning
                    itemWarning = item.getWarning();
                    // read item.couponPrice
                    itemCouponPrice = item.getCouponPrice();
                    // read item.couponDescription
                    itemCouponDescription = item.getCouponDescription();
                    // read item.hasCoupon
                    itemHasCoupon = item.getHasCoupon();
                }
        }
        // All views are set in one block. For example, hasCoupon false hides both coupon views,
        // even though their texts are still set.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setVisible(this.titleText, itemShowTelemed);
            ViewBindings.setVisible(this.valueText, itemShowTelemed);
            ViewBindings.setVisible(this.subtitleText, itemHasCoupon);
            TextViewBindingAdapter.setText(this.subtitleText, itemCouponDescription);
            ViewBindings.setVisible(this.detailText, itemHasCoupon);
            TextViewBindingAdapter.setText(this.detailText, itemCouponPrice);
            TextViewBindingAdapter.setText(this.amountText, itemDescription);
            TextViewBindingAdapter.setText(this.taxText, itemPrice);
            ViewBindings.setVisible(this.feeText, itemIsQuickSave);
            TextViewBindingAdapter.setText(this.discountText, itemMedicationName);
            // The warning view's visibility and its text come from separate properties, hasWarning
            // and warning.
            ViewBindings.setVisible(this.totalText, itemHasWarning);
            TextViewBindingAdapter.setText(this.totalText, itemWarning);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
