package com.lanrono.blinkandroid.ecomm.locationprompt

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.LandingPage
import app.testing.idleUntil
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.host.AppHost
import app.mdv.homedelivery.HeaderViewHolder
import app.mdv.homedelivery.HelpFooterViewHolder
import app.mdv.homedelivery.LocalPickupViewHolder
import app.mdv.homedelivery.SetLocationViewHolder
import app.medinfo.MedInfoDialogFragment
import app.melvano.MelvaNoDialogFragment
import app.melvano.MelvaNoItem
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
 * The medication's prices (MdvUnifyActivity): a quantity the user enters in the quantity dialog is
 * saved and the screen is repriced for it; the save toggle removes a saved medication and asks
 * why; the more-info link shows the medication's information, and the location row sets the zip.
 */
@RunWith(RobolectricTestRunner::class)
class MdvUnifyActivityTest {

    /** The list's rows of one kind, as they are bound now. */
    private inline fun <reified T> holders(list: RecyclerView): List<T> =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<T>()

    private fun laidOut(list: RecyclerView, height: Int = 4000) = list.apply { measure(0, 0); layout(0, 0, 1080, height) }

    /** Picks Walgreens #4021 in the pharmacy selector the screen has just been asked to open. */
    private fun pickWalgreensInTheSelector(mdv: MdvUnifyActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val pharmacies = (mdv.supportFragmentManager.findFragmentByTag("GarreFenDialogFragment") as DialogFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun pharmacy() = laidOut(pharmacies).let { (0 until it.childCount).map { i -> it.getChildAt(i) } }
            .firstOrNull { it.findViewById<TextView>(R.id.pharmacyName)?.text?.toString() == "Walgreens #4021" }
        idleUntil { pharmacy() != null }
        pharmacy()!!.performClick()
    }

    private fun pickupPrice(list: RecyclerView): String? =
        holders<LocalPickupViewHolder>(laidOut(list)).firstOrNull()
            ?.itemView?.findViewById<TextView>(R.id.cashPriceText)?.text?.toString()

    /** The location row's button, once the list is laid out. */
    private fun locationButton(list: RecyclerView): Button? {
        pickupPrice(list)
        return holders<SetLocationViewHolder>(list).firstOrNull()?.itemView?.findViewById(R.id.setLocationButton)
    }

    /** The location row names the signed-in account's zip code (94107). */
    private fun accountLocationShown(list: RecyclerView) = locationButton(list)?.text?.toString()?.endsWith("(94107)") == true

    /** No answer of the stand-in is on its way to the app: the app's HTTP client runs no call. */
    private fun answered(standIn: StandInApp) = (standIn.retrofit.callFactory() as okhttp3.OkHttpClient).dispatcher.runningCallsCount() == 0

    /** The prices screen of a medication, as the search opens it. */
    private fun openMedication(slug: String = "atorvastatin", name: String = "Atorvastatin"): MdvUnifyActivity = Robolectric.buildActivity(
        MdvUnifyActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MdvUnifyActivity::class.java)
            .putExtra("slugKey", slug).putExtra("medNameKey", name)
    ).setup().get()

    private fun openAtorvastatin() = openMedication()

    /** The prices screen of atorvastatin, once its pickup price shows. */
    private fun atorvastatinPriced(): Pair<MdvUnifyActivity, RecyclerView> {
        val mdv = openAtorvastatin()
        val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { pickupPrice(list) != null }
        return mdv to list
    }

    /** A visitor's prices screen of atorvastatin, once its pickup price shows. */
    private fun visitorsAtorvastatin(): Pair<MdvUnifyActivity, RecyclerView> {
        StandInApp().visitor
        return atorvastatinPriced()
    }

    /**
     * The location row tapped once the screen has settled (the account's zip code loads its location; a
     * second load of it, answered after a new zip's, would name the new zip with the old place): its zip
     * code dialog (ZipCodeDialog).
     */
    private fun openLocationDialog(mdv: MdvUnifyActivity, list: RecyclerView, standIn: StandInApp): ZipCodeDialog {
        idleUntil { locationButton(list)?.visibility == View.VISIBLE && accountLocationShown(list) && answered(standIn) }
        locationButton(list)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return mdv.supportFragmentManager.findFragmentByTag("setLocation") as ZipCodeDialog
    }

    /** The stand-in with the medications loaded and pat signed in. */
    private fun signedInStandIn() = StandInApp().also {
        it.awaitMedicationLoad()
        it.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
    }

    /** The header's more-info link tapped: the medication information and its sections, once they are there. */
    private fun openMedInfo(mdv: MdvUnifyActivity, list: RecyclerView): Pair<MedInfoDialogFragment, RecyclerView> {
        holders<HeaderViewHolder>(list).first().itemView.findViewById<TextView>(R.id.moreInfoTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val info = mdv.supportFragmentManager.findFragmentByTag("MedInfoDialogFragment") as MedInfoDialogFragment
        val sections = info.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (sections.adapter?.itemCount ?: 0) > 0 }
        return info to sections
    }

