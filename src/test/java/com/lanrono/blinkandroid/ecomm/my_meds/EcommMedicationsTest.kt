package com.lanrono.blinkandroid.ecomm.my_meds

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.testing.StandInApp
import app.testing.idleUntil
import app.testing.installBrowser
import app.testing.signInOnTheLoginPage
import app.testing.views
import app.testing.PHONE
import app.testing.insideItsWindow
import app.testing.showsOnWhite
import app.testing.shownOnScreen
import app.testing.tapAsAFinger
import app.testing.layOutItsWindow
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.openEcommTab
import com.lanrono.blinkandroid.ecomm.openPatsMyMeds
import com.lanrono.blinkandroid.ecomm.openTabAsPat
import com.lanrono.blinkandroid.ecomm.signInAndSaveMetformin
import com.lanrono.blinkandroid.ecomm.pharmacy.BlinkCardView
import com.lanrono.blinkandroid.ecomm.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.State
import taltazo.dialog.ManageTaltaZoDialog
import com.lanrono.blinkandroid.ecomm.locationprompt.RemoveMedicationDialog

/**
 * My meds (EcommMedicationsFragment): a medication the signed-in user saves on its prices screen
 * shows in the my-meds tab of the discount experience; an auto-refill is cancelled from the tab;
 * the tab's add-a-medication link opens the search tab.
 */
@RunWith(RobolectricTestRunner::class)
class EcommMedicationsTest {

