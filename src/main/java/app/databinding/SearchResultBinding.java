/*
 * Declares a typed holder for one search result row: a root layout, title and price text views,
 * plus a click listener and a search item that subclasses set through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.ecomm.search.MedSearchState.SearchMed;

public abstract class SearchResultBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final TextView titleText;

    public final TextView priceText;

    protected View.OnClickListener clickListener;

    protected SearchMed item;

    /**
     * Forwards the base arguments and stores the three views, which callers must pass in this
     * order.
     */
    protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, TextView titleText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.priceText = priceText;
    }

    public abstract void setItem(SearchMed item);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
