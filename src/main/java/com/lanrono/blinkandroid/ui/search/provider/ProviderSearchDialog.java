package com.lanrono.blinkandroid.ui.search.provider;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.Provider;
import com.lanrono.blinkandroid.cvo.network.order.ProviderSearchResult;
import com.lanrono.blinkandroid.utils.AddressFormatter;
import com.lanrono.blinkandroid.ui.search.base.PrescriptionSourceBaseSearchDialog;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchItem;

import java.util.ArrayList;
import java.util.List;

import m.a.b.b;

import n.c.p_2;

/**
 * Turns provider search results into list rows; query, hint and item type come from this subclass,
 * while the search flow itself lives in the base dialog.
 */
public class ProviderSearchDialog extends PrescriptionSourceBaseSearchDialog<Provider, BaseSearchItem> implements b.n_2 {
    public static ProviderSearchDialog newInstance() {
        return new ProviderSearchDialog();
    }

    @Override
    protected int getHintResId() {
        return R.string.doctor_search_hint;
    }

    @Override
    protected p_2<List<Provider>> search(String query) {
        // Results are unwrapped from the search response, so the base dialog only ever sees the
        // provider list.
        return searchService.searchProviders(query)
                .c(ProviderSearchResult::getResults);
    }

    @Override
    protected List<m.a.b.h.e_2> toSearchItems(List<Provider> providers) {
        List<m.a.b.h.e_2> items = new ArrayList<>();
        // Rows keep the input order; an empty provider list yields an empty row list, not null.
        for (Provider provider : providers) {
            String providerId = provider.getProviderId();
            String name = provider.getName();
            String address = AddressFormatter.format(provider);
            // The provider id becomes the row id, so two providers with the same id give rows with
            // the same id.
            items.add(new BaseSearchItem(providerId, name, address));
        }

        return items;
    }

    @Override
    protected Class<Provider> getItemClass() {
        return Provider.class;
    }
}
