/*
 * Registers the device for push. onPreExecute collects the push token, device id, screen size,
 * locale and push channel id into mPostPushTokenRequest and records a tracking event. createCall
 * then sends that request. The field is the only state carried between the two steps, so
 * onPreExecute must run first; otherwise createCall finds the field null and throws. A successful
 * response has no body, and nothing is stored or posted.
 */
package com.lanrono.blinkandroid.service.components.settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.api.BlinkAPI;
import com.lanrono.blinkandroid.json.requests.PostPushTokenRequest;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.google.android.gms.iid.InstanceID;
import com.urbanairship.UAirship;

import java.io.IOException;
import java.util.Locale;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class PostPushTokenServiceAction extends BaseRetrofitServiceAction<Void> {

    PostPushTokenRequest mPostPushTokenRequest;

    @Override
    protected void onPreExecute() {
        try {
            Context context = BlinkApplication.get();
            InstanceID instanceID = InstanceID.getInstance(context);
            // Fetching the token can block on the network and throws IOException, which the catch
            // below handles.
            String pushToken = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM",
                null);

            // This IllegalStateException, like the one for a missing user id, is not caught below
            // and propagates out of onPreExecute.
            if (TextUtils.isEmpty(pushToken)) {
                throw new IllegalStateException("Need to supply push token");
            }

            String userId = BlinkAPI.getUUID(context);
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalStateException("Need a userId");
            }

            // Sizes are raw pixels sent as strings, for example 1080 becomes "1080".
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            mPostPushTokenRequest = new PostPushTokenRequest();
            mPostPushTokenRequest.push_token = pushToken;
            mPostPushTokenRequest.uuid = userId;
            mPostPushTokenRequest.os = "google";
            // The same version string appears in the tracking event below; the two must be changed
            // together.
            mPostPushTokenRequest.version = "2.0.42";
            mPostPushTokenRequest.width = String.valueOf(metrics.widthPixels);
            mPostPushTokenRequest.height = String.valueOf(metrics.heightPixels);
            // Locale.toString gives forms such as "en_US".
            mPostPushTokenRequest.lang = Locale.getDefault().toString();
            mPostPushTokenRequest.ua_channel_id = UAirship.shared().getPushManager().getChannelId();
            TrackingUtils.trackEvent("Register Device", "uuid", userId, "os",
                "google", "app_version", "2.0.42", "os_version", Build.VERSION.RELEASE);
        } catch (IOException e) {
            // The IOException can only come from getToken, before the request is built. The field
            // therefore keeps its earlier value, which is null on a fresh instance, and createCall
            // then rejects it.
            e.printStackTrace();
        }
    }

    @Override
    public Call<Void> createCall(BlinkApiService service, Bundle args) {

        // The request is null when onPreExecute did not run or did not finish.
        if (mPostPushTokenRequest == null) {
            throw new IllegalArgumentException("Request object is missing");
        }

        return service.postPushToken(mPostPushTokenRequest);
    }

    @Override
    protected void onSuccess(Bundle args, Void result) {

    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification notification) {

    }
}
