/*
 * Models a closed set of immutable item variants, each holding only the data for one kind of
 * entry. Because the class is sealed, a `when` over DrugSelectionItem can cover every case without
 * an else branch. As data classes, variants compare by value, and copy() changes a single field.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import com.lanrono.blinkandroid.cvo.core.mdv.DrugForm
import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import app.melvano.MelvaNoItem
import app.pharmacy.model.Pharmacy
import app.promo.PromoBanner

sealed class DrugSelectionItem {
    /**
     * The three selected indices are plain Ints. Nothing here checks them against forms or its
     * contents, so whoever builds a Header must keep them in range.
     */
    data class Header(
        val title: String,
        val subtitle: String?,
        val slug: String,
        val forms: List<DrugForm>,
        val selectedFormIndex: Int,
        val selectedDosageIndex: Int,
        val selectedQuantityIndex: Int,
        val isCustomQuantityAllowed: Boolean
    ) : DrugSelectionItem()

    data class Banner(
        val promoBanner: PromoBanner
    ) : DrugSelectionItem()

    /**
     * Every field has a default, so Location() alone is valid: it has no zip, no display text, and
     * the selector shown.
     */
    data class Location(
        val zipCode: String? = null,
        val displayLocation: String? = null,
        val showSelector: Boolean = true
    ) : DrugSelectionItem()

    /**
     * withoutInsurance and withInsurance each default to null, so a HomeDelivery can carry one,
     * both or neither.
     */
    data class HomeDelivery(
        val title: String,
        val withoutInsurance: HomeDeliveryContent? = null,
        val withInsurance: HomeDeliveryContent? = null,
        val isPaymentAvailable: Boolean,
        val zipCode: String? = null
    ) : DrugSelectionItem() {
        data class HomeDeliveryContent(
            val howItWorks: List<MelvaNoItem>,
            val howItWorksTitleRes: Int,
            val propositionsCta: List<String>,
            val price: NetworkBasePrice? = null,
            val showHighPriceText: Boolean = false,
            val isPharmaPartner: Boolean = false
        )
    }

    data class LocalPickup(
        val title: String,
        val howItWorks: List<MelvaNoItem>,
        val howItWorksTitleRes: Int,
        val propositionsCta: List<String>,
        val quickSaveEligible: Boolean,
        val userIsAuthenticated: Boolean,
        val isTelemed: Boolean,
        val magicCardPharmacy: Pharmacy?,
        val price: NetworkBasePrice,
        val showHighPriceText: Boolean = false,
        val isOpioid: Boolean = false
    ) : DrugSelectionItem()

    /**
     * A stateless singleton, so every use refers to the same instance.
     */
    object Empty : DrugSelectionItem()

    data class Help(
        val helpPhoneNumberRes: Int,
        val helpCopyRes: Int,
        val isPharmaPartner: Boolean
    ) : DrugSelectionItem()
}
