/*
 * Renders an MfaHeaders.MfaHeaderItem into one header text view with an icon. setItem stores the
 * item, observes it as local field 0 and sets dirty bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings reads and clears the bits under the instance lock and, when either is set,
 * passes the item's icon and value to ViewBindings.setTextWithIcon.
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

import app.binding.ViewBindings;
import mfa.MfaHeaders;

public class ViewholderMfaHeaderBindingImpl extends ViewholderMfaHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id table is needed because both mapped views are found by their binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ViewholderMfaHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout and 1 for the header text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewholderMfaHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.header.setTag(null);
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
            // Replaces any pending 0x1 with 0x2, which the 0x3 mask in executeBindings still
            // covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 93 is the one setItem notifies; any other id returns false.
        if (93 == variableId) {
            setItem((MfaHeaders.MfaHeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((MfaHeaders.MfaHeaderItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(MfaHeaders.MfaHeaderItem Item, int fieldId) {
        // Only a whole-object change notice marks the header dirty; notices for single properties
        // are ignored and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MfaHeaders.MfaHeaderItem Item) {
        // The new item is registered as field 0 before it is stored, so its later change notices
        // reach onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setItem arriving during the update sets its bit
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        MfaHeaders.MfaHeaderItem item = this.item;
        String itemValue = null;
        // With no item the header gets icon 0 and null text.
        int itemIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemValue = item.getValue();
                itemIcon = item.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, after setItem the flags are 0x1, 0x1 & 0x3 is nonzero, and the header
            // receives the item's icon id and value in one call.
            ViewBindings.setTextWithIcon(this.header, itemIcon, itemValue);
        }
    }
}
