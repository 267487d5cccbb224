package app.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a landing target can travel in a Bundle; data classes carry their arguments with
 * them.
 */
sealed class LandingPage : Parcelable {
    @Parcelize
    object Invite : LandingPage()

    @Parcelize
    object Support : LandingPage()

    @Parcelize
    object Home : LandingPage()

    @Parcelize
    object Search : LandingPage()

    @Parcelize
    object PharmacyCard : LandingPage()

    @Parcelize
    data class ResetPassword(val token: String) : LandingPage()

    /**
     * Only slug is required; medId and quantity may be null.
     */
    @Parcelize
    data class Mdv(val slug: String, val medId: String?, val quantity: String?) : LandingPage()
}
