/*
 * Binds a SummaryTotalItem to the order-summary total row by reading the item's coupon, disclaimer
 * and total values and pushing them into text views inherited from SummaryTotalBinding. dirtyFlags
 * tracks what changed: bit 0x1 means the item was set or reported a change, and bit 0x2 means a
 * full refresh. Setters and onFieldChange only set bits and request a rebind; executeBindings
 * later consumes the bits and writes the views. The item is registered as observable slot 0, so
 * its notifications reach onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryTotalItem;

public class OrderSummaryItemBindingImpl extends SummaryTotalBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.couponBarrier, 5);
        viewsWithIds.put(R.id.header, 6);
        viewsWithIds.put(R.id.divider, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from construction; the
     * constructor's invalidateAll then replaces this with 0x2.
     */
    private long dirtyFlags=-1;
    private final ConstraintLayout rootLayout;

    public OrderSummaryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private OrderSummaryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed to the superclass by array index, so the indexes must line up with its
        // parameter order. The 1 is the number of observable slots, matching the single
        // registration in setItem.
        super(bindingComponent, root, 1, (Barrier) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (View) bindings[7], (TextView) bindings[6], (TextView) bindings[4]);
        subtotalText.setTag(null);
        taxText.setTag(null);
        discountText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        grandTotalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is dropped. That is harmless because
            // 0x2 already passes the 0x3 mask in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 251 is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (251 == variableId) {
            setItem((SummaryTotalItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOrderSummaryChanged((SummaryTotalItem) object, fieldId);
        }
        return false;
    }

    private boolean onOrderSummaryChanged(SummaryTotalItem orderSummary, int fieldId) {
        // Only field id 0 marks the item dirty; a notification for any other property id returns
        // false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(SummaryTotalItem Item) {
        // Registers before storing, so the previously bound item stops being observed and the new
        // one takes slot 0; a null item just clears the registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set while the views are being
        // written survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SummaryTotalItem item = this.mItem;

        boolean orderSummaryApplyCoupon = false;
        String orderSummaryCouponPrice = null;
        boolean orderSummaryShowPriceDisclaimer = false;
        String orderSummaryItemGrandTotal = null;
        String orderSummaryCouponMessage = null;

        // Mask 0x3 covers both bits. For example, after invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 = 0x2, so every value is re-read. With a null item the strings stay null and both
        // booleans stay false.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read orderSummary.item.getCouponPrice()
                    orderSummaryCouponPrice = item.getCouponPrice();
                    // read orderSummary.item.getTotal()
                    orderSummaryItemGrandTotal = item.getTotal();
                    // read orderSummary.item.getCouponDescription()
                    orderSummaryCouponMessage = item.getCouponDescription();
                }

                if (item != null) {
                    // read orderSummary.item.getShowDisclaimer()
                    orderSummaryShowPriceDisclaimer = item.getShowDisclaimer();
                }



                if (item != null) {
                    // read orderSummary.item.getHasCoupon()
                    orderSummaryApplyCoupon = item.getHasCoupon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setVisible(this.subtotalText, orderSummaryApplyCoupon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalText, orderSummaryCouponMessage);
            ViewBindings.setVisible(this.taxText, orderSummaryShowPriceDisclaimer);
            ViewBindings.setVisible(this.discountText, orderSummaryApplyCoupon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, orderSummaryCouponPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grandTotalText, orderSummaryItemGrandTotal);
        }
    }

}
