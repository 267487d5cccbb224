/*
 * Binds two plain variables, a nullable String address and a nullable Boolean selected flag, to a
 * text view and a radio button. Each setter stores its value, ORs its own dirty bit (0x1 selected,
 * 0x2 address), notifies its variable id and requests a rebind. executeBindings then applies only
 * the views whose mask overlaps the captured bits. Neither variable is observed, so onFieldChange
 * always reports no change, and updates arrive only through the setters or setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PaymentChoiceBindingImpl extends AddressSuggestionBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found by its tag rather than by id.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PaymentChoiceBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaymentChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, since no variable is registered for change events.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x5 and 0x6 masks, so a full invalidation refreshes the
                // radio button and the text together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setAddress(@androidx.annotation.Nullable java.lang.String Address) {
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setSelected(@androidx.annotation.Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 31 and 101 route to the typed setters, and a value of the wrong type fails the cast
        // with ClassCastException. Any other id returns false and changes nothing.
        if (31 == variableId) {
            setAddress((java.lang.String) variable);
        } else if (101 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Selected = this.selected;
        java.lang.String Address = this.address;

        boolean safeUnboxSelected = false;

        if ((dirtyFlags & 0x5L) != 0) {
                    // safeUnbox turns a null Boolean into false, so clearing the selection
                    // unchecks the button instead of failing on unboxing.
                    safeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(Selected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                    CompoundButtonBindingAdapter.setChecked(this.radioButton, safeUnboxSelected);
        }
        // Example: setAddress alone leaves bit 0x2, which matches 0x6 but not 0x5, so only the
        // text is reset and the radio button keeps its state.
        if ((dirtyFlags & 0x6L) != 0) {
                        TextViewBindingAdapter.setText(this.addressText, Address);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): address
        flag 2 (0x4L): null
    flag mapping end*/
}
