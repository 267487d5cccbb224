/*
 * Compares two lists of drug selection items for RecyclerView's DiffUtil. Identity goes by item
 * kind, so any two items of one kind count as the same item, except location rows. Location rows
 * must also match on zip code and selector visibility. Content equality is mostly data equality. A
 * header whose selected form, dosage or quantity changed produces a non-null payload that DiffUtil
 * passes on to the adapter.
 */
package app.mdv

import androidx.recyclerview.widget.DiffUtil
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem

class MdvItemDiffCallback(private val oldItems: List<DrugSelectionItem>, private val newItems: List<DrugSelectionItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size
    /**
     * Only Location compares fields here, so toggling showSelector makes DiffUtil treat the row as
     * removed and inserted rather than changed.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean = when (val oldItem = oldItems[oldItemPosition]) {
        is DrugSelectionItem.Header -> {
            val newItem = newItems[newItemPosition]
            newItem is DrugSelectionItem.Header
        }

        is DrugSelectionItem.Banner -> {
            val newItem = newItems[newItemPosition]
            newItem is DrugSelectionItem.Banner
        }

        is DrugSelectionItem.Location -> {
            val newItem = newItems[newItemPosition]
            newItem is DrugSelectionItem.Location && newItem.zipCode == oldItem.zipCode && newItem.showSelector == oldItem.showSelector
        }

        is DrugSelectionItem.HomeDelivery -> {
            val newItem = newItems[newItemPosition]
            newItem is DrugSelectionItem.HomeDelivery
        }

        is DrugSelectionItem.LocalPickup -> {
            val newItem = newItems[newItemPosition]
            newItem is DrugSelectionItem.LocalPickup
        }

        // Empty is a singleton object, so it is matched without a type test on the old side.
        DrugSelectionItem.Empty -> newItems[newItemPosition] is DrugSelectionItem.Empty
        is DrugSelectionItem.Help -> {
            val newItem = newItems[newItemPosition]
            newItem is DrugSelectionItem.Help
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, which lets the branches
     * below cast the new item to the old item's type.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean = when (oldItems[oldItemPosition]) {
        is DrugSelectionItem.Header -> (newItems[newItemPosition] == oldItems[oldItemPosition])
        is DrugSelectionItem.Banner -> (newItems[newItemPosition] == oldItems[oldItemPosition])
        is DrugSelectionItem.Location -> {
            // Only zipCode is compared for location contents, so other field changes are not
            // reported as content changes.
            newItems[newItemPosition].let { it is DrugSelectionItem.Location && it.zipCode == (oldItems[oldItemPosition] as DrugSelectionItem.Location).zipCode }
        }

        is DrugSelectionItem.HomeDelivery -> (newItems[newItemPosition] == oldItems[oldItemPosition])
        is DrugSelectionItem.LocalPickup -> hasSameMedicationName(
            oldItems[oldItemPosition] as DrugSelectionItem.LocalPickup,
            newItems[newItemPosition] as DrugSelectionItem.LocalPickup
        )
        DrugSelectionItem.Empty -> newItems[newItemPosition].let { it is DrugSelectionItem.Empty }
        is DrugSelectionItem.Help -> {
            newItems[newItemPosition] == oldItems[oldItemPosition]
        }
    }

    /**
     * Requires full equality plus an equal pharmacy name. A null pharmacy on both sides counts as
     * equal names.
     */
    private fun hasSameMedicationName(
        oldItem: DrugSelectionItem.LocalPickup,
        newItem: DrugSelectionItem.LocalPickup
    ): Boolean {
        return oldItem == newItem && oldItem.magicCardPharmacy?.name == newItem.magicCardPharmacy?.name
    }

    /**
     * Returns true only for a header whose selected form, dosage or quantity index moved. Every
     * other change, and every non-header item, returns null, so a full rebind is used.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        (oldItems[oldItemPosition] as? DrugSelectionItem.Header)?.let {
            // This cast relies on the pair already being accepted as the same item, which for a
            // header means the new item is also a header.
            val newHeader = newItems[newItemPosition] as DrugSelectionItem.Header
            when {
                newHeader.selectedFormIndex != it.selectedFormIndex ||
                        newHeader.selectedDosageIndex != it.selectedDosageIndex ||
                        newHeader.selectedQuantityIndex != it.selectedQuantityIndex -> return true
                else -> {}
            }
        }
        return null
    }
}
