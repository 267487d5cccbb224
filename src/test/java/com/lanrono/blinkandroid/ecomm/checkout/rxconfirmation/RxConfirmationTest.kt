package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.medication2.FulfillmentType
import app.testing.StandInApp
import app.testing.idleUntil
import app.testing.texts
import app.databinding.RxConfirmationBinding2
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.CheckoutFlow
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity
import com.lanrono.blinkandroid.ecomm.savePatsCard
import com.lanrono.blinkandroid.widgets.reverie.textlistdialog.TextListDialogFragment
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

    /** The prescription confirmation of a delivery checkout CheckoutFlow starts for signed-in pat with a saved card. */
    private class Confirmation(val checkout: CheckoutActivity, val nav: NavHostFragment, val fragment: RxConfirmationFragment) {
        private val list: RecyclerView = fragment.requireView().findViewById(R.id.list_medications)
        fun row(at: Int = 0): android.view.View? = list.let {
            it.scrollToPosition(at); it.measure(0, 0); it.layout(0, 0, 1080, 4000); it.findViewHolderForAdapterPosition(at)?.itemView
        }
        fun copay(at: Int = 0): TextView = DataBindingUtil.getBinding<RxConfirmationBinding2>(row(at)!!)!!.copayText

        /** Taps the state note of the row [at] and picks this state in the state picker it opens; gives the picker. */
        fun pickState(state: String, at: Int = 0): TextListDialogFragment {
            copay(at).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val picker = fragment.childFragmentManager.findFragmentByTag("TextListDialogFragment") as TextListDialogFragment
            val states = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            states.measure(0, 0)
            states.layout(0, 0, 1080, 8000)
            (0 until states.childCount).map { states.getChildAt(it) }.first { texts(it).contains(state) }.performClick()
            return picker
        }
    }

    private fun openConfirmation(medId: String, priceId: String, quantity: Float): Confirmation {
        app.signInPat()
        savePatsCard()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CheckoutFlow(app.cart, app.accounts).startCheckout(host, medId, priceId, quantity, null)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is RxConfirmationFragment }
        val confirmation = Confirmation(checkout, nav, nav.childFragmentManager.primaryNavigationFragment as RxConfirmationFragment)
        idleUntil { confirmation.row() != null }
        return confirmation
    }

    @Test
    fun aConfirmedPrescriptionMovesADeliveryOrderOnToTheShippingAddress() {
        val confirmation = openConfirmation("metformin-500", "metformin-500-60-delivery", 60f)
        val checkout = confirmation.checkout
        val nav = confirmation.nav
        val page = confirmation.fragment.requireView()
        fun row() = confirmation.row()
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
        val opened = openConfirmation("lisinopril-10", "lisinopril-10-30-delivery", 30f)

        val picker = opened.pickState("California")

        idleUntil { !picker.isAdded && opened.copay().text.toString() == "California" }
        assertEquals("California", opened.copay().text.toString())
    }

    /**
     * A prescription the user does not have (No) for a medication a telehealth consult can
     * prescribe, with the state it is checked for, is sent to the server as a consultation, and
     * the delivery order moves on to the shipping address.
     */
    @Test
    fun aPrescriptionTheUserLacksIsOrderedAsAConsultation() {
        val opened = openConfirmation("lisinopril-10", "lisinopril-10-30-delivery", 30f)

        opened.row()!!.findViewById<RadioButton>(R.id.confirmRxNo).performClick()
        opened.pickState("California")
        val proceed = opened.fragment.requireView().findViewById<Button>(R.id.confirmationContinueButton)
        idleUntil { proceed.isEnabled }
        proceed.performClick()

        idleUntil { opened.nav.navController.currentDestination?.id == R.id.addressCaptureDialogFragment }
        assertEquals("consultation", server.State.carts.getValue("acct-1001").single()["rx_src_type"])
    }

    /**
     * Two medications of a delivery cart (as my meds checks them out) whose prescriptions the user lacks, each
     * checked for a consult in a state, are refused: only one consultation can be had in an order.
     */
    @Test
    fun twoPrescriptionsTheUserLacksAreRefusedAsMoreThanOneConsultation() {
        val pat = server.State.accounts.getValue("acct-1001")
        val categories = pat["price_categories"]
        try {
            pat["price_categories"] = mutableMapOf("atorvastatin" to "delivery", "lisinopril" to "delivery")
            app.awaitMedicationLoad()
            app.signInPat()
            savePatsCard()
            val meds = app.medications.observeMedicationNames()
                .filter { list -> list.count { it.selectedPrice?.type == FulfillmentType.DELIVERY } == 2 }.blockingFirst()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            CheckoutFlow(app.cart, app.accounts).checkoutMedications(host, meds.filter { it.selectedPrice?.type == FulfillmentType.DELIVERY })
            val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment
            idleUntil { nav.childFragmentManager.primaryNavigationFragment is RxConfirmationFragment }
            val opened = Confirmation(checkout, nav, nav.childFragmentManager.primaryNavigationFragment as RxConfirmationFragment)
            idleUntil { opened.row(1) != null }

            for (at in 0..1) {
                opened.row(at)!!.findViewById<RadioButton>(R.id.confirmRxNo).performClick()
                val picker = opened.pickState("California", at)
                idleUntil { !picker.isAdded && opened.copay(at).text.toString() == "California" }
            }
            val proceed = opened.fragment.requireView().findViewById<Button>(R.id.confirmationContinueButton)
            idleUntil { proceed.isEnabled }
            proceed.performClick()

            idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            assertEquals(checkout.getString(R.string.only_one_consultation),
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
            assertEquals(R.id.rxConfirmationFragment, nav.navController.currentDestination?.id)
        } finally {
            pat["price_categories"] = categories
        }
    }

    /** A row's remove button takes its medication out of the cart, on the server and off the list. */
    @Test
    fun aRowsRemoveButtonTakesItsMedicationOutOfTheCart() {
        val opened = openConfirmation("metformin-500", "metformin-500-60-delivery", 60f)
        assertEquals(1, server.State.carts.getValue("acct-1001").size)

        opened.row()!!.findViewById<Button>(R.id.removeMedButton).performClick()

        idleUntil { opened.row() == null }
        assertEquals(null, opened.row())
        assertEquals(0, server.State.carts.getValue("acct-1001").size)
    }
}
