/*
 * Fetches the account's notifications and gives the result list to subscribers. onSuccess stores
 * the list under "success_object". notifyListeners casts that entry back to a
 * List<NotificationResponse> for the event, which is null when the reply or its results were null.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.NotificationResponse;
import com.lanrono.blinkandroid.json.responses.GetNotificationsResponseSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

/**
 * This service is for hitting the REST endpoint
 * in order to provide the front-end
 * account notifications
 */

public class GetNotificationsForAccountServiceAction extends BaseRetrofitServiceAction<GetNotificationsResponseSuccess> {


    @Override
    public Call<GetNotificationsResponseSuccess> createCall(BlinkApiService apiService, Bundle args) {
        return apiService.getNotifications();
    }

    @Override
    protected void onSuccess(Bundle args, GetNotificationsResponseSuccess getNotificationsResponseSuccess) {
        if (getNotificationsResponseSuccess != null && getNotificationsResponseSuccess.results != null) {
            // The cast needs the runtime list to implement Serializable (ArrayList does); any
            // other list type throws ClassCastException here.
            args.putSerializable("success_object", (Serializable) getNotificationsResponseSuccess.results);
        }
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        // This is an unchecked cast; it yields null when onSuccess stored nothing.
        bus.post(new GetNotificationForAccountEvent(sn, (List<NotificationResponse>) sn.args.getSerializable("success_object")));
    }


    /**
     * Bus event carrying the notification and the notification list, or null.
     */
    public static class GetNotificationForAccountEvent {
        public final ServiceNotification sn;
        public final List<NotificationResponse> notifications;

        public GetNotificationForAccountEvent(ServiceNotification sn, List<NotificationResponse> items) {
            this.sn = sn;
            this.notifications = items;
        }
    }
}
