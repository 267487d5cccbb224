package com.lanrono.blinkandroid.ui.search.patientinfo;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.MedicalCondition;
import com.lanrono.blinkandroid.cvo.network.account.MedicalConditionSearchResult;
import com.lanrono.blinkandroid.ui.search.base.BaseSelectableCustomItemSearchDialog;
import com.lanrono.blinkandroid.ui.search.base.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

import m.a.b.h.e_2;

import n.c.p_2;

public class ConditionsSearchDialog extends BaseSelectableCustomItemSearchDialog<MedicalCondition, ConditionsSearchDialog.ConditionItem> implements m.a.b.b.n_2 {

    /**
     * Factory for a fresh dialog; it takes no query and clears nothing itself.
     */
    public static ConditionsSearchDialog clearSearchBox() {
        return new ConditionsSearchDialog();
    }

    @Override
    protected int getHintResId() {
        return R.string.condition_search_hint;
    }

    @Override
    protected List<e_2> buildItems(final List<MedicalCondition> results) {
        final List<e_2> items = new ArrayList<>();
        for (final MedicalCondition result : results) {
            items.add(new ConditionItem(result));
        }
        return items;
    }

    @Override
    protected int getMinChars() {
        // Queries shorter than three characters are not sent to the condition search.
        return 3;
    }

    @Override
    protected p_2<List<MedicalCondition>> showMessage(final String query) {
        // Only the results list of the condition search response is passed on.
        return api.searchConditions(query)
                .c(MedicalConditionSearchResult::getResults);
    }

    @Override
    protected Class<MedicalCondition> getItemClass() {
        return MedicalCondition.class;
    }

    public class ConditionItem extends SearchResultItem<MedicalCondition> {

        public ConditionItem(final MedicalCondition item) {
            super(item);
        }

        @Override
        public int getLayoutId() {
            return R.layout.simple_search_result_row;
        }

        @Override
        public String getKey() {
            // Condition ids are already strings, so they are used as the key unchanged.
            return item.getId();
        }

        @Override
        public String getTitle() {
            return item.getDescription();
        }
    }

}
