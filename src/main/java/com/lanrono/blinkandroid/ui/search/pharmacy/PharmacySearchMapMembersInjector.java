/*
 * Static setters that write injected dependencies, the last search store and the pharmacy
 * repository, straight into the map activity's package-visible fields.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import app.util.LocationProvider;
import pharmacy.search.PharmacyRepository;

public final class PharmacySearchMapMembersInjector {

    public static void injectLastSearchStore(PharmacySearchMapActivity instance, LocationProvider lastSearchStore) {
        instance.lastSearchStore = lastSearchStore;
    }

    public static void injectSearchService(PharmacySearchMapActivity instance, PharmacyRepository searchService) {
        instance.searchService = searchService;
    }
}
