/*
 * Turns an incoming link into a LinkDestination for in-app navigation, delivered as an RxJava
 * Single wrapped in Optional. A null link picks a launch destination from the onboarding and
 * account flags. Any other link first goes through resolveRedirect and is then handled one of two
 * ways: a verification link triggers an OkHttp request whose final URL's account_id chooses the
 * destination, and every other link is mapped by host and path. Host mapping separates app-domain
 * links, matched against known paths and path markers, from custom links keyed by host. Many
 * fallbacks end at mainTarget, which reads account verification and profile state at call time.
 */
package app.deeplink

import android.net.Uri
import app.account.AccountService
import app.medications2.MedicationsManager
import app.network.config.ServerUrl
import com.lanrono.blinkandroid.common.Optional
import app.util.resolveRedirect
import com.lanrono.blinkandroid.R
import com.newrelic.agent.android.instrumentation.Instrumented
import app.deeplink.LinkDestination.Authentication
import app.deeplink.LinkDestination.Ecomm
import app.deeplink.LinkDestination.External
import app.deeplink.LinkDestination.Redirect
import app.deeplink.LinkDestination.ResetPassword
import app.deeplink.LinkDestination.Reverie
import app.deeplink.LinkDestination.UnhandledDestination
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import logging.AppLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import util.AppChecker

