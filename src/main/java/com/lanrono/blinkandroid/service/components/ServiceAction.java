/*
 * Base type for a unit of background work: doAction performs the work and returns a
 * ServiceActionResult, and notifyListeners publishes it on an EventBus. The string constants are
 * Bundle keys shared by actions and their callers. The helpers build success and failure results,
 * and prepare OkHttp request builders with client parameters and, when a session exists, its
 * cookie.
 */
package com.lanrono.blinkandroid.service.components;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.api.BlinkAPI;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;

import okhttp3.Request;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public abstract class ServiceAction {
    /**
     * BlinkApiError objects parsed by the base classes' onError are stored under this key, and
     * ComponentAttribute writes the send time in milliseconds under REQUEST_TIMESTAMP.
     */
    public static final String RESULT_ERROR = "error_object";
    public static final String REQUEST_TIMESTAMP = "request_timestamp";
    public static final String RESULT_SUCCESS = "success_object";
    public static final String RESULT_ERROR_MESSAGE = "error_message";

    @NonNull
    public abstract ServiceActionResult doAction(Bundle arguments);

    public abstract void notifyListeners(EventBus bus, ServiceNotification notification);

    public String getName() {
        // Two actions with the same class name in different packages report the same name.
        return getClass().getSimpleName();
    }

    /**
     * Identity equality; final so subclasses cannot change it.
     *
     * @param other The object to compare with.
     * @return true only if other is this same instance.
     */
    @Override
    public final boolean equals(Object other) {
        // Identity equality keeps each instance a distinct key in ServiceComponent's HashMap, and
        // it matches the identity hashCode inherited from Object.
        return (other == this);
    }

    public ServiceActionResult incompleteResult(int statusCode, String reason, Bundle args) {
        // Only incomplete results are logged as errors; completed results, including HTTP error
        // replies, are not logged here.
        Timber.e("Unable to complete action result: code: %d / reason: %s", statusCode, reason);
        return new ServiceActionResult(false, statusCode, reason, args);
    }

    public ServiceActionResult completedResult(int statusCode, String reason, Bundle args) {
        return new ServiceActionResult(true, statusCode, reason, args);
    }

    public Request.Builder newRequest(String request) {
        // Client parameters are appended after the path, and only the full string is given to
        // OkHttp, whose url() rejects anything that is not an http or https URL.
        StringBuilder builder = BlinkAPI.buildUponUrl(request);
        BlinkAPI.injectClientParams(BlinkApplication.get(), builder);
        String url = builder.toString();
        Timber.d("Request Builder URL: %s", url);
        return new Request.Builder()
                .url(url);
    }

    public Request.Builder newAuthenticatedRequest(String request) {
        Request.Builder builder = newRequest(request);
        AuthCookie authCookie = BlinkSession.get().getSessionTokenCookie();
        // Without a session cookie the request is still returned, just without a Cookie header.
        if (authCookie != null) {
            builder.header("Cookie", authCookie.toCookieString());
        }
        return builder;
    }
}
