/*
 * Shows a header string resource from a search header item in a single TextView that is also the
 * root. setSearchResult registers the item in local slot 0 so its change notifications reach
 * onChangeItem, sets bit 0x1 and requests a rebind, while invalidateAll uses 0x2. executeBindings
 * reads headerRes under either bit and passes it to setText as a resource id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchHeaderBinding extends SearchItemBinding {

    private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES =
        null;

    private static final SparseIntArray VIEW_IDS = null;

    private long dirtyFlags = -1;

    public SearchHeaderBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(
            bindingComponent, root,
            mapBindings(bindingComponent, root, 1, LAYOUT_INCLUDES, VIEW_IDS));
    }

    private SearchHeaderBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        // The single observable slot is for the search result registered in setSearchResult.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
        );
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is covered by the mask 0x3, so a full invalidate rebinds the text just as a new
            // item does.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSearchResult(@Nullable com.lanrono.blinkandroid.ecomm.search.MedSearchState.SearchHeader item) {
        // Registration comes before the field is stored, and it replaces the previous item's
        // registration in slot 0.
        updateRegistration(0, item);
        this.mSearchResult = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (214 == variableId) {
            setSearchResult((com.lanrono.blinkandroid.ecomm.search.MedSearchState.SearchHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeItem((com.lanrono.blinkandroid.ecomm.search.MedSearchState.SearchHeader) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.lanrono.blinkandroid.ecomm.search.MedSearchState.SearchHeader SearchItem, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the item dirty; notifications about
        // single properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lanrono.blinkandroid.ecomm.search.MedSearchState.SearchHeader searchResult = null;
        int searchResultHeaderRes = 0;

        // mSearchResult is read after the flags were taken, outside the lock.
        searchResult = this.mSearchResult;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null result leaves headerRes at 0.
                if (searchResult != null) {
                    // read searchResult.headerRes
                    searchResultHeaderRes = searchResult.getHeaderRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int overload of setText looks the value up as a string resource id rather than
            // showing the number.
            this.nameText.setText(searchResultHeaderRes);
        }
    }
}
