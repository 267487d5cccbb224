/*
 * Removes medications from the cart view model by looking up each name ID in the manager's current
 * list and toggling the match. IDs that are not found, or a null list, are skipped silently.
 */
package app.jaldero

import app.medications.MedicationListViewModel
import app.medications2.MedicationsManager

class MedCartRemover(
    private val cart: MedicationListViewModel,
    private val medRepo: MedicationsManager
) {

    fun removeMedication(medNameId: String) {
        val med = medRepo.getMedicationNames()?.firstOrNull { it.medNameId == medNameId }

        if (med != null) cart.toggleMedication(med)
    }

    fun removeAllMedications() {
        val meds = cart.visibleMeds.map { it.medNameId }
        cart.clear()

        meds.forEach {
            val med = medRepo.getMedicationNames()?.firstOrNull { med -> med.medNameId == it }
            if (med != null) cart.toggleMedication(med)
        }
    }
}
