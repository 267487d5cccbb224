package selection

/**
 * Told of the item picked in an [ItemSelectionDialog]: the search source's item (an allergy,
 * condition or medication), or null when the source can't find the picked row.
 */
interface ItemSelectionListener {
    fun onItemSelected(item: Any?)
}
