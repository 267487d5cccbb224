/*
 * Binds a system-message item to a layout with several root views, so the constructor takes a View
 * array and tags every root. The item, a ReverieViewState.SystemMessageState, is observed as local
 * field 0. setItem or a whole-object change notification sets bit 0x1, and invalidateAll() sets
 * 0x2. executeBindings() reads the title, the dismiss flag and the icon from the item and applies
 * them to the dismiss visibility, the icon view and the markAsRead text.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import app.prescriptions.mapping.ReverieViewState;
import app.binding.ViewBindings;

public class IconListBinding extends SystemMessageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so there are no includes and no untagged views; each of the 7 array slots is
     * a tagged view passed to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public IconListBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks every root view into one 7-slot bindings array.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }

    private IconListBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] is passed as the binding root. A local field count of 1 is the one slot
        // the item uses.
        super(bindingComponent, roots[0], 1, (android.view.View)bindings[1], (android.widget.TextView)bindings[5], (android.widget.LinearLayout)bindings[6], (android.widget.ImageView)bindings[4], (android.view.View)bindings[0], (com.lanrono.blinkandroid.widgets.views.IconView)bindings[2], (android.widget.TextView)bindings[3]);
        this.background.setTag(null);
        this.bannerTextView.setTag(null);
        this.container.setTag(null);
        this.dismiss.setTag(null);
        this.horizontalSeparator.setTag(null);
        this.iconImageView.setTag(null);
        this.markAsRead.setTag(null);
        // Tags every root, not just the first, so the binding is linked to each of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; with 0x1 it forms the 0x3 mask in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (247 == variableId) {
            setItem((ReverieViewState.SystemMessageState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ReverieViewState.SystemMessageState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ReverieViewState.SystemMessageState Item, int fieldId) {
        // Only field id 0 marks the item dirty; other property ids return false and do not cause a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ReverieViewState.SystemMessageState Item) {
        // Moves the observer for local field 0 to the new item before it is stored in mItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(247);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemCanDismiss = false;
        ReverieViewState.SystemMessageState item = mItem;
        boolean ItemIconJavaLangObjectNull = false;
        com.lanrono.blinkandroid.core.reverie.prescriptions.Icon itemIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item, title and icon stay null and canDismiss stays false, so
                // setVisible receives false for both views and setText receives null.
                if (item != null) {
                    // read Item.title
                    itemTitle = item.getTitle();
                    // read Item.canDismiss
                    itemCanDismiss = item.getCanDismiss();
                    // read Item.icon
                    itemIcon = item.getIcon();
                }


                // read Item.icon != null
                ItemIconJavaLangObjectNull = (itemIcon) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setVisible(this.dismiss, itemCanDismiss);
            // setVisible is called after setIconOrHide on the same view, with true only when the
            // icon is non-null.
            ViewBindings.setIconOrHide(this.iconImageView, itemIcon);
            ViewBindings.setVisible(this.iconImageView, ItemIconJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.markAsRead, itemTitle);
        }
    }
}
