/*
 * Implements DialogDeactivateAccountBinding for a support form layout that includes a basic
 * toolbar binding, and wires only the cancel button's click listener. pendingFlags uses bit 1 for
 * a toolbar change, bit 2 for a new listener and bit 4 for invalidate all. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to the included toolbar
 * binding so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrono.blinkandroid.R;

public class SupportFormBinding extends DialogDeactivateAccountBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots; the root at index 0 includes toolbar_blink_basic, whose binding lands in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"toolbar_blink_basic"}, new int[]{2}, new int[]{R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        // Ids mapped to slots 3 to 14, which the constructor hands to the superclass in its own
        // parameter order.
        sViewsWithIds.put(R.id.header_1, 3);
        sViewsWithIds.put(R.id.subtext_1, 4);
        sViewsWithIds.put(R.id.header_2, 5);
        sViewsWithIds.put(R.id.subtext_2, 6);
        sViewsWithIds.put(R.id.email_label, 7);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.email, 8);
        sViewsWithIds.put(R.id.subject_label, 9);
        sViewsWithIds.put(R.id.subject, 10);
        sViewsWithIds.put(R.id.greyArea1, 11);
        sViewsWithIds.put(R.id.deleteDataHeader, 12);
        sViewsWithIds.put(R.id.deleteDataSubtext, 13);
        sViewsWithIds.put(R.id.greyArea2, 14);
    }

    private long pendingFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SupportFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SupportFormBinding(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Slots feed fields by position, not by name: deleteDataHeader (12) becomes titleText,
        // deleteDataSubtext (13) messageText, email (8) confirmText, email_label (7) dismissText,
        // header_1 (3) warningText and subject (10) bodyText.
        super(bindingComponent, root, 1, (Button) bindings[1], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[11], (View) bindings[14], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[6], (ToolbarBlinkBasicBinding) bindings[2]);
        this.cancelButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field 0 of the toolbar counts and sets bit 1. Bit 1 alone makes executeBindings flush
     * the toolbar but leaves the cancel button alone.
     */
    private boolean onToolbarChanged(ToolbarBlinkBasicBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // With no own bits set, this still returns true while the toolbar has pending bindings.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4;
        }
        // Invalidates the toolbar too, so a full rebind of the form also rebinds the included
        // layout.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // Mask 6 means a new listener or a full invalidate. A null listener is passed through and
        // clears the button's listener.
        if ((dirtyFlags & 6) != 0) {
            this.cancelButton.setOnClickListener(clickListener);
        }
        // Runs on every pass, whatever the bits, so pending toolbar work is flushed here.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (74 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onToolbarChanged((ToolbarBlinkBasicBinding) object, fieldId);
    }

    /**
     * Forwards the owner so the included toolbar binding uses the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
