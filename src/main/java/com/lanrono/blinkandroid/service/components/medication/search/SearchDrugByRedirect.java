/*
 * Follows a link's redirects and reports where they end. createRequest builds a HEAD request for
 * the URI in the args. onSuccess reads the URL of the request behind the final response, which is
 * where redirects led, and stores it under "success_object". notifyListeners posts that URL in a
 * SearchDrugByRedirectEvent.
 */
package com.lanrono.blinkandroid.service.components.medication.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.service.components.BaseNetworkServiceAction;

import app.network.config.ServerUrl;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import de.greenrobot.event.EventBus;

public class SearchDrugByRedirect extends BaseNetworkServiceAction {

	public static final String ARG_URI = "arg_uri";

	@Override
	protected Request.Builder createRequest(Bundle args) throws IOException {
		String uri = args.getString(ARG_URI, "");
		// HEAD fetches only headers, which is enough to learn the final URL without downloading a
		// body.
		Request.Builder requestBuilder = new Request.Builder().url(ServerUrl.of(uri)).head();
		return requestBuilder;
	}

	@Override
	protected void onSuccess(Bundle args, Request request, Response response) throws IOException {
		// the request of the final response carries the URL after redirects
		String finalUrl = response.request().url().toString();
		if (!TextUtils.isEmpty(finalUrl)) {
			Log.d("redirectblink", "url: " + finalUrl);
			args.putString("success_object", finalUrl);
		}
	}

	@Override
	public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
		String redirectedUrl = sn.args.getString("success_object");
		// The event does not carry the ServiceNotification, so subscribers see only the URL, which
		// is null when none was stored.
		eventBus.post(new SearchDrugByRedirectEvent(redirectedUrl));
	}

	/**
	 * Event posted with the URL reached after following redirects.
	 */
	public static class SearchDrugByRedirectEvent {

		public final String redirectedUrl;

		public SearchDrugByRedirectEvent(String redirectedUrl) {
			this.redirectedUrl = redirectedUrl;
		}
	}
}
