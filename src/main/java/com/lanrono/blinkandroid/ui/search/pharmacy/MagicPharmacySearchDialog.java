/*
 * A pharmacy search dialog opened with the card's zip code. newInstance stores that zip in the
 * fragment arguments, and onActivityCreated reads it back and puts it in the query field as the
 * starting text. loadData picks a zip search for all-digit queries and a name search for anything
 * else, and both return the results list.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.models.PharmacySearchResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * The pharmacy search of the medication's price card for a magic (quick save) price: any
 * participating pharmacy, by zip code (digits) or by name, starting from the card's zip.
 */
public class MagicPharmacySearchDialog extends AbstractBasePharmacySearchDialog {

    /**
     * The argument key that newInstance writes and onActivityCreated reads.
     */
    private static final String CURRENT_ZIP = "current_zip";

    public static MagicPharmacySearchDialog newInstance(String currentZip) {
        Bundle args = new Bundle();
        args.putString(CURRENT_ZIP, currentZip);
        MagicPharmacySearchDialog fragment = new MagicPharmacySearchDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSearchFieldHint() {
        return R.string.zip_code_hint;
    }

    @Override
    protected Observable<List<Pharmacy>> loadData(String query) {
        // For example, "94107" goes to searchPharmacyByZip, and "Main Street" goes to
        // searchPharmacy.
        Observable<PharmacySearchResult> result = TextUtils.isDigitsOnly(query)
                ? mApiManager.searchPharmacyByZip(query, false).toObservable()
                : mApiManager.searchPharmacy(query, false);
        return result.map(PharmacySearchResult::getResults);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments or no stored zip, the field keeps its hint and gets no starting text.
        String currentZip = getArguments() == null ? null : getArguments().getString(CURRENT_ZIP);
        if (currentZip != null) {
            searchBox.setText(currentZip);
        }
    }
}
