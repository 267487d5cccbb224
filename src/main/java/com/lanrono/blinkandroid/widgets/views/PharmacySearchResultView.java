package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.util.AttributeSet;

import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyBrand;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyBrand;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacyResultItem;
import com.lanrono.blinkandroid.widgets.views.base.ListItemView;

/**
 * List row for pharmacy search results. It only decides how a pharmacy becomes a row item.
 */
public class PharmacySearchResultView extends ListItemView<PharmacyResultItem> {

    public PharmacySearchResultView(Context context) {
        super(context);
    }

    public PharmacySearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PharmacyResultItem createResult(V2Pharmacy pharmacy) {
        // The row item is keyed by the pharmacy id and carries its brand for the logo, so the
        // pharmacy must be non-null.
        V2PharmacyBrand brand = pharmacy.getBrand();
        return new PharmacyResultItem(pharmacy.getId(), pharmacy,
                brand == null ? null : new PharmacyBrand(brand.getBrandName(), null, brand.getShortName()));
    }
}
