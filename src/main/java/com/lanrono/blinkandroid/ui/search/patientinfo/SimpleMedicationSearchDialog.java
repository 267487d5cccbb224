package com.lanrono.blinkandroid.ui.search.patientinfo;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.SimpleMedication;
import com.lanrono.blinkandroid.ui.search.base.BaseSelectableItemSearchDialog;
import com.lanrono.blinkandroid.ui.search.base.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

import m.a.b.b;
import m.a.b.h.e_2;

import n.c.p_2;

public class SimpleMedicationSearchDialog extends BaseSelectableItemSearchDialog<SimpleMedication, SimpleMedicationSearchDialog.MedicationItem> implements b.n_2 {

    /**
     * Factory for a fresh dialog; it takes no query and clears nothing itself.
     */
    public static SimpleMedicationSearchDialog clearSearchBox() {
        return new SimpleMedicationSearchDialog();
    }

    @Override
    protected int getHintResId() {
        return R.string.medication_search_hint;
    }

    @Override
    protected p_2<List<SimpleMedication>> search(final String query) {
        // The medication search already returns a plain list, so no mapping step is needed.
        return api.searchMedications(query);
    }

    @Override
    protected List<e_2> toSearchItems(final List<SimpleMedication> data) {
        final List<e_2> items = new ArrayList<>();

        for (final SimpleMedication result : data) {
            items.add(new MedicationItem(result));
        }

        return items;
    }

    @Override
    protected Class<SimpleMedication> getItemClass() {
        return SimpleMedication.class;
    }

    public class MedicationItem extends SearchResultItem<SimpleMedication> {

        public MedicationItem(final SimpleMedication item) {
            super(item);
        }

        @Override
        public String getKey() {
            return item.getId();
        }

        @Override
        public String getAlternateName2() {
            return item.getAlternateName();
        }

        @Override
        public String getTitle() {
            return item.getName();
        }
    }

}
