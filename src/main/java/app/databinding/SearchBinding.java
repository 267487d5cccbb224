/*
 * Holds the results container, the empty-state text and the count text of the search layout, plus
 * a bindable SearchViewModel slot. It declares no inflate or bind factory and no getter, so the
 * model is supplied through a subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.ecomm.search.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout resultsLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView countText;
    @Bindable
    protected SearchViewModel mViewModel;

    /**
     * _localFieldCount passes straight to ViewDataBinding.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout resultsLayout, TextView emptyText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultsLayout = resultsLayout;
        this.emptyText = emptyText;
        this.countText = countText;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
