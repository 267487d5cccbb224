/*
 * Supplies the allergen-specific parts of a selectable search dialog: the hint text, a
 * three-character minimum query, the server lookup by name and the conversion of each allergen
 * into a list row. The overridden hooks are the only behaviour added here; the generic dialog flow
 * comes from the base class.
 */
package com.lanrono.blinkandroid.ui.search.patientinfo;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.Allergen;
import com.lanrono.blinkandroid.cvo.network.account.AllergenSearchResult;
import com.lanrono.blinkandroid.ui.search.base.BaseSelectableCustomItemSearchDialog;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;

public class AllergySearchDialog extends BaseSelectableCustomItemSearchDialog<Allergen, AllergySearchDialog.AllergenItem> implements FlexibleAdapter.OnItemClickListener {

    /**
     * Returns a new, empty dialog on every call; no arguments or state are carried over.
     */
    public static AllergySearchDialog clearSearchBox() {
        return new AllergySearchDialog();
    }

    @Override
    protected int getHintResId() {
        return R.string.allergy_search_hint;
    }

    @Override
    protected List<IFlexible> buildItems(final List<Allergen> results) {
        final List<IFlexible> items = new ArrayList<>();
        for (final Allergen result : results) {
            items.add(new AllergenItem(result));
        }
        return items;
    }

    @Override
    protected int getMinChars() {
        return 3;
    }

    @Override
    protected Observable<List<Allergen>> showMessage(final String query) {
        return api.searchAllergenByName(query)
                .map(
                        AllergenSearchResult::getResults
                );
    }

    @Override
    protected Class<Allergen> getItemClass() {
        return Allergen.class;
    }

    /**
     * Inner (non-static) class, so each row item keeps a reference to its dialog instance.
     */
    public class AllergenItem extends SearchResultItem<Allergen> {

        public AllergenItem(final Allergen item) {
            super(item);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.simple_search_result_row;
        }

        @Override
        public String getId() {
            // The allergen id is converted with String.valueOf, whereas the condition dialog's id
            // is already a String.
            return String.valueOf(mValue.getId());
        }

        @Override
        public String getTitle() {
            return mValue.getDescription();
        }
    }

}
