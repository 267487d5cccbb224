/*
 * Fills a list item's four text views from four optional strings held in base class fields. Each
 * setter stores its value, sets its own bit in mDirtyFlags and schedules a rebind. executeBindings
 * then copies and clears the bits and updates only the views whose value changed; bit 0x10 from
 * invalidateAll forces all four. No observable is watched, so changes reach the views only through
 * these setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;

/**
 * Bits: 0x1 note, 0x2 title, 0x4 price, 0x8 unit and 0x10 full rebind. Each mask in
 * executeBindings is one value bit joined with 0x10. The field starts with every bit set, and
 * every later access is under synchronized(this).
 */
public class ItemTextBinding extends ItemBindablePriceItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no views found only by id, so mapBindings finds
        // all five views by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout and 1 to 4 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this layout keeps no observer slots, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all four masks, so this bit alone rewrites every text view on the
                // next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, pending work is simply any non-zero flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of this layout is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable to its setter by id. Unknown ids return false and leave every value
        // unchanged.
        if (38 == variableId) {
            setPriceValue((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setUnitValue((java.lang.String) variable);
        }
        else if (63 == variableId) {
            setTitleValue((java.lang.String) variable);
        }
        else if (64 == variableId) {
            setNoteValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceValue(@Nullable java.lang.String PriceValue) {
        this.priceValue = PriceValue;
        // Bit 0x4 drives a visibility change as well as a text.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setUnitValue(@Nullable java.lang.String UnitValue) {
        this.unitValue = UnitValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setTitleValue(@Nullable java.lang.String TitleValue) {
        this.titleValue = TitleValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setNoteValue(@Nullable java.lang.String NoteValue) {
        this.noteValue = NoteValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits raised during the pass land in mDirtyFlags again and cause a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String noteValue = this.noteValue;
        java.lang.String titleValue = this.titleValue;
        java.lang.String priceValue = this.priceValue;
        java.lang.String unitValue = this.unitValue;
        boolean titleJavaLangObjectNull = false;

        if ((dirtyFlags & 0x14L) != 0) {
            // the price line is shown only when a price is set
            titleJavaLangObjectNull = priceValue != null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Visibility and text are updated together, so a null price both hides the view and
            // sets its text to null.
            ViewBindings.setVisible(this.titleText, titleJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.titleText, priceValue);
        }
        // Each remaining view changes only on its own bit or a full rebind. Example: setUnitValue
        // sets 0x8. 0x8 & 0x18 is non-zero, while 0x8 & 0x14, 0x8 & 0x12 and 0x8 & 0x11 are all
        // zero, so only one view is rewritten.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, unitValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, titleValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, noteValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
