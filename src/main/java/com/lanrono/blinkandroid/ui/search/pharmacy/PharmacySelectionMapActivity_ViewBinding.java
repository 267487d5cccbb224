/*
 * Adds the detail panel's views to the map search binding: the panel container, pharmacy name,
 * address, the zip text view and the close button.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PharmacySelectionMapActivity_ViewBinding extends PharmacySearchMapActivity_ViewBinding {

    public PharmacySelectionMapActivity_ViewBinding(final PharmacySelectionMapActivity target,
                                                    final View source) {
        // The parent binding first attaches the map search views, and then this binding adds the
        // detail panel views.
        super(target, source);

        target.mPharmacyDetailHolder = Utils.findRequiredView(source, R.id.pharmacy_detail_holder, "field 'mPharmacyDetailHolder'");
        target.mPharmacyName = Utils.findRequiredViewAsType(source, R.id.pharmacy_name, "field 'mPharmacyName'", TextView.class);
        target.mPharmacyAddress = Utils.findRequiredViewAsType(source, R.id.pharmacy_address, "field 'mPharmacyAddress'", TextView.class);
        // This text view receives the HTML-formatted zip line in showPharmacyDetails.
        target.mUpdatePharmacy = Utils.findRequiredViewAsType(source, R.id.update_pharmacy, "field 'mUpdatePharmacy'", TextView.class);
        // The close button is bound as a plain View and is not given a click handler in this
        // binding.
        target.mCloseButton = Utils.findRequiredView(source, R.id.button_close, "field 'mCloseButton'");
    }
}
