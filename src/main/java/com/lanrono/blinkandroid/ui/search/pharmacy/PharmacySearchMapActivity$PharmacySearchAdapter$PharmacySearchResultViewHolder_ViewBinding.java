package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanrono.blinkandroid.R;

/**
 * Binds the three result row text views to their ids in the given row view.
 */
public class PharmacySearchMapActivity$PharmacySearchAdapter$PharmacySearchResultViewHolder_ViewBinding
    implements Unbinder {
    private PharmacySearchMapActivity.PharmacySearchAdapter.PharmacySearchResultViewHolder target;

    public PharmacySearchMapActivity$PharmacySearchAdapter$PharmacySearchResultViewHolder_ViewBinding(PharmacySearchMapActivity.PharmacySearchAdapter.PharmacySearchResultViewHolder target, View source) {
        this.target = target;

        target.name = p2.a_2.d(source, R.id.name, "field 'name'", TextView.class);
        target.location = p2.a_2.d(source, R.id.location, "field 'location'", TextView.class);
        target.phoneNumber = p2.a_2.d(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    }


}
