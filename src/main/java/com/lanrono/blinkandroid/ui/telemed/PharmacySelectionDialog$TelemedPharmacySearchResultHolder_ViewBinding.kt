/*
 * Binding for the telemed result holder. The parent binding's constructor runs first and binds the
 * inherited views, then this init assigns the right_description TextView as the holder's
 * eligibility text view.
 */
package com.lanrono.blinkandroid.ui.telemed

import android.view.View
import android.widget.TextView
import butterknife.internal.Utils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ui.search.pharmacy.`AbstractBasePharmacySearchDialog$PharmacySearchResultHolder_ViewBinding`

class `PharmacySelectionDialog$TelemedPharmacySearchResultHolder_ViewBinding`(
    target: PharmacySelectionDialog.TelemedPharmacySearchResultHolder,
    source: View
) : `AbstractBasePharmacySearchDialog$PharmacySearchResultHolder_ViewBinding`(target, source) {

    init {
        // ButterKnife throws if right_description is missing, and its error text names the field.
        target.mEligibilityTextView = Utils.findRequiredViewAsType(
            source,
            R.id.right_description,
            "field 'mEligibilityTextView'",
            TextView::class.java
        )
    }
}
