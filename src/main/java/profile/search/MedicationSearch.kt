/*
 * Maps medication query results to items showing name and alternate name, and caches the latest
 * list so a selected id can be looked up.
 */
package profile.search

import app.account.AccountService
import app.profile.ProfileMedication
import app.search.SearchResultItem
import com.lanrono.blinkandroid.R
import io.reactivex.Single

class MedicationSearch(
    private val accountRepository: AccountService
) : SearchSource<ProfileMedication> {

    private var cachedMedications: List<ProfileMedication> = emptyList()

    override fun search(query: String): Single<List<SearchResultItem>> {
        return accountRepository.searchPlans(query)
            .map { medications ->
                cachedMedications = medications
                // Unlike the other sources, no typed-query item is added, so an empty response
                // gives an empty list.
                buildResults(medications)
            }
    }

    override fun findById(id: String?): ProfileMedication? {
        // An id missing from the latest results yields null; no placeholder medication is created.
        return cachedMedications.find { it?.id == id }
    }

    override fun getHintRes(): Int = R.string.medication_search_hint

    private fun buildResults(medications: List<ProfileMedication>): List<SearchResultItem> {
        return medications.map(::toResultItem)
    }

    private fun toResultItem(medication: ProfileMedication) = SearchResultItem(
        medication.id, null, medication.name, medication.alternateName
    )
}
