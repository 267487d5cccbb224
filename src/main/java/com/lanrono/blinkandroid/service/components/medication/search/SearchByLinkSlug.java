/*
 * Turns a medication link slug into a medication name id. createCall sends the slug from the args
 * to the API service. onSuccess stores the response's med_name_id under "success_object".
 * notifyListeners posts a SearchMedicationBySlugEvent carrying that id and the link the caller
 * originally passed.
 */
package com.lanrono.blinkandroid.service.components.medication.search;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.ServiceNotificationEvent;
import com.lanrono.blinkandroid.json.responses.SearchMedicationBySlugSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class SearchByLinkSlug extends BaseRetrofitServiceAction<SearchMedicationBySlugSuccess> {

	public static final String ARG_SLUG = "arg_slug";
	public static final String ARG_URI = "arg_uri";

	/**
	 * Set in createCall; notifyListeners reads the link from each request's own args instead,
	 * so overlapping requests on this shared instance keep their own link.
	 */
	String mUri;

	@Override
	public Call<SearchMedicationBySlugSuccess> createCall(BlinkApiService service, Bundle args) {
		String slug = args.getString(ARG_SLUG);
		// Written for every request on the shared instance; the link in the event comes from args,
		// not from this field.
		mUri = args.getString(ARG_URI);
		return service.searchMedBySlug(slug);
	}

	@Override
	protected void onSuccess(Bundle args, SearchMedicationBySlugSuccess response) {
		if (response != null) {
			args.putString("success_object", response.med_name_id);
		}
	}

	@Override
	public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
		// Null when no response was stored for this request.
		String medNameId = sn.args.getString("success_object");
		eventBus.post(new SearchMedicationBySlugEvent(sn, medNameId, sn.args.getString(ARG_URI)));
	}

	/**
	 * Event posted when a medication slug lookup has completed.
	 */
	public static class SearchMedicationBySlugEvent extends ServiceNotificationEvent {

		/**
		 * Null when the lookup returned nothing.
		 */
		public final String medNameId;

		/**
		 * The link string the caller passed with the slug, returned unchanged.
		 */
		public final String link;

		public SearchMedicationBySlugEvent(ServiceNotification sn, String medNameId, String link) {
			super(sn);
			this.medNameId = medNameId;
			this.link = link;
		}
	}
}
