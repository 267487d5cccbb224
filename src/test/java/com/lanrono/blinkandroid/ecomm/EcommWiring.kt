package com.lanrono.blinkandroid.ecomm

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.converters2.PharmacySearchConverter
import app.deeplink.LandingPage
import app.fulfillment.FulfillmentType
import app.pharmacy.convert.NetworkPharmacyConverter
import app.pharmacy.convert.PharmacyLogoConverter
import app.pharmacy.convert.V2NetworkAddressConverter
import app.repository.MdvRepository
import app.testing.StandInApp
import app.testing.idleUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvUnifyActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.State

/**
 * The discount experience's repositories joined as the app joins them, against the stand-in server:
 * the app's data layer (StandInApp) and the MDV repository on its HTTP client.
 */
internal class EcommWiring {
    private val app = StandInApp()
    val context = app.context
    val accounts = app.accounts
    val mdv = MdvRepository(
        app.api(), app.api(), app.api(),
        PharmacySearchConverter(NetworkPharmacyConverter(V2NetworkAddressConverter(), PharmacyLogoConverter()))
    )

    fun signIn() = accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()

    fun close() = app.close()
}

/** Opens the discount experience's main screen on the bottom bar's tab; gives the tab's fragment. */
internal fun openEcommTab(tab: Int): Fragment {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    MainEcommActivity.start(host, LandingPage.Home)
    val main = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tab
    shadowOf(Looper.getMainLooper()).idle()
    return (main.supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!
}

/** Taps the row of this title on the More tab's list, laid out by hand until the row is there. */
internal fun tapMoreRow(more: Fragment, rowTitle: String) {
    val list = more.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    var row: View? = null
    idleUntil {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 8000)
        row = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.itemTitle)?.text?.toString() == rowTitle }
        row != null
    }
    row!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Signs Pat in once the app's start is done and saves Metformin on its prices screen
 * (MdvUnifyActivity), as the user's pick in its save dialog does.
 */
internal fun signInAndSaveMetformin() {
    val app = RuntimeEnvironment.getApplication() as BlinkApplication
    // The app's start (its visitor session) is done before the user signs in.
    val started = app.accountRepo.observeAccountChanges().test()
    idleUntil { started.valueCount() > 0 }
    app.accountRepo.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
    val prices = Robolectric.buildActivity(
        MdvUnifyActivity::class.java,
        Intent(app, MdvUnifyActivity::class.java).putExtra("slugKey", "metformin").putExtra("medNameKey", "Metformin")
    ).setup().get()
    val priceList = prices.findViewById<RecyclerView>(R.id.recycler_view)
    idleUntil { (priceList.adapter?.itemCount ?: 0) > 0 }
    // The user's pick in the save dialog (FulfillmentOptionsDialogFragment) saves the medication.
    prices.onFulfillmentSelected(FulfillmentType.EDLP)
    // The save is sent in the background: a list loaded before the server holds it lacks Metformin.
    idleUntil { "metformin" in State.accounts.getValue("acct-1001")["prescriptions"] as List<*> }
}

/** Pat's saved Visa card ending in 4242, the default, as the stand-in server holds an account's cards. */
internal fun savePatsCard() {
    @Suppress("UNCHECKED_CAST")
    val cards = State.accounts.getValue("acct-1001").getOrPut("cards") { mutableListOf<MutableMap<String, Any?>>() }
        as MutableList<MutableMap<String, Any?>>
    cards += mutableMapOf("id" to "card-4242", "brand" to "Visa", "last4" to "4242", "exp_month" to "12",
        "exp_year" to "2030", "owning_partner" to null, "default" to true)
}

/** Signs Pat in once the app's start (its visitor session and medication load) is done, then opens this tab. */
internal fun openTabAsPat(tab: Int): Fragment {
    StandInApp().awaitMedicationLoad()
    (RuntimeEnvironment.getApplication() as BlinkApplication).accountRepo
        .verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
    return openEcommTab(tab)
}

/**
 * Opens My Meds on Pat's saved medications, with what [onServer] sets on her stand-in account before she
 * signs in: the tab is opened once her account is in and no load runs, so that it loads her list itself
 * (a load a visitor's update started as she signed in is reused by her sign-in and misses those settings).
 */
internal fun openPatsMyMeds(onServer: () -> Unit = {}): Fragment {
    val standIn = StandInApp()
    standIn.awaitMedicationLoad()
    onServer()
    standIn.signInPat()
    standIn.awaitMedicationLoad()
    return openEcommTab(R.id.ecommMedicationsFragment)
}
