package profile.search

/**
 * Selects the search source for a SearchType; the exhaustive when maps each of the three types to
 * one injected instance.
 */
class SearchProvider(
    private val allergySearch: AllergySearch,
    private val medicalConditionSearch: MedicalConditionSearch,
    private val medicationSearch: MedicationSearch
) {

    fun getSearch(searchType: SearchType): SearchSource<out Any> {
        return when (searchType) {
            SearchType.ALLERGY -> allergySearch
            SearchType.MEDICAL_CONDITION -> medicalConditionSearch
            SearchType.MEDICATION -> medicationSearch
        }
    }
}
