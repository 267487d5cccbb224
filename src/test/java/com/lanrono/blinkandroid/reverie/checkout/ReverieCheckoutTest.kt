package com.lanrono.blinkandroid.reverie.checkout

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.Tab
import app.prescriptions.mapping.CheckoutState
import app.profile.PatientProfile
import app.profile.ProfileAllergy
import app.testing.StandInApp
import app.testing.idleUntil
import app.testing.isOf
import app.testing.texts
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.makeDefaultInPaymentSelector
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoActivity
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoFragment
import io.card.payment.CardIOActivity
import org.junit.After
import patient.PatientDataMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.State

/**
 * The pharmacy checkout as the cart view opens it (ReverieCheckoutActivity on its graph), with the
 * signed-in patient's two prescriptions in the open order and their details as My Meds puts them there.
 */
@RunWith(RobolectricTestRunner::class)
class ReverieCheckoutTest {
    private lateinit var app: StandInApp

    @Before
    fun setUp() {
        app = StandInApp()
        val prescriptions = app.prescriptions
        app.signInPat()
        val found = prescriptions.getPrescriptionsV3().blockingGet().prescriptions
        val orderId = prescriptions.getOrder().blockingGet().id
        found.forEach {
            it.selectedPurchaseOption = it.purchaseOptions.options.first()
            prescriptions.addPrescriptionToOrder(orderId, it).blockingGet()
        }
        val checkout = checkoutState()
        checkout.initialize(prescriptions.getOrder().blockingGet(), found)
        checkout.shippingInfo = PatientDataMapper.map(prescriptions.getPatientDetails("acct-1001").blockingGet())
    }

    @After
    fun tearDown() {
        // Answers still on their way (a page's return reloads the summary) land while the app is
        // still there: landing after it, one laid out the next test's start with no application.
        idleUntil(tries = 20) { false }
        app.close()
    }

    private fun waitFor(what: () -> Boolean) {
        idleUntil(done = what)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's one CheckoutState, which the checkout's screens read. */
    private fun checkoutState() = app.context.generatedComponent().let { c ->
        c.javaClass.getDeclaredField("checkoutState").apply { isAccessible = true }.get(c) as CheckoutState
    }

    private fun ReverieCheckoutActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

    /** Medical form answered, the delivery address entered and checked, and one of its options. */
    private fun enterAddress(activity: ReverieCheckoutActivity, street: String, city: String, zip: String, instructions: String? = null) {
        waitFor { activity.findViewById<RecyclerView>(R.id.medical_form_recycler)?.adapter?.itemCount == 3 }
        activity.findViewById<Button>(R.id.medical_form_button_continue_button).performClick()
        fillAddress(activity, street, city, zip, instructions)
    }

    /** The delivery address step's fields, filled in (California picked in the state chooser its state field opens, [instructions] typed if given) and continued from. */
    private fun fillAddress(activity: ReverieCheckoutActivity, street: String, city: String, zip: String, instructions: String? = null) {
        waitFor { activity.destination() == R.id.deliveryAddressFragment && activity.findViewById<View>(R.id.street1) != null }
        activity.findViewById<EditText>(R.id.street1).setText(street)
        activity.findViewById<EditText>(R.id.city).setText(city)
        activity.findViewById<TextView>(R.id.stateInput).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        val states = page.childFragmentManager.findFragmentByTag("TextListDialogFragment")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        states.measure(0, 0)
        states.layout(0, 0, 1080, 8000)
        (0 until states.childCount).map { states.getChildAt(it) }.first { texts(it).contains("California") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CA", activity.findViewById<TextView>(R.id.stateInput).text.toString())
        activity.findViewById<EditText>(R.id.zip).setText(zip)
        instructions?.let { activity.findViewById<EditText>(R.id.specialInstructions).setText(it) }
        activity.findViewById<Button>(R.id.continue_button).performClick()
    }

    @Test
    fun twoMedicationsGoThroughTheMedicalFormAndAVerifiedAddressToTheirFulfillmentOptions() {
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        assertEquals(R.id.medicalFormFragment, activity.destination())

        enterAddress(activity, "500 Valencia St", "San Francisco", "94110")
        waitFor { activity.findViewById<RecyclerView>(R.id.fulfillment_options_list)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(R.id.fulfillmentOptionsFragment, activity.destination())
        // The checked address is kept by the stand-in as the patient's.
        val kept = State.accounts.getValue("acct-1001")["address"] as Map<*, *>
        assertEquals("500 Valencia St", kept["address1"])
        assertEquals("94110", kept["zip_code"])

        val list = activity.findViewById<RecyclerView>(R.id.fulfillment_options_list)
        val names = (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.option_display_name)?.text?.toString()
        }
        assertEquals(listOf("Standard delivery", "Two-day delivery"), names.filter { it.endsWith("delivery") })
    }

    /** Enter in the delivery address's city field opens the state chooser once (its press and release, one chooser). */
    @Test
    fun enterInTheCityFieldOpensOneStateChooser() {
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.medical_form_recycler)?.adapter?.itemCount == 3 }
        activity.findViewById<Button>(R.id.medical_form_button_continue_button).performClick()
        waitFor { activity.destination() == R.id.deliveryAddressFragment && activity.findViewById<View>(R.id.city) != null }
        val city = activity.findViewById<EditText>(R.id.city)
        city.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        city.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        assertEquals(1, page.childFragmentManager.fragments.count { it.tag == "TextListDialogFragment" })
    }