    /** A visitor's atorvastatin: the explanation ([MelvaNoDialogFragment]) the view [id] of its pickup price opens. */
    private fun openFromAtorvastatinsPickup(id: Int): Pair<MdvUnifyActivity, MelvaNoDialogFragment> {
        val (mdv, list) = visitorsAtorvastatin()
        holders<LocalPickupViewHolder>(list).first().itemView.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return mdv to mdv.supportFragmentManager.findFragmentByTag("MelvaNoDialogFragment") as MelvaNoDialogFragment
    }

    /** A tap on the toolbar's back (navigation) button. */
    private fun tapBack(toolbar: Toolbar) {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is android.widget.ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens this row of the header's formulation (form, dosage, quantity) and picks the option [pick] gives of their count. */
    private fun pickOnHeaderRow(mdv: MdvUnifyActivity, list: RecyclerView, row: Int, pick: (Int) -> Int) {
        holders<HeaderViewHolder>(list).first().itemView.findViewById<View>(row).findViewById<View>(R.id.value_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = (mdv.supportFragmentManager.findFragmentByTag("detail_popup") as DialogFragment).dialog as AlertDialog
        options.listView.performItemClick(null, pick(options.listView.adapter.count), 0)
    }

    /**
     * The checkout the screen started, opened: it sends pat's cart, waited for until it holds [until];
     * the cart then holds [holds].
     */
    private fun checkoutSendsCart(mdv: MdvUnifyActivity, until: String, holds: String = until) {
        var checkout: Intent? = null
        idleUntil { shadowOf(mdv).nextStartedActivity?.also { checkout = it } != null }
        assertEquals(com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity::class.java.name, checkout?.component?.className)
        val screen = Robolectric.buildActivity(com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity::class.java, checkout).setup()
        idleUntil { State.carts["acct-1001"].toString().contains(until) }
        assertTrue(State.carts["acct-1001"].toString(), State.carts["acct-1001"].toString().contains(holds))
        // closed, so that its pages' later loads lay out nothing once the next test has begun
        screen.pause().stop().destroy()
    }

    @Test
    fun aChosenQuantityRepricesTheMedication() {
        // The launch opens the visitor's session first, as before any screen of the app's own.
        val (mdv, list) = visitorsAtorvastatin()
        assertEquals("$7.50", pickupPrice(list))

        // The user opens the header's quantity row, picks its last option (a quantity of their own)
        // and enters 90 in the quantity dialog (CustomQuantityDialogFragment).
        pickOnHeaderRow(mdv, list, R.id.formulation_selector_quantity_row) { it - 1 }
        shadowOf(Looper.getMainLooper()).idle()
        val custom = (mdv.supportFragmentManager.findFragmentByTag("quantityDialog") as CustomQuantityDialogFragment).dialog as AlertDialog
        custom.findViewById<EditText>(R.id.value)!!.setText("90")
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        idleUntil { pickupPrice(list) == "$15.00" }
        assertEquals("$15.00", pickupPrice(list))
    }

    /** A quantity of zero written with a decimal ("0.0") in the quantity dialog is refused with its toast; the price stays. */
    @Test
    fun aZeroQuantityWrittenWithADecimalIsRefused() {
        val (mdv, list) = visitorsAtorvastatin()
        assertEquals("$7.50", pickupPrice(list))

        pickOnHeaderRow(mdv, list, R.id.formulation_selector_quantity_row) { it - 1 }
        shadowOf(Looper.getMainLooper()).idle()
        val custom = (mdv.supportFragmentManager.findFragmentByTag("quantityDialog") as CustomQuantityDialogFragment).dialog as AlertDialog
        custom.findViewById<EditText>(R.id.value)!!.setText("0.0")
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(mdv.getString(R.string.custom_quantity_zero_not_allowed), ShadowToast.getTextOfLatestToast())
        assertEquals("$7.50", pickupPrice(list))
    }

    @Suppress("UNCHECKED_CAST")
    private fun savedMeds() = State.accounts.getValue("acct-1001")["prescriptions"] as List<String>

    @Test
    fun removingASavedMedicationAsksWhy() {
        val standIn = signedInStandIn()
        val mdv = openAtorvastatin()
        val menu = mdv.findViewById<Toolbar>(R.id.toolbar_mdv).menu
        val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
        // The user taps once the screen has settled: the account's zip code loads its location after the
        // details, and a location or details answered after the tap shows the medication saved again.
        // The zip code shows before its location's answer (the details name it too), and that answer is
        // handled on the main looper after the client's call ends: so every answer is awaited, handled.
        idleUntil { menu.findItem(R.id.app_bar_mdv_pinned).isVisible && accountLocationShown(list) && answered(standIn) }
        AppHost.waitForTheServer()

        // Once the server has removed it, the user is asked why, and the toggle stays off.
        menu.findItem(R.id.app_bar_mdv_pinned).actionView!!.performClick()
        idleUntil { "atorvastatin" !in savedMeds() && mdv.supportFragmentManager.findFragmentByTag("removeMedicationConfirmationDialog") != null
            && menu.findItem(R.id.app_bar_mdv_unpinned).isVisible }
        assertTrue(mdv.supportFragmentManager.findFragmentByTag("removeMedicationConfirmationDialog") is RemoveMedicationDialog)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(menu.findItem(R.id.app_bar_mdv_unpinned).isVisible)
        standIn.close()
    }

    /**
     * The header's more-info link opens the medication's information (MedInfoDialogFragment): the
     * sections of its monograph, as the stand-in's directory gives it for the selected dosage.
     */
    @Test
    fun theMoreInfoLinkShowsTheMedicationsMonograph() {
        val (mdv, list) = visitorsAtorvastatin()
        val (_, sections) = openMedInfo(mdv, list)
        laidOut(sections)
        assertEquals("Lowers cholesterol.",
            sections.getChildAt(0).findViewById<TextView>(R.id.med_item_text_field_txt).text.toString())
    }

    /** A section's header toggle of the medication information hides its text and a second tap shows it again. */
    @Test
    fun aMedicationInformationSectionsHeaderCollapsesAndExpandsItsText() {
        val (mdv, list) = visitorsAtorvastatin()
        val (_, sections) = openMedInfo(mdv, list)
        val section = laidOut(sections).getChildAt(0)
        val text = section.findViewById<TextView>(R.id.med_item_text_field_txt)
        assertTrue(text.isShown)

        section.findViewById<View>(R.id.toggle).performClick()
        assertTrue(!text.isShown)
        section.findViewById<View>(R.id.toggle).performClick()
        assertTrue(text.isShown)
    }

    /**
     * The location row opens the zip code dialog (ZipCodeDialog); a zip the user sets there is the
     * screen's location, named as the server names its place.
     */
    @Test
    fun aZipCodeSetInTheLocationDialogIsTheScreensLocation() {
        val standIn = signedInStandIn()
        val mdv = openAtorvastatin()
        val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
        val location = { locationButton(list) }
        val dialog = openLocationDialog(mdv, list, standIn)
        dialog.requireView().findViewById<EditText>(R.id.zip_code_input).setText("10001")
        dialog.requireView().findViewById<Button>(R.id.set_location_button).performClick()

        idleUntil { !dialog.isAdded && location()?.text?.toString() == "New York, NY (10001)" }
        assertEquals("New York, NY (10001)", location()?.text?.toString())
        standIn.close()
    }

    /** A zip code the server doesn't serve is told in the location dialog, which stays open; the screen keeps its location. */
    @Test
    fun aZipCodeTheServerDoesNotServeIsToldInTheLocationDialog() {
        val standIn = signedInStandIn()
        try {
            val mdv = openAtorvastatin()
            val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
            val dialog = openLocationDialog(mdv, list, standIn)
            val error = dialog.requireView().findViewById<TextView>(R.id.zipCodeError)
            dialog.requireView().findViewById<EditText>(R.id.zip_code_input).setText("99999")
            dialog.requireView().findViewById<Button>(R.id.set_location_button).performClick()

            idleUntil { error.visibility == View.VISIBLE }
            assertEquals(mdv.getString(R.string.please_enter_a_valid_zip_code), error.text.toString())
            assertTrue(dialog.isAdded)
            assertTrue(accountLocationShown(list))
            // Its back arrow closes it.
            tapBack(dialog.requireView().findViewById(R.id.close_action_bar))
            assertNull(mdv.supportFragmentManager.findFragmentByTag("setLocation"))
        } finally {
            standIn.close()
        }
    }

    /**
     * The location dialog's current-location button asks for the location permissions; refused for good
     * (no rationale to show), the dialog offers the app's settings page, which its Settings button opens.
     */
    @Test
    fun aLocationPermissionRefusedForGoodOffersTheAppsSettings() {
        val standIn = signedInStandIn()
        try {
            val mdv = openAtorvastatin()
            val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
            val dialog = openLocationDialog(mdv, list, standIn)
            dialog.requireView().findViewById<View>(R.id.current_location_button).performClick()

            val asked = shadowOf(mdv).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
            mdv.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
            shadowOf(Looper.getMainLooper()).idle()
            val settings = dialog.childFragmentManager.findFragmentByTag("openSettingsDialog") as DialogFragment
            (settings.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val opened = shadowOf(mdv).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
            assertEquals("package:" + mdv.packageName, opened.dataString)
        } finally {
            standIn.close()
        }
    }

    /**
     * The pickup price's why-so-pricey link explains the price (MelvaNoDialogFragment with the
     * why-pricey statements).
     */
    @Test
    fun theWhySoPriceyLinkExplainsThePrice() {
        val (_, why) = openFromAtorvastatinsPickup(R.id.whySoPricyText)
        assertEquals("Why is this medication pricey?", why.requireView().findViewById<Toolbar>(R.id.toolbar).title.toString())
        val statements = laidOut(why.requireView().findViewById(R.id.recyclerView))
        assertEquals(3, statements.adapter?.itemCount)
        assertEquals("Brand-name medication", statements.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
    }

    /** The explanation shown with a read-only list of statements lists them. */
    @Test
    fun anExplanationShownWithAReadOnlyListListsItsStatements() {
        val (mdv, _) = visitorsAtorvastatin()
        MelvaNoDialogFragment.show(listOf(MelvaNoItem.Statement("Brand-name medication", "Why?")),
            R.string.mdv_why_pricey_header, mdv.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val why = mdv.supportFragmentManager.findFragmentByTag("MelvaNoDialogFragment") as MelvaNoDialogFragment
        assertEquals(1, laidOut(why.requireView().findViewById(R.id.recyclerView)).adapter?.itemCount)
    }

    /** A visitor's prices screen as the discount experience's main screen opens it for a medication link. */
    private fun openedByLink(link: LandingPage.Mdv): MdvUnifyActivity {
        StandInApp().visitor
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, link)
        val main = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        return Robolectric.buildActivity(MdvUnifyActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * A medication's link (the discount experience's LandingPage.Mdv, as DeepLinkResolver gives
     * it) opens its prices for the dosage and quantity the link names.
     */
    @Test
    fun aMedicationLinkOpensItsPricesForTheLinksQuantity() {
        val mdv = openedByLink(LandingPage.Mdv("atorvastatin", "atorvastatin-10", "90"))
        val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { pickupPrice(list) == "$15.00" }
        assertEquals("$15.00", pickupPrice(list))
    }

    /**
     * A visitor's pickup purchase: the pharmacy picked in the selector, the sign-in asked for, and
     * once signed in the checkout opens and sends the medication's cart.
     */
    @Test
    fun aVisitorsPickupPurchaseOpensTheCheckoutOnceSignedIn() {
        val standIn = StandInApp()
        standIn.awaitMedicationLoad()
        val (mdv, list) = atorvastatinPriced()
        // A delivery bought first and the sign-in it opened left: what the sign-in below checks out is the pickup bought next.
        holders<app.mdv.homedelivery.HomeDeliveryViewHolder>(laidOut(list, 8000)).single().itemView.findViewById<Button>(R.id.buyButton).performClick()
        var left: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        idleUntil { shadowOf(mdv).nextStartedActivityForResult?.also { left = it } != null }
        shadowOf(mdv).receiveResult(left!!.intent, Activity.RESULT_CANCELED, null)
        holders<LocalPickupViewHolder>(laidOut(list, 8000)).first().itemView.findViewById<View>(R.id.addToCartButton).performClick()
        pickWalgreensInTheSelector(mdv)

        var auth: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        idleUntil { shadowOf(mdv).nextStartedActivityForResult?.also { auth = it } != null }
        assertEquals(com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity::class.java.name, auth!!.intent.component?.className)
        // The pharmacy picked for the pickup leaves the home delivery row listed.
        assertEquals(1, holders<app.mdv.homedelivery.HomeDeliveryViewHolder>(laidOut(list, 8000)).size)
        // The user signs in there, and the sign-in screens report it.
        standIn.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        standIn.accounts.observeAccountChanges().filter { it.id == "acct-1001" }.blockingFirst()
        shadowOf(mdv).receiveResult(auth!!.intent, 771000, null)

        // The checkout sends the cart the purchase staged.
        checkoutSendsCart(mdv, "atorvastatin", "price_category=edlp")
        standIn.close()
    }

    /** A visitor's prices screen of atorvastatin: this button of its help footer (the list's last row, scrolled to) tapped, what it starts. */
    private fun startedByHelpFooter(button: Int): Intent {
        val (mdv, list) = visitorsAtorvastatin()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        var help: HelpFooterViewHolder? = null
        idleUntil { holders<HelpFooterViewHolder>(laidOut(list)).firstOrNull().also { help = it } != null }
        help!!.itemView.findViewById<Button>(button).performClick()
        return shadowOf(mdv).nextStartedActivity
    }

    /**
     * The prices screen's help footer (HelpFooterViewHolder) calls the support line from its call
     * button.
     */
    @Test
    fun theHelpFootersCallButtonDialsTheSupportLine() {
        val dial = startedByHelpFooter(R.id.helpCallButton)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:(800) 555-0100", dial.data.toString())
    }

    /**
     * The pickup price's see-all-pharmacies link opens the pharmacy finder, not limited for this
     * medication (no controlled substance).
     */
    @Test
    fun theSeeAllPharmaciesLinkOpensThePharmacyFinder() {
        val (mdv, list) = visitorsAtorvastatin()
        holders<LocalPickupViewHolder>(list).first().itemView.findViewById<View>(R.id.seeAllPharmaciesText).performClick()

        val finder = shadowOf(mdv).nextStartedActivity
        assertEquals(com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity::class.java.name, finder.component?.className)
        assertEquals(false, finder.getBooleanExtra("opioid_restricted", true))
    }

    /**
     * Saving a medication with a pickup and a delivery price (the save toggle, off) asks which price
     * to save it with (FulfillmentOptionsDialogFragment); the pick saves it on the account, and closing
     * it without a pick saves nothing.
     */
    @Test
    fun savingAMedicationAsksForItsPrice() {
        val standIn = signedInStandIn()
        val mdv = openMedication("metformin", "Metformin")
        val menu = mdv.findViewById<Toolbar>(R.id.toolbar_mdv).menu
        val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
        // The user taps once the screen has settled: the account's zip code loads its location again after
        // the prices (that answer's state shows the medication as saved or not), so no answer is on its way twice running.
        var quiet = 0
        idleUntil {
            val settled = menu.findItem(R.id.app_bar_mdv_unpinned).isVisible && pickupPrice(list) != null && accountLocationShown(list)
            if (settled && answered(standIn)) ++quiet > 1 else { quiet = 0; false }
        }
        AppHost.waitForTheServer()

        fun askedForThePrice(): AlertDialog {
            menu.findItem(R.id.app_bar_mdv_unpinned).actionView!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return (mdv.supportFragmentManager.findFragmentByTag("fulfillmentOptions") as FulfillmentOptionsDialogFragment).dialog as AlertDialog
        }
        // Closed without a pick, the dialog saves nothing and turns the toggle back off.
        askedForThePrice().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.findItem(R.id.app_bar_mdv_unpinned).isVisible)
        assertTrue(savedMeds().toString(), "metformin" !in savedMeds())

        val options = askedForThePrice()
        assertEquals(2, options.listView.adapter.count)
        options.listView.performItemClick(null, 0, 0)

        idleUntil { "metformin" in savedMeds() }
        assertTrue(savedMeds().toString(), "metformin" in savedMeds())
        assertEquals("edlp", (State.accounts.getValue("acct-1001")["price_categories"] as Map<*, *>?)?.get("metformin"))
        assertTrue(menu.findItem(R.id.app_bar_mdv_pinned).isVisible)
        standIn.close()
    }

    /**
     * The medication information's disclaimer link (its last section) opens the terms of use
     * (TermsOfUseDialogFragment).
     */
    @Test
    fun theMedicationInformationsDisclaimerLinkOpensTheTermsOfUse() {
        val (mdv, list) = visitorsAtorvastatin()
        val (info, sections) = openMedInfo(mdv, list)
        laidOut(sections, 8000)

        sections.getChildAt(sections.childCount - 1).findViewById<TextView>(R.id.disclaimerLink).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val terms = info.childFragmentManager.findFragmentByTag("TermsOfUseDialogFragment") as app.medinfo.TermsOfUseDialogFragment
        assertEquals(mdv.getString(R.string.terms_title), terms.requireView().findViewById<TextView>(R.id.section_title_txt).text.toString())
    }

    /**
     * The home delivery row's buy button (HomeDeliveryViewHolder) puts the medication's delivery
     * price in the cart and opens the checkout for it.
     */
    @Test
    fun theHomeDeliveryBuyButtonChecksOutTheDeliveryPrice() {
        val standIn = signedInStandIn()
        val mdv = openMedication("metformin", "Metformin")
        val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
        fun buy() = holders<app.mdv.homedelivery.HomeDeliveryViewHolder>(laidOut(list, 8000)).firstOrNull()?.itemView?.findViewById<Button>(R.id.buyButton)
        idleUntil { buy()?.visibility == View.VISIBLE }
        // Delivery without insurance alone offers no with/without insurance choice.
        assertEquals(View.GONE, (buy()!!.parent as View).findViewById<View>(R.id.optionButtonsGroup).visibility)
        buy()!!.performClick()

        checkoutSendsCart(mdv, "price_category=delivery", "metformin")
        standIn.close()
    }

    /**
     * A second medication's prices screen (lisinopril, opened after atorvastatin's) shows none of the
     * first one's prices while its own are on their way, and then its own.
     */
    @Test
    fun aSecondMedicationsScreenShowsNoneOfTheFirstsPricesWhileItsOwnLoad() {
        visitorsAtorvastatin()
        val (list, shownWhileLoading) = app.testing.whileServerHeld {
            val list = openMedication("lisinopril", "Lisinopril").findViewById<RecyclerView>(R.id.recycler_view)
            shadowOf(Looper.getMainLooper()).idle()
            list to pickupPrice(list)
        }
        assertNull(shownWhileLoading)
        idleUntil { pickupPrice(list) == "$4.20" }
        assertEquals("$4.20", pickupPrice(list))
    }

    /** A quantity picked from the header's quantity row (atorvastatin 10mg's 90 tablets) reprices the medication at it. */
    @Test
    fun aPickedQuantityRepricesTheMedication() {
        val (mdv, list) = visitorsAtorvastatin()

        pickOnHeaderRow(mdv, list, R.id.formulation_selector_quantity_row) { 1 }

        idleUntil { pickupPrice(list) == "$15.00" }
        assertEquals("$15.00", pickupPrice(list))
    }

    /** A dosage picked on the header's dosage row (atorvastatin's 20mg) reprices the medication at it. */
    @Test
    fun aPickedDosageRepricesTheMedication() {
        val (mdv, list) = visitorsAtorvastatin()

        pickOnHeaderRow(mdv, list, R.id.formulation_selector_dosage_row) { 1 }

        idleUntil { pickupPrice(list) == "$9.80" }
        assertEquals("$9.80", pickupPrice(list))
    }

    /** Pat's pickup bought once a dosage is picked (atorvastatin's 20mg), at the pharmacy picked in the selector, checks out that dosage. */
    @Test
    fun aPickupBoughtAtAPickedDosageChecksOutThatDosage() {
        val standIn = signedInStandIn()
        val (mdv, list) = atorvastatinPriced()
        pickOnHeaderRow(mdv, list, R.id.formulation_selector_dosage_row) { 1 }
        idleUntil { pickupPrice(list) == "$9.80" }

        holders<LocalPickupViewHolder>(list).first().itemView.findViewById<View>(R.id.addToCartButton).performClick()
        pickWalgreensInTheSelector(mdv)

        checkoutSendsCart(mdv, "atorvastatin-20")
        standIn.close()
    }

    /**
     * A visitor's pickup row's sign-in link (its QuickSave prompt) opens the sign-in for the screen's result;
     * once signed in, the prices are fetched again for the account (no prompt) and no checkout opens.
     */
    @Test
    fun aVisitorsPickupSignInLinkOpensTheSignIn() {
        val standIn = StandInApp()
        val (mdv, list) = atorvastatinPriced()
        val pickup = holders<LocalPickupViewHolder>(list).first().itemView
        assertEquals(View.VISIBLE, pickup.findViewById<View>(R.id.enrollToQuickSaveContainer).visibility)
        pickup.findViewById<View>(R.id.needToLogInToSeeAvailabilityText).performClick()

        val auth = shadowOf(mdv).nextStartedActivityForResult
        assertEquals(com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity::class.java.name, auth.intent.component?.className)
        assertEquals(771000, auth.requestCode)
        assertEquals(auth.intent, shadowOf(mdv).nextStartedActivity)
        standIn.signInPat()
        shadowOf(mdv).receiveResult(auth.intent, 771000, null)
        fun prompt() = holders<LocalPickupViewHolder>(laidOut(list)).firstOrNull()
            ?.itemView?.findViewById<View>(R.id.enrollToQuickSaveContainer)?.visibility
        idleUntil { prompt() == View.GONE }
        assertEquals(View.GONE, prompt())
        assertNull(shadowOf(mdv).nextStartedActivity)
        standIn.close()
    }

    /** The help footer's email button opens the chooser of email apps for a mail to support about the medication. */
    @Test
    fun theHelpFootersEmailButtonWritesToSupport() {
        val chooser = startedByHelpFooter(R.id.helpEmailButton)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("info@company.example", mail.data?.schemeSpecificPart)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mdv_help_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    /** The header names the selected dosage and quantity under the medication's names (atorvastatin's 10mg, 30 tablets). */
    @Test
    fun theHeaderNamesTheSelectedDosageAndQuantity() {
        val (_, list) = visitorsAtorvastatin()
        val header = holders<HeaderViewHolder>(list).first().itemView
        assertEquals("10mg, 30 tablets", header.findViewById<TextView>(R.id.drugSubTitle).text.toString())
    }

    /** The header's Edit button opens the panel of the medication's form, dosage and quantity, and turns to Done, which closes it. */
    @Test
    fun theHeadersEditButtonOpensAndClosesTheFormulationPanel() {
        val (mdv, list) = visitorsAtorvastatin()
        val header = holders<HeaderViewHolder>(list).first().itemView
        val edit = header.findViewById<Button>(R.id.editQuantityButton)
        val panel = header.findViewById<net.cachapa.expandablelayout.ExpandableLayout>(R.id.editPanel)
        assertTrue(!panel.isExpanded)

        edit.performClick()
        assertTrue(panel.isExpanded)
        assertEquals(mdv.getString(R.string.done), edit.text.toString())

        edit.performClick()
        assertTrue(!panel.isExpanded)
        assertEquals(mdv.getString(R.string.edit), edit.text.toString())
    }

    /** The medication information's toolbar close button closes it. */
    @Test
    fun theMedicationInformationsCloseButtonClosesIt() {
        val (mdv, list) = visitorsAtorvastatin()
        val (info, _) = openMedInfo(mdv, list)
        val toolbar = info.requireView().findViewById<Toolbar>(R.id.toolbar)

        tapBack(toolbar)
        assertNull(mdv.supportFragmentManager.findFragmentByTag("MedInfoDialogFragment"))
    }

    /**
     * In a Texas zip code served by Privia (the stand-in's Austin, 78701), metformin's home delivery
     * offers delivery with insurance, whose get-started button offers pat the pharmacy experience.
     */
    @Test
    fun insuranceHomeDeliveryInATexasPriviaZipCodeGetsStarted() {
        val (standIn, mdv) = metforminsGetStartedTappedInAustin()
        // pat already has the pharmacy experience (her subscription), so she is offered to switch to it
        assertTrue(mdv.supportFragmentManager.findFragmentByTag("SwitchExpToReverieDialog") != null)
        standIn.close()
    }

    /** Metformin's prices for pat in Austin (78701), its home delivery's get-started button tapped. */
    private fun metforminsGetStartedTappedInAustin(): Pair<StandInApp, MdvUnifyActivity> {
        val (standIn, mdv, list) = metforminInAustin()
        fun getStarted() = holders<app.mdv.homedelivery.HomeDeliveryViewHolder>(laidOut(list, 8000)).firstOrNull()
            ?.itemView?.findViewById<Button>(R.id.getStartedButton)
        // delivery is offered with insurance (the with/without choice), and with it the get-started button
        val delivery = holders<app.mdv.homedelivery.HomeDeliveryViewHolder>(list).first().itemView
        assertEquals(View.VISIBLE, delivery.findViewById<View>(R.id.optionButtonsGroup).visibility)
        assertEquals(View.VISIBLE, getStarted()!!.visibility)
        getStarted()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return standIn to mdv
    }

    /** Metformin's prices for pat, once the zip code set in the location dialog (Austin, 78701) offers delivery with insurance. */
    private fun metforminInAustin(): Triple<StandInApp, MdvUnifyActivity, RecyclerView> {
        val standIn = signedInStandIn()
        val mdv = openMedication("metformin", "Metformin")
        val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { locationButton(list)?.visibility == View.VISIBLE && accountLocationShown(list) }
        locationButton(list)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = mdv.supportFragmentManager.findFragmentByTag("setLocation") as ZipCodeDialog
        dialog.requireView().findViewById<EditText>(R.id.zip_code_input).setText("78701")
        dialog.requireView().findViewById<Button>(R.id.set_location_button).performClick()
        fun getStarted() = holders<app.mdv.homedelivery.HomeDeliveryViewHolder>(laidOut(list, 8000)).firstOrNull()
            ?.itemView?.findViewById<Button>(R.id.getStartedButton)
        idleUntil { getStarted()?.visibility == View.VISIBLE }
        return Triple(standIn, mdv, list)
    }

    /** In Austin, home delivery's without-insurance choice offers the delivery price to buy, whose button checks it out. */
    @Test
    fun withoutInsuranceInAPriviaZipCodeTheDeliveryPriceIsBought() {
        val (standIn, mdv, list) = metforminInAustin()
        try {
            val delivery = holders<app.mdv.homedelivery.HomeDeliveryViewHolder>(laidOut(list, 8000)).first().itemView
            delivery.findViewById<Button>(R.id.withoutInsuranceButton).performClick()

            assertEquals(View.GONE, delivery.findViewById<View>(R.id.getStartedButton).visibility)
            assertEquals(View.VISIBLE, delivery.findViewById<View>(R.id.buyButton).visibility)
            delivery.findViewById<Button>(R.id.buyButton).performClick()
            checkoutSendsCart(mdv, "price_category=delivery", "metformin")
        } finally {
            standIn.close()
        }
    }

    /** The switch offered on get-started, continued, opens the pharmacy experience's My Meds. */
    @Test
    fun theSwitchOfferedOnGetStartedOpensThePharmacysMyMeds() {
        val (standIn, mdv) = metforminsGetStartedTappedInAustin()
        val switch = mdv.supportFragmentManager.findFragmentByTag("SwitchExpToReverieDialog") as DialogFragment
        switch.requireView().findViewById<Button>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(mdv).nextStartedActivity
        assertEquals(com.lanrono.blinkandroid.reverie.MainReverieActivity::class.java.name, next.component!!.className)
        assertEquals(app.deeplink.Tab.MY_MEDS, next.getSerializableExtra("reverie_destination"))
        standIn.close()
    }

    /**
     * Information the directory can't give (it no longer holds the medication) is told with a retry
     * and a close; the retry, once the directory holds it again, shows the sections.
     */
    @Test
    fun medicationInformationThatCannotBeLoadedOffersARetry() {
        val (mdv, list) = visitorsAtorvastatin()
        val catalog = State.medications
        State.medications = catalog.filter { it["slug"] != "atorvastatin" }
        try {
            holders<HeaderViewHolder>(list).first().itemView.findViewById<TextView>(R.id.moreInfoTextView).performClick()
            var error: DialogFragment? = null
            idleUntil { error = mdv.supportFragmentManager.findFragmentByTag("ReverieSupportFragment") as DialogFragment?; error?.dialog?.isShowing == true }
            assertTrue(app.testing.texts(error!!.dialog!!.window!!.decorView).contains(mdv.getString(R.string.med_info_error)))

            State.medications = catalog
            (error!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val info = mdv.supportFragmentManager.findFragmentByTag("MedInfoDialogFragment") as MedInfoDialogFragment
            val sections = info.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            idleUntil { (sections.adapter?.itemCount ?: 0) > 0 }
            assertEquals("Lowers cholesterol.", laidOut(sections).getChildAt(0).findViewById<TextView>(R.id.med_item_text_field_txt).text.toString())
        } finally {
            State.medications = catalog
        }
    }

    /** The pickup price's help icon tells how local pickup works; the toolbar's back closes it. */
    @Test
    fun thePickupHelpIconTellsHowPickupWorks() {
        val (mdv, how) = openFromAtorvastatinsPickup(R.id.helpIcon)
        val toolbar = how.requireView().findViewById<Toolbar>(R.id.toolbar)
        assertEquals(mdv.getString(R.string.about_local_pharmacy_pickup), toolbar.title.toString())
        tapBack(toolbar)
        assertNull(mdv.supportFragmentManager.findFragmentByTag("MelvaNoDialogFragment"))
    }

    /** A medication link to a medication the server doesn't know closes the prices screen it opened. */
    @Test
    fun aLinkToAnUnknownMedicationClosesItsPricesScreen() {
        val mdv = openedByLink(LandingPage.Mdv("no-such-medication", "no-such-medication-10", "30"))
        idleUntil { mdv.isFinishing }
        assertTrue(mdv.isFinishing)
    }

    /**
     * A card member (the account's is_magic_verified, with its card pharmacy on file) is offered
     * only the card's pickup at that pharmacy, which checks out the medication.
     */
    @Test
    fun aCardMembersPricesOfferOnlyTheCardsPickupAtTheirPharmacy() {
        val (mdv, list) = cardMembersAtorvastatinPriced()
        val pickup = holders<LocalPickupViewHolder>(list).single().itemView
        assertEquals("Pick up with your card", pickup.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Mission Street Pharmacy", pickup.findViewById<TextView>(R.id.pharmacyNameText).text.toString())
        assertEquals(0, holders<app.mdv.homedelivery.HomeDeliveryViewHolder>(list).size)
        pickup.findViewById<View>(R.id.addToCartButton).performClick()
        checkoutSendsCart(mdv, "atorvastatin")
    }

    /** Pat as a card member (is_magic_verified, her card's pharmacy on file), signed in, on atorvastatin's prices. */
    private fun cardMembersAtorvastatinPriced(): Pair<MdvUnifyActivity, RecyclerView> {
        State.accounts.getValue("acct-1001").apply { put("is_magic_verified", true); put("magic_pharmacy", "1538000101") }
        signedInStandIn().accounts.observeAccountChanges().filter { it.id == "acct-1001" }.timeout(30, java.util.concurrent.TimeUnit.SECONDS).blockingFirst()
        return atorvastatinPriced()
    }

    /** The pharmacy the card member's pickup names. */
    private fun pickupPharmacyName(list: RecyclerView) =
        holders<LocalPickupViewHolder>(laidOut(list)).single().itemView.findViewById<TextView>(R.id.pharmacyNameText).text.toString()

    /** The card member's pickup pharmacy tapped, Walgreens #4021 picked in the selector it opens, until the pickup names it. */
    private fun changePickupPharmacyToWalgreens(mdv: MdvUnifyActivity, list: RecyclerView) {
        holders<LocalPickupViewHolder>(laidOut(list)).single().itemView.findViewById<View>(R.id.selectedPharmacy).performClick()
        pickWalgreensInTheSelector(mdv)
        idleUntil { pickupPharmacyName(list) == "Walgreens #4021" }
    }

    /** A card member's pickup pharmacy tapped opens the pharmacy selector; the one picked there is the pharmacy the pickup names. */
    @Test
    fun aCardMembersPickupPharmacyChangedInTheSelectorIsNamed() {
        val (mdv, list) = cardMembersAtorvastatinPriced()
        changePickupPharmacyToWalgreens(mdv, list)
        assertEquals("Walgreens #4021", pickupPharmacyName(list))
    }

    /** A card member's pickup checked out, then bought again at the pharmacy changed to in the selector, is checked out there. */
    @Test
    fun aCardMembersPickupBoughtAgainAtAChangedPharmacyIsCheckedOutThere() {
        val (mdv, list) = cardMembersAtorvastatinPriced()
        holders<LocalPickupViewHolder>(list).single().itemView.findViewById<View>(R.id.addToCartButton).performClick()
        checkoutSendsCart(mdv, "atorvastatin")
        idleUntil { State.cartPharmacies["acct-1001"] == "1538000101" }
        State.carts.remove("acct-1001")

        changePickupPharmacyToWalgreens(mdv, list)
        holders<LocalPickupViewHolder>(list).single().itemView.findViewById<View>(R.id.addToCartButton).performClick()
        checkoutSendsCart(mdv, "atorvastatin")
        assertEquals("1538000102", State.cartPharmacies["acct-1001"])
    }
}
