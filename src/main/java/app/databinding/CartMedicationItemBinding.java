/*
 * Binds one cart medication row by copying the item's name, description and price into three text
 * views. The black box view, remove button, progress indicator and divider are only located by id
 * and passed to the superclass, with nothing bound to them. setItem, or setVariable with id 137,
 * stores the item, observes it as local field 0 and sets bit 0x1. A whole-object change
 * notification from the item also sets 0x1. executeBindings rewrites the three texts whenever bit
 * 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.reverie.cartview.CartItem;
import com.lanrono.blinkandroid.widgets.reverie.BlackBoxView;

public class CartMedicationItemBinding extends ViewholderCartMedicationBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings. The id-only views take slots 4 to
     * 7, after the root (0) and the three bound text views (1 to 3).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.black_box_view, 4);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.removeButton, 5);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.progressIndicator, 6);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.bottomDivider, 7);
    }
    /**
     * Bit 0x1 means the item changed and 0x2 asks for a full rebind. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; the texts are still
                // rewritten because 0x2 alone passes the 0x3 test in executeBindings.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 137 is the item variable's id. Any other id is not applied and is reported by returning
        // false.
        if (137 == variableId) {
            setItem((CartItem.CartMedicationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setItem; no other field is observed.
        switch (localFieldId) {
        case 0 :
            return onChangeItem((CartItem.CartMedicationItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(CartItem.CartMedicationItem item, int fieldId) {
        // Only field id 0, the notice that the whole object changed, dirties the row. A notice for
        // a single property id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;

        }
    public CartMedicationItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root, the three bound text views and the four id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }
    private CartMedicationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, namely the item.
        super(bindingComponent, root, 1
            , (BlackBoxView) bindings[4]
            , (View) bindings[7]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[6]
            , (Button) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
           );
        // Containing Views
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views, which leaves each view's tag free
        // for other use.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Requests the first pass with only the full-rebind bit set, so the texts are written even
        // if no item is ever set; they are then null.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CartItem.CartMedicationItem item = this.item;
        String propertiesMedDescription;
        String propertiesMedPrice = null;
        String propertiesMedName;
        // 0x3 covers an item change (0x1) and a full rebind (0x2). For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so all three texts are rewritten.
        long itemFlags = dirtyFlags & 0x3L;

        // With a null item all three strings stay null and the views are emptied.
        if ((itemFlags != 0) && (item != null)) {
            propertiesMedDescription = item.getMedDescription();
            propertiesMedPrice = item.getMedPrice();
            propertiesMedName = item.getMedName();
        } else {
            propertiesMedDescription = null;
            propertiesMedName = null;
        }
        if (itemFlags != 0) {
            // Each text goes into the view named after it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, propertiesMedName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, propertiesMedDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, propertiesMedPrice);
        }
    }

    @Override
    public void setItem(CartItem.CartMedicationItem item) {
        // Moves the observer from the old item to the new one as local field 0, so later
        // notifications from it reach onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the new item under its variable id before scheduling the pass that writes the
        // texts.
        notifyPropertyChanged(137);
        super.requestRebind();
    }
}
