/*
 * Chooses at most one promo banner for a drug from the drug's details, the signed-in account and
 * the user's form, dosage and quantity picks. createBanner asks DrugSelectionChecker about the
 * selection up front, then walks a fixed chain of conditions where the first match decides, so the
 * order of the branches sets their priority. Account facts come from AccountService through the
 * private profile extension, which yields null when signed out.
 */
package app.promo

import app.account.AccountService
import app.gallelin.Account
import app.gallelin.PlanType
import app.mdv.DrugSelectionChecker
import app.mdv.InsuranceLocationInfo
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.mdv.DrugDetails

class PromoBannerFactory(private val accountRepository: AccountService,
                         private val telemedEligibility: DrugSelectionChecker) {

  /**
   * Returns null for no banner. For example, a drug with a pharma partner shown to a cash-only
   * user gets the partner banner, because that branch is checked first.
   */
  fun createBanner(drugDetails: DrugDetails? = null,
                   locationInfo: InsuranceLocationInfo? = null,
                   selectedFormIndex: Int? = null,
                   selectedDosageIndex: Int? = null,
                   selectedQuantityIndex: Int? = null): PromoBanner? {

    val selectionEligibility = isSelectionEligible(
        drugDetails,
        selectedFormIndex,
        selectedDosageIndex,
        selectedQuantityIndex)

    return if (drugDetails?.isEligibleDrug() == true) {
      // no banner for known medications
      null
    } else if (drugDetails?.hasPharmaPartner() == true) {
      PromoBanner(subtitle = drugDetails.pharmaPartnerDetails?.bannerText, resMsg = false)
    } else if (accountRepository.profile?.isCashOnly() == true) {
      // Cash-only accounts stop here and never see the prescription banner: they get a banner only
      // when agreements are accepted (null counts as not accepted) and the selection is not
      // eligible.
      if (accountRepository.getAcceptsAgreements() == true && !selectionEligibility) {
        PromoBanner(subtitle = accountRepository.getEmail(), resMsg = false)
      } else {
        null
      }
    } else if (selectionEligibility) {
      PromoBanner(titleRes = R.string.need_a_prescription, subtitleRes = R.string.add_doctor_visit)
    } else if (!(accountRepository.getLastName().isNullOrEmpty())) {
      PromoBanner(subtitle = accountRepository.getLastName(), resMsg = false)
    } else if (locationInfo?.isShowInsuranceHomeDelivery == true) {
      PromoBanner(
        subtitleRes = R.string.insurance_banner_copy,
        resMsg = true
      )
    } else {
      // A null profile makes this comparison false, so signed-out users get no banner from this
      // branch.
      if (accountRepository.profile?.hasInsurance() == false
          && !(accountRepository.getUserId().isNullOrEmpty())
          && !selectionEligibility) {
        PromoBanner(subtitle = accountRepository.getUserId(), resMsg = false)
      } else {
        null
      }
    }
  }

  private fun isSelectionEligible(drugDetails: DrugDetails?,
                                  selectedFormIndex: Int?,
                                  selectedDosageIndex: Int?,
                                  selectedQuantityIndex: Int?): Boolean {
    // True only when all three indices and the drug are present and the checker accepts them; any
    // null yields false.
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

/**
 * The signed-in account, or null before sign-in. The account holds no cash-only or insurance flag
 * of its own: its plan type tells them, a discount-card plan paying cash and a Reverie plan
 * carrying insurance.
 */
private val AccountService.profile: Account?
  get() = if (isSignedIn()) getProfile() else null

private fun Account.isCashOnly() = type == PlanType.MAGIC_CARD

private fun Account.hasInsurance() = type == PlanType.REVERIE
