/*
 * Binding for a confirmation screen that has no variables of its own and wraps an included toolbar
 * layout as a child binding. Its work is keeping that child in step. Invalidation, pending-work
 * checks, execution and the lifecycle owner are all forwarded to the inherited
 * includedStateBinding. A change with field id 0 in local slot 0 sets bit 0x1, and executeBindings
 * clears the flags and then runs the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RxConfirmationBinding extends RxConfirmationFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Sized for the 5 slots given to mapBindings. The include at slot 1 sits under the root at
        // slot 0 and is built from its own layout.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, 
            new String[] {"toolbar_blink_basic"},
            new int[] {1},
            new int[] {com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        // The header, list and continue button are found by id in slots 2 to 4.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.lanrono.blinkandroid.R.id.rxConfirmationHeader, 2);
        VIEWS_WITH_IDS.put(com.lanrono.blinkandroid.R.id.recyclerView, 3);
        VIEWS_WITH_IDS.put(com.lanrono.blinkandroid.R.id.confirmationContinueButton, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public RxConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private RxConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the child binding for the included toolbar, not a view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (ToolbarBlinkBasicBinding) bindings[1]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Links the inherited includedStateBinding to this binding as its container.
        setContainedBinding(includedStateBinding);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1. Other ids return false.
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
        }
        // The child is asked after this binding's own flags, so pending work in the included
        // layout keeps this binding pending.
        if (this.includedStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Invalidates both this binding and the child, so the first pass also fills the
            // included layout.
            mDirtyFlags = 0x2L;
        }
        this.includedStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no views of its own to update, so the pass only runs the child's bindings.
        executeBindingsOn(includedStateBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variable ids are accepted.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware data it binds follows this
        // screen's lifecycle.
        this.includedStateBinding.setLifecycleOwner(lifecycleOwner);
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
