/*
 * Sends crash logs, custom keys and exceptions to Crashlytics, but only once setup has registered
 * the Crashlytics kit with Fabric outside a debug build. Until then, and in every debug build,
 * each other method returns at once without doing anything. logApiException first records whether
 * the response had a result and what its error message was, then logs a generic exception, so the
 * report carries that context.
 */
package com.lanrono.blinkandroid.util

import android.content.Context
import android.text.TextUtils
import com.lanrono.blinkandroid.api.helpers.IllegalApiResponseException
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric

object CrashUtil {
    private var sCrashUtilInitialized = false


    @JvmStatic
    fun setup(appContext: Context, debug: Boolean) {
        // Debug builds never register Fabric, so the flag stays false and all reporting stays off.
        if (debug) return
        Fabric.with(Fabric.Builder(appContext).kits(Crashlytics()).build())

        // Every other method checks this flag and returns early, so nothing reaches Crashlytics
        // until setup has run once outside a debug build.
        sCrashUtilInitialized = true
    }

    @JvmStatic
    fun logException(e: Throwable, message: String) {
        if (!sCrashUtilInitialized) return
        // The message goes to the log first; the exception then goes through the one-argument
        // overload, which checks the flag again.
        Crashlytics.log(message)

        logException(e)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        if (!sCrashUtilInitialized) return
        Crashlytics.logException(e)
    }

    @JvmStatic
    fun setUserId(userId: String) {
        if (!sCrashUtilInitialized) return

        // An empty id is skipped, and a non-empty id is sent only after passing through
        // CryptoUtils.MD5.
        if (!TextUtils.isEmpty(userId))
            Crashlytics.setUserIdentifier(CryptoUtils.MD5(userId))
    }

    fun logMessage(message: String) {
        if (!sCrashUtilInitialized) return

        Crashlytics.log(message)

    }

    @JvmStatic
    fun setString(key: String, value: String) {
        if (!sCrashUtilInitialized) return

        Crashlytics.setString(key, value)
    }

    @JvmStatic
    fun <T> logApiException(response: GenericApiResponse<T>) {
        if (!sCrashUtilInitialized) return

        setBool("api_response_empty", response.result == null)
        // A missing error, or an error with no message, is recorded as the text "null".
        val errorDescription = response.error?.message ?: "null"
        setString("api_response_error", errorDescription)
        Crashlytics.logException(IllegalApiResponseException())

    }

    @JvmStatic
    fun setBool(key: String, value: Boolean) {
        if (!sCrashUtilInitialized) return

        Crashlytics.setBool(key, value)
    }
}
