/*
 * Binds an OrderSummaryItem.PaymentItem into the payment row. The item's card icon resource id
 * goes to paymentTypeIcon and its getCardLast4 value to a private title text, both through
 * ViewBindings helpers. Setting the item, or a whole-object change on it, sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings reapplies both values whenever either bit is set. The
 * item is observed in local slot 0, so its changes arrive through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;
import app.binding.ViewBindings;

public class PaymentViewHolderBindingImpl extends PaymentViewHolderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 3 to 5, after the root in 0, paymentTypeIcon in 1 and title
        // in 2. mapBindings is therefore given 6 slots.
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.actionIcon, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final android.widget.TextView title;

    public PaymentViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base fields are filled by slot: iconImage from 5, paymentTypeIcon from 1, divider from 4
        // and paymentTypeText from 3. Editing the id table above changes what each field points
        // to.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only the tagged views, paymentTypeIcon, the root and title, have their tags cleared.
        this.paymentTypeIcon.setTag(null);
         this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // title is bound here but not exposed through the base type.
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Invalidate Field and requestRebind
    private boolean onChangeItem(OrderSummaryItem.PaymentItem Item, int fieldId) {
        // Field id 0, a whole-object change, is the only one that marks the item dirty. Other ids
        // return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setItem(OrderSummaryItem.PaymentItem Item) {
        // Moves the slot 0 observation to the new item before storing it, so a replaced item no
        // longer triggers rebinds.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 181 matches the id that setVariable accepts for the item.
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies in the 0x3 mask, so the first pass after construction sets both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int itemCardIcon = 0;
        java.lang.String itemCardLast4 = null;
        // Copies and clears the flags under the lock, so a change made during the pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderSummaryItem.PaymentItem item = this.mItem;


        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item, the icon id stays 0 and the text stays null, and both are
                // still passed to the helpers.
                if (item != null) {
                    // read item.cardIcon
                    itemCardIcon = item.getCardIcon();
                    // read item.cardLast4
                    itemCardLast4 = item.getCardLast4();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setImageResourceId(this.paymentTypeIcon, itemCardIcon);
            ViewBindings.formatTextWithString(this.title, itemCardLast4);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 181 is accepted. Any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (181 == variableId) {
            setItem((OrderSummaryItem.PaymentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((OrderSummaryItem.PaymentItem) object, fieldId);
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
