/*
 * Delegates init to the inherited initBase and leaves the OkHttp builder unchanged, adding no
 * network interceptor.
 */
package com.lanrono.blinkandroid.util;

import android.content.Context;

import okhttp3.OkHttpClient;

public class DebugUtils extends AbstractDebugUtils {
    public static void init(final Context context) {
        initBase(context);
    }

    public static void addNetworkInterceptor(final OkHttpClient.Builder builder) {
    }
}
