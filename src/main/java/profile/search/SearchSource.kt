package profile.search

import app.search.SearchResultItem
import io.reactivex.Single

/**
 * A source which provides search options and the ability to retrieve details of previous
 * results.
 */
interface SearchSource<T> {

    /**
     * Finds details for an item from this source.
     *
     * @param id the ID of the search result item.
     */
    fun findById(id: String?): T?

    /**
     * @return hint for the search representing the item being searched.
     */
    fun getHintRes(): Int

    /**
     * Searches for results.
     *
     * @param query user typed search query
     * @return a list of search results.
     */
    fun search(query: String): Single<List<SearchResultItem>>
}
