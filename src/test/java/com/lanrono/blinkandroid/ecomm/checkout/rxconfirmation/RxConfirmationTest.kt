package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import app.testing.PHONE
import app.testing.insideItsWindow
import app.testing.showsOnWhite
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.app.Activity
import android.os.Looper
import android.view.View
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
import app.testing.views
import app.databinding.ViewholderRxConfirmationBinding
import app.databinding.AddressCaptureBinding
import app.databinding.PatientProfileBinding
import app.checkout.viewholders.ShippingAddressViewHolder
import app.checkout.viewholders.SummaryProfileViewHolder
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileDialogFragment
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
        fun copay(at: Int = 0): TextView = DataBindingUtil.getBinding<ViewholderRxConfirmationBinding>(row(at)!!)!!.copayText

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

    /** The checkout CheckoutFlow starts for this price of a medication. */
    private fun startCheckout(medId: String, priceId: String, quantity: Float): CheckoutActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CheckoutFlow(app.cart, app.accounts).startCheckout(host, medId, priceId, quantity, null)
        return Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun openConfirmation(medId: String, priceId: String, quantity: Float): Confirmation {
        app.signInPat()
        savePatsCard()
        val checkout = startCheckout(medId, priceId, quantity)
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
        assertEquals(checkout.getString(R.string.continue_label), proceed.text.toString())
        assertEquals(listOf("Yes", "No"), listOf(R.id.confirmRxYes, R.id.confirmRxNo).map { row()!!.findViewById<RadioButton>(it).text.toString() })
        idleUntil { proceed.isEnabled }
        proceed.performClick()

        idleUntil { nav.navController.currentDestination?.id == R.id.addressCaptureDialogFragment }
        assertEquals(R.id.addressCaptureDialogFragment, nav.navController.currentDestination?.id)
    }

    /**
     * The row's state note opens the state picker (TextListDialogFragment); the state picked there
     * is checked for a telehealth consult of the medication and shown on the row.
     */
    /**
     * A pickup order of a medication a consult can prescribe, its cart naming no pharmacy: the prescription confirmed,
     * the checkout asks for a pharmacy (the pharmacy selector), and the one picked is the cart's as the order goes on
     * to its summary.
     */
    @Test
    fun aConfirmedPickupWithNoPharmacyAsksForOneAndThePickedOneIsTheCarts() {
        val opened = openConfirmation("lisinopril-10", "lisinopril-10-30-edlp", 30f)
        opened.row()!!.findViewById<RadioButton>(R.id.confirmRxYes).performClick()
        val proceed = opened.fragment.requireView().findViewById<Button>(R.id.confirmationContinueButton)
        idleUntil { proceed.isEnabled }
        proceed.performClick()

        var selector: androidx.fragment.app.DialogFragment? = null
        idleUntil { selector = opened.fragment.childFragmentManager.findFragmentByTag("GarreFenDialogFragment") as androidx.fragment.app.DialogFragment?; selector?.view != null }
        val pharmacies = selector!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun walgreens() = pharmacies.let { it.measure(0, 0); it.layout(0, 0, 1080, 4000); (0 until it.childCount).map { i -> it.getChildAt(i) } }
            .firstOrNull { it.findViewById<TextView>(R.id.pharmacyName)?.text?.toString() == "Walgreens #4021" }
        idleUntil { walgreens() != null }
        walgreens()!!.performClick()

        idleUntil { opened.nav.navController.currentDestination?.id == R.id.orderSummaryFragment }
        assertEquals(R.id.orderSummaryFragment, opened.nav.navController.currentDestination?.id)
        assertEquals("1538000102", server.State.cartPharmacies["acct-1001"])

        // Back from the summary, the pharmacy picked, the confirmation asks for none again.
        opened.checkout.onBackPressed()
        idleUntil { opened.nav.navController.currentDestination?.id == R.id.rxConfirmationFragment && opened.fragment.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, opened.fragment.childFragmentManager.findFragmentByTag("GarreFenDialogFragment"))
    }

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
        // The row's disclaimer names the visit's price; it shows once the user says she lacks the prescription.
        val disclaimer = { DataBindingUtil.getBinding<ViewholderRxConfirmationBinding>(opened.row()!!)!!.quantityText }
        assertEquals("A doctor will review your request. The visit is $15.", disclaimer().text.toString())
        assertEquals(View.GONE, disclaimer().visibility)

        opened.row()!!.findViewById<RadioButton>(R.id.confirmRxNo).performClick()
        idleUntil { disclaimer().visibility == View.VISIBLE }
        opened.pickState("California")
        val proceed = opened.fragment.requireView().findViewById<Button>(R.id.confirmationContinueButton)
        idleUntil { proceed.isEnabled }
        proceed.performClick()

        idleUntil { opened.nav.navController.currentDestination?.id == R.id.addressCaptureDialogFragment }
        assertEquals("consultation", server.State.carts.getValue("acct-1001").single()["rx_src_type"])
    }

    /** The prescription confirmation's back arrow, on the checkout's first page, shows on the white page and closes the checkout. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theConfirmationsBackArrowClosesTheCheckout() {
        val opened = openConfirmation("metformin-500", "metformin-500-60-delivery", 60f)
        val back = opened.fragment.requireView().findViewById<android.widget.ImageView>(R.id.toolbar_back)
        assertEquals(true, back.drawable != null)
        assertEquals(true, showsOnWhite(back))
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, opened.checkout.isFinishing)
    }

    /** A row checked for a consult in a state shows the telehealth link, which opens the page of telehealth's restrictions. */
    @Test
    fun aConsultRowsTelehealthLinkOpensItsRestrictions() {
        val opened = openConfirmation("lisinopril-10", "lisinopril-10-30-delivery", 30f)
        opened.row()!!.findViewById<RadioButton>(R.id.confirmRxNo).performClick()
        val picker = opened.pickState("California")
        // The link rests on the answer to No (the consult check), which may come after the state's; the
        // continue button turns on once both have come.
        val proceed = opened.fragment.requireView().findViewById<Button>(R.id.confirmationContinueButton)
        idleUntil { !picker.isAdded && opened.copay().text.toString() == "California" && proceed.isEnabled }
        val link = DataBindingUtil.getBinding<ViewholderRxConfirmationBinding>(opened.row()!!)!!.continueText
        assertEquals(View.VISIBLE, link.visibility)
        assertEquals(opened.checkout.getString(R.string.about_telemed), link.text.toString())

        link.performClick()
        val page = shadowOf(opened.checkout).nextStartedActivity
        assertEquals(com.lanrono.blinkandroid.ui.misc.WebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://m.pharmacy-app.example/mobile/telemed-restrictions", page.action)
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

            // The refusal dismissed, one prescription had after all: on to the summary, and Back; the refusal is not told again.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
            opened.row(1)!!.findViewById<RadioButton>(R.id.confirmRxYes).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)) // the button's 200 ms debounce
            proceed.performClick()
            idleUntil { nav.navController.currentDestination?.id == R.id.addressCaptureDialogFragment && nav.childFragmentManager.fragments.last().view != null }
            val form = DataBindingUtil.getBinding<AddressCaptureBinding>(nav.childFragmentManager.fragments.last().requireView())!!
            sendAddress(form, "2100 Mission St", "San Francisco", "94110") { nav.navController.currentDestination?.id == R.id.orderSummaryFragment }
            assertEquals(R.id.orderSummaryFragment, nav.navController.currentDestination?.id)
            checkout.onBackPressed()
            idleUntil { nav.navController.currentDestination?.id != R.id.orderSummaryFragment && opened.fragment.view != null }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it.isShowing &&
                it.findViewById<TextView>(android.R.id.message)?.text?.toString() == checkout.getString(R.string.only_one_consultation) })
        } finally {
            pat["price_categories"] = categories
        }
    }

    /** A row's remove button takes its medication out of the cart, on the server and off the list. */
    @Test
    fun aRowsRemoveButtonTakesItsMedicationOutOfTheCart() {
        val opened = openConfirmation("metformin-500", "metformin-500-60-delivery", 60f)
        assertEquals(1, server.State.carts.getValue("acct-1001").size)

        views(opened.row()!!).filterIsInstance<Button>()
            .single { it.text.toString() == opened.checkout.getString(R.string.cart_remove) }.performClick()

        idleUntil { opened.row() == null }
        assertEquals(null, opened.row())
        assertEquals(0, server.State.carts.getValue("acct-1001").size)
    }

    /** A member whose patient profile is on file starts a delivery checkout on its order summary, without the prescription confirmation. */
    @Test
    fun aMemberWithAPatientProfileStartsADeliveryCheckoutOnItsSummary() {
        server.State.accounts.getValue("acct-1001")["has_patient_profile"] = true
        app.signInPat()
        savePatsCard()
        val checkout = startCheckout("metformin-500", "metformin-500-60-delivery", 60f)
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment

        idleUntil { nav.childFragmentManager.primaryNavigationFragment != null }
        assertEquals(R.id.orderSummaryFragment, nav.navController.currentDestination?.id)
    }

    /** The patient profile the profile row of a delivery's order summary opens (for a member whose profile is on file), once loaded. */
    private fun openProfileFromDeliverySummary(): Triple<CheckoutActivity, PatientProfileDialogFragment, String> {
        server.State.accounts.getValue("acct-1001")["has_patient_profile"] = true
        server.State.accounts.getValue("acct-1001")["patient_profile"] = mapOf("medical_conditions" to emptyList<Any>(),
            "other_medications" to emptyList<Any>(), "allergies" to listOf(mapOf("allergen_id" to 7, "allergen_id_type_code" to 1, "description" to "Penicillin")))
        app.signInPat()
        savePatsCard()
        val checkout = startCheckout("metformin-500", "metformin-500-60-delivery", 60f)
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment
        idleUntil { nav.childFragmentManager.primaryNavigationFragment?.view != null }
        val summary = nav.childFragmentManager.primaryNavigationFragment!!
        val rows = summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view)
        fun profileRow() = (0 until (rows.adapter?.itemCount ?: 0)).firstOrNull { rows.adapter!!.getItemViewType(it) == SummaryProfileViewHolder.getLayoutId() }
        idleUntil { profileRow() != null }
        rows.scrollToPosition(profileRow()!!)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(profileRow()!!)!!.itemView
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val profile = summary.childFragmentManager.findFragmentByTag("PatientProfileDialogFragment") as PatientProfileDialogFragment
        idleUntil { profile.requireView().findViewById<Button>(R.id.proceedBtn).isEnabled &&
            (profile.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) == 3 }
        return Triple(checkout, profile, texts(row).joinToString())
    }

    /**
     * A delivery's order summary lists the patient profile row, which opens the member's stored profile
     * (PatientProfileDialogFragment); saved there, the profile is kept and the dialog closes onto the summary.
     */
    @Test
    fun aDeliverySummarysProfileRowOpensThePatientProfile() {
        val (checkout, profile, rowText) = openProfileFromDeliverySummary()
        assertEquals(checkout.getString(R.string.update_profile), rowText)
        val question = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 4000) }.getChildAt(0)
        assertEquals(listOf("Yes", "No"), listOf(R.id.questionAffirmativeButton, R.id.questionNegativeButton).map { question.findViewById<RadioButton>(it).text.toString() })
        profile.requireView().findViewById<Button>(R.id.proceedBtn).performClick()

        idleUntil { !profile.isAdded }
        assertEquals(false, profile.isAdded)
        assertEquals(true, server.State.accounts.getValue("acct-1001")["patient_profile"].toString().contains("Penicillin"))
    }

    /** A patient profile question answered No hides its entries' chips and its add button; answered Yes, shows them. */
    @Test
    fun aProfileQuestionAnsweredNoHidesItsEntriesAndAddButton() {
        val (_, profile) = openProfileFromDeliverySummary()
        val allergies = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 4000) }.getChildAt(0)
        val question = DataBindingUtil.getBinding<PatientProfileBinding>(allergies)!!
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(question.optionGroup.visibility, question.submitButton.visibility))

        question.secondOptionButton.performClick()
        idleUntil { question.optionGroup.visibility == View.GONE && question.submitButton.visibility == View.GONE }
        assertEquals(listOf(View.GONE, View.GONE), listOf(question.optionGroup.visibility, question.submitButton.visibility))
        question.firstOptionButton.performClick()
        idleUntil { question.optionGroup.visibility == View.VISIBLE && question.submitButton.visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(question.optionGroup.visibility, question.submitButton.visibility))
    }

    /**
     * The patient profile's back button, opened from the summary, shows on the white page and closes it onto the summary: the checkout stays open.
     * At phone size its back button, title and Save lie inside the window.
     */
    @Test
    @Config(qualifiers = PHONE)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePatientProfilesBackButtonClosesItOntoTheSummary() {
        val (checkout, profile) = openProfileFromDeliverySummary()
        val back = profile.requireView().findViewById<android.widget.ImageView>(R.id.backBtn)
        assertEquals(listOf(true, true, true), listOf(back, profile.requireView().findViewById(R.id.title),
            profile.requireView().findViewById<View>(R.id.proceedBtn)).map { insideItsWindow(it) })
        assertEquals(true, back.drawable != null)
        assertEquals(true, showsOnWhite(back))
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, profile.isAdded)
        assertEquals(false, checkout.isFinishing)
        assertEquals(R.id.orderSummaryFragment, (checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment)
            .navController.currentDestination?.id)
    }

    /** A checkout of a price the server no longer has is told, and its button closes the checkout. */
    @Test
    fun aCheckoutOfAPriceTheServerDoesntHaveIsToldAndClosed() {
        app.signInPat()
        val checkout = startCheckout("metformin-500", "metformin-500-60-withdrawn", 60f)

        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val told = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(checkout.getString(R.string.error_generic), told.findViewById<TextView>(android.R.id.message)!!.text.toString())
        told.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, checkout.isFinishing)
    }

    /**
     * The address form's street, city and zip fields filled, California picked in its state list, and
     * sent; a confirmation the form asks for (an active order is shipped there too) is given.
     */
    private fun sendAddress(form: AddressCaptureBinding, street: String, city: String, zip: String, earlier: Any? = null, until: () -> Boolean) {
        // The form's state comes with the account's address load: text typed before it is replaced. The view model is
        // the activity's, so a form opened again shows the earlier form's state (earlier) until its own load comes.
        val model = AddressCaptureBinding::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(form)
        idleUntil { (model as com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel).formState.value.let { it != null && it !== earlier } }
        form.executePendingBindings()
        // The binding's field names are the other way round: cityEt holds the street, addressInputEt the city.
        form.cityEt.setText(street)
        form.addressInputEt.setText(city)
        form.zipEt.setText(zip)
        form.stateTv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val states = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        states.listView.performItemClick(null, form.root.resources.getStringArray(R.array.states_abbrev).indexOf("CA"), 0)
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { form.submitBt.isEnabled }
        form.submitBt.performClick()
        idleUntil {
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
            until()
        }
    }

    /** A delivery checkout's prescription confirmed and its shipping address entered: its order summary. */
    private fun summaryShippingTo(street: String, city: String, zip: String): Pair<NavHostFragment, RecyclerView> {
        val confirmation = openConfirmation("metformin-500", "metformin-500-60-delivery", 60f)
        val nav = confirmation.nav
        confirmation.row()!!.findViewById<RadioButton>(R.id.confirmRxYes).performClick()
        val proceed = confirmation.fragment.requireView().findViewById<Button>(R.id.confirmationContinueButton)
        idleUntil { proceed.isEnabled }
        proceed.performClick()
        idleUntil { nav.navController.currentDestination?.id == R.id.addressCaptureDialogFragment && nav.childFragmentManager.fragments.last().view != null }
        val form = DataBindingUtil.getBinding<AddressCaptureBinding>(nav.childFragmentManager.fragments.last().requireView())!!
        sendAddress(form, street, city, zip) { nav.navController.currentDestination?.id == R.id.orderSummaryFragment }
        assertEquals(R.id.orderSummaryFragment, nav.navController.currentDestination?.id)
        idleUntil { nav.childFragmentManager.primaryNavigationFragment?.view != null }
        return nav to nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.order_summary_recycler_view)
    }

    /** The summary's shipping address row, as the list's adapter makes and binds it (null if it lists none). */
    private fun RecyclerView.shippingRow(): android.view.View? {
        @Suppress("UNCHECKED_CAST")
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return null
        return (0 until rows.itemCount).map { rows.createViewHolder(this, rows.getItemViewType(it)).also { h -> rows.bindViewHolder(h, it) } }
            .firstOrNull { it is ShippingAddressViewHolder }?.itemView
    }

    /** The shipping address a delivery checkout asks for, entered and confirmed, is kept and named on the order summary it moves on to. */
    @Test
    fun aShippingAddressEnteredForADeliveryIsNamedOnItsSummary() {
        val (_, rows) = summaryShippingTo("2100 Mission St", "San Francisco", "94110")
        assertEquals("2100 Mission St", (server.State.accounts.getValue("acct-1001")["address"] as Map<*, *>)["address1"])
        idleUntil { rows.shippingRow() != null }
        assertEquals(true, texts(rows.shippingRow()!!).contains("2100 Mission St, San Francisco CA 94110"))
        val header = listOf(R.string.delivery_address, R.string.order_page_delivery_address_description).map { rows.context.getString(it) }
        assertEquals(true, texts(rows.shippingRow()!!).containsAll(header))
    }

    /** The summary's shipping address row opens the address form; the address changed there is the one the row then names. */
    @Test
    fun theSummarysShippingRowChangesTheAddress() {
        val (nav, rows) = summaryShippingTo("2100 Mission St", "San Francisco", "94110")
        idleUntil { rows.shippingRow() != null }
        val summary = nav.childFragmentManager.primaryNavigationFragment!!
        val earlier = androidx.lifecycle.ViewModelProvider(summary.requireActivity())[com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel::class.java]
            .formState.value
        val at = (0 until rows.adapter!!.itemCount).first { rows.adapter!!.getItemViewType(it) == ShippingAddressViewHolder.layoutRes }
        rows.scrollToPosition(at)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var form: AddressCaptureBinding? = null
        idleUntil {
            form = summary.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment")?.view?.let { DataBindingUtil.getBinding(it) }
            form?.cityEt?.text?.toString() == "2100 Mission St"
        }

        sendAddress(form!!, "135 Powell St", "San Francisco", "94107", earlier) { texts(rows.shippingRow()!!).contains("135 Powell St, San Francisco CA 94107") }
        assertEquals(true, texts(rows.shippingRow()!!).contains("135 Powell St, San Francisco CA 94107"))
    }
}
