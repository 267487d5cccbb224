/*
 * Holds a bottom navigation view and a fragment container, found by id under a ConstraintLayout
 * root, with no variables and no observed data. dirtyFlags only records that the first bind is
 * still pending, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public class MainNavBinding extends ActivityMainEcommBinding {

    private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES =
        null;

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // The two views are located by id into slots 1 and 2 of the 3-slot array; slot 0 is the
        // root.
        VIEW_IDS.put(R.id.fragmentNav, 1);
        VIEW_IDS.put(R.id.bottomNavigation, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout root;

    private long dirtyFlags = -1;

    public MainNavBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View view) {
        this(
            bindingComponent, view,
            mapBindings(bindingComponent, view, 3, LAYOUT_INCLUDES, VIEW_IDS));
    }

    private MainNavBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View view,
        @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 only marks the binding as pending, so hasPendingBindings reports true until
            // executeBindings has run.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, because this binding defines no variables.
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
            // Clearing the flags is the only effect of a pass, and it ends the pending state.
            this.dirtyFlags = 0;
        }
    }
}
