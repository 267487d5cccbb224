/*
 * Provides the medication search dialog: a name query sent to the server, whose response is
 * already a list and needs no unwrapping, turned into rows that show the name as title and the
 * alternate name as subtitle. It builds on a different base dialog than the allergy and condition
 * searches and overrides search and toSearchItems rather than showMessage and buildItems.
 */
package com.lanrono.blinkandroid.ui.search.patientinfo;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.SimpleMedication;
import com.lanrono.blinkandroid.ui.search.base.BaseSelectableItemSearchDialog;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;

public class SimpleMedicationSearchDialog extends BaseSelectableItemSearchDialog<SimpleMedication, SimpleMedicationSearchDialog.MedicationItem> implements FlexibleAdapter.OnItemClickListener {

    public static SimpleMedicationSearchDialog clearSearchBox() {
        return new SimpleMedicationSearchDialog();
    }

    @Override
    protected int getHintResId() {
        return R.string.medication_search_hint;
    }

    /**
     * The API call returns the medication list directly, so no map step is applied.
     */
    @Override
    protected Observable<List<SimpleMedication>> search(final String query) {
        return api.searchForDrugSimple(query);
    }

    @Override
    protected List<IFlexible> toSearchItems(final List<SimpleMedication> data) {
        final List<IFlexible> items = new ArrayList<>();

        // One row per medication, in the order the server returned them; an empty list gives no
        // rows.
        for (final SimpleMedication result : data) {
            items.add(new MedicationItem(result));
        }

        return items;
    }

    @Override
    protected Class<SimpleMedication> getItemClass() {
        return SimpleMedication.class;
    }

    /**
     * Does not override getLayoutRes, so the row layout is whatever SearchResultItem provides.
     */
    public class MedicationItem extends SearchResultItem<SimpleMedication> {

        public MedicationItem(final SimpleMedication item) {
            super(item);
        }

        @Override
        public String getId() {
            return mValue.getId();
        }

        @Override
        public String getSubtitle() {
            // The alternate name appears as the second line of the row.
            return mValue.getAlternateName();
        }

        @Override
        public String getTitle() {
            return mValue.getName();
        }
    }

}
