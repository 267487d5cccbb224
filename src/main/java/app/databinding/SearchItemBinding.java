/*
 * Declares the abstract binding for a search list row showing one name TextView, with a
 * SearchHeader as its bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.ecomm.search.MedSearchState.SearchHeader;

public abstract class SearchItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @Bindable
    protected SearchHeader mSearchResult;

    protected SearchItemBinding(@NonNull Object obj, @NonNull View view, int i, @NonNull TextView textView) {
        super(obj, view, i);
        this.nameText = textView;
    }

    /**
     * No getter is declared, so the header can be read back only through the protected field.
     */
    public abstract void setSearchResult(@Nullable SearchHeader searchHeader);
}
