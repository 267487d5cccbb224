/*
 * Turns an allergy query into result items and caches the latest fetched allergies, so that a
 * chosen result id can be mapped back to an allergy.
 */
package profile.search

import app.account.AccountService
import app.profile.ProfileAllergy
import app.search.SearchResultItem
import com.lanrono.blinkandroid.R
import io.reactivex.Single

class AllergySearch(
    private val accountRepository: AccountService
) : SearchSource<ProfileAllergy> {

    private var cachedAllergies: List<ProfileAllergy> = emptyList()

    override fun search(query: String): Single<List<SearchResultItem>> {
        return accountRepository.searchPharmacies(query)
            .map { allergies ->
                cachedAllergies = allergies
                buildResults(allergies, query)
            }
    }

    override fun findById(id: String?): ProfileAllergy? {
        // Ids are compared as strings; an unknown non-null id, such as the typed query item's,
        // becomes a new allergy holding only that id.
        return cachedAllergies.find { allergy ->
            allergy.id.toString() == id
        } ?: if (id == null) {
            null
        } else {
            ProfileAllergy(null, null, id)
        }
    }

    override fun getHintRes(): Int = R.string.allergy_search_hint

    private fun buildResults(allergies: List<ProfileAllergy>, userQuery: String): List<SearchResultItem> {
        // The typed query is always appended last, flagged true, so the user can pick it even with
        // no matches.
        return allergies.map(::toResultItem) + queryItem(userQuery)
    }

    private fun toResultItem(allergy: ProfileAllergy) = SearchResultItem(
        allergy.id.toString(), null, allergy.description, null
    )

    private fun queryItem(userQuery: String) =
        SearchResultItem(userQuery, null, userQuery, null, true)

}
