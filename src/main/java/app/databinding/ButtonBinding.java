/*
 * Binds one optional text label to a single button: setLabel stores the string and marks it dirty,
 * and executeBindings later copies it onto the button's text. The bookkeeping lives in
 * mDirtyFlags, guarded by the instance lock, where bit 0x1 means the label changed and bit 0x2
 * means a full refresh was requested. Setters and invalidateAll only record bits and call
 * requestRebind, while the view update happens in executeBindings, which clears the bits before it
 * writes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonBinding extends ButtonBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped, and the private constructor casts slot 0, the root, to the
        // button itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[0]
        );
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them, so a pending 0x1 is dropped, but 0x2
            // alone still passes the 0x3 mask in executeBindings and reapplies the label.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 65 is accepted, the same id setLabel passes to notifyPropertyChanged; any other
        // id returns false so the caller knows the variable does not belong to this layout.
        if (65 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable field here, so no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the same lock, so a setLabel that races with this
            // method sets its bit afresh and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.label;

        // For example, after setLabel("Pay") dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, and the
        // button text becomes "Pay"; a null label is passed through as null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, label);
        }
    }
}
