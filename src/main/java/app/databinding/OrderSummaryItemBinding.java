/*
 * Implements the concrete binding for an order summary row, showing a SummaryMessageItem's text
 * resource in one TextView. It uses a two-bit dirty mask: bit 1 when the model is replaced or its
 * field 0 changes, and bit 2 for invalidate all. setModel, onFieldChange and invalidateAll only
 * mark bits, and executeBindings consumes them under the lock and calls setText when either bit is
 * set.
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

import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryMessageItem;

public class OrderSummaryItemBinding extends SummaryMessageBinding {
    /**
     * No included layouts and no id-mapped views, so mapBindings locates views only by their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sInstance = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long pendingFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public OrderSummaryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots: 0 holds the root ConstraintLayout and 1 the message TextView handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sInstance, sViewsWithIds));
    }

    private OrderSummaryItemBinding(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass binds the text even before any model is set.
        invalidateAll();
    }

    /**
     * Only field 0 counts as a change of the item; every other field id is ignored and returns
     * false.
     */
    private boolean onOrderItemChanged(SummaryMessageItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void setModel(@Nullable SummaryMessageItem orderItem) {
        // Moves observation from the old item to the new one before storing it; notify id 246 is
        // the one setVariable maps to the model.
        updateRegistration(0, orderItem);
        this.model = orderItem;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(246);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1, which bit 2 already covers in executeBindings.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        SummaryMessageItem orderItem = this.model;
        int orderItemTextRes = 0;
        // Mask 3 is true for either bit; with no model, the resource stays 0.
        if ((dirtyFlags & 3) != 0) {
            if (orderItem != null) {
                orderItemTextRes = orderItem.getTextRes();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.messageText.setText(orderItemTextRes);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (246 == variableId) {
            setModel((SummaryMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onOrderItemChanged((SummaryMessageItem) object, fieldId);
    }
}
