package searchmodel

import app.search.SearchResultItem

/** What a configurable search posts: its results, or the message of its error. */
sealed class ConfigurableSearchResult {
    data class Results(val items: List<SearchResultItem>) : ConfigurableSearchResult()
    data class Error(val messageRes: Int) : ConfigurableSearchResult()
}
