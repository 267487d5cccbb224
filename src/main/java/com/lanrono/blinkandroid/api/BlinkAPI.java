package com.lanrono.blinkandroid.api;

import android.content.Context;
import android.content.pm.PackageManager;

import app.network.config.ServerUrl;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import java.util.UUID;

/**
 * The older API's address and the client parameters every request carries: platform, app,
 * version code and this install's id.
 */
public final class BlinkAPI {
    public static final String BASE_URL = "https://api.pharmacy-service.example/";
    private static final String KEY_UUID = "c_uuid";

    private BlinkAPI() {
    }

    /** The absolute url of an API path. */
    public static StringBuilder buildUponUrl(String path) {
        StringBuilder url = new StringBuilder(ServerUrl.of(BASE_URL));
        return url.append(path.startsWith("/") ? path.substring(1) : path);
    }

    /** Appends the client parameters to the query of the url. */
    public static void injectClientParams(Context context, StringBuilder url) {
        url.append(url.indexOf("?") < 0 ? '?' : '&')
                .append("c_platform=android&c_app=rx")
                .append("&c_version=").append(getVersionCodeString(context))
                .append("&c_uuid=").append(getUUID(context));
    }

    public static String getVersionCodeString(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** A random id made on first use and kept for the install. */
    public static synchronized String getUUID(Context context) {
        SharedPreferencesUtils.init(context);
        String uuid = SharedPreferencesUtils.getString(KEY_UUID);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUtils.putString(KEY_UUID, uuid);
        }
        return uuid;
    }
}
