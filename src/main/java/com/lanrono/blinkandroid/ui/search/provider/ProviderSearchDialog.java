/*
 * Searches providers by name and shows them as selectable rows in a base search dialog, which this
 * class configures through four overrides: a hint string, the query call, the conversion of
 * providers into rows, and the provider class token. A query goes to the inherited search service.
 * The response wrapper is unwrapped to its provider list, and each provider becomes one row
 * holding its id, its name and a single joined address line.
 */
package com.lanrono.blinkandroid.ui.search.provider;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.order.NetworkProvider;
import com.lanrono.blinkandroid.cvo.network.order.ProviderSearchResult;
import app.util.AddressFormatter;
import com.lanrono.blinkandroid.ui.search.base.PrescriptionSourceBaseSearchDialog;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.SimpleSearchResultItem;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;

public class ProviderSearchDialog extends PrescriptionSourceBaseSearchDialog<NetworkProvider, SimpleSearchResultItem> implements FlexibleAdapter.OnItemClickListener {
    public static ProviderSearchDialog newInstance() {
        return new ProviderSearchDialog();
    }

    @Override
    protected int getHintResId() {
        return R.string.doctor_search_hint;
    }

    @Override
    protected Observable<List<NetworkProvider>> search(String query) {
        // Unwraps the search response so the base dialog receives only the list of providers.
        return searchService.searchProviderByName(query)
                .map(ProviderSearchResult::getResults);
    }

    @Override
    protected List<IFlexible> toSearchItems(List<NetworkProvider> providers) {
        List<IFlexible> items = new ArrayList<>();
        // Rows keep the providers' order, and an empty provider list yields an empty row list.
        for (NetworkProvider provider : providers) {
            String providerId = provider.getProviderId();
            String name = provider.getName();
            String address = AddressFormatter.joinAddress(provider.getAddress1(), provider.getAddress2(),
                    provider.getCity(), provider.getState(), provider.getZip(), false);
            items.add(new SimpleSearchResultItem(providerId, name, address));
        }

        return items;
    }

    @Override
    protected Class<NetworkProvider> getItemClass() {
        return NetworkProvider.class;
    }
}
