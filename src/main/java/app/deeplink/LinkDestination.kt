package app.deeplink

import android.net.Uri
import androidx.annotation.StringRes

/**
 * Sealed class with generic destinations.<br>
 *
 */
sealed class LinkDestination() {

    /**
     * Represents a no-op destination.
     */
    object NoDestination: LinkDestination()

    /**
     * Represents an e-commerce destination.
     * @param landingPage the e-commerce landing page
     *
     */
    data class Ecomm(val landingPage: LandingPage): LinkDestination()

    /**
     * Represents a reverie destination.
     * @param landingPage An `enum` of the default reverie navigation destination
     *
     */
    data class Reverie(val landingPage: Tab, val showSplash: Boolean = false): LinkDestination()

    /**
     * Represents a destination which represents a linked website.
     * @param url The linked To destination url
     *
     */
    data class WebView(val url: String, val title: String? = null, @StringRes val titleRes: Int? = null): LinkDestination()

    /**
     * Represents a destination link which should be sent to an external application
     * @param uri The deep link to the external app
     *
     */
    data class External(val uri: Uri): LinkDestination()
    /**
     * Represents a destination link which goes through a redirect server
     * @param uri The deep link to the redirect server
     *
     */
    data class Redirect(val uri: Uri): LinkDestination()

    data class Authentication(val magicLink: String? = null, val accountId: String? = null): LinkDestination()

    data class ResetPassword(val token: String): LinkDestination()

    object UnhandledDestination: LinkDestination()

}
