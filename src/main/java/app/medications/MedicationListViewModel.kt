/*
 * Holds the current medication selection, keyed by medNameId, and exposes its count, summed price
 * and a layout id for data binding. toggleMedication and clear change the selection and then
 * notify three bindable property ids, so views bound to those ids refresh.
 */
package app.medications

import androidx.databinding.BaseObservable
import analytics.AddedProductEvents
import app.ui.ext2.DoseFormatter
import app.medication2.Medication
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationListItem

class MedicationListViewModel(private val tracker: AddedProductEvents) : BaseObservable() {
    private val selectedMeds: MutableList<Medication> = mutableListOf()
    /**
     * Refers to the same list object as selectedMeds, so it always shows the current selection,
     * but it cannot change it.
     */
    val visibleMeds: List<Medication> = selectedMeds
    private var currentLayoutId: Int = 4

    /*
     * returns 3 when there are medications selected
     * returns 4 otherwise
     */
    val layoutId: Int
        get() = if (selectedMeds.isEmpty()) 4 else 3

    private fun notifyMedicationChanged() {
        notifyPropertyChanged(47)
        notifyPropertyChanged(46)
        notifyPropertyChanged(151)
    }

    fun toggleMedication(med: Medication) {
        // Matches by medNameId, so a different Medication object with the same id removes the
        // selected one; the tracker is told only on additions.
        val i = selectedMeds.indexOfFirst { med.medNameId == it.medNameId }
        if (i >= 0) {
            selectedMeds.removeAt(i)
        } else {
            tracker.trackAddedProduct(med)
            selectedMeds.add(med)
        }
        notifyMedicationChanged()
    }

    fun clear() {
        selectedMeds.clear()
        notifyMedicationChanged()
    }

    fun containsMedication(medication: MedicationListItem.Medication): Boolean {
        return selectedMeds.any { it.medNameId == medication.medNameId }
    }

    val selectedCount: Int
        get() = selectedMeds.size

    val formattedTotal: String
        get() {
            // Missing prices count as zero, so prices 2.5 and none sum to 2.5; Float values are
            // added into a Double accumulator.
            val total = selectedMeds.fold(0.0, { acc, f ->
                acc + (f.selectedPrice?.price?.rawValue ?: 0F)
            })
            return DoseFormatter.format(total)
        }
}
