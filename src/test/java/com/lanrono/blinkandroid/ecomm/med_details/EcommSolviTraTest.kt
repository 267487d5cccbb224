package com.lanrono.blinkandroid.ecomm.med_details

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.LandingPage
import app.fulfillment.FulfillmentType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvUnifyActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The medication's details (EcommSolviTraFragment): a saved medication tapped in my meds opens its
 * details, which show the medication from the user's list.
 */
@RunWith(RobolectricTestRunner::class)
class EcommSolviTraTest {

    private fun idleUntil(done: () -> Boolean) {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aSavedMedicationTappedInMyMedsOpensItsDetails() {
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
        prices.onFulfillmentSelected(FulfillmentType.EDLP)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val main = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.ecommMedicationsFragment
        shadowOf(Looper.getMainLooper()).idle()
        val nav = main.supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment
        val list = nav.childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).any { "Metformin" in texts(it) } }
        rows(list).first { "Metformin" in texts(it) }.performClick()

        idleUntil { nav.childFragmentManager.primaryNavigationFragment is EcommSolviTraFragment }
        val details = nav.childFragmentManager.primaryNavigationFragment as EcommSolviTraFragment
        idleUntil { "Metformin" in texts(details.requireView()) }
        assertTrue(texts(details.requireView()).toString(), "Metformin" in texts(details.requireView()))
    }
}
