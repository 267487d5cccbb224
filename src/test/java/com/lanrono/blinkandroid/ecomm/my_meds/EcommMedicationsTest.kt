package com.lanrono.blinkandroid.ecomm.my_meds

import android.app.Activity
import android.content.Intent
import android.os.Looper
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
 * My meds (EcommMedicationsFragment): a medication the signed-in user saves on its prices screen
 * shows in the my-meds tab of the discount experience.
 */
@RunWith(RobolectricTestRunner::class)
class EcommMedicationsTest {

    private fun idleUntil(done: () -> Boolean) {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun shownNames(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.medNameText)?.text?.toString()
        }
    }

    @Test
    fun aMedicationSavedOnItsPricesShowsInMyMeds() {
        val app = RuntimeEnvironment.getApplication() as BlinkApplication
        app.accountRepo.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()

        val prices = Robolectric.buildActivity(
            MdvUnifyActivity::class.java,
            Intent(app, MdvUnifyActivity::class.java).putExtra("slugKey", "metformin").putExtra("medNameKey", "Metformin")
        ).setup().get()
        val priceList = prices.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (priceList.adapter?.itemCount ?: 0) > 0 }
        // The user's pick in the save dialog (FulfillmentOptionsDialogFragment) saves the medication.
        prices.onFulfillmentSelected(FulfillmentType.EDLP)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val main = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.ecommMedicationsFragment
        shadowOf(Looper.getMainLooper()).idle()
        val nav = main.supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment
        val myMeds = nav.childFragmentManager.fragments.single() as EcommMedicationsFragment
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        idleUntil { "Metformin" in shownNames(list) }
        assertTrue(shownNames(list).toString(), "Metformin" in shownNames(list))
    }
}
