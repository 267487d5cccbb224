package app.promo

import app.account.AccountService
import app.mdv.DrugSelectionChecker
import app.mdv.InsuranceLocationInfo
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.mdv.DrugDetails

class PromoBannerFactory(private val accountRepository: AccountService,
                         private val telemedEligibility: DrugSelectionChecker) {

  fun createBanner(drugDetails: DrugDetails? = null,
                   locationInfo: InsuranceLocationInfo? = null,
                   selectedFormIndex: Int? = null,
                   selectedDosageIndex: Int? = null,
                   selectedQuantityIndex: Int? = null): PromoBanner? {

    // Computed up front because several branches read it; false whenever any index or the drug
    // details are null.
    val selectionEligibility = isSelectionEligible(
        drugDetails,
        selectedFormIndex,
        selectedDosageIndex,
        selectedQuantityIndex)

    // Branch order is priority: a known medication suppresses every banner, and a pharma partner
    // wins over all account-based banners below.
    return if (drugDetails?.isEligibleDrug() == true) {
      // no banner for known medications
      null
    } else if (drugDetails?.hasPharmaPartner() == true) {
      PromoBanner(subtitle = drugDetails.pharmaPartnerDetails?.bannerText, resMsg = false)
    } else if (accountRepository.profile?.isCashOnly() == true) {
      // Cash-only profiles never fall through to the later branches; they get either this banner
      // or none.
      if (accountRepository.acceptsAgreements == true && !selectionEligibility) {
        PromoBanner(subtitle = accountRepository.email, resMsg = false)
      } else {
        null
      }
    } else if (selectionEligibility) {
      // Only the resource fields are set here, so resMsg stays null.
      PromoBanner(titleRes = R.string.need_a_prescription, subtitleRes = R.string.add_doctor_visit)
    } else if (!(accountRepository.lastName.isNullOrEmpty())) {
      PromoBanner(subtitle = accountRepository.lastName, resMsg = false)
    } else if (locationInfo?.isShowInsuranceHomeDelivery() == true) {
      PromoBanner(
        subtitleRes = R.string.insurance_banner_copy,
        resMsg = true
      )
    } else {
      // Null profile makes hasInsurance() compare as null, not false, so no banner is shown.
      if (accountRepository.profile?.hasInsurance() == false
          && !(accountRepository.userId.isNullOrEmpty())
          && !selectionEligibility) {
        PromoBanner(subtitle = accountRepository.userId, resMsg = false)
      } else {
        null
      }
    }
  }

  private fun isSelectionEligible(drugDetails: DrugDetails?,
                                  selectedFormIndex: Int?,
                                  selectedDosageIndex: Int?,
                                  selectedQuantityIndex: Int?): Boolean {
    // Inner return exits the function with the checker's result; the trailing false covers any
    // null argument.
    return selectedFormIndex?.let { formIndex ->
      selectedDosageIndex?.let { dosageIndex ->
        selectedQuantityIndex?.let { quantityIndex ->
          drugDetails?.let { details ->
            return telemedEligibility.isValidSelection(
                details,
                formIndex,
                dosageIndex,
                quantityIndex
            )
          }
        }
      }
    } ?: false
  }
}
