/*
 * Returns the search view model's fully qualified class name as a key string.
 */
package com.lanrono.blinkandroid.ecomm.search;

public final class SearchViewModelKey {
    public static String viewModelClassName() {
        return "com.lanrono.blinkandroid.ecomm.search.SearchViewModel";
    }
}
