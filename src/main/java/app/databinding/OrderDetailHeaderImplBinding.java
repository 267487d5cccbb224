/*
 * Shows the order id of a DetailHeader in the header's title view. setItem registers the item as
 * observed field 0 and sets bit 0x1, a whole-object change notification from that item sets the
 * same bit, and invalidateAll sets 0x2. executeBindings takes and clears the flags, reads the
 * order id when any of these bits is set, and hands it (null when there is no item) to
 * ViewBindings.formatTextWithString along with the title view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import app.orderdetail.DetailModel;

public class OrderDetailHeaderImplBinding extends OrderDetailHeaderBinding {
    private long dirtyFlags = -1;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;


    public OrderDetailHeaderImplBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, viewIdMap));
    }

    private OrderDetailHeaderImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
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
            // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings still
            // treats as a change.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (93 == variableId) {
            setItem((DetailModel.DetailHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only index 0, the item registered in setItem, is watched; other ids return false
                // and cause no rebind.
                return onItemChanged((DetailModel.DetailHeader) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(DetailModel.DetailHeader object, int fieldId) {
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
            this.dirtyFlags = 0;
        }
        DetailModel.DetailHeader item = this.item;
        java.lang.String itemOrderId = null;

        // The 0x3 mask covers both bits. For example, a lone setItem gives 0x1, and 0x1 & 0x3 = 1,
        // so the order id is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.orderId
                    itemOrderId = item.getOrderId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.formatTextWithString(this.titleText, itemOrderId);
        }
    }
    // setters
    @Override
    public void setItem(@Nullable DetailModel.DetailHeader Item) {
        // Registering before storing moves the observer from any previous item to this one, or
        // drops the observer when the item is null.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        // binding id of the item property
        notifyPropertyChanged(93);
        super.requestRebind();
    }
}
