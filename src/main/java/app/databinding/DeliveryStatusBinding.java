/*
 * Shows the delivery address from an OrderConfirmationItem.DeliveryAddressItem in streetText.
 * Setting the model, or a whole-object change on it, sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings rereads the address and sets the text whenever either bit is present. The model
 * is observed in local slot 0, so its changes arrive through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem;

public class DeliveryStatusBinding extends DeliveryAddressViewHolderBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        // deliveryHeader takes slot 2, after the root in slot 0 and streetText in slot 1, which
        // makes the 3-slot array.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.deliveryHeader, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public DeliveryStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private DeliveryStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes streetText and slot 2 the header. One local field slot is reserved for
        // observing the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.streetText.setTag(null);
         // The root layout comes from slot 0 and is kept here so its tag can be cleared.
         this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Invalidate Field and requestRebind
    private boolean onChangeOrder(OrderConfirmationItem.DeliveryAddressItem order, int fieldId) {
        // Only field id 0, a change of the whole object, marks the address dirty. Other field ids
        // are ignored and return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                break;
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
    public void setDeliveryAddressModel(OrderConfirmationItem.DeliveryAddressItem DeliveryAddressModel) {
        // Switches the slot 0 observation to the new model before storing it, so changes from a
        // replaced model stop arriving.
        updateRegistration(0, DeliveryAddressModel);
        this.mDeliveryAddressModel = DeliveryAddressModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 34 is the same id that setVariable accepts for this model.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask, so after invalidation the address is reread and set
            // even without a model change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String deliveryAddressModelDeliveryAddress = null;
        // Taking and clearing the flags under the lock keeps a concurrent change for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderConfirmationItem.DeliveryAddressItem deliveryAddressModel = this.mDeliveryAddressModel;


        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model the address stays null, and the text is then set to null.
                if (deliveryAddressModel != null) {
                    // read deliveryAddressModel.deliveryAddress
                    deliveryAddressModelDeliveryAddress = deliveryAddressModel.getDeliveryAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetText, deliveryAddressModelDeliveryAddress);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted. Any other id returns false.
        if (34 == variableId) {
            setDeliveryAddressModel((OrderConfirmationItem.DeliveryAddressItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrder((OrderConfirmationItem.DeliveryAddressItem) object, fieldId);
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deliveryAddressModel
        flag 1 (0x2L): null
    flag mapping end*/
}
