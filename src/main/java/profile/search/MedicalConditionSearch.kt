/*
 * Turns a medical condition query into result items and keeps the latest fetched conditions, so
 * that a selected item's id can be resolved back to a condition.
 */
package profile.search

import app.account.AccountService
import app.profile.ProfileMedicalCondition
import app.search.SearchResultItem
import com.lanrono.blinkandroid.R
import io.reactivex.Single

class MedicalConditionSearch(
    private val accountRepository: AccountService
) : SearchSource<ProfileMedicalCondition> {

    private var cachedConditions: List<ProfileMedicalCondition> = listOf()

    override fun search(query: String): Single<List<SearchResultItem>> {
        return accountRepository.searchPatients(query)
            .map { conditions ->
                cachedConditions = conditions
                buildResults(conditions, query)
            }
    }

    override fun findById(id: String?): ProfileMedicalCondition? {
        // Ids are compared directly; a non-null id absent from the cache, for example the typed
        // query text, yields a new condition carrying just that id, while a null id yields null.
        return cachedConditions.find { condition ->
            condition.id == id
        } ?: if (id == null) {
            null
        } else {
            ProfileMedicalCondition(null, id)
        }
    }

    override fun getHintRes(): Int = R.string.condition_search_hint

    private fun buildResults(conditions: List<ProfileMedicalCondition>, userQuery: String): List<SearchResultItem> {
        // The user's own query is appended as the final item, marked with true, so an empty
        // response still gives one selectable result.
        return conditions.map(::toResultItem) + queryItem(userQuery)
    }

    private fun toResultItem(condition: ProfileMedicalCondition) = SearchResultItem(
        condition.id, null, condition.description, null
    )

    private fun queryItem(userQuery: String) =
        SearchResultItem(userQuery, null, userQuery, null, true)
}
