/*
 * Cancels OkHttp calls, either by request tag or by matching a Retrofit call's method and path,
 * scanning the dispatcher's queued calls and then its running calls. It also reads the generic
 * network error string from resources.
 */
package com.lanrono.blinkandroid.util;

import android.content.Context;

import com.lanrono.blinkandroid.R;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import timber.log.Timber;

public final class NetworkUtil {
    public static void cancelCallWithTag(OkHttpClient client, Object tag) {
        // Both lists are scanned because a matching call may still be waiting or may already be
        // executing.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request().tag().equals(tag)) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request().tag().equals(tag)) call.cancel();
        }
    }

    public static void cancelCallWithParams(OkHttpClient client, retrofit2.Call retrofitCall) {
        // This heading is logged once and covers both the queued and the running scans.
        Timber.d("Cancelling queued calls:");
        for (Call call : client.dispatcher().queuedCalls()) {
            cancelCallIfMatches(retrofitCall, call);
        }
        for (Call call : client.dispatcher().runningCalls()) {
            cancelCallIfMatches(retrofitCall, call);
        }
    }

    /**
     * On a match, the matching dispatcher call is the one cancelled.
     */
    private static void cancelCallIfMatches(retrofit2.Call retrofitCall, Call call) {
        if (callEquals(retrofitCall, call)) {
            Timber.d("Cancelling %s", call.request().url().url());
            call.cancel();
        }
    }

    /**
     * Calls match on HTTP method and encoded path alone, ignoring host, query and body, so GET
     * /orders?page=1 and GET /orders?page=2 match and both would be cancelled.
     */
    public static boolean callEquals(retrofit2.Call retrofitCall, Call call) {
        // Compare by ignoring query parameters
        return retrofitCall
                       .request()
                       .method()
                       .equals(call.request().method())
                && retrofitCall
                       .request()
                       .url()
                       .encodedPath()
                       .equals(call.request().url().encodedPath());
    }

    public static String getGenericNetworkErrorMessage(Context context) {
        return context.getString(R.string.generic_request_error);
    }
}
