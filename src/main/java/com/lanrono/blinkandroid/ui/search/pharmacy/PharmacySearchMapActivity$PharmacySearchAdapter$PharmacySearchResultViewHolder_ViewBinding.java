/*
 * Butter Knife binding for a pharmacy result row holder. The constructor looks up the name,
 * location and phone number views in the row by id and stores them in the holder's fields. Each
 * lookup fails if the view is missing or is not a TextView. unbind drops the holder reference and
 * its view fields.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PharmacySearchMapActivity$PharmacySearchAdapter$PharmacySearchResultViewHolder_ViewBinding
    implements Unbinder {
    private PharmacySearchMapActivity.PharmacySearchAdapter.PharmacySearchResultViewHolder target;

    public PharmacySearchMapActivity$PharmacySearchAdapter$PharmacySearchResultViewHolder_ViewBinding(PharmacySearchMapActivity.PharmacySearchAdapter.PharmacySearchResultViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        PharmacySearchMapActivity.PharmacySearchAdapter.PharmacySearchResultViewHolder target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.location = null;
        target.phoneNumber = null;
    }


}
