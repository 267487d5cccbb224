/*
 * Binds one medication row by writing the item's name into a text view. setItem stores the item,
 * registers it as observable slot 0 and sets dirty bit 0x1, while invalidateAll sets bit 0x2; both
 * request a rebind. A change reported by the item itself reaches the same 0x1 bit through
 * onFieldChange. executeBindings later takes and clears the bits under the lock and writes the
 * name when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.MedicationItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrderConfirmationBindingImpl extends ConfirmationMedicationViewholderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps views that have ids but no binding expressions to fixed slots of the four-slot
        // bindings array built by mapBindings.
        sViewsWithIds.put(R.id.statusConnector, 2);
        sViewsWithIds.put(R.id.transferReminder, 3);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so a binding pass before the constructor finishes would still
     * treat everything as dirty.
     */
    private long dirtyFlags = -1L;

    public OrderConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OrderConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read to locate these views.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (137 == variableId) {
            setItem((MedicationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeOrder((com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.MedicationItem) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeOrder(MedicationItem Order, int fieldId) {
        // Field id 0 means the whole object changed. Any other field id is ignored, returns false
        // and queues no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(MedicationItem Item) {
        // Registering the item in slot 0 makes its later change notifications arrive in
        // onFieldChange as local field 0. A new item replaces whatever observable held that slot
        // before.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change that arrives while the
        // views are being written sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String orderName = null;
        com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.MedicationItem item = this.item;

        // 0x3 covers both the item bit and the invalidate-all bit. For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the name is re-read. A
        // null item leaves orderName null, and that null is still written to nameText.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                orderName = item.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, orderName);
        }
    }
}
