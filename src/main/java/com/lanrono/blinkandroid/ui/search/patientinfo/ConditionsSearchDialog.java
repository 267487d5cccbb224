/*
 * Supplies the medical-condition parts of a selectable search dialog: the hint text, a
 * three-character minimum query, a name search whose wrapper result is unwrapped to its list of
 * conditions, and one list row per condition. It mirrors the allergy dialog, differing only in
 * model types, API call and how the row id is read.
 */
package com.lanrono.blinkandroid.ui.search.patientinfo;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.MedicalCondition;
import com.lanrono.blinkandroid.cvo.network.account.MedicalConditionSearchResult;
import com.lanrono.blinkandroid.ui.search.base.BaseSelectableCustomItemSearchDialog;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;

public class ConditionsSearchDialog extends BaseSelectableCustomItemSearchDialog<MedicalCondition, ConditionsSearchDialog.ConditionItem> implements FlexibleAdapter.OnItemClickListener {

    /**
     * Builds a fresh dialog each time; nothing is passed in or preset.
     */
    public static ConditionsSearchDialog clearSearchBox() {
        return new ConditionsSearchDialog();
    }

    @Override
    protected int getHintResId() {
        return R.string.condition_search_hint;
    }

    @Override
    protected List<IFlexible> buildItems(final List<MedicalCondition> results) {
        final List<IFlexible> items = new ArrayList<>();
        for (final MedicalCondition result : results) {
            items.add(new ConditionItem(result));
        }
        return items;
    }

    @Override
    protected int getMinChars() {
        // Queries shorter than this count are below the limit reported to the base dialog; the
        // value is three, matching the allergy and pharmacy dialogs.
        return 3;
    }

    @Override
    protected Observable<List<MedicalCondition>> showMessage(final String query) {
        // The result object keeps its list under getMedicalConditions, which the map step extracts
        // so subscribers receive only the list.
        return api.searchMedicalConditionByName(query)
                .map(MedicalConditionSearchResult::getMedicalConditions);
    }

    @Override
    protected Class<MedicalCondition> getItemClass() {
        return MedicalCondition.class;
    }

    /**
     * Row item for one condition, using the shared simple row layout with the description as its
     * title.
     */
    public class ConditionItem extends SearchResultItem<MedicalCondition> {

        public ConditionItem(final MedicalCondition item) {
            super(item);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.simple_search_result_row;
        }

        @Override
        public String getId() {
            // Returned as is, because the condition's id is already a String.
            return mValue.getId();
        }

        @Override
        public String getTitle() {
            return mValue.getDescription();
        }
    }

}
