/*
 * Component entry point that Hilt_SearchFragment.inject calls to fill the search fragment.
 */
package com.lanrono.blinkandroid.ecomm.search;

public interface SearchFragment_GeneratedInjector {
    void injectSearchFragment(com.lanrono.blinkandroid.ecomm.search.SearchFragment searchFragment);
}
