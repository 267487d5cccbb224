/*
 * Binds one String label onto the text of a single Button and rewrites the text only when the
 * label changes or on the first pass. setLabel stores the value, sets bit 0x1 in mDirtyFlags and
 * requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes and clears the
 * flags under the lock, then writes the text when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonBindingImpl extends PrimaryButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, meaning every bit is set, but the constructor's invalidateAll call replaces it
     * with 0x2 before any bind runs.
     */
    private long mDirtyFlags = -1;


    public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped. With no includes and no id-mapped views, slot 0 is the root Button
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
        sIncludes, sViewsWithIds));
    }
    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[0]
            );
        this.primaryButton.setTag(null);
        // set root / location in XML
        setRootTag(root);
        // invalidate views with pending expressions
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending label bit is dropped. That
                // does no harm, because 0x2 alone already makes executeBindings rewrite the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed inside the lock. A setLabel that arrives during the
            // pass then sets a fresh bit and triggers another rebind, so the change is not lost.
            mDirtyFlags = 0;
        }
        String label = ButtonBindingImpl.this.label;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, label);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 65 is accepted and any other id returns false. A non-String value throws
        // ClassCastException at the cast.
        if (65 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
