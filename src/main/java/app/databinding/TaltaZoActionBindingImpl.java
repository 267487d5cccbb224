/*
 * Binds a TaltaZoActionData item to a row, passing its image resource to statusIcon through
 * ViewBindings.setImageResourceId and its label resource to actionLabel. setItem stores the item
 * and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears both bits under the
 * lock and rewrites both views when either is set. The item is never registered as an observable,
 * so changes inside it appear only after another setItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.TaltaZoActionData;

/**
 * Row binding that shows an icon and a label from TaltaZoActionData. It has no observed fields,
 * so its local field count is 0.
 */
public class TaltaZoActionBindingImpl extends TaltaZoActionViewholderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The right carat has an id but no expression, so it only fills slot 3 of the four-slot
        // bindings array.
        sViewsWithIds.put(R.id.rightCarat, 3);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces this with 0x2.
     */
    private long dirtyFlags = -1L;

    public TaltaZoActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TaltaZoActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        // Clears the tags that mapBindings read to locate the two bound views and the root.
        this.statusIcon.setTag(null);
        this.actionLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // This single variable id is routed to setItem. Any other id returns false.
        if (30 == variableId) {
            setItem((TaltaZoActionData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so any field-change callback returns false and schedules
        // nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setItem(TaltaZoActionData Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both resource ids stay 0 when the item is null, and those zeros are what get passed to
        // the two views below.
        int itemLabel = 0;
        int itemImg = 0;
        com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.TaltaZoActionData item = this.item;

        // 0x3 is the item bit 0x1 combined with the invalidate-all bit 0x2. For example, on the
        // first pass the flags are 0x2, and 0x2 & 0x3 is nonzero, so both views are written.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                itemImg = item.getImgRes();
                itemLabel = item.getLabelRes();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setImageResourceId(this.statusIcon, itemImg);
            // setText with an int looks the value up as a string resource id rather than showing
            // the number.
            this.actionLabel.setText(itemLabel);
        }
    }
}
