/*
 * Binds a search result row. An observable SearchMed item supplies two strings for two TextViews,
 * and a click listener goes onto the row's root layout. Setters and observed field changes each OR
 * a bit into mDirtyFlags. executeBindings then tests masks, so only views whose inputs changed are
 * rewritten. setItem also registers the item under local field 0, and the base class routes its
 * change notifications through onFieldChange to onChangeItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.ecomm.search.MedSearchState;

public class SearchItemBindingImpl extends SearchResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Dirty flag bits: 0x1 item, 0x2 clickListener, 0x4 item.formattedName, 0x8 item.altName, 0x10 first binding
    private long mDirtyFlags = -1;


    public SearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
        sIncludes, sViewsWithIds));
    }
    private SearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, for the single observed slot that setItem uses.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clearing the tags on the three mapped views removes their binding markers after
        // mapBindings has found them.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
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
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    @Override
    public void setItem(MedSearchState.SearchMed Item) {
        // Registers the new item as observed field 0 in place of the previous one, so changes on
        // an old item stop reaching onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemFormattedName = null;
        View.OnClickListener clickListener = SearchItemBindingImpl.this.clickListener;
        String itemAltName = null;
        MedSearchState.SearchMed item = SearchItemBindingImpl.this.item;

        // 0x1d joins bits 0x1, 0x4, 0x8 and 0x10, the union of the two text masks. The getters
        // therefore run only when a text is going to be written.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x19 covers the item, the altName bit and the first pass. A null item leaves
            // itemAltName null, so titleText is cleared. For example, after setItem(null) bit 0x1
            // is set, both masks match and both TextViews receive null.
            if ((dirtyFlags & 0x19L) != 0 && item != null) {
                // read item.getAltName()
                itemAltName = item.getAltName();
            }

            if ((dirtyFlags & 0x15L) != 0 && item != null) {
                // read item.getFormattedName()
                itemFormattedName = item.getFormattedName();
            }
        }
        // 0x12 covers the listener bit and the first pass. A null listener is passed on as it is,
        // which removes any earlier one.
        if ((dirtyFlags & 0x12L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.titleText.setText(itemAltName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Example: a change on field id 88 of the item sets only 0x4. That matches 0x15 but
            // not 0x19, so only priceText is refreshed.
            this.priceText.setText(itemFormattedName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (164 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (215 == variableId) {
            setItem((MedSearchState.SearchMed) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so every other slot falls through to false.
                return onChangeItem((MedSearchState.SearchMed) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(MedSearchState.SearchMed ItemSearchMed, int localFieldId) {
        // Field id 0 is a change to the whole item. It sets bit 0x1 and so refreshes both texts.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
                return true;
        }else                 if (localFieldId == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
                return true;
        }else                 if (localFieldId == 35) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
                return true;
        }
            // Unlisted field ids return false, so the base class schedules no rebind for them.
            return false;
    }

}
