/*
 * Picks the (form, dosage, quantity) selection triple from at most one changed index. Form is
 * checked first, then dosage, then quantity. Indices that were not chosen are filled from the
 * header's remembered selections.
 */
package app.mdv

import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem

// Computes the new (form, dosage, quantity) indices when an element in the header has changed.
class DrugSelectionIndexer {

    fun selectIndices(
        formIndex: Int,
        dosageIndex: Int,
        quantityIndex: Int,
        headerSection: DrugSelectionItem.Header
    ): Triple<Int, Int, Int> {
        // A negative index means "not changed", and only the first non-negative one is used, so
        // formIndex 1 with dosageIndex 0 ignores the dosage.
        return when {
            // handle form changed
            formIndex >= 0 -> {
                // A new form brings back its own remembered dosage, and that dosage's remembered
                // quantity. Both must be within the header's lists or the indexing throws.
                val newDosageIndex = headerSection.forms[formIndex].selectedDosageIndex
                val newQuantityIndex = headerSection.forms[formIndex].dosages[newDosageIndex].selectedQuantityIndex
                Triple(formIndex, newDosageIndex, newQuantityIndex)
            }
            // handle dosage changed
            dosageIndex >= 0 -> {
                val selectedDosageIndex = dosageIndex
                // The quantity is looked up on the chosen dosage within the header's currently
                // selected form.
                val selectedQuantityIndex =
                    headerSection.forms[headerSection.selectedFormIndex].dosages[selectedDosageIndex].selectedQuantityIndex
                Triple(headerSection.selectedFormIndex, selectedDosageIndex, selectedQuantityIndex)
            }
            // handle quantity changed
            quantityIndex >= 0 -> {
                val selectedQuantityIndex = quantityIndex
                Triple(
                    headerSection.selectedFormIndex,
                    headerSection.selectedDosageIndex,
                    selectedQuantityIndex
                )
            }
            // handle default
            else -> {
                // When all three indices are negative, the header's current selection is returned
                // unchanged.
                Triple(
                    headerSection.selectedFormIndex,
                    headerSection.selectedDosageIndex,
                    headerSection.selectedQuantityIndex
                )
            }
        }

    }
}
