package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import android.app.Activity
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.testing.StandInApp
import app.testing.idleUntil
import app.testing.texts
import app.databinding.RxConfirmationBinding2
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.CheckoutFlow
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity
import com.lanrono.blinkandroid.ecomm.savePatsCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A delivery order's checkout as CheckoutFlow starts it from a medication's delivery price:
 * CheckoutActivity opens the prescription confirmation (RxConfirmationFragment) for the delivery
 * cart, and the prescription confirmed there moves the checkout on to the shipping address.
 */
@RunWith(RobolectricTestRunner::class)
class RxConfirmationTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun aConfirmedPrescriptionMovesADeliveryOrderOnToTheShippingAddress() {
        app.signInPat()
        savePatsCard()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CheckoutFlow(app.cart, app.accounts).startCheckout(host, "metformin-500", "metformin-500-60-delivery", 60f, null)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment

        idleUntil { nav.childFragmentManager.primaryNavigationFragment is RxConfirmationFragment }
        val confirmation = nav.childFragmentManager.primaryNavigationFragment as RxConfirmationFragment
        val page = confirmation.requireView()
        val list = page.findViewById<RecyclerView>(R.id.list_medications)
        fun row() = list.let { it.measure(0, 0); it.layout(0, 0, 1080, 4000); it.getChildAt(0) }
        idleUntil { row() != null }
        assertEquals(checkout.getString(R.string.med_prescribed_header_single_med, "Metformin"),
            page.findViewById<TextView>(R.id.medications_header).text.toString())

        row()!!.findViewById<RadioButton>(R.id.confirmRxYes).performClick()
        val proceed = page.findViewById<Button>(R.id.confirmationContinueButton)
        idleUntil { proceed.isEnabled }
        proceed.performClick()

        idleUntil { nav.navController.currentDestination?.id == R.id.addressCaptureDialogFragment }
        assertEquals(R.id.addressCaptureDialogFragment, nav.navController.currentDestination?.id)
    }

    /**
     * The row's state note opens the state picker (TextListDialogFragment); the state picked there
     * is checked for a telehealth consult of the medication and shown on the row.
     */
    @Test
    fun aStatePickedForAPrescriptionIsCheckedForATelehealthConsult() {
        app.signInPat()
        savePatsCard()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CheckoutFlow(app.cart, app.accounts).startCheckout(host, "lisinopril-10", "lisinopril-10-30-delivery", 30f, null)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is RxConfirmationFragment }
        val confirmation = nav.childFragmentManager.primaryNavigationFragment as RxConfirmationFragment
        val list = confirmation.requireView().findViewById<RecyclerView>(R.id.list_medications)
        fun row() = list.let { it.measure(0, 0); it.layout(0, 0, 1080, 4000); it.getChildAt(0) }
        fun copay(row: android.view.View) = androidx.databinding.DataBindingUtil.getBinding<RxConfirmationBinding2>(row)!!.copayText
        idleUntil { row() != null }

        copay(row()!!).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = confirmation.childFragmentManager.findFragmentByTag("TextListDialogFragment")
            as com.lanrono.blinkandroid.widgets.reverie.textlistdialog.TextListDialogFragment
        val states = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        states.measure(0, 0)
        states.layout(0, 0, 1080, 8000)
        (0 until states.childCount).map { states.getChildAt(it) }
            .first { texts(it).contains("California") }.performClick()

        idleUntil { !picker.isAdded && copay(row()!!).text.toString() == "California" }
        assertEquals("California", copay(row()!!).text.toString())
    }

    /**
     * A prescription the user does not have (No) for a medication a telehealth consult can
     * prescribe, with the state it is checked for, is sent to the server as a consultation, and
     * the delivery order moves on to the shipping address.
     */
    @Test
    fun aPrescriptionTheUserLacksIsOrderedAsAConsultation() {
        app.signInPat()
        savePatsCard()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CheckoutFlow(app.cart, app.accounts).startCheckout(host, "lisinopril-10", "lisinopril-10-30-delivery", 30f, null)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is RxConfirmationFragment }
        val confirmation = nav.childFragmentManager.primaryNavigationFragment as RxConfirmationFragment
        val list = confirmation.requireView().findViewById<RecyclerView>(R.id.list_medications)
        fun row() = list.let { it.measure(0, 0); it.layout(0, 0, 1080, 4000); it.getChildAt(0) }
        idleUntil { row() != null }

        row()!!.findViewById<RadioButton>(R.id.confirmRxNo).performClick()
        androidx.databinding.DataBindingUtil.getBinding<RxConfirmationBinding2>(row()!!)!!.copayText.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = confirmation.childFragmentManager.findFragmentByTag("TextListDialogFragment")
            as com.lanrono.blinkandroid.widgets.reverie.textlistdialog.TextListDialogFragment
        val states = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        states.measure(0, 0)
        states.layout(0, 0, 1080, 8000)
        (0 until states.childCount).map { states.getChildAt(it) }.first { texts(it).contains("California") }.performClick()
        val proceed = confirmation.requireView().findViewById<Button>(R.id.confirmationContinueButton)
        idleUntil { proceed.isEnabled }
        proceed.performClick()

        idleUntil { nav.navController.currentDestination?.id == R.id.addressCaptureDialogFragment }
        assertEquals("consultation", server.State.carts.getValue("acct-1001").single()["rx_src_type"])
    }
}
