package com.lanrono.blinkandroid.ecomm.med_details

import app.testing.PHONE
import app.testing.insideItsWindow
import app.testing.showsOnWhite
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.EcommSolviTraFragmentBinding
import app.testing.StandInApp
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.LandingPage
import app.testing.idleUntil
import app.testing.installBrowser
import app.testing.texts
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.ecomm.openEcommTab
import com.lanrono.blinkandroid.ecomm.openPatsMyMeds
import com.lanrono.blinkandroid.ecomm.openTabAsPat
import com.lanrono.blinkandroid.ecomm.signInAndSaveMetformin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.State

/**
 * The medication's details (EcommSolviTraFragment): a saved medication tapped in my meds opens its
 * details, which show the medication from the user's list; the details of a medication with an
 * active order cancel the order once the user confirms; a medication of the pharmacy card tab
 * opens its details too.
 */
@RunWith(RobolectricTestRunner::class)
class EcommSolviTraTest {

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the list's first row that [shows] and waits for the details of [medication] it opens. */
    private fun openDetails(nav: NavHostFragment, list: RecyclerView, medication: String, shows: (View) -> Boolean): EcommSolviTraFragment {
        // Opened once the list's own load is over: its answer is saved as a clear then a save, and the details, following the
        // saved list, would otherwise take the cleared one (their medication gone) or rewrite their state later.
        idleUntil { rows(list).any(shows) }
        StandInApp().awaitMedicationLoad()
        idleUntil { rows(list).any(shows) }
        rows(list).first(shows).performClick()
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is EcommSolviTraFragment }
        val details = nav.childFragmentManager.primaryNavigationFragment as EcommSolviTraFragment
        idleUntil { medication in texts(details.requireView()) }
        return details
    }

    /** The details' control that reads [text], as the user finds it. */
    private fun EcommSolviTraFragment.control(text: Int) =
        app.testing.views(requireView()).filterIsInstance<TextView>().first { it.text.toString() == getString(text) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSavedMedicationTappedInMyMedsOpensItsDetails() {
        signInAndSaveMetformin()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val main = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.ecommMedicationsFragment
        shadowOf(Looper.getMainLooper()).idle()
        val nav = main.supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment
        val list = nav.childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val details = openDetails(nav, list, "Metformin") { "Metformin" in texts(it) }
        assertTrue(texts(details.requireView()).toString(), "Metformin" in texts(details.requireView()))

        // Its back arrow shows on the white page and returns to my meds.
        val back = details.requireView().findViewById<android.widget.ImageView>(R.id.viewBack)
        assertTrue(back.drawable != null)
        assertTrue(showsOnWhite(back))
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nav.navController.currentDestination?.id == R.id.ecommMedicationsFragment)
    }

    /** Pat's Atorvastatin details from My Meds, the tab opened once her account is in and no load runs (as EcommMedicationsTest's auto-refill case). */
    private fun openAtorvastatinDetailsAsPat(): EcommSolviTraFragment {
        val myMeds = openPatsMyMeds()
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return openDetails(myMeds.parentFragment as NavHostFragment, list, "Atorvastatin") { "Atorvastatin" in texts(it) }
    }

    @Test
    @Config(qualifiers = PHONE)
    fun theDetailsOfAnActiveOrderCancelItOnceConfirmed() {
        val details = openAtorvastatinDetailsAsPat()
        val binding = DataBindingUtil.getBinding<EcommSolviTraFragmentBinding>(details.requireView())!!

        // The details' cancel link once their state has loaded (the cancel's spinner is a flag on it), then the confirmation's cancel-purchase button.
        idleUntil { binding.solviTraViewModel?.state?.value != null }
        // At phone size their dividers are lines inside the window, not a window tall each.
        assertTrue(listOf(R.id.rxDataDivider, R.id.cancellationDivider).all { insideItsWindow(details.requireView().findViewById(it)) })
        details.control(R.string.cancel_purchase).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // While the cancel is sent (the stand-in held from routing it) a spinner shows; it stops once the cancel is done.
        app.testing.whileServerHeld {
            ((details.childFragmentManager.findFragmentByTag("CancelConfirmationDialog") as DialogFragment).dialog as AlertDialog)
                .getButton(Dialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            binding.executePendingBindings()
            assertTrue(app.testing.views(binding.contentLayout).any { it is android.widget.ProgressBar && it.isShown })
        }

        @Suppress("UNCHECKED_CAST")
        val item = { ((State.accounts.getValue("acct-1001")["orders"] as List<Map<String, Any?>>).first()["items"] as List<Map<String, Any?>>).first() }
        idleUntil { item()["status_type"] == "canceled" && !binding.contentLayout.isShown }
        assertEquals("canceled", item()["status_type"])
        assertEquals(View.GONE, binding.contentLayout.visibility)
    }

    /** The details of an order to pick up: its status's Pharmacy card button opens the card tab. */
    @Test
    fun theDetailsOfAnOrderToPickUpOpenTheCardTab() {
        val details = openAtorvastatinDetailsAsPat()
        val nav = details.parentFragment as NavHostFragment
        val binding = DataBindingUtil.getBinding<EcommSolviTraFragmentBinding>(details.requireView())!!
        val card = {
            listOf(binding.statusView, binding.secondStatusView).filter { it.visibility == View.VISIBLE }
                .map { it.findViewById<android.widget.Button>(R.id.actionButton) }
                .firstOrNull { it.visibility == View.VISIBLE && it.text.toString() == "Pharmacy card" }
        }
        idleUntil { card() != null }
        // An order to pick up names no delivery address.
        assertTrue(app.testing.views(details.requireView()).none { it is TextView && it.text.toString() == details.getString(R.string.delivery_address) && it.isShown })
        card()!!.performClick()

        idleUntil { nav.childFragmentManager.primaryNavigationFragment is com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyFragment }
        assertTrue(nav.childFragmentManager.primaryNavigationFragment is com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyFragment)

        // Back from the card tab returns to the details, which stay.
        details.requireActivity().onBackPressed()
        idleUntil { nav.childFragmentManager.primaryNavigationFragment === details && details.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.ecommSolviTraFragment, nav.navController.currentDestination?.id)
        // Tapped again, the button opens the tab once: one back returns to the details.
        idleUntil { card() != null }
        card()!!.performClick()
        idleUntil { nav.navController.currentDestination?.id != R.id.ecommSolviTraFragment }
        details.requireActivity().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.ecommSolviTraFragment, nav.navController.currentDestination?.id)
    }

    @Test
    fun aMedicationOfThePharmacyCardOpensItsDetails() {
        val card = openTabAsPat(R.id.ecommPharmacyFragment)
        val nav = card.parentFragment as NavHostFragment
        val list = card.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val details = openDetails(nav, list, "Atorvastatin") { it.findViewById<TextView>(R.id.medicationName)?.text?.toString() == "Atorvastatin" }
        assertTrue(texts(details.requireView()).toString(), "Atorvastatin" in texts(details.requireView()))
    }

    /**
     * The details' refill button (a medication not discontinued) checks the medication out again:
     * the checkout opens and sends the medication's cart to the server.
     */
    @Test
    fun theDetailsRefillButtonChecksTheMedicationOut() {
        val details = openAtorvastatinDetailsAsPat()

        val refill = details.control(R.string.refill)
        assertEquals(View.VISIBLE, refill.visibility)
        refill.performClick()

        var checkout: android.content.Intent? = null
        idleUntil { shadowOf(details.requireActivity()).nextStartedActivity?.also { checkout = it } != null }
        assertEquals(com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity::class.java.name, checkout?.component?.className)
        Robolectric.buildActivity(com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity::class.java, checkout).setup()
        idleUntil { State.carts["acct-1001"].toString().contains("atorvastatin") }
        assertTrue(State.carts["acct-1001"].toString(), State.carts["acct-1001"].toString().contains("atorvastatin"))
    }

    /**
     * The details of a medication saved for delivery list its prices; the standard (pickup) one,
     * tapped, is how the account's saved medication is filled from then on.
     */
    @Test
    fun aPriceTappedInTheDetailsIsTheSavedMedicationsPrice() {
        val myMeds = openPatsMyMeds { State.accounts.getValue("acct-1001")["price_categories"] = mutableMapOf("atorvastatin" to "delivery") }
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val details = openDetails(myMeds.parentFragment as NavHostFragment, list, "Atorvastatin") { "Atorvastatin" in texts(it) }

        val options = DataBindingUtil.getBinding<EcommSolviTraFragmentBinding>(details.requireView())!!.optionsList
        val standard = details.getString(R.string.fulfillment_standard_type)
        idleUntil { rows(options).any { standard in texts(it) } }
        rows(options).first { standard in texts(it) }.performClick()

        val categories = { State.accounts.getValue("acct-1001")["price_categories"] as Map<*, *> }
        idleUntil { categories()["atorvastatin"] != "delivery" }
        assertEquals("edlp", categories()["atorvastatin"])
    }

    /**
     * The details of a medication whose order was placed with a telehealth consultation link to it: the link
     * opens the order's consultation.
     */
    @Test
    fun theDetailsOfAConsultationOrderOpenTheConsultation() {
        val pat = State.accounts.getValue("acct-1001")
        val orders = pat["orders"]
        try {
            val order = server.OrderEndpoints.placeOrder(pat, null, listOf(mapOf("med_id" to "atorvastatin-10", "slug" to "atorvastatin",
                "formatted_name" to "Atorvastatin", "rx_src_type" to "consultation", "price" to mapOf("price_category" to "delivery"))))
            val details = openAtorvastatinDetailsAsPat()
            val link = DataBindingUtil.getBinding<EcommSolviTraFragmentBinding>(details.requireView())!!.footerText
            idleUntil { link.visibility == View.VISIBLE }
            assertEquals(link, details.control(R.string.confirmation_consultation))
            installBrowser()
            link.performClick()

            assertEquals("https://visits.example/consultations/${order["id"]}", shadowOf(details.requireActivity()).nextStartedActivity?.dataString)
        } finally {
            pat["orders"] = orders
        }
    }

    /**
     * The details of a delivery on its way name whom and where it is shipped to (the member at the account's
     * address), and their edit link opens the address form.
     */
    @Test
    fun theDetailsOfAPendingDeliveryNameItsShippingAddressWhoseLinkEditsIt() = withLisinoprilDelivery { details ->
        val binding = DataBindingUtil.getBinding<EcommSolviTraFragmentBinding>(details.requireView())!!

        idleUntil { binding.footerGroup.visibility == View.VISIBLE && binding.feeText.visibility == View.VISIBLE }
        assertEquals("Pat Rivera\n135 Powell St\nSan Francisco CA 94107", binding.extraValueText.text.toString())
        assertEquals(View.VISIBLE, details.control(R.string.delivery_address).visibility)
        assertEquals(View.VISIBLE, details.control(R.string.cancel_purchase).visibility)
        details.control(R.string.edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(details.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment")
            is com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragment)
    }

    /** Opens the details of Pat's Lisinopril delivery at her address, its order item holding [item] too. */
    private fun withLisinoprilDelivery(item: Map<String, Any?> = emptyMap(), check: (EcommSolviTraFragment) -> Unit) {
        val pat = State.accounts.getValue("acct-1001")
        val saved = listOf("address", "price_categories", "orders").associateWith { pat[it] }
        try {
            val myMeds = openPatsMyMeds {
                pat["address"] = mapOf("address1" to "135 Powell St", "city" to "San Francisco", "state" to "CA", "zip_code" to "94107")
                pat["price_categories"] = mapOf("lisinopril" to "delivery")
                pat["orders"] = (pat["orders"] as List<*>) + mapOf("id" to "ord-5002", "created_on" to "2024-03-09T10:15:00", "total" to "$9.00",
                    "items" to listOf(mapOf("id" to "item-3", "order_id" to "ord-5002", "med_id" to "lisinopril-10", "slug" to "lisinopril",
                        "formatted_name" to "Lisinopril", "formatted_description" to "10mg, 30 tablets", "status_type" to "active",
                        "display_status_description" to "Processing", "price_category" to "delivery") + item))
            }
            val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            check(openDetails(myMeds.parentFragment as NavHostFragment, list, "Lisinopril") { "Lisinopril" in texts(it) })
        } finally {
            saved.forEach { (key, value) -> if (value == null) pat.remove(key) else pat[key] = value }
        }
    }

    /** The details of a delivery already shipped, which can no longer be cancelled, offer no cancel link. */
    @Test
    fun theDetailsOfAShippedDeliveryOfferNoCancel() = withLisinoprilDelivery(mapOf("tracking_number" to "9400111899223100001234")) { details ->
        val binding = DataBindingUtil.getBinding<EcommSolviTraFragmentBinding>(details.requireView())!!
        idleUntil { binding.footerGroup.visibility == View.VISIBLE }
        assertEquals(View.GONE, details.control(R.string.cancel_purchase).visibility)
    }

    /** The details of a delivery held up tell why, and their Call button dials the number the server gives. */
    @Test
    fun theDetailsOfADeliveryHeldUpCallTheNumberGiven() = withLisinoprilDelivery(mapOf("delivery_exception" to mapOf("message" to "Delivery on hold",
        "cx_info" to mapOf("text" to "Call us about your address.", "phone_number" to "(800) 555-0142")))) { details ->
        idleUntil { "Delivery on hold" in texts(details.requireView()) }
        assertTrue("Call us about your address." in texts(details.requireView()))
        app.testing.views(details.requireView()).filterIsInstance<android.widget.Button>()
            .single { it.isShown && it.text.toString() == details.getString(R.string.call) }.performClick()
        assertEquals("tel:(800) 555-0142", shadowOf(details.requireActivity()).nextStartedActivity?.dataString)
    }

    /** The details of a medication whose prescription the server gives name its prescriber, last fill, expiry and refills, each under its label. */
    @Test
    fun theDetailsNameThePrescriptionUnderItsLabels() = withLisinoprilDelivery(mapOf("prescription" to mapOf("prescribing_doctor" to "Dr. Ana Ruiz",
        "last_filled" to "2024-03-01T10:00:00", "expiration_date" to "2025-03-01T00:00:00", "refills_remaining" to "3", "quantity" to "30"))) { details ->
        idleUntil { "Dr. Ana Ruiz" in texts(details.requireView()) }
        val binding = DataBindingUtil.getBinding<EcommSolviTraFragmentBinding>(details.requireView())!!
        assertEquals(listOf("Prescriber", "Last filled", "Expires", "Refills"), listOf(binding.priceText, binding.noteText, binding.taxText, binding.extraText)
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() })
        assertEquals(listOf("Dr. Ana Ruiz", "March 01, 2024", "March 01, 2025", "3 refills remaining · quantity 30"),
            listOf(binding.discountText, binding.totalText, binding.extraTitleText, binding.summaryText).map { it.text.toString() })
    }

    /**
     * A price the server refuses (the medication is gone from its catalog, so the request names an
     * unknown item) is told with the details' network error, and the saved medication keeps its price.
     */
    @Test
    fun aPriceTheServerRefusesInTheDetailsIsTold() {
        val pat = State.accounts.getValue("acct-1001")
        val categories = pat["price_categories"]
        val catalog = State.medications
        try {
            val myMeds = openPatsMyMeds { pat["price_categories"] = mutableMapOf("atorvastatin" to "delivery") }
            val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            val details = openDetails(myMeds.parentFragment as NavHostFragment, list, "Atorvastatin") { "Atorvastatin" in texts(it) }
            val options = DataBindingUtil.getBinding<EcommSolviTraFragmentBinding>(details.requireView())!!.optionsList
            val standard = details.getString(R.string.fulfillment_standard_type)
            idleUntil { rows(options).any { standard in texts(it) } }
            // My Meds' own refresh ends first: one that reads the shortened catalog would drop the medication;
            // its clearing and saving show in the medications read back one after the other
            val meds = StandInApp().apply { awaitMedicationLoad() }.medications as app.medications2.MedicationsManagerImpl
            idleUntil { meds.getMedicationsSnapshot().orEmpty().any { it.medication.slug == "atorvastatin" } }
            State.medications = catalog.filter { it["slug"] != "atorvastatin" }
            rows(options).first { standard in texts(it) }.performClick()

            idleUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
            val told = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(details.getString(R.string.generic_network_error), told.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals("delivery", (pat["price_categories"] as Map<*, *>)["atorvastatin"])
        } finally {
            State.medications = catalog
            pat["price_categories"] = categories
        }
    }

    /**
     * A price tapped in the details of a medication the user no longer saves (removed elsewhere, and
     * My Meds refreshed since) is told with the details' network error.
     */
    @Test
    fun aPriceTappedForAMedicationNoLongerSavedIsTold() {
        val pat = State.accounts.getValue("acct-1001")
        val saved = listOf("prescriptions", "price_categories").associateWith { pat[it] }
        try {
            val myMeds = openPatsMyMeds { pat["price_categories"] = mutableMapOf("atorvastatin" to "delivery") }
            val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            val details = openDetails(myMeds.parentFragment as NavHostFragment, list, "Atorvastatin") { "Atorvastatin" in texts(it) }
            val options = DataBindingUtil.getBinding<EcommSolviTraFragmentBinding>(details.requireView())!!.optionsList
            val standard = details.getString(R.string.fulfillment_standard_type)
            idleUntil { rows(options).any { standard in texts(it) } }
            pat["prescriptions"] = listOf("lisinopril")
            val meds = StandInApp().medications as app.medications2.MedicationsManagerImpl
            meds.refreshMedications()
            idleUntil { meds.getMedicationsSnapshot().orEmpty().map { it.medication.slug } == listOf("lisinopril") }
            rows(options).first { standard in texts(it) }.performClick()

            idleUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
            val told = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(details.getString(R.string.generic_network_error), told.findViewById<TextView>(android.R.id.message)!!.text.toString())
        } finally {
            saved.forEach { (key, value) -> if (value == null) pat.remove(key) else pat[key] = value }
        }
    }
}
