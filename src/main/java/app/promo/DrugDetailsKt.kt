/*
 * Predicates on DrugDetails that PromoBannerFactory checks first when choosing a banner.
 */
package app.promo

import app.result.KnownMedNames
import com.lanrono.blinkandroid.cvo.core.mdv.DrugDetails

fun DrugDetails.isEligibleDrug() = KnownMedNames.isKnownMedNameId(medNameId)

fun DrugDetails.hasPharmaPartner() = pharmaPartnerDetails != null
