/*
 * Tells DiffUtil how two MedicationListItem lists differ so a RecyclerView adapter can apply
 * minimal updates. Items match by type: medications by medNameId, links by linkType, and any two
 * EmptyItems.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

import androidx.recyclerview.widget.DiffUtil

class MedicationDiffCallback(
    private val oldList: List<MedicationListItem>,
    private val newList: List<MedicationListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Branches on the old item's type; when the new item is a different type its safe cast yields
     * null, which never equals the old non-null key. Example: an old Medication with id "a"
     * against a new Link compares null with "a" and returns false.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (oldList[oldItemPosition]) {
            is MedicationListItem.Medication -> {
                (newList[newItemPosition] as? MedicationListItem.Medication)?.medNameId == (oldList[oldItemPosition] as? MedicationListItem.Medication)?.medNameId
            }
            is MedicationListItem.Link -> {
                (newList[newItemPosition] as? MedicationListItem.Link)?.linkType == (oldList[oldItemPosition] as? MedicationListItem.Link)?.linkType
            }
            is MedicationListItem.EmptyItem -> {
                newList[newItemPosition] is MedicationListItem.EmptyItem
            }
        }
    }

    /**
     * Uses data class equality, so any changed field, such as isInCart, counts as changed content.
     * DiffUtil asks this only for pairs that areItemsTheSame matched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (oldList[oldItemPosition]) {
            is MedicationListItem.Medication -> {
                newList[newItemPosition] as? MedicationListItem.Medication == oldList[oldItemPosition] as? MedicationListItem.Medication
            }
            is MedicationListItem.Link -> {
                newList[newItemPosition] as? MedicationListItem.Link == oldList[oldItemPosition] as? MedicationListItem.Link
            }
            is MedicationListItem.EmptyItem -> {
                newList[newItemPosition] is MedicationListItem.EmptyItem
            }
        }
    }
}
