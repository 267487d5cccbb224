package com.lanrono.blinkandroid.ecomm.locationprompt

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.mdv.homedelivery.LocalPickupViewHolder
import app.testing.StandInApp
import com.lanrono.blinkandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.State

/**
 * The medication's prices (MdvUnifyActivity): a quantity the user picks in the quantity dialog is
 * saved and the screen is repriced for it; the save toggle removes a saved medication and asks
 * why.
 */
@RunWith(RobolectricTestRunner::class)
class MdvUnifyActivityTest {

    private fun pickupPrice(list: RecyclerView): String? {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<LocalPickupViewHolder>().firstOrNull()
            ?.itemView?.findViewById<TextView>(R.id.cashPriceText)?.text?.toString()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aChosenQuantityRepricesTheMedication() {
        val app = RuntimeEnvironment.getApplication()
        // The launch opens the visitor's session first, as before any screen of the app's own.
        StandInApp().visitor
        val mdv = Robolectric.buildActivity(
            MdvUnifyActivity::class.java,
            Intent(app, MdvUnifyActivity::class.java).putExtra("slugKey", "atorvastatin").putExtra("medNameKey", "Atorvastatin")
        ).setup().get()
        val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { pickupPrice(list) != null }
        assertEquals("$7.50", pickupPrice(list))

        // What CustomQuantityDialogFragment hands its host when the user picks 90.
        mdv.onQuantitySelected(90f)

        idleUntil { pickupPrice(list) == "$15.00" }
        assertEquals("$15.00", pickupPrice(list))
    }

    @Suppress("UNCHECKED_CAST")
    private fun savedMeds() = State.accounts.getValue("acct-1001")["prescriptions"] as List<String>

    @Test
    fun removingASavedMedicationAsksWhy() {
        val app = RuntimeEnvironment.getApplication()
        val standIn = StandInApp()
        standIn.awaitMedicationLoad()
        standIn.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        val mdv = Robolectric.buildActivity(
            MdvUnifyActivity::class.java,
            Intent(app, MdvUnifyActivity::class.java).putExtra("slugKey", "atorvastatin").putExtra("medNameKey", "Atorvastatin")
        ).setup().get()
        val menu = mdv.findViewById<Toolbar>(R.id.toolbar_mdv).menu
        idleUntil { menu.findItem(R.id.app_bar_mdv_pinned).isVisible }
        // The user taps once the screen has settled: the account's zip code loads its location after the
        // details, and a location answered after the tap shows the medication saved again.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

        // Once the server has removed it, the user is asked why, and the toggle stays off.
        menu.findItem(R.id.app_bar_mdv_pinned).actionView!!.performClick()
        idleUntil { "atorvastatin" !in savedMeds() && mdv.supportFragmentManager.findFragmentByTag("removeMedicationConfirmationDialog") != null }
        assertTrue(mdv.supportFragmentManager.findFragmentByTag("removeMedicationConfirmationDialog") is RemoveMedicationDialog)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(menu.findItem(R.id.app_bar_mdv_unpinned).isVisible)
        standIn.close()
    }
}
