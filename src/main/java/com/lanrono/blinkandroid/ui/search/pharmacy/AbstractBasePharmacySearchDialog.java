/*
 * Shared base for pharmacy search dialogs: each subclass supplies only loadData, and this class
 * handles the hint, a three-character minimum, and turning the returned pharmacies into result
 * rows. The conversion skips any pharmacy without a location, takes the row id from that location,
 * and converts the pharmacy into its stored form together with its brand. A row holder adds an
 * optional logo image to the simple result row.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.util.ConverterUtils;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter;
import com.lanrono.blinkandroid.ui.search.base.PrescriptionSourceBaseSearchDialog;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;

public abstract class AbstractBasePharmacySearchDialog
        extends PrescriptionSourceBaseSearchDialog<Pharmacy, PharmacyResultItem> {

    /** The pharmacy dialogs' name for the search service. */
    protected final ApiManager mApiManager = searchService;

    /** The pharmacies found for the query. */
    protected abstract Observable<List<Pharmacy>> loadData(String query);

    /**
     * Delegates straight to loadData, so the data source is the only thing a subclass must choose.
     */
    @Override
    protected Observable<List<Pharmacy>> search(String query) {
        return loadData(query);
    }

    @Override
    protected int getHintResId() {
        return R.string.pharmacy_search_hint;
    }

    /**
     * For example, three pharmacies where the second has no location produce two rows, keyed by
     * the location ids of the first and third.
     */
    @Override
    protected List<IFlexible> toSearchItems(final List<Pharmacy> data) {
        final List<IFlexible> items = new ArrayList<>();
        for (final Pharmacy result : data) {
            // Pharmacies without a location are left out of the results
            if (result.getLocation() == null) {
                continue;
            }
            // The row id comes from the location, not the pharmacy itself, so a pharmacy's
            // branches yield separate rows.
            final String pharmacyId = result.getLocation().getId();
            // The converted V2Pharmacy is what the row item carries, not the network Pharmacy
            // object.
            final V2Pharmacy pharmacy = ConverterUtils.convertPharmacy(result);
            final PharmacyResultItem pharmacyResultItem = new PharmacyResultItem(pharmacyId, pharmacy, result.getBrand());
            items.add(pharmacyResultItem);
        }
        return items;
    }

    @Override
    protected int getMinChars() {
        return 3;
    }

    @Override
    protected Class<Pharmacy> getItemClass() {
        return Pharmacy.class;
    }

    /**
     * Result row holder that adds a logo image to the simple search result views.
     */
    public static class PharmacySearchResultHolder extends BaseSearchResultAdapter.SimpleSearchResultHolder {

        public PharmacySearchResultHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        @BindView(R.id.image)
        ImageView mLogo;

        /**
         * Does nothing while mLogo is null, so callers may set a logo without checking whether the
         * view is there.
         */
        public void setLogoResource(final int resId) {
            if (mLogo != null) {
                mLogo.setImageResource(resId);
            }
        }
    }
}
