/*
 * Models the screens a deep link can open. Each page is written into a Parcel as its simple class
 * name followed by its arguments, and CREATOR reads them back in that same order.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LandingPage : Parcelable {
    // The Parcelable code that the Parcelize plugin would generate: the page's kind, then its
    // arguments. CREATOR is inherited by each page class.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The class name is the tag that CREATOR switches on. Renaming a page class changes what
        // gets written, and any unknown tag falls back to Home.
        dest.writeString(javaClass.simpleName)
        when (this) {
            is ResetPassword -> dest.writeString(token)
            is Mdv -> dest.writeStringArray(arrayOf(slug, medId, quantity))
            else -> {}
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LandingPage> {
            // Mdv comes back from one string array: slot 0 is the non-null slug, and slots 1 and 2
            // may be null. For example, ["x", null, "2"] gives Mdv("x", null, "2").
            override fun createFromParcel(source: Parcel): LandingPage = when (source.readString()) {
                "Invite" -> Invite
                "Support" -> Support
                "Search" -> Search
                "PharmacyCard" -> PharmacyCard
                "ResetPassword" -> ResetPassword(source.readString()!!)
                "Mdv" -> source.createStringArray()!!.let { Mdv(it[0]!!, it[1], it[2]) }
                else -> Home
            }

            override fun newArray(size: Int) = arrayOfNulls<LandingPage>(size)
        }
    }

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

    @Parcelize
    data class Mdv(val slug: String, val medId: String?, val quantity: String?) : LandingPage()
}
