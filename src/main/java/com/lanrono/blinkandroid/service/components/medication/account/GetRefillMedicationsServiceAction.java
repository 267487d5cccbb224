/*
 * Fetches the account's refills and hands them to EventBus subscribers. createCall asks the API
 * service for the refills, onSuccess stores a non-null response in the request's args under
 * "success_object", and notifyListeners reads that entry back from the notification's args and
 * posts it inside a GetRefillsEvent.
 */
package com.lanrono.blinkandroid.service.components.medication.account;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.ServiceNotificationEvent;
import com.lanrono.blinkandroid.json.responses.RefillResponse;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import java.io.Serializable;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class GetRefillMedicationsServiceAction extends BaseRetrofitServiceAction<RefillResponse> {

	@Override
	public Call<RefillResponse> createCall(BlinkApiService service, Bundle args) {
		return service.getRefills();
	}

	@Override
	protected void onSuccess(Bundle args, RefillResponse response) {
		if (response != null) {
			args.putSerializable("success_object", response);
		}
	}

	@Override
	public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
		// The event is posted whether or not anything was stored, so refillResponse is null when
		// the response was null or onSuccess never ran for this request.
		eventBus.post(new GetRefillsEvent((RefillResponse) sn.args.getSerializable("success_object"), sn));
	}

	/**
	 * An event that holds all the account refills
	 */
	public static class GetRefillsEvent extends ServiceNotificationEvent
		implements Serializable {
		/**
		 * Null when no response was stored for the request.
		 */
		public final RefillResponse refillResponse;

		public GetRefillsEvent(RefillResponse refillResponse, ServiceNotification sn) {
			super(sn);
			this.refillResponse = refillResponse;
		}
	}
}
