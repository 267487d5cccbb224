/*
 * Binds a payment-method row layout to one PaymentMethodItem. setItem stores the item, sets bit
 * 0x1 and requests a rebind. executeBindings reads all item values in one block and hands them to
 * ViewBindings helpers for the title, subtitle, icon, description and action button. Every read
 * and update uses the same mask 0x3, so any change redraws the whole row. A null item leaves every
 * value at its default, so the title's visibility gets false and the action button's gets true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import payment.selector.PaymentMethodItem;

public class StartContentBinding extends ViewholderPaymentSelectorBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings only finds the tagged,
     * bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public StartContentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root ConstraintLayout and 1 through 5 are the bound views passed to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StartContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, which onFieldChange maps to the item.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        this.description.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll(); // initiate Views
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit, and together with 0x1 it makes up the 0x3 mask
            // tested in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Field id 0 sets 0x1, the same bit setItem uses, so a change inside the item and a new item
     * cause identical rebinding.
     */
    private boolean onStateChanged(PaymentMethodItem state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 181 belongs to this layout; any other id returns false.
        if (181 == variableId) {
            setItem((PaymentMethodItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((PaymentMethodItem) object, fieldId);
        }
        return false;
    }
    /**
     * Stores the item, flags 0x1, notifies listeners of property 181, then requests a rebind that
     * redraws the whole row.
     */
    @Override
    public void setItem(PaymentMethodItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        final PaymentMethodItem item = this.item;
        java.lang.Integer itemLabelRes = null;
        java.lang.String itemExpMonth = null;
        // The card image resource is a primitive int, so with a null item it stays 0 while the
        // other values stay null.
        int itemCardImageRes = 0;
        java.lang.String itemExpYear = null;
        java.lang.Integer itemIconRes = null;
        java.lang.String itemLast4 = null;
        boolean safeUnboxItemIsDefault = false;
        boolean itemLabelResNotNull = false;
        boolean itemIsDefaultNot = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item nothing is read. itemLabelResNotNull ends up false and
                // itemIsDefaultNot ends up true.
                if (item != null) {
                    // read item.labelRes
                    itemLabelRes = item.getLabelRes();
                    // read item.cardImageRes
                    itemCardImageRes = item.getIcon();
                    // read item.expMonth
                    itemExpMonth = item.getMonthExp();
                    // read item.expYear
                    itemExpYear = item.getYearExp();
                    // read item.iconRes
                    itemIconRes = item.getIconRes();
                    // read item.last4
                    itemLast4 = item.getLast4();
                    // read item.isDefault
                    safeUnboxItemIsDefault = item.getDefaultMethod();
                }

                // read !itemIsDefault
                itemIsDefaultNot = !safeUnboxItemIsDefault;
                // read itemLabelRes != null
                itemLabelResNotNull = (itemLabelRes) != (null);
        }
        // Example: a default method with a label gives the title visibility true and the action
        // button visibility false; a non-default method without a label gives the reverse.
        if ((dirtyFlags & 0x3L) != 0) {

            // The title receives the item's icon resource as a start drawable, then its
            // visibility, then the label resource.
            ViewBindings.setStartDrawableRes(this.title, itemIconRes);
            ViewBindings.setVisible(this.title, itemLabelResNotNull);
            ViewBindings.setTextIfPositive(this.title, itemLabelRes);
            // The subtitle is formatted from the expiry month and year, and the description from
            // the last four digits.
            ViewBindings.formatTextWithTwoStrings(this.subtitle, itemExpMonth, itemExpYear);
            ViewBindings.setImageResourceId(this.icon, itemCardImageRes);
            ViewBindings.formatTextWithString(this.description, itemLast4);
            ViewBindings.setVisible(this.actionButton, itemIsDefaultNot);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
