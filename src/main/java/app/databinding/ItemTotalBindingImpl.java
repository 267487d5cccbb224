/*
 * Binds a DetailModel.DetailTotal to an order-detail totals row of one ImageView and eight
 * TextViews. setItem registers the item as observable slot 0 and raises bit 0x1, and invalidateAll
 * raises 0x2. Either bit makes executeBindings read all nine item properties and apply visibility,
 * text and a card image resource.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.orderdetail.DetailModel;

import com.lanrono.blinkandroid.R;

public class ItemTotalBindingImpl extends ViewholderOrderDetailTotalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // totalText is found by id only, in slot 9, and no expression binds it, so its tag is not
        // cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.totalText, 9);
    }
    // views
    private final ConstraintLayout constraintLayout;

    public ItemTotalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, the tagged views at 1 to 8, and the id-only totalText at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemTotalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used by the item. The views are passed in the order the superclass
        // constructor declares.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.valueText.setTag(null);
        this.subtotalText.setTag(null);
        this.discountText.setTag(null);
        this.taxText.setTag(null);
        this.extraText.setTag(null);
        this.bottomText.setTag(null);
        setRootTag(root);
        // Raises 0x2 so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Uses bit 0x2 for a full bind; the 0x3 mask in executeBindings covers it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
     * Registers observation of the new item before storing it. Passing null stops listening to the
     * previous item.
     */
    @Override
    public void setItem(DetailModel.DetailTotal Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 251 is the id that setVariable accepts for the item.
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    /**
     * Only id 251 is handled; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (251 == variableId) {
            setItem((DetailModel.DetailTotal) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((DetailModel.DetailTotal) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (fieldId 0) marks the row dirty. Any other fieldId is ignored and
     * returns false.
     */
    private boolean onChangeItem(DetailModel.DetailTotal Item, int fieldId) {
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
        // Snapshot and reset under the lock, so a concurrent change sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailModel.DetailTotal item = this.item;
        java.lang.String itemLast4 = null;
        java.lang.Integer itemCardImage = null;
        java.lang.String itemWalletAmount = null;
        java.lang.String itemCouponAmount = null;
        java.lang.String itemTotal = null;
        boolean itemShowCoupon = false;
        java.lang.String itemCouponDescription = null;
        boolean itemShowWallet = false;
        boolean itemShowPayment = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // If item is null, every flag stays false and every string stays null, so all
                // visibility-bound views hide.
                if (item != null) {
                    // read item.last4
                    itemLast4 = item.getLast4();
                    // read item.cardImage
                    itemCardImage = item.getCardImage();
                    // read item.walletAmount
                    itemWalletAmount = item.getWalletAmount();
                    // read item.couponAmount
                    itemCouponAmount = item.getCouponAmount();
                    // read item.total
                    itemTotal = item.getTotal();
                    // read item.showCoupon
                    itemShowCoupon = item.getShowCoupon();
                    // read item.couponDescription
                    itemCouponDescription = item.getCouponDescription();
                    // read item.showWallet
                    itemShowWallet = item.getShowWallet();
                    // read item.showPayment
                    itemShowPayment = item.getShowPayment();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox maps a null cardImage to 0 before it reaches setImageResourceId.
            ViewBindings.setImageResourceId(this.imageView, safeUnbox(itemCardImage));
            ViewBindings.setVisible(this.imageView, itemShowPayment);
            ViewBindings.setVisible(this.titleText, itemShowPayment);
            TextViewBindingAdapter.setText(this.titleText, itemLast4);
            ViewBindings.setVisible(this.valueText, itemShowCoupon);
            TextViewBindingAdapter.setText(this.valueText, itemCouponAmount);
            ViewBindings.setVisible(this.subtotalText, itemShowCoupon);
            TextViewBindingAdapter.setText(this.subtotalText, itemCouponDescription);
            // Some views get only visibility (discountText, bottomText) and one gets only text
            // (taxText). A view's shown state and its content can therefore come from different
            // properties.
            ViewBindings.setVisible(this.discountText, itemShowPayment);
            TextViewBindingAdapter.setText(this.taxText, itemTotal);
            ViewBindings.setVisible(this.extraText, itemShowWallet);
            TextViewBindingAdapter.setText(this.extraText, itemWalletAmount);
            ViewBindings.setVisible(this.bottomText, itemShowWallet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