    /** The options step's show-pickup row adds the pharmacy's pickup, which the summary names once it is chosen; the placed order's confirmation gives no delivery address. */
    @Test
    fun aPickupShownOnAskingIsChosenAndNamedOnTheSummary() {
        State.accounts.getValue("acct-1001")["cards"] = mutableListOf(mutableMapOf<String, Any?>("id" to "card-4242", "brand" to "Visa",
            "last4" to "4242", "exp_month" to "12", "exp_year" to "2030", "owning_partner" to null, "default" to true))
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        enterAddress(activity, "500 Valencia St", "San Francisco", "94110")
        waitFor { activity.findViewById<RecyclerView>(R.id.fulfillment_options_list)?.childCount ?: 0 > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.fulfillment_options_list)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.option_display_name)?.text?.toString() }
        assertEquals(listOf("Standard delivery", "Two-day delivery"), names())
        // The last option shown (above the show-pickup row) carries the divider, the others none.
        assertEquals(listOf(View.GONE, View.VISIBLE), (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.divider)?.visibility })
        // The option rows name the pharmacy's address, so the show-pickup row below them is scrolled to.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        (0 until list.childCount).map { list.getChildAt(it) }.first { activity.getString(R.string.show_pickup_options) in texts(it) }.performClick()
        waitFor { "Pick up at the pharmacy" in names() }
        chooseFulfillment(activity, "Pick up at the pharmacy")
        waitFor { activity.destination() == R.id.orderSummaryFragment }
        val row = activity.summaryRow(R.layout.viewholder_order_summary_fulfillment)
        assertEquals("Pick up at the pharmacy", row.findViewById<TextView>(R.id.selected_fulfillment_type).text.toString())

        // Placed, its confirmation shows no delivery address.
        activity.summaryRow(R.layout.viewholder_order_summary_signature)
        sign(activity)
        activity.findViewById<Button>(R.id.orderSummaryCta).performClick()
        waitFor { activity.destination() == R.id.orderConfirmationFragment }
        val confirmation = activity.findViewById<RecyclerView>(R.id.orderConfirmationRecyclerView)
        waitFor { confirmation.adapter != null }
        fun rowOf(layout: Int) = (0 until confirmation.adapter!!.itemCount).firstOrNull { confirmation.adapter!!.getItemViewType(it) == layout }
        assertNotNull(rowOf(R.layout.viewholder_order_summary_fulfillment))
        assertEquals(null, rowOf(R.layout.viewholder_order_summary_address_info))
    }

    /** A chosen option the server refuses (the order gone meanwhile) is told with its spinner stopped; once the order is back, the try-again saves it and goes on to the summary. */
    @Test
    fun aFulfillmentChoiceTheServerRefusesIsToldAndItsTryAgainSavesIt() {
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        enterAddress(activity, "500 Valencia St", "San Francisco", "94110")
        fulfillmentRow(activity, "Standard delivery")
        val orderId = State.reverieOrders.entries.single { it.value["patient_account_id"] == "acct-1001" }.key
        val order = State.reverieOrders.remove(orderId)!!
        chooseFulfillment(activity, "Standard delivery")
        waitFor { told()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == activity.getString(R.string.generic_network_error) }
        assertEquals(activity.getString(R.string.try_again), told()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fulfillment_options_progress_bar).visibility)

        State.reverieOrders[orderId] = order
        told()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.destination() == R.id.orderSummaryFragment }
        assertEquals("Standard delivery", (order["fulfillment_selection"] as Map<*, *>?)?.get("display_name"))
    }

    /** The alert dialog showing last, if it still shows. */
    private fun told() = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }

    /** How many dialogs showing tell [message]. */
    private fun toldCount(message: String) =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }

    /** The fulfillment options step's row of the named option, once the list shows. */
    private fun fulfillmentRow(activity: ReverieCheckoutActivity, name: String): View {
        waitFor { activity.findViewById<RecyclerView>(R.id.fulfillment_options_list)?.childCount ?: 0 > 0 }
        val options = activity.findViewById<RecyclerView>(R.id.fulfillment_options_list)
        return (0 until options.childCount).map { options.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.option_display_name)?.text == name }
    }

    /** Picks the named option on the fulfillment options step (with its signature box ticked if [signature]) and continues. */
    private fun chooseFulfillment(activity: ReverieCheckoutActivity, name: String, signature: Boolean = false) {
        val row = fulfillmentRow(activity, name)
        row.performClick()
        if (signature) row.findViewById<CheckBox>(R.id.signature_checkbox).performClick()
        activity.findViewById<Button>(R.id.fulfillment_options_continue_button).performClick()
    }

    /** Signs on the summary's pad and saves it, then waits till the purchase can be made (or, [untilPlaceable] false, till it is saved; null: no wait). */
    private fun sign(activity: ReverieCheckoutActivity, untilPlaceable: Boolean? = true) {
        // the summary's list is rebuilt as its parts load: its signature row is signed once they are answered
        com.lanrono.blinkandroid.host.AppHost.waitForTheServer()
        val pad = activity.summaryRow(R.layout.viewholder_order_summary_signature).findViewById<View>(R.id.signaturePad)
        val start = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f).forEach { (action, x) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, 40f, 0))
        }
        activity.findViewById<Button>(R.id.buttonSaveSignature).performClick()
        if (untilPlaceable == true) waitFor { activity.findViewById<Button>(R.id.orderSummaryCta).isEnabled }
        else if (untilPlaceable == false) waitFor { activity.findViewById<View>(R.id.textViewSignatureSaved)?.visibility == View.VISIBLE }
    }

    /** With a saved card, a checkout through the medical form, address and standard delivery. */
    private fun throughStandardDelivery(signature: Boolean = false, instructions: String? = null): ReverieCheckoutActivity {
        State.accounts.getValue("acct-1001")["cards"] = mutableListOf(mutableMapOf<String, Any?>("id" to "card-4242", "brand" to "Visa",
            "last4" to "4242", "exp_month" to "12", "exp_year" to "2030", "owning_partner" to null, "default" to true))
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        enterAddress(activity, "500 Valencia St", "San Francisco", "94110", instructions)
        chooseFulfillment(activity, "Standard delivery", signature)
        return activity
    }

    /** With a saved card, through the medical form, address and standard delivery to the order summary. */
    private fun openSummary(signature: Boolean = false, instructions: String? = null): ReverieCheckoutActivity {
        val activity = throughStandardDelivery(signature, instructions)
        waitFor { activity.destination() == R.id.orderSummaryFragment && activity.findViewById<View>(R.id.signaturePad) != null }
        assertEquals(R.id.orderSummaryFragment, activity.destination())
        return activity
    }

    /** The confirmation's row of the named medication, each row scrolled to and laid out in turn (null if none). */
    private fun medicationRow(confirmation: RecyclerView, name: String): View? = (0 until confirmation.adapter!!.itemCount).asSequence().mapNotNull {
        confirmation.scrollToPosition(it); confirmation.measure(0, 0); confirmation.layout(0, 0, 1080, 1920)
        confirmation.findViewHolderForAdapterPosition(it)?.itemView
    }.firstOrNull { it.findViewById<TextView>(R.id.summary_medication_name)?.text == name }

    /** The summary's row of the given layout, scrolled into view (looked up afresh: the list is rebuilt as its parts load). */
    private fun ReverieCheckoutActivity.summaryRow(layout: Int): View {
        val list = findViewById<RecyclerView>(R.id.orderSummaryList)
        fun holder() = list.adapter!!.let { a -> (0 until a.itemCount).firstOrNull { a.getItemViewType(it) == layout } }
            ?.let { position -> list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) }
            ?.takeIf { it.itemViewType == layout }
        var row: View? = null
        waitFor { row = holder()?.itemView; row != null }
        return row!!
    }

    @Test
    fun theOrderSummaryIsSignedAndPlacesTheOrderWithTheServer() {
        val account = State.accounts.getValue("acct-1001")
        val activity = openSummary()
        sign(activity)
        assertEquals(1, (account["signatures"] as List<*>).count { (it as Map<*, *>)["med_name_ids"] != null })
        activity.findViewById<Button>(R.id.orderSummaryCta).performClick()

        waitFor { activity.destination() == R.id.orderConfirmationFragment }
        assertEquals(R.id.orderConfirmationFragment, activity.destination())
        val order = State.reverieOrders.values.single { it["patient_account_id"] == "acct-1001" }
        assertEquals("submitted", order["state"])
        assertEquals(2, (order["items"] as List<*>).size)

        // The confirmation's last row leaves the checkout for My Meds.
        val confirmation = activity.findViewById<RecyclerView>(R.id.orderConfirmationRecyclerView)
        waitFor { confirmation.adapter != null }
        confirmation.scrollToPosition(confirmation.adapter!!.itemCount - 1)
        waitFor { confirmation.findViewById<Button>(R.id.exitCheckoutBtn) != null }
        confirmation.findViewById<Button>(R.id.exitCheckoutBtn).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainReverieActivity::class.java.name, started.component?.className)
        assertEquals(Tab.MY_MEDS, started.getSerializableExtra("reverie_destination"))
        assertEquals(true, activity.isFinishing)
    }

    /** The placed order's confirmation is not left backwards into the summary: its back arrow leaves the checkout for My Meds. */
    @Test
    fun theConfirmationsBackArrowLeavesTheCheckoutForMyMeds() {
        val activity = openSummary()
        sign(activity)
        activity.findViewById<Button>(R.id.orderSummaryCta).performClick()
        waitFor { activity.destination() == R.id.orderConfirmationFragment }
        activity.findViewById<View>(R.id.backButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainReverieActivity::class.java.name, started?.component?.className)
        assertEquals(Tab.MY_MEDS, started.getSerializableExtra("reverie_destination"))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun theDeliveryAddressChangedFromTheSummaryLeadsBackToTheSummaryThroughTheFulfillmentOptions() {
        val activity = openSummary()
        activity.summaryRow(R.layout.viewholder_order_summary_address_info).performClick()
        fillAddress(activity, "2100 Mission St", "San Francisco", "94110")
        chooseFulfillment(activity, "Standard delivery")

        waitFor { activity.destination() == R.id.orderSummaryFragment }
        assertEquals(R.id.orderSummaryFragment, activity.destination())
        fun address() = activity.summaryRow(R.layout.viewholder_order_summary_address_info).findViewById<TextView>(R.id.patientAddTV).text
        waitFor { address().contains("2100 Mission St") }
        assertEquals(true, address().contains("2100 Mission St"))
        assertEquals("2100 Mission St", (State.accounts.getValue("acct-1001")["address"] as Map<*, *>)["address1"])
        // The summary came back in place of the first one: one back step leaves it for the options.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fulfillmentOptionsFragment, activity.destination())
    }

    @Test
    fun anotherSavedCardChosenFromTheSummarysPaymentRowBecomesTheOrdersPayment() {
        val activity = openSummary()
        @Suppress("UNCHECKED_CAST")
        val cards = State.accounts.getValue("acct-1001")["cards"] as MutableList<MutableMap<String, Any?>>
        cards += mutableMapOf("id" to "card-1111", "brand" to "Visa", "last4" to "1111", "exp_month" to "01",
            "exp_year" to "2031", "owning_partner" to null, "default" to false)
        fun card() = activity.summaryRow(R.layout.viewholder_order_summary_payment).findViewById<TextView>(R.id.card_number).text.toString()
        waitFor { card() == "4242" }
        assertEquals("4242", card())
        activity.summaryRow(R.layout.viewholder_order_summary_payment).performClick()

        val summary = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        makeDefaultInPaymentSelector(summary, "1111", cards.single { it["id"] == "card-1111" })

        // Closing the selector refetches: the summary pays with the new default card.
        waitFor { card() == "1111" }
        assertEquals("1111", card())
        assertEquals(false, cards.single { it["id"] == "card-4242" }["default"])
    }

    @Test
    fun theFulfillmentChangedFromTheSummaryIsShownOnTheSummaryItReturnsTo() {
        val activity = openSummary()
        activity.summaryRow(R.layout.viewholder_order_summary_fulfillment).performClick()
        chooseFulfillment(activity, "Two-day delivery")

        waitFor { activity.destination() == R.id.orderSummaryFragment && activity.findViewById<View>(R.id.signaturePad) != null }
        assertEquals(R.id.orderSummaryFragment, activity.destination())
        fun total() = activity.summaryRow(R.layout.viewholder_order_summary_total_price)
        waitFor { total().findViewById<TextView>(R.id.tvFulfillmentInfoHeader).text == "Two-day delivery" }
        assertEquals("Two-day delivery", total().findViewById<TextView>(R.id.tvFulfillmentInfoHeader).text.toString())
        assertEquals(true, total().findViewById<TextView>(R.id.textViewOrderDelivery).text.contains("8.99"))
        // The summary came back in place of the first one: one back step leaves it for the options.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fulfillmentOptionsFragment, activity.destination())
        // There, a choice the server refuses (the order gone meanwhile) is told once.
        State.reverieOrders.remove(State.reverieOrders.entries.first { it.value["patient_account_id"] == "acct-1001" && it.value["state"] == "open" }.key)
        chooseFulfillment(activity, "Standard delivery")
        val refusal = activity.getString(R.string.generic_network_error)
        waitFor { toldCount(refusal) > 0 }
        assertEquals(1, toldCount(refusal))
    }

    /** Back on the medical form from the delivery address, a save the server refuses (the account gone meanwhile) is told once. */
    @Test
    fun aMedicalFormSaveRefusedOnceBackOnTheFormIsToldOnce() {
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.medical_form_recycler)?.adapter?.itemCount == 3 }
        activity.findViewById<Button>(R.id.medical_form_button_continue_button).performClick()
        waitFor { activity.destination() == R.id.deliveryAddressFragment && activity.findViewById<View>(R.id.street1) != null }
        // the address page's own load is answered while it shows (with no address saved, it tells that)
        com.lanrono.blinkandroid.host.AppHost.waitForTheServer()
        activity.onBackPressed()
        waitFor { activity.destination() == R.id.medicalFormFragment && activity.findViewById<RecyclerView>(R.id.medical_form_recycler)?.adapter?.itemCount == 3 }
        val before = org.robolectric.shadows.ShadowDialog.getShownDialogs().toList()
        val account = State.accounts.remove("acct-1001")!!
        try {
            activity.findViewById<Button>(R.id.medical_form_button_continue_button).performClick()
            waitFor { told()?.let { it.isOf(activity) && it !in before } == true }
        } finally {
            State.accounts["acct-1001"] = account
        }
        // An earlier test's checkout still open can tell its own refused reload while the account is gone: only this one's count.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it !in before && it.isShowing && it is androidx.appcompat.app.AlertDialog && it.isOf(activity) })
    }

    @Test
    fun anAuthorizationAgreedToInItsTermsIsCheckedOnTheSummary() {
        val activity = openSummary()
        val row = activity.summaryRow(R.layout.viewholder_attestion_summary)
        val box = row.findViewById<ViewGroup>(R.id.attestationLL).getChildAt(0)
        assertEquals("Statin Savings Program authorization", box.findViewById<TextView>(R.id.link).text.toString())
        assertEquals(false, box.findViewById<CheckBox>(R.id.checkbox).isChecked)
        box.findViewById<View>(R.id.link).performClick()

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        waitFor { host.findFragmentByTag("TermsDialogFragment")?.view != null }
        host.findFragmentByTag("TermsDialogFragment")!!.requireView().findViewById<Button>(R.id.termsCta).performClick()
        waitFor { host.findFragmentByTag("TermsDialogFragment") == null }

        val agreed = activity.summaryRow(R.layout.viewholder_attestion_summary).findViewById<ViewGroup>(R.id.attestationLL).getChildAt(0)
        assertEquals(true, agreed.findViewById<CheckBox>(R.id.checkbox).isChecked)

        // Back on the summary from a page it opened, the terms already answered don't open again.
        activity.summaryRow(R.layout.viewholder_order_summary_patient_info).performClick()
        waitFor { activity.destination() == R.id.medicalFormFragment }
        activity.onBackPressed()
        waitFor { activity.destination() == R.id.orderSummaryFragment && activity.findViewById<View>(R.id.signaturePad) != null }
        assertEquals(null, host.findFragmentByTag("TermsDialogFragment"))
    }

    @Test
    fun theMedicalFormOpenedFromTheSummaryReturnsToIt() {
        val activity = openSummary()
        activity.summaryRow(R.layout.viewholder_order_summary_patient_info).performClick()
        waitFor { activity.destination() == R.id.medicalFormFragment && activity.findViewById<RecyclerView>(R.id.medical_form_recycler)?.adapter?.itemCount == 3 }
        assertEquals(R.id.medicalFormFragment, activity.destination())
        activity.findViewById<Button>(R.id.medical_form_button_continue_button).performClick()

        waitFor { activity.destination() == R.id.orderSummaryFragment }
        assertEquals(R.id.orderSummaryFragment, activity.destination())
    }

    /** Back on the summary from the medical form, saved cards the server fails to give are told once, and not again on the next return once they load. */
    @Test
    fun savedCardsTheSummaryFailsToLoadOnItsReturnAreToldOnce() {
        val activity = openSummary()
        // The saved card the summary loads on opening shows before it is left: a load still on its way when
        // the account is removed is refused as well, and told besides the return's (seen: 2 alerts).
        waitFor { activity.summaryRow(R.layout.viewholder_order_summary_payment).findViewById<TextView>(R.id.card_number).text.toString() == "4242" }
        val body = activity.getString(R.string.payment_retrieval_error_body)
        fun viaMedicalForm(during: () -> Unit = {}) {
            activity.summaryRow(R.layout.viewholder_order_summary_patient_info).performClick()
            waitFor { activity.destination() == R.id.medicalFormFragment && activity.findViewById<RecyclerView>(R.id.medical_form_recycler)?.adapter?.itemCount == 3 }
            during()
            activity.onBackPressed()
            waitFor { activity.destination() == R.id.orderSummaryFragment && activity.findViewById<View>(R.id.signaturePad) != null }
        }
        val account = State.accounts.getValue("acct-1001")
        try {
            viaMedicalForm { State.accounts.remove("acct-1001") }
            waitFor { toldCount(body) > 0 }
        } finally {
            State.accounts["acct-1001"] = account
        }
        assertEquals(1, toldCount(body))
        told()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        viaMedicalForm()
        assertEquals(0, toldCount(body))
    }

    @Test
    fun anAddressTheServerCannotVerifyIsShownAsSuch() {
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()

        enterAddress(activity, "1 Nowhere Rd", "Smalltown", "90000")
        waitFor { activity.findViewById<View>(R.id.delivery_address_error)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.delivery_address_error).visibility)
        assertEquals(R.id.deliveryAddressFragment, activity.destination())
        assertEquals(true, activity.findViewById<Button>(R.id.continue_button).isEnabled)
    }

    @Test
    fun anAddressTheServerCorrectsIsOfferedAsASuggestionAndTheChosenOneKept() {
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()

        enterAddress(activity, "500 Valencia St", "San Francisco", "94107")
        waitFor { activity.findViewById<RecyclerView>(R.id.suggestedAddressesList)?.adapter?.itemCount == 1 }
        assertEquals(R.id.addressVerificationFragment, activity.destination())
        val suggestions = activity.findViewById<RecyclerView>(R.id.suggestedAddressesList)
        waitFor { suggestions.childCount == 1 }
        val suggestion = suggestions.getChildAt(0)
        assertEquals("500 Valencia St, San Francisco CA 94110",
            suggestion.findViewById<TextView>(R.id.suggestedAddressText).text.toString())

        suggestion.performClick()
        activity.findViewById<Button>(R.id.continueButton).performClick()
        waitFor { activity.destination() == R.id.fulfillmentOptionsFragment }
        assertEquals(R.id.fulfillmentOptionsFragment, activity.destination())
        assertEquals("94110", (State.accounts.getValue("acct-1001")["address"] as Map<*, *>)["zip_code"])
    }

    @Test
    fun anAllergyFoundThroughTheMedicalFormsSearchIsSavedWithTheProfile() {
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        val questions = activity.findViewById<RecyclerView>(R.id.medical_form_recycler)
        waitFor { questions.adapter?.itemCount == 3 && questions.childCount == 3 }
        val allergies = questions.getChildAt(0)
        allergies.findViewById<RadioButton>(R.id.yesRadioButton).performClick()
        allergies.findViewById<Button>(R.id.addButton).performClick()

        val form = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        waitFor { form.childFragmentManager.fragments.any { it is DialogFragment } }
        val search = form.childFragmentManager.fragments.first { it is DialogFragment }.requireView() as ViewGroup
        (search.getChildAt(0) as EditText).setText("peni")
        val results = search.getChildAt(1) as ListView
        waitFor { results.adapter.count > 0 }
        assertEquals("Penicillin", results.adapter.getItem(0))
        results.performItemClick(null, 0, 0)

        waitFor { questions.getChildAt(0).findViewById<ViewGroup>(R.id.profileChipGroup).childCount == 1 }
        activity.findViewById<Button>(R.id.medical_form_button_continue_button).performClick()
        waitFor { activity.destination() == R.id.deliveryAddressFragment }
        assertEquals(true, State.accounts.getValue("acct-1001")["patient_profile"].toString().contains("Penicillin"))
    }

    @Test
    fun aMedicationAndAConditionFoundThroughTheMedicalFormsSearchesAreSavedWithTheProfile() {
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        val questions = activity.findViewById<RecyclerView>(R.id.medical_form_recycler)
        waitFor { questions.adapter?.itemCount == 3 && questions.childCount == 3 }
        val form = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        // The medications question (second) and the conditions question (third), each through its own search.
        listOf(1 to "lisin", 2 to "asth").forEach { (index, typed) ->
            val question = questions.getChildAt(index)
            question.findViewById<RadioButton>(R.id.yesRadioButton).performClick()
            question.findViewById<Button>(R.id.addButton).performClick()
            waitFor { form.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
            val search = form.childFragmentManager.fragments.first { it is DialogFragment }.requireView() as ViewGroup
            (search.getChildAt(0) as EditText).setText(typed)
            val results = search.getChildAt(1) as ListView
            waitFor { results.adapter.count > 0 && results.adapter.getItem(0).toString().contains(typed, ignoreCase = true) }
            results.performItemClick(null, 0, 0)
            waitFor { questions.getChildAt(index).findViewById<ViewGroup>(R.id.profileChipGroup).childCount == 1 && form.childFragmentManager.fragments.none { it is DialogFragment } }
        }
        assertEquals(listOf("Lisinopril", "Asthma"), listOf(1, 2).map {
            ((questions.getChildAt(it).findViewById<ViewGroup>(R.id.profileChipGroup).getChildAt(0)) as TextView).text.toString() })

        activity.findViewById<Button>(R.id.medical_form_button_continue_button).performClick()
        waitFor { activity.destination() == R.id.deliveryAddressFragment }
        val profile = State.accounts.getValue("acct-1001")["patient_profile"].toString()
        assertEquals(true, profile.contains("Lisinopril"))
        assertEquals(true, profile.contains("Asthma"))
    }

    /**
     * Pat's amoxicillin (whose catalog entry carries an intake survey) joins the open order as setUp adds the
     * others; with a saved card, through the medical form, address and standard delivery to its survey page.
     */
    private fun openSurvey(questionsShown: Boolean = true): ReverieCheckoutActivity {
        val account = State.accounts.getValue("acct-1001")
        account["prescriptions"] = listOf("atorvastatin", "lisinopril", "amoxicillin")
        val prescriptions = app.prescriptions
        val found = prescriptions.getPrescriptionsV3().blockingGet().prescriptions
        found.forEach { it.selectedPurchaseOption = it.purchaseOptions.options.first() }
        prescriptions.addPrescriptionToOrder(prescriptions.getOrder().blockingGet().id, found.single { it.drugDetail.medName == "Amoxicillin" }).blockingGet()
        val checkout = checkoutState()
        checkout.initialize(prescriptions.getOrder().blockingGet(), found)
        checkout.shippingInfo = PatientDataMapper.map(prescriptions.getPatientDetails("acct-1001").blockingGet())
        val activity = throughStandardDelivery()
        waitFor { activity.destination() == R.id.surveyFragment && (!questionsShown || activity.findViewById<View>(R.id.radioGroup) != null) }
        assertEquals(R.id.surveyFragment, activity.destination())
        return activity
    }

    /** Picks the radio question's choice, types the text question's answer if given, and continues once the survey allows it (on to `next`). */
    private fun answerSurvey(activity: ReverieCheckoutActivity, choice: String, text: String?, next: Int = R.id.orderSummaryFragment) {
        val radios = activity.findViewById<ViewGroup>(R.id.radioGroup)
        (0 until radios.childCount).map { radios.getChildAt(it) as RadioButton }.single { it.text == choice }.performClick()
        if (text != null) {
            waitFor { activity.findViewById<EditText>(R.id.textInput) != null }
            activity.findViewById<EditText>(R.id.textInput).setText(text)
        }
        val list = activity.findViewById<RecyclerView>(R.id.card_recycler_view)
        fun continueButton(): Button? {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            return list.findViewById(R.id.continueButton)
        }
        waitFor { continueButton()?.isEnabled == true }
        fun page() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment
        val answered = page()
        continueButton()!!.performClick()
        waitFor { activity.destination() == next && page() !== answered && page()?.view != null }
        assertEquals(next, activity.destination())
    }

    @Test
    fun anIntakeSurveyAnsweredAfterTheFulfillmentOptionsIsKeptByTheServerAndNamedOnTheSummary() {
        val activity = openSurvey()
        answerSurvey(activity, "No", "Sinus infection")

        val survey = activity.summaryRow(R.layout.viewholder_order_summary_survey)
        assertEquals(true, texts(survey).contains("Before we fill your antibiotic"))
        // Each answer was sent as given and the submission kept; the survey is no longer asked.
        val account = State.accounts.getValue("acct-1001")
        assertEquals(mapOf("penicillin_reaction" to "No", "infection" to "Sinus infection"), (account["survey_answers"] as Map<*, *>)["301"])
        assertEquals(listOf("301"), account["completed_surveys"])
        assertEquals(0, app.prescriptions.getPrescriptionSurveys().blockingGet().size)
    }

    @Test
    fun theSurveyReopenedFromTheSummarysSurveyRowReturnsToTheSummaryWithTheChangedAnswerKept() {
        val activity = openSurvey()
        answerSurvey(activity, "No", "Sinus infection")
        activity.summaryRow(R.layout.viewholder_order_summary_survey).performClick()

        waitFor { activity.destination() == R.id.surveyFragment && activity.findViewById<View>(R.id.radioGroup) != null }
        assertEquals(R.id.surveyFragment, activity.destination())
        assertEquals("Sinus infection", activity.findViewById<EditText>(R.id.textInput).text.toString())
        answerSurvey(activity, "Yes", null)
        val answers = (State.accounts.getValue("acct-1001")["survey_answers"] as Map<*, *>)["301"]
        assertEquals(mapOf("penicillin_reaction" to "Yes", "infection" to "Sinus infection"), answers)
    }

    /**
     * The named prescriptions' order items on home delivery (the others on pickup), chosen as on My
     * Meds before the checkout opens.
     */
    private fun chooseHomeDelivery(vararg names: String) {
        val prescriptions = app.prescriptions
        val found = prescriptions.getPrescriptionsV3().blockingGet().prescriptions
        val order = prescriptions.getOrder().blockingGet()
        found.forEach { rx ->
            val option = rx.purchaseOptions.options.first { it.type == if (rx.drugDetail.medName in names) "delivery" else "edlp" }
            rx.selectedPurchaseOption = option
            val item = order.items.first { it.detail.rxOsPrescriptionId == rx.rxosPrescriptionId }
            prescriptions.selectPrice(order.id, item.id, item.prices.first { it.key == option.key }.id).blockingGet()
        }
        val checkout = checkoutState()
        checkout.initialize(prescriptions.getOrder().blockingGet(), found)
    }

    /** The summary's auto-refill row of the named medication. */
    private fun ReverieCheckoutActivity.autoRefillRow(name: String): View {
        val list = findViewById<RecyclerView>(R.id.orderSummaryList)
        fun row() = (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == R.layout.viewholder_order_summary_auto_refill }
            .mapNotNull { list.scrollToPosition(it); list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.taltaZoMedNameTV).text == name }
        waitFor { row() != null }
        return row()!!
    }

    @Test
    fun anItemLeftOnAutoRefillAtCheckoutIsEnrolledOnMyMedsAndItsManageButtonOpensTheAutoRefillScreen() {
        val account = State.accounts.getValue("acct-1001")
        chooseHomeDelivery("Atorvastatin", "Lisinopril")
        val activity = openSummary()
        // Delivered items start on auto refill; Pat keeps Atorvastatin's and turns Lisinopril's off.
        assertEquals(true, activity.autoRefillRow("Atorvastatin").findViewById<SwitchCompat>(R.id.taltaZoToggle).isChecked)
        // The auto-refill rows name the medications in the order their rows do.
        fun names(layout: Int, name: Int) = activity.findViewById<RecyclerView>(R.id.orderSummaryList).let { list ->
            (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == layout }.map {
                list.scrollToPosition(it); list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(name).text.toString()
            }
        }
        val medications = names(R.layout.viewholder_order_summary_medication, R.id.summary_medication_name)
        assertEquals(2, medications.size)
        assertEquals(medications, names(R.layout.viewholder_order_summary_auto_refill, R.id.taltaZoMedNameTV))
        activity.autoRefillRow("Lisinopril").findViewById<SwitchCompat>(R.id.taltaZoToggle).performClick()
        waitFor { !activity.autoRefillRow("Lisinopril").findViewById<SwitchCompat>(R.id.taltaZoToggle).isChecked }

        // The rows looked at above left the summary scrolled down to them; laid out again at its own
        // height (the toggle's or a late load's rebuild) it can show them without the pad's row. Pat
        // scrolls back up to the pad, which is there to sign on.
        activity.summaryRow(R.layout.viewholder_order_summary_signature)
        sign(activity)
        activity.findViewById<Button>(R.id.orderSummaryCta).performClick()
        waitFor { activity.destination() == R.id.orderConfirmationFragment }
        @Suppress("UNCHECKED_CAST")
        val refills = account["auto_refills"] as Map<String, Map<String, Any?>>
        assertEquals(true, refills["mn-atorvastatin"]?.get("enrolled"))
        assertEquals(null, refills["mn-lisinopril"])

        // The confirmation badges the item left on auto refill.
        val confirmation = activity.findViewById<RecyclerView>(R.id.orderConfirmationRecyclerView)
        waitFor { confirmation.adapter != null }
        fun badge(name: String) = medicationRow(confirmation, name)?.findViewById<View>(R.id.auto_refill_badge)?.visibility
        waitFor { badge("Atorvastatin") != null }
        assertEquals(View.VISIBLE, badge("Atorvastatin"))
        assertEquals(View.GONE, badge("Lisinopril"))

        // Its way out opens My Meds, where Atorvastatin shows on auto refill.
        confirmation.scrollToPosition(confirmation.adapter!!.itemCount - 1)
        waitFor { confirmation.findViewById<Button>(R.id.exitCheckoutBtn) != null }
        confirmation.findViewById<Button>(R.id.exitCheckoutBtn).performClick()
        val main = Robolectric.buildActivity(MainReverieActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text == name }
        waitFor { row("Atorvastatin")?.findViewById<View>(R.id.taltaZoIcon)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row("Atorvastatin")!!.findViewById<View>(R.id.taltaZoIcon).visibility)
        assertEquals(true, row("Atorvastatin")!!.findViewById<android.widget.ImageView>(R.id.taltaZoIcon).drawable != null)

        row("Atorvastatin")!!.findViewById<Button>(R.id.actionButton).performClick()
        val manage = shadowOf(main).nextStartedActivity
        // Lisinopril, scrolled to, is not on auto refill.
        waitFor { row("Lisinopril") != null || run { list.scrollBy(0, 200); false } }
        assertEquals(View.GONE, row("Lisinopril")!!.findViewById<View>(R.id.taltaZoIcon).visibility)
        assertEquals(TaltaZoActivity::class.java.name, manage.component?.className)
        assertEquals("mn-atorvastatin", manage.getStringExtra("med_name_id"))
        assertEquals(refills.getValue("mn-atorvastatin")["next_fill_date"], manage.getStringExtra("next_refill_date"))
        val screen = Robolectric.buildActivity(TaltaZoActivity::class.java, manage).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.findFragmentById(R.id.manageTaltaZoNavHost)!!.childFragmentManager.fragments.last()
        assertEquals(true, page is ManageTaltaZoFragment)
    }

    @Test
    fun theSummarysAutoRefillRowsOpenTheProgramsPricesAndWhyPickupIsNotRefilled() {
        chooseHomeDelivery("Atorvastatin")
        val activity = openSummary()
        val summary = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        activity.autoRefillRow("Atorvastatin").findViewById<ViewGroup>(R.id.ctaList).getChildAt(0).performClick()
        waitFor { summary.childFragmentManager.findFragmentByTag("InfoDialogTag")?.view != null }
        val info = summary.childFragmentManager.findFragmentByTag("InfoDialogTag")!!.requireView()
        assertEquals("7.50", info.findViewById<TextView>(R.id.firstPriceWithTaltaZo).text.toString())
        assertEquals("9", info.findViewById<TextView>(R.id.firstPriceWithoutTaltaZo).text.toString())
        assertEquals(true, info.findViewById<TextView>(R.id.pricingContent).text.contains("Statin Savings Program"))
        info.findViewById<View>(R.id.closeButton).performClick()
        waitFor { summary.childFragmentManager.findFragmentByTag("InfoDialogTag") == null }

        // Lisinopril, picked up, is not eligible; its info button says why.
        val lisinopril = activity.autoRefillRow("Lisinopril")
        assertEquals(View.VISIBLE, lisinopril.findViewById<View>(R.id.notEligible).visibility)
        assertEquals(View.GONE, lisinopril.findViewById<View>(R.id.taltaZoToggle).visibility)
        lisinopril.findViewById<View>(R.id.ineligibleMoreInfo).performClick()
        waitFor { summary.childFragmentManager.findFragmentByTag("TaltaZoIneligibilityFragment")?.view != null }
        val why = summary.childFragmentManager.findFragmentByTag("TaltaZoIneligibilityFragment")!!.requireView()
        assertEquals("Pickup isn't refilled automatically", why.findViewById<TextView>(R.id.ineligibilityTitle).text.toString())
        why.findViewById<View>(R.id.closeButton).performClick()
        waitFor { summary.childFragmentManager.findFragmentByTag("TaltaZoIneligibilityFragment") == null }
    }

    /** The intake survey's optional number question: the count typed is sent and kept with the other answers. */
    @Test
    fun aNumberTypedOnTheIntakeSurveyIsKeptByTheServerWithTheOtherAnswers() {
        val activity = openSurvey()
        val list = activity.findViewById<RecyclerView>(R.id.card_recycler_view)
        fun numberInput(): EditText? {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            return list.findViewById(R.id.numberInput)
        }
        waitFor { numberInput() != null }
        numberInput()!!.setText("3")
        val answers = { (State.accounts.getValue("acct-1001")["survey_answers"] as Map<*, *>?)?.get("301") as Map<*, *>? }
        waitFor { answers()?.get("doses_taken") == "3" }
        answerSurvey(activity, "No", "Sinus infection")
        assertEquals(mapOf("penicillin_reaction" to "No", "infection" to "Sinus infection", "doses_taken" to "3"), answers())
    }

    /**
     * A purchase the server refuses (the order was emptied meanwhile) is told on the summary with a
     * retry; once the order holds its items again, the retry places it.
     */
    @Test
    fun aRefusedPurchaseIsToldAndItsRetryPlacesTheOrderOnceTheServerTakesIt() {
        val activity = openSummary()
        sign(activity)
        val order = State.reverieOrders.values.single { it["patient_account_id"] == "acct-1001" }
        val items = order["items"]
        order["items"] = listOf<Any?>()
        activity.findViewById<Button>(R.id.orderSummaryCta).performClick()

        val summary = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        var told: DialogFragment? = null
        waitFor { told = summary.childFragmentManager.findFragmentByTag("SummaryErrorDialog") as DialogFragment?; told?.dialog?.isShowing == true }
        assertEquals(true, texts(told!!.dialog!!.window!!.decorView).contains(activity.getString(R.string.order_summary_purchase_error)))
        assertEquals(R.id.orderSummaryFragment, activity.destination())

        order["items"] = items
        (told!!.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.destination() == R.id.orderConfirmationFragment }
        assertEquals(R.id.orderConfirmationFragment, activity.destination())
        assertEquals("submitted", order["state"])
    }

    /** A signature the server fails to take is told on the summary; its retry records it, one record per attestation as at first. */
    @Test
    fun aSignatureTheServerFailsToTakeIsRecordedByItsRetry() {
        val account = State.accounts.getValue("acct-1001")
        val activity = openSummary()
        // the summary's loads (its authorizations and cards) are in, so no later list replaces the error
        activity.summaryRow(R.layout.viewholder_attestion_summary)
        activity.summaryRow(R.layout.viewholder_order_summary_payment)
        activity.summaryRow(R.layout.viewholder_order_summary_signature)
        server.CheckoutEndpoints.credentialFailures = 1
        val summary = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        var told: DialogFragment? = null
        try {
            sign(activity, untilPlaceable = null)
            waitFor { told = summary.childFragmentManager.findFragmentByTag("SummaryErrorDialog") as DialogFragment?; told?.dialog?.isShowing == true }
        } finally { server.CheckoutEndpoints.credentialFailures = 0 }
        assertEquals(true, texts(told!!.dialog!!.window!!.decorView).contains(activity.getString(R.string.save_signature_error)))

        (told!!.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.findViewById<Button>(R.id.orderSummaryCta).isEnabled }
        assertEquals(1, (account["signatures"] as List<*>?).orEmpty().count { (it as Map<*, *>)["med_name_ids"] != null })
    }

    /** The text signed on the summary names the prescriptions' pharmacy, and the saved signature its npi. */
    @Test
    fun theSignedTextNamesThePrescriptionsPharmacy() {
        val activity = openSummary()
        val info = activity.summaryRow(R.layout.viewholder_order_summary_signature).findViewById<TextView>(R.id.signatureAttestationInfo)
        assertEquals(true, info.text.contains("Chelsea Chemists may dispense Atorvastatin, Lisinopril to me."))
        sign(activity)
        val signed = (State.accounts.getValue("acct-1001")["signatures"] as List<*>).single { (it as Map<*, *>)["med_name_ids"] != null } as Map<*, *>
        assertEquals(1538000103L, (signed["partner_pharmacy_npi"] as Number).toLong())
    }

    /** A checkout started from a medication's detail, lisinopril alone in the order, signs for lisinopril alone. */
    @Test
    fun aCheckoutFromAMedicationsDetailSignsForTheOrderedMedicationOnly() {
        val order = app.prescriptions.getOrder().blockingGet()
        order.items.filter { it.detail.medName != "Lisinopril" }.forEach { app.prescriptions.removeItemFromOrder(order.id, it.id).blockingGet() }
        val main = Robolectric.buildActivity(MainReverieActivity::class.java, Intent(app.context, MainReverieActivity::class.java)).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        fun row() = list.run { measure(0, 0); layout(0, 0, 1080, 4000); (0 until childCount).map { getChildAt(it) }.firstOrNull { texts(it).contains("Lisinopril") } }
        waitFor { row() != null }
        row()!!.performClick()
        val detail = Robolectric.buildActivity(com.lanrono.blinkandroid.reverie.singlefragmentactivity.SingleFragmentActivity::class.java,
            shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        waitFor { detail.findViewById<Button>(R.id.checkoutButton)?.isEnabled == true && detail.findViewById<TextView>(R.id.cartNumItems)?.text?.isNotEmpty() == true }
        detail.findViewById<Button>(R.id.checkoutButton).performClick()
        waitFor { detail.findViewById<Button>(R.id.checkoutButton).isEnabled }

        val activity = openSummary()
        val info = activity.summaryRow(R.layout.viewholder_order_summary_signature).findViewById<TextView>(R.id.signatureAttestationInfo)
        assertEquals(true, info.text.contains("may dispense Lisinopril to me."))
        sign(activity)
        assertEquals(1, ((State.accounts.getValue("acct-1001")["signatures"] as List<*>).mapNotNull { (it as Map<*, *>)["med_name_ids"] }.single() as List<*>).size)
    }

    /** A signature asked for on standard delivery is still asked for when the summary's fulfillment row reopens the options. */
    @Test
    fun aSignatureAskedForOnDeliveryIsStillTickedWhenTheSummaryReopensTheOptions() {
        val activity = openSummary(signature = true)
        activity.summaryRow(R.layout.viewholder_order_summary_fulfillment).performClick()
        waitFor { activity.destination() == R.id.fulfillmentOptionsFragment }
        val row = fulfillmentRow(activity, "Standard delivery")
        assertEquals(true, row.findViewById<RadioButton>(R.id.radio_button).isChecked)
        assertEquals(true, row.findViewById<CheckBox>(R.id.signature_checkbox).isChecked)
    }

    /** An allergy on file, taken off the medical form with its chip's close icon, is saved without it. */
    @Test
    fun anAllergyOnFileTakenOffTheMedicalFormIsSavedWithoutIt() {
        app.prescriptions.updatePatientProfile(PatientProfile(listOf(ProfileAllergy(7, 1, "Penicillin")), emptyList(), emptyList())).blockingAwait()
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        val questions = activity.findViewById<RecyclerView>(R.id.medical_form_recycler)
        fun chips() = questions.getChildAt(0).findViewById<ViewGroup>(R.id.profileChipGroup)
        waitFor { questions.childCount == 3 && chips().childCount == 1 }
        assertEquals("Penicillin", (chips().getChildAt(0) as TextView).text.toString())
        (chips().getChildAt(0) as com.google.android.material.chip.Chip).performCloseIconClick()
        waitFor { chips().childCount == 0 }

        activity.findViewById<Button>(R.id.medical_form_button_continue_button).performClick()
        waitFor { activity.destination() == R.id.deliveryAddressFragment }
        assertEquals(false, State.accounts.getValue("acct-1001")["patient_profile"].toString().contains("Penicillin"))
    }

    /** Without a saved card, on to the summary's card entry row (once its attestations are in: an answer landing later rebuilds the list). */
    private fun summaryCardEntry(): Pair<ReverieCheckoutActivity, View> {
        State.accounts.getValue("acct-1001")["cards"] = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        enterAddress(activity, "500 Valencia St", "San Francisco", "94110")
        chooseFulfillment(activity, "Standard delivery")
        waitFor { activity.destination() == R.id.orderSummaryFragment }
        activity.summaryRow(R.layout.viewholder_attestion_summary)
        // the summary's list is rebuilt as its parts load: its card entry is typed in once they are answered
        com.lanrono.blinkandroid.host.AppHost.waitForTheServer()
        return activity to activity.summaryRow(R.layout.viewholder_order_summary_payment_entry)
    }

    /** Without a saved card the summary asks for one; a typed card the card service refuses is told there. */
    @Test
    fun aCardTypedOnTheSummaryThatTheCardServiceRefusesIsTold() {
        val (activity, entry) = summaryCardEntry()
        entry.findViewById<EditText>(R.id.et_expiry).setText("12/30")
        entry.findViewById<EditText>(R.id.et_cvc).setText("123")
        entry.findViewById<EditText>(R.id.et_card_number).setText("4242424242424242")

        val summary = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        var told: DialogFragment? = null
        waitFor { told = summary.childFragmentManager.findFragmentByTag("SummaryErrorDialog") as DialogFragment?; told?.dialog?.isShowing == true }
        assertEquals(true, texts(told!!.dialog!!.window!!.decorView).contains(activity.getString(R.string.order_summary_card_error)))
        assertEquals(false, activity.findViewById<Button>(R.id.orderSummaryCta).isEnabled)
    }

    /** A survey page whose survey the server fails to give says so with a retry, which shows the survey's questions. */
    @Test
    fun aSurveyThatFailsToLoadIsToldAndItsRetryShowsIt() {
        server.ReverieEndpoints.surveyFailures = 1
        val activity = try {
            openSurvey(questionsShown = false).also { a ->
                waitFor { told()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == a.getString(R.string.generic_network_error) }
            }
        } finally { server.ReverieEndpoints.surveyFailures = 0 }
        val retry = told()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.retry), retry.text.toString())
        retry.performClick()
        waitFor { activity.findViewById<View>(R.id.radioGroup) != null }
        assertEquals(true, activity.findViewById<View>(R.id.radioGroup) != null)
    }

    /** The card entry's scan button opens the card scanner (card.io), whose scan the summary reads back as the card. */
    @Test
    fun theCardEntrysScanButtonOpensTheCardScanner() {
        val (activity, entry) = summaryCardEntry()
        entry.findViewById<Button>(R.id.confirm_button).performClick()
        var scanner: Intent? = null
        waitFor { scanner = shadowOf(activity).peekNextStartedActivityForResult()?.intent; scanner != null }
        assertEquals(CardIOActivity::class.java.name, scanner!!.component?.className)
    }

    /**
     * An intake survey with a question of a kind the app can't show (the server's survey doesn't
     * parse): the survey page offers a call to the pharmacy or to leave, and leaving closes the checkout.
     */
    @Test
    fun anIntakeSurveyWithAQuestionTheAppCantShowOffersACallOrToLeave() {
        val (activity, asked) = surveyWithAQuestionTheAppCantShow()
        assertEquals(activity.getString(R.string.invalid_question_type_error), asked.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(activity.getString(R.string.call), asked.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
        asked.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { activity.isFinishing }
        assertEquals(true, activity.isFinishing)
    }

    /** Gives the one page of every catalog medication's intake survey the questions [elements] makes of its own. */
    private fun setSurveyQuestions(elements: (List<*>) -> List<*>) {
        @Suppress("UNCHECKED_CAST")
        State.medications = State.medications.map { med ->
            val survey = med["intake_survey"] as Map<String, Any?>? ?: return@map med
            val page = (survey["pages"] as List<Map<String, Any?>>).single()
            med + ("intake_survey" to survey + ("pages" to listOf(page + ("elements" to elements(page["elements"] as List<*>)))))
        }
    }

    /** The survey page of an intake survey with a question of a kind the app can't show, and the dialog it shows. */
    private fun surveyWithAQuestionTheAppCantShow(): Pair<ReverieCheckoutActivity, androidx.appcompat.app.AlertDialog> {
        setSurveyQuestions { it + mapOf("type" to "signaturepad", "name" to "consent", "title" to "Sign to consent") }
        val activity = openSurvey(questionsShown = false)

        // the survey page's own dialog (the one naming the question it can't show), not another that showed first
        waitFor {
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString() == activity.getString(R.string.invalid_question_type_error)
        }
        return activity to org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    }

    /** That survey dialog's call button dials the pharmacy and closes the checkout. */
    @Test
    fun anIntakeSurveyTheAppCantShowCallsThePharmacy() {
        val (activity, asked) = surveyWithAQuestionTheAppCantShow()
        asked.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.reverie_cx_number), dial.data.toString())
        assertEquals(true, activity.isFinishing)
    }

    /**
     * An intake survey's follow-up question (its parent the radio question, its trigger "Yes"): it shows once
     * "Yes" is picked, and its answer is sent and kept with the parent's.
     */
    @Test
    fun aSurveysFollowUpQuestionShowsOnItsTriggerAnswerAndItsAnswerIsKept() {
        val medications = State.medications
        try {
            setSurveyQuestions {
                listOf(
                    mapOf("type" to "radiogroup", "name" to "1", "title" to "Have you had a reaction to penicillin?", "choices" to listOf("Yes", "No"), "is_required" to true),
                    mapOf("type" to "text", "name" to "2", "title" to "What was the reaction?", "input_type" to "text", "parent" to 1,
                        "trigger_condition" to mapOf("type" to "equals", "values" to listOf("Yes"))))
            }
            val activity = openSurvey()
            assertEquals(null, activity.findViewById<EditText>(R.id.textInput))

            answerSurvey(activity, "Yes", "Hives")
            val answers = (State.accounts.getValue("acct-1001")["survey_answers"] as Map<*, *>)["301"]
            assertEquals(mapOf("1" to "Yes", "2" to "Hives"), answers)
        } finally {
            State.medications = medications
        }
    }

    /** Two medications of the order with intake surveys: the first survey's continue opens the second, and its continue the summary. */
    @Test
    fun twoIntakeSurveysOfOneOrderAreAskedOneAfterTheOther() {
        @Suppress("UNCHECKED_CAST")
        val survey = State.medication("amoxicillin")!!["intake_survey"] as Map<String, Any?>
        State.medications = State.medications.map { if (it["slug"] == "lisinopril") it + ("intake_survey" to survey + ("survey_template_id" to 302)) else it }
        val activity = openSurvey()
        answerSurvey(activity, "No", "Sinus infection", next = R.id.surveyFragment)
        waitFor { activity.findViewById<View>(R.id.radioGroup) != null }
        answerSurvey(activity, "Yes", "Blood pressure")

        val account = State.accounts.getValue("acct-1001")
        assertEquals(setOf("301", "302"), (account["completed_surveys"] as List<*>).toSet())
        assertEquals(setOf("Sinus infection", "Blood pressure"), (account["survey_answers"] as Map<*, *>).values.map { (it as Map<*, *>)["infection"] }.toSet())
    }

    /** The address check's go-back link returns to the delivery address step, the typed address still there. */
    @Test
    fun theAddressChecksGoBackLinkReturnsToTheDeliveryAddress() {
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        enterAddress(activity, "500 Valencia St", "San Francisco", "94107")
        waitFor { activity.findViewById<RecyclerView>(R.id.suggestedAddressesList)?.adapter?.itemCount == 1 }
        activity.findViewById<TextView>(R.id.goBackText).performClick()

        waitFor { activity.destination() == R.id.deliveryAddressFragment && activity.findViewById<View>(R.id.street1) != null }
        assertEquals(R.id.deliveryAddressFragment, activity.destination())
        assertEquals("94107", activity.findViewById<EditText>(R.id.zip).text.toString())
    }

    /** A patient with an allergy on file who answers No to the allergies question is saved with none. */
    @Test
    fun anAllergyQuestionAnsweredNoOnTheMedicalFormSavesNoAllergy() {
        app.prescriptions.updatePatientProfile(PatientProfile(listOf(ProfileAllergy(7, 1, "Penicillin")), emptyList(), emptyList())).blockingAwait()
        val activity = Robolectric.buildActivity(ReverieCheckoutActivity::class.java).setup().get()
        val questions = activity.findViewById<RecyclerView>(R.id.medical_form_recycler)
        waitFor { questions.childCount == 3 && questions.getChildAt(0).findViewById<ViewGroup>(R.id.profileChipGroup).childCount == 1 }
        questions.getChildAt(0).findViewById<View>(R.id.noRadioButton).performClick()

        activity.findViewById<Button>(R.id.medical_form_button_continue_button).performClick()
        waitFor { activity.destination() == R.id.deliveryAddressFragment }
        assertEquals(false, State.accounts.getValue("acct-1001")["patient_profile"].toString().contains("Penicillin"))
    }

    /** An authorization required for purchase keeps the signed order unplaceable until agreed in the terms its box opens. */
    @Test
    fun aRequiredAuthorizationIsAgreedInTheTermsItsBoxOpensBeforeTheOrderCanBePlaced() {
        val catalog = State.medications
        State.medications = catalog.map { if (it["slug"] == "atorvastatin") it + ("hipaa_required" to true) else it }
        try {
            val activity = openSummary()
            // Until the saved card has come a card entry heads the summary, and the box's row scrolled
            // to sits at the bottom with the signature pad out of view below it.
            activity.summaryRow(R.layout.viewholder_order_summary_payment)
            fun box() = activity.summaryRow(R.layout.viewholder_attestion_summary).findViewById<ViewGroup>(R.id.attestationLL).getChildAt(0)
            box()
            sign(activity, untilPlaceable = false)
            assertEquals(false, activity.findViewById<Button>(R.id.orderSummaryCta).isEnabled)
            box().findViewById<CheckBox>(R.id.checkbox).performClick()

            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
            waitFor { host.findFragmentByTag("TermsDialogFragment")?.view != null }
            // Unticked while its terms are open unanswered, as the order still can't be placed.
            assertEquals(false, box().findViewById<CheckBox>(R.id.checkbox).isChecked)
            host.findFragmentByTag("TermsDialogFragment")!!.requireView().findViewById<Button>(R.id.termsCta).performClick()
            waitFor { activity.findViewById<Button>(R.id.orderSummaryCta).isEnabled }
            assertEquals(true, activity.findViewById<Button>(R.id.orderSummaryCta).isEnabled)
            assertEquals(true, box().findViewById<CheckBox>(R.id.checkbox).isChecked)
        } finally {
            State.medications = catalog
        }
    }

    /** Delivery instructions typed on the delivery address step go with the order the summary places. */
    @Test
    fun deliveryInstructionsTypedWithTheAddressGoWithThePlacedOrder() {
        val activity = openSummary(instructions = "Leave it with the doorman")
        sign(activity)
        activity.findViewById<Button>(R.id.orderSummaryCta).performClick()
        waitFor { activity.destination() == R.id.orderConfirmationFragment }
        val order = State.reverieOrders.values.single { it["patient_account_id"] == "acct-1001" }
        assertEquals("submitted", order["state"])
        assertEquals("Leave it with the doorman", order["special_instructions"])
    }

    /** The placed order's confirmation names each medication's quantity under its name. */
    @Test
    fun theConfirmationNamesEachMedicationsQuantity() {
        val activity = openSummary()
        sign(activity)
        activity.findViewById<Button>(R.id.orderSummaryCta).performClick()
        waitFor { activity.destination() == R.id.orderConfirmationFragment }
        val confirmation = activity.findViewById<RecyclerView>(R.id.orderConfirmationRecyclerView)
        waitFor { confirmation.adapter != null }
        val row = medicationRow(confirmation, "Lisinopril")!!
        assertEquals("30 tablets", row.findViewById<TextView>(R.id.summary_medication_strength).text.toString())
    }
}
