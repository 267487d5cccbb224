package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import android.app.Activity
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.testing.StandInApp
import app.testing.idleUntil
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
}
