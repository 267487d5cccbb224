package com.lanrono.blinkandroid.service.components.medication.search;

import android.net.Uri;
import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponentAttribute;

/**
 * Resolves medications from a link slug or from the URL reached after following redirects.
 */
public class SearchAttribute extends MedicationComponentAttribute {
	/**
	 * Shared instances, so requests for the same action share fields such as SearchByLinkSlug's
	 * stored URI.
	 */
	private static final ServiceAction SEARCH_BY_LINK_SLUG = new SearchByLinkSlug();
	private static final ServiceAction SEARCH_BY_REDIRECT = new SearchDrugByRedirect();

	@Override
	public void registerActions(ServiceActionMapProvider.Builder builder) {
		registerAsActionCode(builder, SEARCH_BY_LINK_SLUG);
		registerAsActionCode(builder, SEARCH_BY_REDIRECT);
	}

	public void searchByLinkSlug(AppController app, String slug, Uri uri) {
		Bundle args = new Bundle();
		args.putString(SearchByLinkSlug.ARG_SLUG, slug);
		// Calls toString on uri, so uri must not be null.
		args.putString(SearchByLinkSlug.ARG_URI, uri.toString());
		executeServiceAction(app, SEARCH_BY_LINK_SLUG, args);
	}

	public void searchByRedirect(AppController app, String uri) {
		Bundle args = new Bundle();
		args.putString(SearchDrugByRedirect.ARG_URI, uri);
		executeServiceAction(app, SEARCH_BY_REDIRECT, args);
	}
}
