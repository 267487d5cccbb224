/*
 * Binds an OrderSummaryItem.SummaryHeaderItem to a header row whose title shows a string resource
 * id taken from the item. setSummaryModel registers the item in observable slot 0, sets dirty bit
 * 0x1 and schedules a rebind. executeBindings then clears the flags under the lock and, if bit 0x1
 * or the invalidate-all bit 0x2 was set, reads textRes and passes it to titleText.setText. The
 * divider is mapped but never written.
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

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;

public class SummaryHeaderBindingImpl extends SummaryHeaderBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The divider is found by its id into slot 2, while the title in slot 1 and the root in slot 0
     * are found by tag. That is why mapBindings is given 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so a rebind counts as pending until the first executeBindings
     * clears the flags.
     */
    private long mDirtyFlags = -1l;

    public SummaryHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SummaryHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the summary item.
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public void invalidateAll() {
        // Replaces the flags with 0x2 alone, which still passes the 0x3 check in executeBindings
        // and forces the title to refresh.
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 244 is handled, and any other id returns false. A value of the wrong
        // type under 244 fails the cast.
        if (244 == variableId) {
            setSummaryModel((OrderSummaryItem.SummaryHeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((OrderSummaryItem.SummaryHeaderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(OrderSummaryItem.SummaryHeaderItem SummaryModel, int fieldId) {
        // Only field id 0 marks the header dirty. Any other field id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSummaryModel(@Nullable OrderSummaryItem.SummaryHeaderItem SummaryModel) {
        // Moves the change listener from the previous item to the new one, so the old item's
        // notifications stop reaching onFieldChange.
        updateRegistration(0, SummaryModel); 
        this.mSummaryModel = SummaryModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(244);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a change that lands during the bind
        // sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This default of 0 stays in place when no summary model is set.
        int itemModelTextRes = 0;
        OrderSummaryItem.SummaryHeaderItem itemModel = mSummaryModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (itemModel != null) {
                    // read itemModel.textRes
                    itemModelTextRes = itemModel.getTextRes();
                }
        }
        // For example, construction followed by setSummaryModel gives 0x2 | 0x1 = 0x3. The check
        // passes, textRes is applied, and mDirtyFlags is already back to 0.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setText(itemModelTextRes);
        }
    }
    /* flag mapping
        flag 0 (0x1L): summaryModel
        flag 1 (0x2L): null
    flag mapping end*/
}
