package com.lanrono.blinkandroid.widgets.views.base;

import android.content.Context;
import android.util.AttributeSet;

import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.AbstractSimpleSearchResultItem;
import com.lanrono.blinkandroid.util.ConverterUtils;
import com.lanrono.blinkandroid.widgets.views.SearchResultView;

/**
 * A search result list of the pharmacies the server found: each is converted to the app's pharmacy,
 * and the subclass makes it a row item.
 */
public abstract class ListItemView<I extends AbstractSimpleSearchResultItem> extends SearchResultView<Pharmacy, V2Pharmacy, I> {

    public ListItemView(Context context) {
        super(context);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract I createResult(V2Pharmacy pharmacy);

    @Override
    protected I mapToItem(V2Pharmacy pharmacy) {
        return createResult(pharmacy);
    }

    @Override
    protected V2Pharmacy mapToOutput(Pharmacy pharmacy) {
        return ConverterUtils.convertPharmacy(pharmacy);
    }
}
