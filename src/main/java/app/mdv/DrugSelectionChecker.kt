/*
 * Checks a form, dosage and quantity index triple. The form and dosage indexes must be in range,
 * the dosage must be telemed eligible, and its eligible quantities must contain the chosen
 * quantity's raw value. Null eligible quantities give false.
 */
package app.mdv

import com.lanrono.blinkandroid.cvo.core.mdv.DrugDetails

class DrugSelectionChecker {
  fun isValidSelection(
    drugDetails: DrugDetails,
    selectedFormIndex: Int,
    selectedDosageIndex: Int,
    selectedQuantityIndex: Int,
  ): Boolean = selectedFormIndex < drugDetails.forms.size &&
    drugDetails.forms[selectedFormIndex].let { form -> selectedDosageIndex < form.dosages.size }
    && drugDetails.forms[selectedFormIndex].dosages[selectedDosageIndex].let {
    val quantity = it.quantities[selectedQuantityIndex]
    it.telehealth.isMedIdTelemedEligible &&
      (it.telehealth.eligibleQuantities?.contains(quantity.rawQuantity) ?: false)
  }
}
