/*
 * Binds a layout with five child views and no variables. mapBindings fills six slots, index 0 for
 * the root and 1 to 5 for the ids in the static map, and the constructor passes the children to
 * its parent in the order that parent expects. With nothing to observe, setVariable rejects every
 * id, onFieldChange ignores every change, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public class InsuranceHeaderBinding extends ViewholderCartNoInsuranceBinding  {
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.insuranceHeader, 1);
        viewIdMap.put(R.id.divider, 2);
        viewIdMap.put(R.id.noInsuranceHeader, 3);
        viewIdMap.put(R.id.contactCustomerSupport, 4);
        viewIdMap.put(R.id.customerSupport, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InsuranceHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap));
    }
    private InsuranceHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since nothing in this class registers a LiveData or observable.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used here; hasPendingBindings stays true until executeBindings
                // zeroes it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Every id returns false, so a caller learns that the variable is not part of this layout.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Zeroing the flag is the whole pass: no view is written, but hasPendingBindings
                // then reports false.
                dirtyFlags = 0;
        }
    }
}
