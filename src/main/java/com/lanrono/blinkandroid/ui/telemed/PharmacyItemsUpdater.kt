/*
 * Callable list handler that passes each received pharmacy list to the result view's setItems
 * unchanged.
 */
package com.lanrono.blinkandroid.ui.telemed

import com.lanrono.blinkandroid.models.Pharmacy
import com.lanrono.blinkandroid.widgets.views.PharmacySearchResultView

internal class PharmacyItemsUpdater(private val view: PharmacySearchResultView) : (List<Pharmacy>) -> Unit {

    override fun invoke(pharmacies: List<Pharmacy>) {
        view.setItems(pharmacies)
    }
}
