/*
 * Connects the cart screen layout to its variables: a root ConstraintLayout, a checkout button, a
 * list view and an included toolbar binding. Setters store a variable, set a bit in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the object's lock,
 * applies only the changed values and runs the included toolbar binding. The bits are 0x1 for a
 * toolbar change, 0x4 for the click handler and 0x8 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.cartview.CartViewViewModel;

public class CartViewBindingImpl extends CartViewBinding {

    /**
     * Four binding slots in all; slot 2 holds the toolbar layout, which is included under the root
     * in slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The list view has an id but no binding expression, so it is only looked up, into slot 3.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass; the
     * constructor's invalidateAll then narrows it to the full-rebind bit.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_blink_basic"},
                new int[]{2}, new int[]{R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public CartViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CartViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[1], (RecyclerView) bindings[3],
                (ToolbarBlinkBasicBinding) bindings[2]);
        this.checkoutButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.emptyIncludes);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then asks the included toolbar, since either may
        // hold unapplied changes.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyIncludes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CartViewViewModel viewModel) {
        // Only stores the model: no dirty bit is set, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.viewModel = viewModel;
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // 155 is the property id for the click handler, the same id setVariable routes to this
        // setter.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them, since 0x8 alone already makes
            // executeBindings apply every binding.
            this.dirtyFlags = 0x8L;
        }
        this.emptyIncludes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 261 (view model) or 155 (click handler), so the
        // caller knows the variable does not belong here.
        if (261 == variableId) {
            setViewModel((CartViewViewModel) variable);
        } else if (155 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Local field 0, the toolbar, is the only one handled; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar(
                        (ToolbarBlinkBasicBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(
            ToolbarBlinkBasicBinding object, int fieldId) {
        // Field id 0 means the whole object changed; other toolbar property ids are ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final View.OnClickListener clickHandler = this.clickHandler;

        // 0xc is 0x4 or 0x8: a new click handler or a full rebind reattaches the listener, while a
        // toolbar change (0x1) alone skips it.
        if ((dirtyFlags & 0xcL) != 0) {
            this.checkoutButton.setOnClickListener(clickHandler);
        }
        ViewDataBinding.executeBindingsOn(this.emptyIncludes);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included toolbar gets the same owner, so both bindings share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyIncludes.setLifecycleOwner(lifecycleOwner);
    }
}
