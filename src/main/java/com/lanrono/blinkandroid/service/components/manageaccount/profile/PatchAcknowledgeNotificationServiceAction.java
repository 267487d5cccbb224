/*
 * Tells the API that a notification has been acknowledged; the reply has no body. createCall
 * requires a PatchAcknowledgeNotificationRequest in args. onSuccess has nothing to process.
 * notifyListeners posts an event that holds only the notification.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.requests.PatchAcknowledgeNotificationRequest;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

/**
 * This service action is for hitting the REST endpoint
 * in order to acknowledge the notifications.
 * Has no return body.
 */

public class PatchAcknowledgeNotificationServiceAction extends BaseRetrofitServiceAction<Void> {

    /**
     * The key is named for an id, but the code reads a whole PatchAcknowledgeNotificationRequest
     * stored under it.
     */
    public static final String ARG_NOTIFICATION_ID = "notification_id";

    @Override
    public Call<Void> createCall(BlinkApiService apiService, Bundle args) {
        PatchAcknowledgeNotificationRequest request = ((PatchAcknowledgeNotificationRequest)args.getSerializable(ARG_NOTIFICATION_ID));
        // A missing request throws IllegalArgumentException before any call is made; a value of
        // another type fails earlier at the cast with ClassCastException.
        if (request == null) {
            throw new IllegalArgumentException("Request object is missing");
        }
        return apiService.acknowledgeNotification(request);
    }

    @Override
    protected void onSuccess(Bundle args, Void success) {
        //Nothing to check in the response body
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        bus.post(new PatchAcknowledgeNotificationEvent(sn));
    }

    /**
     * Bus event with only the notification; there is no response data to carry.
     */
    public static class PatchAcknowledgeNotificationEvent {

        public final ServiceNotification sn;

        public PatchAcknowledgeNotificationEvent(ServiceNotification sn) {
            this.sn = sn;
        }
    }
}
