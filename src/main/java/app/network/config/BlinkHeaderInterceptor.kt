/*
 * Rewrites each request it receives unless the URL contains the S3 host: it sets a User-Agent,
 * appends fixed client query parameters plus the session store's label, attaches the stored
 * session as a Cookie when one exists, and adds a timestamp with a signature computed from it. The
 * User-Agent and app identifier are built once at construction, while the session and label are
 * read again on every call.
 */
package app.network.config

import android.content.Context
import android.os.Build
import app.address.Locales
import app.auth.AuthSessionStore
import app.ui.ext.getPackageVariant
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Instrumented
class BlinkHeaderInterceptor(
    context: Context,
    private val blinkSession: AuthSessionStore
) :
    Interceptor {

    /**
     * Formatted with the US locale; a missing version name prints as "null" in the second slot.
     */
    private val userAgent: String =
        String.format(
            Locales.usLocale, "%s/%s (Android %s; %s; %s %s; %s)",
            "rx-android", getVersionName(context), Build.VERSION.RELEASE, Build.MODEL,
            Build.BRAND, Build.DEVICE, Locale.getDefault().language
        )
    private val appIdentifier = context.getPackageVariant()


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url: String = request.url.toUrl().toString()
        if (url.contains("s3.amazonaws.com")) {
            // S3 requests are passed through without the custom headers and parameters.
            return chain.proceed(request)
        }
        val requestBuilder: Request.Builder = request
            .newBuilder()
            .header("User-Agent", userAgent)
        // addQueryParameter appends rather than replaces, so a URL that already carries one of
        // these names ends up with it twice.
        val urlBuilder: HttpUrl.Builder = request.url
            .newBuilder()
            .addQueryParameter("c_platform", "android")
            .addQueryParameter("c_app", "rx")
            .addQueryParameter("c_app_identifier", appIdentifier)
            .addQueryParameter("c_version", "3003004")
            .addQueryParameter("c_uuid", blinkSession.label)

        blinkSession.session?.let {
            requestBuilder.header("Cookie", it.toNameValue())
        }
        requestBuilder
            .header("X-Evil-bit", "Zero")
        // One time string feeds both the signature and the timestamp header, so the two always
        // agree.
        val time: String = System.currentTimeMillis().toString()
        requestBuilder.header("X-Blink-Destination", computeSignature(time))
        requestBuilder.header("X-Blink-Timestamp", time)
        requestBuilder.header("X-Blink-TVS", "1")
        requestBuilder.url(urlBuilder.build())
        val finalRequest = requestBuilder.build()
        return chain.proceed(finalRequest)
    }
}
