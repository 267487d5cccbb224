/*
 * Binding for the pickup pharmacy row that observes a PickupPharmacy item and writes its address,
 * icon and name into three views. setItem and onChangeModel only set dirty bits and request a
 * rebind; executeBindings later takes the bits, reads the item once and writes the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.PickupPharmacy;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;

/**
 * Binds a PickupPharmacy onto the pickup pharmacy row through the item variable.
 */
public class PickupPharmacyBindingImpl extends PickupPharmacyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only actionIcon is found by id; the views that receive values sit at slots 1 to 3 and
        // are located through layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.actionIcon, 4);
    }

    // bit 0: item, bit 1: invalidateAll
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public PickupPharmacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PickupPharmacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observation slot 0 for the item, the slot used by
        // updateRegistration in setItem and matched in onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.chevronIcon.setTag(null);
        this.distanceText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run even before an item is set, so the views start
        // with null text and icon 0.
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
        // Only variable id 183 is stored; any other id returns false, and a value of another type
        // throws ClassCastException at the cast.
        if (183 == variableId) {
            setItem((PickupPharmacy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((PickupPharmacy) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(PickupPharmacy modelr, int fieldId) {
        // Field id 0 signals that the whole observed object changed; any other field id returns
        // false and triggers no rebind here.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(PickupPharmacy item) {
        // Registration runs before the field is stored so the listener moves from the old item to
        // the new one; passing null only drops the old registration.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock so changes arriving during binding set
            // fresh bits and schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelAddress = null;
        int modelIcon = 0;
        String modelName = null;
        PickupPharmacy modelr = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the views with null text and icon resource 0.
                if (modelr != null) {
                    // read model.address
                    modelAddress = modelr.getAddress();
                    // read model.icon
                    modelIcon = modelr.getIcon();
                    // read model.name
                    modelName = modelr.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, modelAddress);
            ViewBindings.setImageResourceId(this.chevronIcon, modelIcon);
            TextViewBindingAdapter.setText(this.distanceText, modelName);
        }
    }
}
