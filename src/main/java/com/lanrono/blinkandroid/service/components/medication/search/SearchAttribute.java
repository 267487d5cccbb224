/*
 * Gives callers one method per medication or pharmacy search. Each method packs its parameters
 * into a Bundle under the target action's ARG_ keys and runs one of six shared static action
 * instances through executeServiceAction. Results come back as events posted by each action rather
 * than as return values.
 */
package com.lanrono.blinkandroid.service.components.medication.search;

import android.net.Uri;
import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponentAttribute;

/**
 * Resolves medications from a link slug or from the URL reached after following redirects, and
 * searches medications and pharmacies.
 */
public class SearchAttribute extends MedicationComponentAttribute {
	/**
	 * Static, so the registered instance and the executed one are the same object, shared by every
	 * request of that kind.
	 */
	private static final ServiceAction SEARCH_BY_LINK_SLUG = new SearchByLinkSlug();
	private static final ServiceAction SEARCH_BY_REDIRECT = new SearchDrugByRedirect();
	private static final ServiceAction SEARCH_BY_NAME = new SearchByNameServiceAction();
	private static final ServiceAction SEARCH_POPULAR_DRUGS = new SearchPopularDrugsServiceAction();
	private static final ServiceAction SEARCH_PHARMACY = new SearchPharmacyServiceAction();
	private static final ServiceAction SEARCH_PHARMACY_BY_LAT_LNG = new SearchPharmacyByLatLngServiceAction();

	@Override
	public void registerActions(ServiceActionMapProvider.Builder builder) {
		registerAsActionCode(builder, SEARCH_BY_LINK_SLUG);
		registerAsActionCode(builder, SEARCH_BY_REDIRECT);
		registerAsActionCode(builder, SEARCH_BY_NAME);
		registerAsActionCode(builder, SEARCH_POPULAR_DRUGS);
		registerAsActionCode(builder, SEARCH_PHARMACY);
		registerAsActionCode(builder, SEARCH_PHARMACY_BY_LAT_LNG);
	}

	public void searchByLinkSlug(AppController app, String slug, Uri uri) {
		// The slug drives the request; the full link rides along only so the result event can
		// return it.
		Bundle args = new Bundle();
		args.putString(SearchByLinkSlug.ARG_SLUG, slug);
		// uri must not be null, since toString is called on it directly.
		args.putString(SearchByLinkSlug.ARG_URI, uri.toString());
		executeServiceAction(app, SEARCH_BY_LINK_SLUG, args);
	}

	public void searchByRedirect(AppController app, String uri) {
		Bundle args = new Bundle();
		// Taken as a String and used as-is for the redirect request.
		args.putString(SearchDrugByRedirect.ARG_URI, uri);
		executeServiceAction(app, SEARCH_BY_REDIRECT, args);
	}

	public void searchByName(AppController app, String name) {
		Bundle args = new Bundle();
		args.putString(SearchByNameServiceAction.ARG_NAME, name);
		executeServiceAction(app, SEARCH_BY_NAME, args);
	}

	/**
	 * No Bundle is passed; the action needs no parameters.
	 */
	public void searchPopularDrugs(AppController app) {
		executeServiceAction(app, SEARCH_POPULAR_DRUGS);
	}

	public void searchPharmacy(AppController app, String zipCode, String searchString, boolean repositionMap) {
		Bundle args = new Bundle();
		// The zip code, search text and map flag all travel together to
		// SearchPharmacyServiceAction.
		args.putString(SearchPharmacyServiceAction.ARG_ZIP, zipCode);
		args.putString(SearchPharmacyServiceAction.ARG_SEARCH_STRING, searchString);
		args.putBoolean(SearchPharmacyServiceAction.ARG_REPOSITION_MAP, repositionMap);
		executeServiceAction(app, SEARCH_PHARMACY, args);
	}

	public void searchPharmacyByLatLng(AppController app, String latitude, String longitude, String name, boolean repositionMap) {
		Bundle args = new Bundle();
		// Latitude and longitude are passed as Strings, not numbers.
		args.putString(SearchPharmacyByLatLngServiceAction.ARG_LAT, latitude);
		args.putString(SearchPharmacyByLatLngServiceAction.ARG_LNG, longitude);
		args.putString(SearchPharmacyByLatLngServiceAction.ARG_NAME, name);
		args.putBoolean(SearchPharmacyByLatLngServiceAction.ARG_REPOSITION_MAP, repositionMap);
		executeServiceAction(app, SEARCH_PHARMACY_BY_LAT_LNG, args);
	}
}
