/*
 * Supplies one pharmacy result to the FlexibleAdapter-based search list. The base search item
 * reads the id, title and subtitle from the overrides here, and bindViewHolder adds the brand logo
 * after the base binding has run. The pharmacy and brand are kept as passed, so the page that
 * takes the user's pick can read them back through the getters.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.view.View;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyBrand;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter;
import com.lanrono.blinkandroid.util.AddressFormatUtil;
import com.lanrono.blinkandroid.util.LogoResolver;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * A pharmacy search row (written from the pharmacy search dialogs and the pages that take their
 * choice): the pharmacy, keyed by its location id, titled by its name over its address, with its
 * brand's logo.
 */
public class PharmacyResultItem extends
        BaseSearchResultAdapter.AbstractSimpleSearchResultItem<AbstractBasePharmacySearchDialog.PharmacySearchResultHolder> {

    /**
     * The key that getId returns; it is passed in rather than read from the pharmacy.
     */
    private final String id;
    private final V2Pharmacy pharmacy;
    /**
     * May be null; bindViewHolder then shows the placeholder logo.
     */
    private final PharmacyBrand pharmacyBrand;

    public PharmacyResultItem(String id, V2Pharmacy pharmacy, PharmacyBrand pharmacyBrand) {
        this.id = id;
        this.pharmacy = pharmacy;
        this.pharmacyBrand = pharmacyBrand;
    }

    public V2Pharmacy getPharmacy() {
        return pharmacy;
    }

    public PharmacyBrand getPharmacyBrand() {
        return pharmacyBrand;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return pharmacy.getName();
    }

    @Override
    public String getSubtitle() {
        // With no location there is no subtitle at all, rather than an empty address string.
        return pharmacy.getLocation() == null ? null : AddressFormatUtil.getPharmacyLocationString(pharmacy.getLocation());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pharmacy_search_result;
    }

    @Override
    public AbstractBasePharmacySearchDialog.PharmacySearchResultHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new AbstractBasePharmacySearchDialog.PharmacySearchResultHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, AbstractBasePharmacySearchDialog.PharmacySearchResultHolder holder,
                               int position, List<Object> payloads) {
        // The base binding runs first, then the logo is set on the holder it bound.
        super.bindViewHolder(adapter, holder, position, payloads);
        // LogoResolver returns the fallback for a null key, and also when the converter gives back
        // the placeholder. Here the fallback is that same placeholder, so both a missing brand and
        // an unknown short name show the placeholder logo.
        holder.setLogoResource(LogoResolver.resolve(holder.itemView.getContext(),
                pharmacyBrand == null ? null : pharmacyBrand.getShortName(), R.drawable.logo_placeholder_placeholder));
    }
}
