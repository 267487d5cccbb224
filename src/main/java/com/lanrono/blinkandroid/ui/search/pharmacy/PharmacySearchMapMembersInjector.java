package com.lanrono.blinkandroid.ui.search.pharmacy;

import app.data.PharmacyRepository;
import app.util.LocationProvider;

/**
 * Assigns injected store and repository to the activity's package-visible fields.
 */
public final class PharmacySearchMapMembersInjector implements lh.a_2<PharmacySearchMapActivity> {

    public static void injectLastSearchStore(PharmacySearchMapActivity instance, LocationProvider lastSearchStore) {
        instance.lastSearchStore = lastSearchStore;
    }

    public static void injectSearchService(PharmacySearchMapActivity instance, PharmacyRepository searchService) {
        instance.searchService = searchService;
    }
}