@Instrumented
class DeepLinkResolver(private val accountRepository: AccountService,
                       private val medicationRepository: MedicationsManager,
                       private val handleReverieUserLinkUseCase: ReverieUserLinkUseCase) {

    /**
     * Resolves an external link to an internal navigation destination.
     *
     * @param initialUri the external [Uri] being passed through (may be null)
     * @param hasShownOnBoarding flag if the onboarding sequence has been shown to the user
     * @param hasRealAccount flag if the user has a real account
     * @return A [Single] with the resolved destination
     *
     */
    fun resolveDestination(
        initialUri: Uri?,
        hasShownOnBoarding: Boolean,
        hasRealAccount: Boolean
    ): Single<Optional<LinkDestination>>
    {
        // With no link, the result is an empty-valued destination only when onboarding has not
        // been shown and there is no real account; if either flag is true, mainTarget decides.
        return if (initialUri == null) {
            // there is no "initial uri", so we likely launch from the app icon
            val destination = if (!hasShownOnBoarding && !hasRealAccount) {
                // onboarding not shown yet and no real account: no destination
                Single.just(Optional.of<LinkDestination>(null))
            } else {
                // otherwise go to the main target
                Single.just(Optional.of(mainTarget()))
            }
            destination
        } else {

            // Ordinary mapping uses the redirect-resolved Uri, but the verification check and the
            // network lookup use the original initialUri.
            return resolveRedirect(initialUri).flatMap { resolvedUri ->
                AppLogger.instance.log("checkUriForDestination() called  with: resolvedUri = [$resolvedUri]")

                val resolvedReverieLink = if (isReverieLink(uri=initialUri)) {
                    // URL(...) could throw here, but this branch is reached only after
                    // isReverieLink has built a URL from the same string without error.
                    val reverieResult = fetchRedirectLocation(url = URL(initialUri.toString()))
                    reverieResult.map { mapReverieResult(it, initialUri) }
                } else {
                    // Wrapping the synchronous mapping in a Single gives both branches the same
                    // type, so flatMap can return either one.
                    Single.just(resolvedUri).map { mapUriToDestination(it) }
                }

                resolvedReverieLink
            }.map { Optional.of(it) }
        }
    }

    /**
     * A link without a host falls back to the e-commerce home page.
     */
    private fun mapUriToDestination(uri: Uri): LinkDestination {
        val host = uri.host

        if (host == null) {
            return Ecomm(LandingPage.Home)
        }

        val destination =  when {
            // Four domains and their subdomains go to app-URL mapping; any other host, such as a
            // custom host like refill or invite, is looked up by name in mapUniversalLink.
            isHostOf(host, "rxapp.example")
                    || isHostOf(host, "dev.rxapp.example")
                    || isHostOf(host, "website.beta.example")
                    || isHostOf(host, "staging.rxapp.example") -> mapUrlAppDestination(uri, host)
            else -> mapUniversalLink(uri, host)
        }

        return destination
    }

    private fun isHostOf(host: String, domain: String): Boolean {
        return host.equals(domain, ignoreCase = true)
                || host.endsWith(".$domain", ignoreCase = true)
    }


    private fun mapUrlAppDestination(uri: Uri, host: String): LinkDestination {

        AppLogger.instance.log("mapUriToAppDestination: in here with $host")

        val pathSegment = uri.lastPathSegment
        val destination = when {
            pathSegment != null
                    && pathSegment.isNotEmpty()
                    && Arrays.binarySearch(knownPaths, pathSegment) > -1 -> externalDestination(uri)
            // This is a substring test on the whole URL string, so entries with slashes or query
            // text, such as oauth/login?next=, can match anywhere in the URL.
            containsAnyPath(uri, knownPaths) -> externalDestination(uri)
            // Order matters here: a URL that matches a known path opens externally even if it also
            // contains /r/, and /r/ takes precedence over the password-reset and magic-link
            // markers.
            uri.toString().contains("/r/") -> redirectDestination(uri)
            uri.toString().contains("/password-reset/") -> resetPasswordDestination(pathSegment)
            uri.toString().contains("/magic-link/") -> authenticationDestination(pathSegment)

            else -> mapUniversalLink(uri, pathSegment ?: "")

        }
        return destination
    }

    /**
     * Verified accounts land on the My Meds tab. Otherwise, a profile with a patient profile gets
     * the e-commerce home, and anything else, including a null profile, gets search.
     */
    private fun mainTarget(): LinkDestination {

        var hasAccount = accountRepository.isVerified()
        val destination = if (hasAccount) {
            Reverie(Tab.MY_MEDS)
        } else {
            val profile = accountRepository.getProfile()
            if (profile?.hasPatientProfile == true) {
                Ecomm(LandingPage.Home)
            } else {
                Ecomm(LandingPage.Search)
            }
        }

        return destination
    }

    /**
     * A null token falls back to mainTarget instead of starting authentication without a link.
     */
    private fun authenticationDestination(token: String?): LinkDestination {
        return if (token != null) {
            Authentication(magicLink = token)
        } else {
            mainTarget()
        }
    }

    /**
     * Reached for any universal-link host not listed. The last path segment names the medication,
     * and the med_id and quantity query parameters, either of which may be null, are passed
     * through.
     */
    private fun medDeepLinkDestination(uri: Uri): LinkDestination {
        val medName = uri.lastPathSegment
        val destination = if (medName != null) {

            AppLogger.instance.log("handleMedDeepLink() called with $uri")

            val deeplink = LandingPage.Mdv(
                medName,
                uri.getQueryParameter("med_id"),
                uri.getQueryParameter("quantity")
            )
            Ecomm(deeplink)
        } else {
            mainTarget()
        }

        return destination

    }

    private fun resetPasswordDestination(token: String?): LinkDestination {
        return if (token != null) {
            ResetPassword(token)
        } else {
            mainTarget()
        }
    }

    private fun redirectDestination(uri: Uri): LinkDestination.Redirect {
        return Redirect(uri)
    }

    /**
     * Asks the medication repository to refresh, then returns the same destination as a plain
     * launch; the uri itself is not read.
     */
    private fun refillDestination(uri: Uri): LinkDestination {
        medicationRepository.refreshMedications()
        return mainTarget()
    }

    /**
     * For custom links, host is the Uri's host; when called from the app-domain fallback, it is
     * the last path segment.
     */
    private fun mapUniversalLink(uri: Uri, host: String): LinkDestination {
        AppLogger.instance.log("handleUniversalLink() called  with: uri = [$uri], host = [$host]")
        val destination = when (host) {
            "invite" -> if (accountRepository.isSmsOptedIn()) {
                Ecomm(LandingPage.Invite)
            } else {
                Ecomm(LandingPage.Home)
            }
            "refill" -> refillDestination(uri)
            "search" -> Ecomm(LandingPage.Search)
            "faq" -> LinkDestination.WebView(
                "https://rxapp.example/m/faq",
                titleRes = R.string.settings_faqs
            )
            "ref" -> {
                // The account call is made only when a referral_code query parameter is present;
                // home is shown either way.
                uri.getQueryParameter("referral_code")?.let {
                    accountRepository.setFirstName(it)
                }
                Ecomm(LandingPage.Home)
            }
            "contact" -> destinationForPath("contact")
            "my_meds" -> destinationForPath("my_meds")
            "pharmacycard" -> Ecomm(LandingPage.PharmacyCard)
            else -> medDeepLinkDestination(uri)
        }

        return destination

    }

    /**
     * The only values passed in are my_meds and contact. Both require a verified account, and an
     * unverified contact link yields UnhandledDestination instead of a fallback page.
     */
    private fun destinationForPath(destinationString: String): LinkDestination {

        val nativeVersion = destinationString
        val navigationDestination = when (nativeVersion) {
            "my_meds" -> {
                val hasAccount = accountRepository.isVerified()
                val destination = if (hasAccount) {
                    Reverie(Tab.MY_MEDS)
                } else {
                    Ecomm(LandingPage.Home)
                }

                destination
            }

            "contact" -> {
                val hasAccount = accountRepository.isVerified()

                val destination = if (hasAccount) {
                    Reverie(Tab.SUPPORT)
                } else {
                    UnhandledDestination
                }

                destination
            }

            else -> Ecomm(LandingPage.Home)
        }

        return navigationDestination

    }

    private fun containsAnyPath(url: Uri, haystack: Array<String>): Boolean {
        val uriStr = url.toString()
        val results = haystack.any { uriStr.contains(it) }
        return results
    }

    private fun externalDestination(uri: Uri): External {
        return External(uri)
    }

    /**
     * A null Uri, or one whose string cannot form a java.net.URL, counts as not a verification
     * link; the exception is printed, not rethrown.
     */
    private fun isReverieLink(uri:Uri?): Boolean {
        if(uri == null){
            return false
        }
        var result = false
        try {
            val url = URL(uri.toString())
            result = handleReverieUserLinkUseCase.isVerificationUrl(url)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * onboarding_link is the marker fetchRedirectLocation emits when no account_id is found; the
     * original link opens externally only if the named package is not installed. Otherwise, an id
     * matching the current account opens My Meds with a splash, and any other value, including the
     * marker, starts authentication with that value as the account id.
     */
    private fun mapReverieResult(result: String, initialUri: Uri): LinkDestination {

        return when {
            result == "onboarding_link" && !AppChecker.isInstalled("com.example.rxapp") -> External(initialUri)
            handleReverieUserLinkUseCase.isCurrentAccount(result) -> Reverie(Tab.MY_MEDS, showSplash = true)
            else -> Authentication(accountId = result)
        }

    }

    /**
     * Performs a GET through OkHttp on each subscription and emits the account_id query parameter
     * of the final request URL, which is the last hop after followed redirects. A missing or empty
     * value emits onboarding_link, and a network failure emits a RuntimeException.
     */
    private fun fetchRedirectLocation(url: URL): Single<String> {

        val redirectResolve = fun(emitter: SingleEmitter<String>) {
            val client = OkHttpClient()
            val request = okhttp3.Request.Builder()
                .url(ServerUrl.of(url.toString()))
                .build()
            val response = client.newCall(request)
            response.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    emitter.onError(RuntimeException("Unable to resolve URL"))
                }

                override fun onResponse(call: Call, response: Response) {
                    // The id is read from the final request URL, not the response body, so it
                    // comes from the redirect target's query string.
                    val urlString = response.request.url.queryParameter("account_id")
                    // The response is closed before emitting because only the URL is needed.
                    response.close()
                    // if we have an account id
                        if (urlString.isNullOrEmpty()) {
                            emitter.onSuccess("onboarding_link")
                        } else {
                            emitter.onSuccess(urlString)
                        }
                }
            })
        }

        val observable = Single.create { emitter: SingleEmitter<String> ->
            redirectResolve(emitter)
        }

        return observable
    }


    companion object {
        /**
         * Entries are checked by exact lookup against the last path segment and as substrings of
         * the full URL in containsAnyPath.
         */
        private val knownPaths = arrayOf(
            "brxp-authorize",
            "brxp-authorize-bh-staging",
            "go-to-consultation",
            "oauth/login?next=",
            "/order-service/",
            "/redirect-patient",
            "/shareyourstory",
            "/share-your-story-provider",
            "/qs",
            "/account/consultations",
            "/blog"
        )
    }

}
