package profile.search

/**
 * Kinds of profile search, each resolved to one source by SearchProvider.
 */
enum class SearchType {
    ALLERGY, MEDICAL_CONDITION, MEDICATION
}
