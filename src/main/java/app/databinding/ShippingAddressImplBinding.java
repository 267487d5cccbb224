/*
 * Fills one text view with a shipping item's address. setItem registers the item as observed field
 * 0 and sets bit 0x1, a whole-object change notification from it sets the same bit, and
 * invalidateAll sets 0x2; each path requests a rebind. executeBindings takes and clears the flags
 * under the lock, reads the address when either bit is set, and writes it (null when there is no
 * item) through TextViewBindingAdapter.setText into the view stored as shippingCostText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ShippingAddressImplBinding extends ShippingAddressBinding {
    private long dirtyFlags = -1;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.header, 2);
        viewIdMap.put(R.id.shippingCost, 3);
        viewIdMap.put(R.id.shippingInfo, 4);
        viewIdMap.put(R.id.actionIcon, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;


    public ShippingAddressImplBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap));
    }

    private ShippingAddressImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] goes to the parent's third parameter, shippingCostText, so slot 1 becomes
        // the view whose tag is cleared below and whose text executeBindings sets.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shippingCostText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone still passes the 0x3 mask, so the address is read
            // again.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 34, the id that setItem announces; a value of another type under that id
        // fails the cast with ClassCastException.
        if (34 == variableId) {
            setItem((OrderSummaryItem.ShippingAddressItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((OrderSummaryItem.ShippingAddressItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(OrderSummaryItem.ShippingAddressItem object, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            // The pass works on this copy, so a change that arrives mid-pass sets fresh bits and
            // causes another pass.
            this.dirtyFlags = 0;
        }
        com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.ShippingAddressItem item = this.item;
        java.lang.String itemAddress = null;

        // For example, a lone whole-object change gives 0x1, and 0x1 & 0x3 = 1, so the address is
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.address
                    itemAddress = item.getAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.shippingCostText, itemAddress);
        }
    }
    // setters
    @Override
    public void setItem(@Nullable OrderSummaryItem.ShippingAddressItem Item) {
        // Moves the observer from any earlier item to this one; with null, it only drops the old
        // registration.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        // binding id of the item property
        notifyPropertyChanged(34);
        super.requestRebind();
    }
}
