/*
 * Resolves link-tracking redirects to their target URI as an RxJava Single. A URI on one of the
 * listed hosts, or whose text contains "/r/", gets one HEAD request with redirects disabled, and
 * the Location header of that response becomes the result. Any other URI is emitted unchanged with
 * no network call. Only one hop is followed.
 */
package app.util

import android.net.Uri
import android.text.TextUtils
import app.network.config.ServerUrl
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException
import logging.AppLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

private val TRACKING_HOSTS = arrayOf("click.mailer.example", "links.mailer.example")

private fun isRedirectUrl(uri: Uri): Boolean {
    // uri.host can be null, which matches none of the listed hosts.
    return TRACKING_HOSTS.contains(uri.host) || uri.toString().contains("/r/")
}

fun resolveRedirect(initialUri: Uri): Single<Uri> {
    // Single.create runs its body for each subscriber, so the HEAD request is sent on
    // subscription, not when this function is called.
    return if (isRedirectUrl(initialUri)) Single.create<Uri> { emitter -> followRedirect(initialUri, emitter) } else Single.just(initialUri)
}

private fun followRedirect(initialUri: Uri, emitter: SingleEmitter<Uri>) {
    try {
        // The URI passes through ServerUrl.of before parsing. If the result cannot be parsed, the
        // !! throws, and the outer catch turns that into onError.
        val request = Request.Builder().url(ServerUrl.of(initialUri.toString()).toHttpUrlOrNull()!!)
            .method("HEAD", null)
            .build()
        OkHttpClient()
            .newBuilder()
            .followRedirects(false)
            .followRedirects(false)
            .build()
            .newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppLogger.e(e, "onFailure(): ")
                    emitter.onError(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    val redirect = response.header("Location")
                    // The response is closed right after reading the header, because its body is
                    // never used.
                    response.close()
                    // A reply with no Location header emits the original URI.
                    if (TextUtils.isEmpty(redirect)) {
                        emitter.onSuccess(initialUri)
                    } else {
                        try {
                            // A relative Location is resolved against the original URL; for
                            // example, "/a" keeps the original scheme and host with path /a. If
                            // resolution yields null, the raw header value is parsed as is.
                            emitter.onSuccess(Uri.parse(initialUri.toString().toHttpUrlOrNull()?.resolve(redirect!!)?.toString() ?: redirect))
                        } catch (e: Exception) {
                            AppLogger.e(e, "onResponse(): Error parsing URL")
                            emitter.onError(e)
                        }

                    }
                }
            })
    } catch (e: Exception) {
        emitter.onError(e)
    }

}