    private fun shownNames(list: RecyclerView, nameId: Int = R.id.medNameText): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(nameId)?.text?.toString()
        }
    }

    /** The row of the medication named [name], the list laid out as [shownNames] lays it. */
    private fun shownRow(list: RecyclerView, name: String): View? {
        shownNames(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.medNameText)?.text?.toString() == name }
    }

    @Test
    fun aMedicationSavedOnItsPricesShowsInMyMeds() {
        signInAndSaveMetformin()

        val list = openEcommTab(R.id.ecommMedicationsFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)

        idleUntil { "Metformin" in shownNames(list) }
        assertTrue(shownNames(list).toString(), "Metformin" in shownNames(list))
    }

    /**
     * The pharmacy card tab (EcommPharmacyFragment), opened straight after sign-in, lists the
     * medication of the account's active order (the stand-in's my_meds gives its order status).
     */
    @Test
    fun theCardTabListsTheMedicationOfAnActiveOrder() {
        val list = openTabAsPat(R.id.ecommPharmacyFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)

        idleUntil { "Atorvastatin" in shownNames(list, R.id.medicationName) }
        assertEquals(listOf("Atorvastatin"), shownNames(list, R.id.medicationName))
    }

    /**
     * An auto-refill (G4): a saved medication with a refill schedule shows it in my meds; its
     * Manage button opens ManageTaltaZoDialog, which cancels the schedule on the server once the
     * user confirms, and closes.
     */
    @Test
    fun anAutoRefillIsCancelledFromMyMeds() {
        val schedules = mutableListOf<Map<String, Any?>>(mapOf("id" to "sch-1", "next_execution_on" to "2024-04-01T09:00:00",
            "details" to mapOf("type" to "refill", "med_name_id" to "mn-lisinopril", "quantity" to "30")))
        val myMeds = openPatsMyMeds { State.accounts.getValue("acct-1001")["schedules"] = schedules }
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val manage = {
            shownRow(list, "Lisinopril")
                ?.findViewById<Button>(R.id.actionButton)?.takeIf { it.visibility == View.VISIBLE }
        }
        idleUntil { manage() != null }
        assertEquals("Manage", manage()!!.text.toString())
        manage()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = myMeds.childFragmentManager.findFragmentByTag("ManageTaltaZoDialog") as ManageTaltaZoDialog
        val view = dialog.requireView()
        idleUntil { view.findViewById<TextView>(R.id.medName).text.isNotEmpty() }
        // A full run once sent no cancel: the load the tab's opening started can still redraw the dialog, and
        // without a schedule a cancel sends nothing. Cancel once that load has ended with the schedule shown.
        StandInApp().awaitMedicationLoad()
        idleUntil { view.findViewById<TextView>(R.id.scheduleLabel).text.toString() == "Next auto-refill" }
        assertEquals("Lisinopril", view.findViewById<TextView>(R.id.medName).text.toString())
        assertEquals("Next auto-refill", view.findViewById<TextView>(R.id.scheduleLabel).text.toString())
        view.findViewById<View>(R.id.cancelTaltaZoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()

        idleUntil { !dialog.isAdded }
        assertTrue(schedules.isEmpty())
        assertTrue(!dialog.isAdded)
    }

    /** A saved medication's auto-refill row in my meds names the date of its next refill. */
    @Test
    fun anAutoRefillRowNamesItsNextRefillDate() {
        val myMeds = openPatsMyMeds {
            State.accounts.getValue("acct-1001")["schedules"] = mutableListOf<Map<String, Any?>>(mapOf("id" to "sch-1",
                "next_execution_on" to "2024-04-01T09:00:00", "details" to mapOf("type" to "refill", "med_name_id" to "mn-lisinopril", "quantity" to "30")))
        }
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val row = {
            shownRow(list, "Lisinopril")
                ?.takeIf { it.findViewById<Button>(R.id.actionButton)?.visibility == View.VISIBLE }
        }
        idleUntil { row() != null }
        assertEquals("Next refill scheduled for April 01, 2024", row()!!.findViewById<TextView>(R.id.additionalInfoTextView).text.toString())
    }

    @Test
    fun theAddAMedicationLinkOpensTheSearchTab() {
        val myMeds = openTabAsPat(R.id.ecommMedicationsFragment)
        val nav = myMeds.parentFragment as NavHostFragment
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        tapRow(list, R.id.linkText, "Add a medication")

        assertTrue(nav.childFragmentManager.primaryNavigationFragment is SearchFragment)
    }

    /** With no saved medication, my meds' empty header (EmptyHeaderViewHolder) offers to add one: its button opens the search tab. */
    @Test
    fun anEmptyMyMedsHeaderOpensTheSearchTab() {
        StandInApp().awaitMedicationLoad()
        val myMeds = openEcommTab(R.id.ecommMedicationsFragment)
        val nav = myMeds.parentFragment as NavHostFragment
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { "Add a medication" in shownNames(list, R.id.emptyHeaderButton) }
        (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<View>(R.id.emptyHeaderButton) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(nav.childFragmentManager.primaryNavigationFragment is SearchFragment)
    }

    /**
     * Signing out on the More tab leaves my meds none of the member's medications: back on the tab, it
     * offers the visitor's empty header.
     */
    @Test
    fun signingOutOnTheMoreTabLeavesMyMedsNoneOfTheMembersMedications() {
        val myMeds = openPatsMyMeds()
        val nav = myMeds.parentFragment as NavHostFragment
        val bar = myMeds.requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        idleUntil { "Lisinopril" in shownNames(myMeds.requireView().findViewById(R.id.recyclerView)) }
        bar.selectedItemId = R.id.ecommMoreFragment
        shadowOf(Looper.getMainLooper()).idle()
        val more = nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun moreViews() = more.let { it.measure(0, 0); it.layout(0, 0, 1080, 8000); views(it) }
        idleUntil { moreViews().any { it.id == R.id.logoutButton && it.isShown } }
        moreViews().first { it.id == R.id.logoutButton && it.isShown }.performClick()
        idleUntil { moreViews().any { it is TextView && it.id == R.id.itemTitle && it.text.toString() == "Sign in" } }
        StandInApp().awaitMedicationLoad()
        bar.selectedItemId = R.id.ecommMedicationsFragment
        shadowOf(Looper.getMainLooper()).idle()

        val list = nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { "Add a medication" in shownNames(list, R.id.emptyHeaderButton) }
        assertEquals(emptyList<String>(), shownNames(list))
    }

    /** Waits for the list's row whose [textId] view shows [text] and taps it. */
    private fun tapRow(list: RecyclerView, textId: Int, text: String) {
        idleUntil { text in shownNames(list, textId) }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(textId)?.text?.toString() == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity's next start dials the card's patient help line. */
    private fun assertDialsHelpLine(tab: androidx.fragment.app.Fragment) {
        val dial = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:8005550100", dial.dataString)
    }

    private fun cardOf(view: View): BlinkCardView? = view as? BlinkCardView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { cardOf(group.getChildAt(it)) } }

    /**
     * The pharmacy card tab shows the member's discount card; turned over by a finger's tap on its front, its
     * patient help number dials the card's line.
     */
    @Test
    @Config(qualifiers = PHONE)
    fun theCardTurnedOverCallsItsPatientHelpLine() {
        val tab = openTabAsPat(R.id.ecommPharmacyFragment)
        val card = cardOf(tab.requireView())!!
        idleUntil { card.findViewById<TextView>(R.id.cardMemberId).text.toString() == "BLKT-1001" }
        assertEquals("BLKT-1001", card.findViewById<TextView>(R.id.cardMemberId).text.toString())
        // Each value shows under its name.
        layOutItsWindow(card)
        assertEquals(listOf("Pat Rivera", "Member ID", "BLKT-1001", "RxBIN", "610011", "RxPCN", "BLK", "RxGroup", "BLINK"),
            views(card.findViewById(R.id.cardFront)).filter { it is TextView && it.isShown }.sortedBy { it.top }.map { (it as TextView).text.toString() })
        // A member's card offers no sign-in.
        assertTrue(!card.findViewById<View>(R.id.loginText).isShown && card.findViewById<View>(R.id.cardMemberId).isShown)

        tapAsAFinger(card.findViewById(R.id.cardFront))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tapAsAFinger(card.findViewById(R.id.firstPhoneText))

        assertDialsHelpLine(tab)
    }

    /** The card tab's patient help link opens the patient-help dialog, whose call button dials the card's line. */
    @Test
    fun theCardTabsPatientHelpLinkCallsThePatientHelpLine() {
        val tab = openTabAsPat(R.id.ecommPharmacyFragment)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        tapRow(list, R.id.pharmacyLinkText, "Patient help")

        val help = tab.childFragmentManager.findFragmentByTag("BelriTroFragment")!!.requireView()
        help.findViewById<View>(R.id.callButton).performClick()
        assertDialsHelpLine(tab)
    }

    /** A medication ordered for pickup shows its order on my meds, whose Pharmacy card button opens the card tab. */
    @Test
    fun anOrderToPickUpOnMyMedsOpensTheCardTab() {
        val myMeds = openPatsMyMeds()
        val nav = myMeds.parentFragment as NavHostFragment
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val card = {
            shownRow(list, "Atorvastatin")
                ?.findViewById<Button>(R.id.actionButton)?.takeIf { it.visibility == View.VISIBLE }
        }
        idleUntil { card() != null }
        assertEquals("Pharmacy card", card()!!.text.toString())
        card()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(nav.childFragmentManager.primaryNavigationFragment is com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyFragment)
    }

    /** A card member's card tab lists the participating pharmacies, whose link opens the pharmacy finder. */
    @Test
    fun aCardMembersCardTabOpensTheParticipatingPharmacies() {
        val pat = State.accounts.getValue("acct-1001")
        try {
            // A card member who isn't also the pharmacy's (a Reverie plan comes first).
            pat["is_magic_verified"] = true
            pat["is_reverie_user"] = false
            val tab = openTabAsPat(R.id.ecommPharmacyFragment)
            tapRow(tab.requireView().findViewById(R.id.recyclerView), R.id.pharmacyLinkText, "Participating pharmacies")

            assertEquals(com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity::class.java.name,
                shadowOf(tab.requireActivity()).nextStartedActivity?.component?.className)
        } finally {
            pat.remove("is_magic_verified")
            pat["is_reverie_user"] = true
        }
    }

    /** A visitor's card offers the sign-in: the sign-in form it opens signs the member in. */
    @Test
    fun aVisitorSignsInFromTheCardsSignInForm() {
        StandInApp().awaitMedicationLoad()
        val tab = openEcommTab(R.id.ecommPharmacyFragment)
        val card = cardOf(tab.requireView())!!
        idleUntil { card.findViewById<View>(R.id.loginText).isShown }
        assertTrue(card.findViewById<View>(R.id.loginText).isShown)
        tapAsAFinger(card.findViewById(R.id.loginText))
        val started = shadowOf(tab.requireActivity()).nextStartedActivityForResult
        assertEquals(AuthenticationActivity::class.java.name, started.intent.component?.className)
        assertEquals(770001, started.requestCode)
        val auth = signInOnTheLoginPage(started.intent, "pat@example.com", "Blink-2024")
        assertTrue(auth.isFinishing)
        assertEquals(771000, shadowOf(auth).resultCode)
        // The account is stored on another thread as the form closes (a CI run once read it before).
        val accounts = (RuntimeEnvironment.getApplication() as BlinkApplication).accountRepo
        idleUntil { accounts.getProfile()?.email == "pat@example.com" }
        assertEquals("pat@example.com", accounts.getProfile()?.email)
    }

    /**
     * Pat's atorvastatin (saved for pickup) and lisinopril (saved for delivery) checked out from my meds' cart: the checkout's
     * order options; [atCheckout] looks at the tab's view before Checkout is tapped.
     */
    private fun checkOutAPickupAndADelivery(atCheckout: (View) -> Unit = {}, onServer: () -> Unit = {}): Pair<NavHostFragment, RecyclerView> {
        val standIn = StandInApp()
        val myMeds = openPatsMyMeds { State.accounts.getValue("acct-1001")["price_categories"] = mutableMapOf("lisinopril" to "delivery"); onServer() }
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.medNameText)?.text?.toString() == name }
        idleUntil { shownNames(list).containsAll(listOf("Atorvastatin", "Lisinopril")) }
        // Paid once the tab's own medication load has ended (a full run once checked out an empty cart).
        standIn.awaitMedicationLoad()
        idleUntil { shownNames(list).containsAll(listOf("Atorvastatin", "Lisinopril")) }
        row("Atorvastatin")!!.findViewById<View>(R.id.payButton).performClick()
        shownNames(list)
        row("Lisinopril")!!.findViewById<View>(R.id.payButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        atCheckout(myMeds.requireView())
        tapAsAFinger(myMeds.requireView().findViewById(R.id.checkout_button))

        val checkout = Robolectric.buildActivity(com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity::class.java,
            shadowOf(myMeds.requireActivity()).nextStartedActivity).setup().get()
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment
        idleUntil { nav.childFragmentManager.primaryNavigationFragment?.view != null &&
            nav.childFragmentManager.primaryNavigationFragment is com.lanrono.blinkandroid.ecomm.checkout.miralor.MiraLorFragment }
        val options = nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.orderOptionsRecyclerView)
        idleUntil { options.adapter?.itemCount == 2 }
        assertEquals(2, options.adapter?.itemCount)
        options.measure(0, 0)
        options.layout(0, 0, 1080, 4000)
        return nav to options
    }

    /**
     * A cart conflict: Pat's two saved medications, one saved for pickup and one for
     * delivery, both added to the tab's cart and checked out, can't be one order; the checkout
     * opens the order options (MiraLorFragment) with the pickup and the delivery order, and the
     * option the user confirms is the cart on the server, the checkout going on to the
     * prescription confirmation (both medications can be had through a consult), whose Back returns to the options.
     */
    @Test
    fun aCartMixingPickupAndDeliveryOffersTheOrderOptions() {
        val (nav, options) = checkOutAPickupAndADelivery()
        options.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<Button>(R.id.confirmButton).performClick()

        idleUntil { nav.navController.currentDestination?.id == R.id.rxConfirmationFragment }
        assertEquals(R.id.rxConfirmationFragment, nav.navController.currentDestination?.id)
        @Suppress("UNCHECKED_CAST")
        val cart = State.carts.getValue("acct-1001") as List<Map<String, Any?>>
        assertEquals(listOf("atorvastatin", "lisinopril"), cart.map { it["slug"] as String }.sorted())
        assertEquals(setOf("edlp"), cart.map { (it["price"] as Map<*, *>)["price_category"] }.toSet())

        // Back from the prescription confirmation returns to the options.
        nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.toolbar_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.miraLorFragment, nav.navController.currentDestination?.id)

        // Back on the options, a confirmation the server refuses (it no longer lists atorvastatin) is told once.
        val catalog = State.medications
        try {
            State.medications = catalog.filter { it["slug"] != "atorvastatin" }
            idleUntil { nav.childFragmentManager.primaryNavigationFragment?.view?.findViewById<Button>(R.id.confirmButton)?.isEnabled == true }
            nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<Button>(R.id.confirmButton).performClick()
            idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it.isShowing })
        } finally {
            State.medications = catalog
        }
    }

    /**
     * At phone size, my meds' cart sheet with the two medications paid shows Continue and Checkout in the window;
     * Checkout opens the checkout's order options, whose medications show their prices and whose back arrow shows on
     * the white page and closes the checkout.
     */
    @Test
    @Config(qualifiers = PHONE)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun atPhoneSizeTheCartSheetsCheckoutShowsAndOpensTheOrderOptions() {
        val (nav, options) = checkOutAPickupAndADelivery(atCheckout = { myMeds ->
            assertTrue(insideItsWindow(myMeds.findViewById(R.id.continueButton)) && insideItsWindow(myMeds.findViewById(R.id.checkout_button)))
        })
        // The list laid out again at the window's own size, and each medication's price on the screen.
        options.requestLayout()
        val prices = views(options).filter { it.id == R.id.priceTextView }
        assertTrue(prices.size == 4 && prices.all { shownOnScreen(it) })
        val back = nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.backIconImageView)
        assertTrue(showsOnWhite(back))
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nav.requireActivity().isFinishing)
    }

    /**
     * A medication the delivery can't bring (atorvastatin has no delivery price) is named as unavailable on the delivery option,
     * which, confirmed, leaves it out of the cart.
     */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun aMedicationWithoutADeliveryPriceIsNamedUnavailableOnTheDeliveryOption() {
        val (nav, options) = checkOutAPickupAndADelivery {
            State.medications = State.medications.map { med -> if (med["slug"] != "atorvastatin") med else med + ("forms" to (med["forms"] as List<Map<String, Any?>>).map { form ->
                form + ("dosages" to (form["dosages"] as List<Map<String, Any?>>).map { dosage ->
                    dosage + ("quantities" to (dosage["quantities"] as List<Map<String, Any?>>).map { it + ("price" to (it["price"] as Map<String, Any?>) - "delivery") })
                })
            }) }
        }

        val delivery = views(options.getChildAt(1)).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(delivery.toString(), delivery.containsAll(listOf("Lisinopril", "Atorvastatin", options.context.getString(R.string.med_unavailable_delivery))))
        assertTrue(views(options.getChildAt(0)).filterIsInstance<TextView>().none { it.text.toString() == options.context.getString(R.string.med_unavailable_delivery) })
        // The delivery option notes what it leaves out, and labels its total.
        assertTrue(delivery.toString(), delivery.containsAll(listOf(options.context.getString(R.string.pickup_delivery_note), "Total")))

        // Confirmed, the delivery option is the server's cart, without the medication it leaves out.
        options.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<Button>(R.id.confirmButton).performClick()
        idleUntil { nav.navController.currentDestination?.id == R.id.rxConfirmationFragment }
        val cart = State.carts.getValue("acct-1001") as List<Map<String, Any?>>
        assertEquals(listOf("lisinopril" to "delivery"), cart.map { it["slug"] to (it["price"] as Map<*, *>)["price_category"] })
    }

    /**
     * My meds' links below a member's medications: participating pharmacies opens the pharmacy finder,
     * learn about free delivery opens the home delivery page, and call us dials the support line.
     */
    @Test
    fun myMedsLinksOpenThePharmacyFinderTheDeliveryPageAndTheSupportLine() {
        installBrowser()
        val myMeds = openTabAsPat(R.id.ecommMedicationsFragment)
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        val started = listOf("Participating pharmacies", "Learn about free delivery", "Call us")
            .map { tapRow(list, R.id.linkText, it); shadowOf(myMeds.requireActivity()).nextStartedActivity }

        assertEquals(com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity::class.java.name, started[0].component?.className)
        assertEquals("https://www.shop.example/home-delivery", started[1].dataString)
        assertEquals("tel:(800) 555-0100", started[2].dataString)
    }

    /**
     * A saved medication swiped off my meds asks why (RemoveMedicationDialog); the reason picked
     * removes it from the account's saved medications.
     */
    @Test
    fun aSavedMedicationSwipedOffMyMedsIsRemovedOnceAReasonIsPicked() {
        val reasons = swipeMetforminOff()
        val myMeds = reasons.requireParentFragment()
        reasons.getOptionView(0)!!.performClick()

        @Suppress("UNCHECKED_CAST")
        val saved = { State.accounts.getValue("acct-1001")["prescriptions"] as List<String> }
        idleUntil { "metformin" !in saved() }
        assertTrue(saved().toString(), "metformin" !in saved())

        // The removal told once: back from another medication's details, my meds tell it no more.
        idleUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val told = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        told.dismiss()
        val nav = myMeds.requireParentFragment() as NavHostFragment
        tapRow(myMeds.requireView().findViewById(R.id.recyclerView), R.id.medNameText, "Atorvastatin")
        idleUntil { nav.navController.currentDestination?.id == R.id.ecommSolviTraFragment }
        myMeds.requireActivity().onBackPressed()
        idleUntil { nav.childFragmentManager.primaryNavigationFragment === myMeds && myMeds.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() === told)
    }

    /** Saves Metformin, opens my meds and drags its row off, as a finger does; gives the reasons dialog it opens. */
    private fun swipeMetforminOff(): RemoveMedicationDialog {
        signInAndSaveMetformin()
        val myMeds = openEcommTab(R.id.ecommMedicationsFragment)
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { "Metformin" in shownNames(list) }
        // The user's finger drags the row from its right edge to its left one.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.medNameText)?.text?.toString() == "Metformin" }
        val y = row.top + row.height / 2f
        val start = android.os.SystemClock.uptimeMillis()
        val xs = listOf(0.9f, 0.8f, 0.6f, 0.4f, 0.2f, 0.05f).map { it * list.width }
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; xs.size - 1 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 20L, action, x, y, 0))
        }
        var reasons: RemoveMedicationDialog? = null
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            reasons = myMeds.childFragmentManager.findFragmentByTag("removeMedicationConfirmationDialog") as RemoveMedicationDialog?
            reasons?.view != null
        }
        return reasons!!
    }

    /**
     * A removal the server refuses (the swiped medication is gone from its catalog, so the request
     * names an unknown item) is told with my meds' removal error.
     */
    @Test
    fun aRemovalTheServerRefusesIsTold() {
        val reasons = swipeMetforminOff()
        val catalog = State.medications
        State.medications = catalog.filter { it["slug"] != "metformin" }
        try {
            reasons.getOptionView(0)!!.performClick()

            idleUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
            val told = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(told.context.getString(R.string.my_meds_unpin_med_error), told.findViewById<TextView>(android.R.id.message)!!.text.toString())
        } finally {
            State.medications = catalog
        }
    }

    /**
     * A member with an active subscription finds my meds' manage-subscriptions link, whose dialog
     * opens her orders on the website.
     */
    @Test
    fun aSubscribersManageSubscriptionsLinkOpensTheWebsite() {
        installBrowser()
        val pat = State.accounts.getValue("acct-1001")
        try {
            val myMeds = openPatsMyMeds { pat["subscriptions"] = listOf(mapOf("stripe_status" to "ACTIVE")) }
            tapRow(myMeds.requireView().findViewById(R.id.recyclerView), R.id.linkText, "Manage subscriptions")
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("https://www.shop.example/account/orders", shadowOf(myMeds.requireActivity()).nextStartedActivity.dataString)
        } finally {
            pat.remove("subscriptions")
        }
    }

    /** Pat's my meds with Atorvastatin's pay button tapped: the screen and its cart sheet, open with the one medication. */
    private fun patsCartSheet(): Pair<EcommMedicationsFragment, ViewGroup> {
        val standIn = StandInApp()
        val myMeds = openPatsMyMeds()
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { shownNames(list).contains("Atorvastatin") }
        standIn.awaitMedicationLoad()
        idleUntil { shownNames(list).contains("Atorvastatin") }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.medNameText)?.text?.toString() == "Atorvastatin" }
            .findViewById<View>(R.id.payButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val sheet = myMeds.requireView().findViewById<View>(R.id.checkout_button).parent as ViewGroup
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED,
            com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet).state)
        assertEquals("1 medication in your cart", (sheet.getChildAt(0) as TextView).text.toString())
        return myMeds as EcommMedicationsFragment to sheet
    }

    /**
     * My meds' cart sheet dragged down (collapsed: with no peek height it is then out of sight) empties
     * the cart, as the tab means it (its close icon clears it too): the sheet shows only with a cart.
     */
    @Test
    fun myMedsCartSheetDraggedDownEmptiesTheCart() {
        val (_, sheet) = patsCartSheet()
        val title = sheet.getChildAt(0) as TextView
        val behavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet)

        behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertEquals("0 medications in your cart", title.text.toString())
    }

    /** The cart sheet's close icon, at phone size inside the window and drawn on the white sheet, empties the cart. */
    @Test
    @Config(qualifiers = PHONE)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myMedsCartSheetsCloseIconEmptiesTheCart() {
        val (myMeds, sheet) = patsCartSheet()
        val close = myMeds.binding.toolbarInclude.rightIcon
        assertTrue(insideItsWindow(close) && showsOnWhite(close))

        tapAsAFinger(close)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertEquals("0 medications in your cart", (sheet.getChildAt(0) as TextView).text.toString())
    }

    /**
     * A delivery on its way (its order item carries the shipment's tracking number) shows its status,
     * shipper and tracking number on my meds; its Track button opens the shipper's tracking page.
     */
    @Test
    fun aShippedDeliveryShowsItsTrackingNumberWhoseButtonOpensTheTrackingPage() {
        installBrowser()
        val myMeds = openPatsMyMeds {
            val pat = State.accounts.getValue("acct-1001")
            pat["price_categories"] = mapOf("lisinopril" to "delivery")
            pat["orders"] = (pat["orders"] as List<*>) + mapOf("id" to "ord-5002", "created_on" to "2024-03-09T10:15:00", "total" to "$9.00",
                "items" to listOf(mapOf("id" to "item-3", "order_id" to "ord-5002", "med_id" to "lisinopril-10", "slug" to "lisinopril",
                    "formatted_name" to "Lisinopril", "formatted_description" to "10mg, 30 tablets", "status_type" to "active",
                    "display_status_description" to "Shipped", "price_category" to "delivery", "shipper" to "usps",
                    "tracking_number" to "9400111899223100001234", "tracking_url" to "https://tracking.example/9400111899223100001234")))
        }
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val status = {
            shownRow(list, "Lisinopril")
                ?.findViewById<View>(R.id.medStatusView)?.takeIf { it.findViewById<View>(R.id.trackingNumber).visibility == View.VISIBLE }
        }
        idleUntil { status() != null }
        assertEquals(listOf("Shipped", "9400111899223100001234", "USPS", "Track"),
            listOf(R.id.header, R.id.trackingNumber, R.id.additionalInfoTextView, R.id.actionButton).map { status()!!.findViewById<TextView>(it).text.toString() })
        status()!!.findViewById<Button>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://tracking.example/9400111899223100001234", shadowOf(myMeds.requireActivity()).nextStartedActivity?.dataString)
    }

    /** My meds pulled down loads the account's medications again: one saved meanwhile (on another device) shows, and the spinner stops. */
    @Test
    fun myMedsPulledDownListsAMedicationSavedMeanwhile() {
        val myMeds = openPatsMyMeds()
        val list = myMeds.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { "Lisinopril" in shownNames(list) }
        // The load the tab's opening started has ended before the medication is saved elsewhere.
        StandInApp().awaitMedicationLoad()
        // The finger pulls from the top of the list as it shows once that load is in (a layout of the screen's own can leave it scrolled down).
        idleUntil { "Lisinopril" in shownNames(list) && !list.canScrollVertically(-1) }
        val pat = State.accounts.getValue("acct-1001")
        pat["prescriptions"] = (pat["prescriptions"] as List<*>) + "metformin"

        // A finger drawn down the list from its top, as a pull to refresh.
        val root = myMeds.requireView()
        val start = android.os.SystemClock.uptimeMillis()
        listOf(50f, 100f, 200f, 300f, 400f, 450f).forEachIndexed { i, y ->
            val action = if (i == 0) android.view.MotionEvent.ACTION_DOWN else android.view.MotionEvent.ACTION_MOVE
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 20L, action, 100f, y, 0))
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 140L, android.view.MotionEvent.ACTION_UP, 100f, 450f, 0))

        val refresh = root.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        assertEquals(true, refresh.isRefreshing)
        // The layout calls its listener once its spinner has settled, an animation Robolectric draws no frame of.
        (refresh.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { "Metformin" in shownNames(list) }
        assertTrue(shownNames(list).toString(), "Metformin" in shownNames(list))
        assertEquals(false, refresh.isRefreshing)
    }
}
