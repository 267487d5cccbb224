package app.search

/**
 * One row of a patient-profile search (allergies, conditions, medications): the item's id, an
 * optional icon, its title and subtitle; isUserQuery marks the row that offers the typed text as is.
 */
data class SearchResultItem(
    val id: String?,
    val icon: Int?,
    val title: String?,
    val subtitle: String?,
    val isUserQuery: Boolean = false
)
