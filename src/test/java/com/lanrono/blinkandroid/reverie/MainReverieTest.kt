package com.lanrono.blinkandroid.reverie

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.api.ReverieApi
import app.address.Address2
import app.deeplink.Tab
import app.testing.StandInApp
import app.testing.awaitNextStarted
import app.testing.changeDeliveryAddress
import app.testing.idleUntil as waitFor
import app.testing.installBrowser
import app.testing.isOf
import app.testing.layOutItsWindow
import app.testing.passMfaWithThePhone
import app.testing.passTheTextedCode
import app.testing.PHONE
import app.testing.continueOnTheSwitchDialog
import app.testing.shownOnScreen
import app.testing.shownAlertOn
import app.testing.tapOnScreen
import app.testing.texts
import app.testing.views
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayloads
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ReverieStartActivity
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.host.AppHost.waitForTheServer
import com.lanrono.blinkandroid.reverie.cartview.CartViewDialogFragment
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutActivity
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoFragment
import com.lanrono.blinkandroid.reverie.more.MoreFragment
import com.lanrono.blinkandroid.reverie.singlefragmentactivity.SingleFragmentActivity
import com.lanrono.blinkandroid.ui.misc.WebViewActivity
import form.ProfileSettingsDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.State

/**
 * The pharmacy experience's main screen as the start opens it for a signed-in, verified patient:
 * My Meds lists the prescriptions the stand-in server holds for the account, the bottom
 * navigation opens Support and More, a medication opens its detail screen, one added to the cart
 * goes on from the cart to the checkout, sign-out from More returns to the start, and More's
 * profile form saves a change on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MainReverieTest {
    private lateinit var app: StandInApp

    @Before
    fun setUp() {
        app = StandInApp()
        app.signInPat()
    }

    @After
    fun tearDown() {
        app.close()
    }

    /**
     * The sign-in screens hand their result back to the start, which routes the signed-in patient
     * to the pharmacy screen; it opens on My Meds.
     */
    private fun openMyMeds(shown: (RecyclerView) -> Boolean = { texts(it).contains("Lisinopril") }): MainReverieActivity {
        val start = Robolectric.buildActivity(ReverieStartActivity::class.java).setup().get()
        shadowOf(start).callOnActivityResult(770003, 773000, null)
        val next = awaitNextStarted(start)
        assertEquals(MainReverieActivity::class.java.name, next!!.component!!.className)
        val main = Robolectric.buildActivity(MainReverieActivity::class.java, next).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { shown(list) }
        // The start, signed in when it opened, opens the pharmacy screen twice: on the sign-in's result and once its
        // own update check is answered. The later start is let land and cleared, not taken for a screen a step opens.
        waitForTheServer()
        shadowOf(main).clearNextStartedActivities()
        return main
    }

    /**
     * My Meds done loading: its switch row, shown once the account's orders are known (they come
     * with the cart), follows the medications. The medications alone show before the cart has come.
     */
    private val loaded: (RecyclerView) -> Boolean = { list ->
        texts(list).contains("Lisinopril") && list.run { laidOutRows(); findViewById<View>(R.id.switchToEcommButton) != null }
    }

    /** Lisinopril's My Meds row, laid out (and waited for again, where a late reload redrew the list). */
    private fun lisinoprilRow(main: MainReverieActivity): View {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        fun row() = list.laidOutRows().firstOrNull { texts(it).contains("Lisinopril") }
        waitFor { row() != null }
        return row()!!
    }

    /** Lisinopril's My Meds row opens its detail screen. */
    private fun openLisinoprilDetail(main: MainReverieActivity): SingleFragmentActivity {
        lisinoprilRow(main).performClick()
        val screen = Robolectric.buildActivity(SingleFragmentActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.solviTraName)?.text?.toString() == "Lisinopril" }
        return screen
    }

    /** The cart's item rows, laid out as on a phone's screen. */
    private fun cartRows(cart: CartViewDialogFragment) =
        cart.binding.itemsList.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920); (0 until it.childCount).map { i -> it.getChildAt(i) } }

    /** Lisinopril added with its My Meds row's cart button; the cart bar then opens the cart. */
    private fun addLisinoprilAndOpenTheCart(main: MainReverieActivity): CartViewDialogFragment {
        lisinoprilRow(main).findViewById<ViewGroup>(R.id.payButton).getChildAt(0).performClick()
        waitFor { main.findViewById<TextView>(R.id.textView2).text.toString() == "1 medication" }
        assertEquals("1 medication", main.findViewById<TextView>(R.id.textView2).text.toString())

        main.findViewById<View>(R.id.viewCartButton).performClick()
        val myMeds = main.supportFragmentManager.findFragmentById(R.id.fragmentNav)!!
            .childFragmentManager.fragments.first { it is ReverieJaldeRoFragment }
        var cart: CartViewDialogFragment? = null
        waitFor {
            cart = myMeds.childFragmentManager.findFragmentByTag(CartViewDialogFragment.TAG) as CartViewDialogFragment?
            cart?.view != null && cart!!.binding.itemsList.adapter != null
        }
        return cart!!
    }

    /** Each row's details line, shown at a phone's size, reads its selected (pickup) option's price. */
    @Test
    @Config(qualifiers = PHONE)
    fun aSignedInPatientLandsOnMyMedsWithTheirPrescriptions() {
        val main = openMyMeds()
        val nav = Navigation.findNavController(main, R.id.fragmentNav)
        assertEquals(R.id.jaldeRoButton, nav.currentDestination?.id)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        val shown = texts(list)
        assertEquals(listOf("Atorvastatin", "Lisinopril"), shown.filter { it == "Atorvastatin" || it == "Lisinopril" })
        val prices = views(list).filter { it.id == R.id.priceDisplay && shownOnScreen(it) }.map { it as TextView }
        assertEquals(listOf("\$7.50 • Pharmacy pickup", "\$4.20 • Pharmacy pickup"), prices.map { it.text.toString() })
    }

    @Test
    fun theSupportTabOpensSupport() {
        val main = openMyMeds()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.supportButton
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.supportButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
        assertNotNull(main.findViewById<View>(R.id.callButton))
        // the chat and where-to-send buttons name what they do (unlabelled, each read as the call button's "Call")
        assertEquals(listOf(main.getString(R.string.support_start_chat)), texts(main.findViewById<View>(R.id.chatButton)))
        assertEquals(listOf(main.getString(R.string.support_where_to_send)), texts(main.findViewById<View>(R.id.addressButton)))
    }

    /** Support's call button names the number it dials (its label formats the number) and dials it. */
    @Test
    fun supportsCallButtonDialsThePharmacy() {
        val main = openMyMeds()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.supportButton
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, texts(main.findViewById<View>(R.id.callButton)).contains("Call customer support at " + main.getString(R.string.phone_number_reverie_cx)))
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.callButton).performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + main.getString(R.string.phone_number_reverie_cx), dial.data.toString())
    }

    /** My Meds whose list the server fails to give says it couldn't load them; its Try again lists her medications. */
    @Test
    fun myMedsThatFailToLoadAreToldAndTryAgainListsThem() {
        server.ReverieEndpoints.prescriptionFailures = 1
        try {
            val start = Robolectric.buildActivity(ReverieStartActivity::class.java).setup().get()
            shadowOf(start).callOnActivityResult(770003, 773000, null)
            val main = Robolectric.buildActivity(MainReverieActivity::class.java, awaitNextStarted(start)).setup().get()
            val message = main.getString(R.string.error_finding_meds)
            var told: androidx.appcompat.app.AlertDialog? = null
            // its own screen's: an earlier test's screen still open, refused a load, may tell the same
            waitFor { told = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()
                .lastOrNull { it.isShowing && it.isOf(main) && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }; told != null }
            told!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).apply { assertEquals(main.getString(R.string.try_again), text.toString()) }.performClick()
            val list = main.findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { texts(list).contains("Lisinopril") }
            assertEquals(true, texts(list).contains("Lisinopril"))
        } finally {
            server.ReverieEndpoints.prescriptionFailures = 0
        }
    }

    /** A forced update (brx_force_upgrade_at) is asked on the pharmacy screen too, with no way to dismiss it; its button opens the app's store page. */
    @Test
    fun thePharmacyScreenAsksAForcedUpdateWhoseButtonOpensTheStore() {
        State.settings = State.settings + ("android" to mapOf("brx_force_upgrade_at" to "3003004", "brx_force_upgrade_text" to "Please update."))
        val main = openMyMeds()
        var asked: androidx.appcompat.app.AlertDialog? = null
        waitFor { asked = shownAlertOn(main); asked != null }
        assertEquals("Please update.", asked!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(false, shadowOf(asked).isCancelable)
        installBrowser()
        shadowOf(main).clearNextStartedActivities()
        asked!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid.bpp", shadowOf(main).nextStartedActivity?.dataString)
    }

    /** A patient whose email isn't verified has no chat: Support's chat button dials the pharmacy instead. */
    @Test
    fun supportsChatButtonDialsThePharmacyForAPatientWithoutAVerifiedEmail() {
        State.accounts.getValue("acct-1001")["email_verified"] = false
        val main = openMyMeds()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.supportButton
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.chatButton).performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:" + main.getString(R.string.phone_number_reverie_cx), dial.data.toString())
    }

    @Test
    fun supportsWhereToSendOpensThePharmacyPageAndBackReturns() {
        val main = openMyMeds()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.supportButton
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.addressButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = Navigation.findNavController(main, R.id.fragmentNav)
        assertEquals(R.id.blinkPharmacyFragment, nav.currentDestination?.id)
        assertEquals(main.getString(R.string.reverie_pharmacy_toolbar_title), main.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        main.findViewById<View>(R.id.backArrow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.supportButton, nav.currentDestination?.id)
    }

    @Test
    fun aMedicationOpensItsDetail() {
        val main = openMyMeds()
        val row = lisinoprilRow(main)
        row.performClick()
        val detail = shadowOf(main).nextStartedActivityForResult
        assertEquals(SingleFragmentActivity::class.java.name, detail.intent.component!!.className)
        val screen = Robolectric.buildActivity(SingleFragmentActivity::class.java, detail.intent).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.solviTraName)?.text?.toString() == "Lisinopril" }
        assertEquals("Lisinopril", screen.findViewById<TextView>(R.id.solviTraName).text.toString())
        // its pricing options are listed
        val options = screen.findViewById<RecyclerView>(R.id.pricingOptionsRecyclerView)
        waitFor { options.measure(0, 0); options.layout(0, 0, 1080, 1920); options.childCount > 0 }
        assertEquals(2, options.childCount)
    }

    @Test
    fun aMedicationAddedToTheCartGoesFromTheCartToCheckout() {
        val main = openMyMeds()
        val cart = addLisinoprilAndOpenTheCart(main)
        val items = cart.binding.itemsList
        waitFor { items.measure(0, 0); items.layout(0, 0, 1080, 1920); texts(items).contains("Lisinopril") }
        assertEquals(true, texts(items).contains("Lisinopril"))
        assertEquals(main.getString(R.string.checkout), cart.binding.checkoutButton.text.toString())
        cart.binding.checkoutButton.performClick()
        assertEquals(ReverieCheckoutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** Lisinopril ordered (placed on the server); gives the order. */
    /** The medication put, at its first purchase option, in the patient's open order (as from another device); gives the order. */
    private fun addToTheOrder(medName: String): com.lanrono.blinkandroid.core.reverie.api.ReverieOrder {
        val order = app.prescriptions.getOrder().blockingGet()
        val rx = app.prescriptions.getPrescriptionsV3().blockingGet().prescriptions.first { it.drugDetail.medName == medName }
        rx.selectedPurchaseOption = rx.purchaseOptions.options.first()
        app.prescriptions.addPrescriptionToOrder(order.id, rx).blockingGet()
        return order
    }

    private fun placeLisinopril(): com.lanrono.blinkandroid.core.reverie.api.ReverieOrder {
        val order = addToTheOrder("Lisinopril")
        app.api<ReverieApi>().submitOrder(PatientAttestationPayloads(emptyList()), order.id).blockingGet()
        return order
    }

    /** Lisinopril ordered (placed on the server), its detail opened from My Meds, and the cancellation asked for there with a reason; gives the order's id. */
    private fun cancelPlacedLisinopril(beforeTap: (orderId: String) -> Unit = {}): Triple<SingleFragmentActivity, String, MainReverieActivity> {
        val order = placeLisinopril()

        val main = openMyMeds()
        val screen = openLisinoprilDetail(main)
        val cancel = screen.findViewById<TextView>(R.id.cancellationText)
        // The detail first shows Lisinopril as cached before it was placed; the link comes with the fresh list.
        waitFor { cancel.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, cancel.visibility)
        // the link says what it does
        assertEquals(screen.getString(R.string.cancel_order_button), cancel.text.toString())
        beforeTap(order.id)
        cancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        val dialog = detail.childFragmentManager.findFragmentByTag("CancelOrderDialogFragment")!!.requireView()
        dialog.findViewById<View>(R.id.cancellationReasonTooMuch).performClick()
        dialog.findViewById<View>(R.id.cancellationBtn).performClick()
        return Triple(screen, order.id, main)
    }

    @Test
    fun aPlacedMedicationIsCancelledFromItsDetail() {
        val (screen, orderId) = cancelPlacedLisinopril()
        val cancel = screen.findViewById<TextView>(R.id.cancellationText)
        val order = State.reverieOrders.getValue(orderId)
        val item = { (order["items"] as List<*>).single() as Map<*, *> }
        waitFor { item()["state"] == "cancelled" && cancel.visibility == View.GONE }
        assertEquals("cancelled", item()["state"])
        assertEquals(View.GONE, cancel.visibility)
        // the cancellation's OK closes the detail
        val detail = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        var done: androidx.fragment.app.DialogFragment? = null
        waitFor { done = detail.childFragmentManager.findFragmentByTag("OK_DIALOG") as androidx.fragment.app.DialogFragment?; done?.dialog?.isShowing == true }
        (done!!.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, screen.isFinishing)
    }

    /** The cancellation's reasons, closed with their close icon, cancel nothing: the link stays. */
    @Test
    fun aCancellationClosedWithoutConfirmingCancelsNothing() {
        val order = placeLisinopril()
        val screen = openLisinoprilDetail(openMyMeds())
        // The detail first shows Lisinopril as cached before it was placed; the link comes with the fresh list.
        waitFor { screen.findViewById<TextView>(R.id.cancellationText).visibility == View.VISIBLE }
        screen.findViewById<TextView>(R.id.cancellationText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        val reasons = detail.childFragmentManager.findFragmentByTag("CancelOrderDialogFragment") as androidx.fragment.app.DialogFragment
        reasons.requireView().findViewById<View>(R.id.cancellationReasonTooMuch).performClick()
        reasons.requireView().findViewById<View>(R.id.cancellationClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, detail.childFragmentManager.findFragmentByTag("CancelOrderDialogFragment"))
        assertEquals("open", ((State.reverieOrders.getValue(order.id)["items"] as List<*>).single() as Map<*, *>)["state"])
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.cancellationText).visibility)
    }

    /** At a phone's size, the switch dialog shows its question on a few lines and both its buttons; Continue switches. */
    @Test
    @Config(qualifiers = PHONE)
    fun aPatientWhoBoughtAtDiscountSwitchesBackFromMyMeds() {
        val main = openMyMeds()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The switch row follows the medications once the account's discount orders are known.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); list.findViewById<View>(R.id.switchToEcommButton) != null }
        list.findViewById<View>(R.id.switchToEcommButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val myMeds = main.supportFragmentManager.findFragmentById(R.id.fragmentNav)!!
            .childFragmentManager.fragments.first { it is ReverieJaldeRoFragment }
        val dialog = myMeds.childFragmentManager.findFragmentByTag("SwitchExpToEcommDialog")!!.requireView()
        continueOnTheSwitchDialog(dialog, main.getString(R.string.switch_to_ecomm_body))
        assertEquals(MainEcommActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    /** My Meds' rows are as tall as their content: below the medications, the disclaimer and the switch row show without scrolling. */
    @Test
    fun myMedsShowsTheSwitchRowBelowItsMedicationsUnscrolled() {
        val list = openMyMeds().findViewById<RecyclerView>(R.id.recyclerView)
        fun shown() = list.run { measure(0, 0); layout(0, 0, 1080, 4000); findViewById<View>(R.id.switchToEcommButton) != null }
        waitFor { shown() }
        assertTrue(shown())
        assertTrue(texts(list).contains("Lisinopril"))
    }

    /** At a phone's size, My Meds shown again on back from another tab, with a medication in the cart, keeps its list above the cart bar. */
    @Test
    @Config(qualifiers = PHONE)
    fun myMedsShownAgainWithAFilledCartKeepsItsListAboveTheCartBar() {
        val main = openMyMeds(loaded)
        tapOnScreen(lisinoprilRow(main).findViewById<ViewGroup>(R.id.payButton).getChildAt(0))
        waitFor { main.findViewById<TextView>(R.id.textView2).text.toString() == "1 medication" }
        tapOnScreen(main.findViewById(R.id.supportButton))
        main.onBackPressed()
        waitFor { main.findViewById<TextView>(R.id.textView2)?.text?.toString() == "1 medication" }
        fun top(id: Int) = IntArray(2).also { main.findViewById<View>(id).getLocationInWindow(it) }[1]
        layOutItsWindow(main.findViewById(R.id.cart))
        assertTrue(top(R.id.swipeRefreshLayout) + main.findViewById<View>(R.id.swipeRefreshLayout).height <= top(R.id.cart))
    }

    /** At a phone's size, My Meds' cart button shows its word on the button: "Add", and once tapped "In cart". */
    @Test
    @Config(qualifiers = PHONE)
    fun atAPhonesSizeTheCartButtonShowsAddAndThenInCartOnIt() {
        val main = openMyMeds(loaded)
        fun cartButton() = lisinoprilRow(main).findViewById<ViewGroup>(R.id.payButton)
        fun assertOnTheButton(word: Int) {
            val cart = cartButton()
            assertTrue(shownOnScreen(cart))
            val (button, label) = cart.getChildAt(0) to cart.findViewById<TextView>(R.id.cartLabel)
            assertEquals(main.getString(word), label.text.toString())
            assertTrue(android.graphics.Rect(button.left, button.top, button.right, button.bottom).contains(android.graphics.Rect(label.left, label.top, label.right, label.bottom)))
            // and the button is drawn under it
            assertTrue(button.z <= label.z)
        }
        assertOnTheButton(R.string.add)
        tapOnScreen(cartButton().getChildAt(0))
        waitFor { cartButton().findViewById<TextView>(R.id.cartLabel).text.toString() == main.getString(R.string.in_cart) }
        assertOnTheButton(R.string.in_cart)
    }

    /**
     * At a phone's size, More's profile form scrolls to its save button and field labels, its delivery address form
     * shows its header and field labels under its toolbar, nothing over the toolbar or Save, each label right above its
     * field on both forms, and the address confirmation's header comes first and "You entered" above the address entered.
     */
    @Test
    @Config(qualifiers = PHONE)
    fun atAPhonesSizeMoresFormsShowTheirSaveButtonHeadersAndLabels() {
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val more = openMore(openMyMeds())
        tapRow(more, "Profile")
        val profile = more.childFragmentManager.findFragmentByTag("ProfileSettingsDialogFragment") as ProfileSettingsDialogFragment
        waitFor { profile.view?.let { texts(it).contains("Pat") } == true }
        for (id in listOf(R.id.dialogFragmentUpdateProfileSaveButton, R.id.firstNameLabel, R.id.lastNameLabel, R.id.phoneNumberLabel,
                R.id.emailLabel, R.id.dobLabel, R.id.zipCodeLabel)) {
            assertTrue(shownOnScreen(profile.requireView().findViewById(id)))
        }
        standRightAbove(profile.requireView(), R.id.firstNameLabel to R.id.newPasswordField, R.id.lastNameLabel to R.id.phoneField,
            R.id.phoneNumberLabel to R.id.addressField, R.id.emailLabel to R.id.currentPasswordField, R.id.dobLabel to R.id.descriptionText,
            R.id.zipCodeLabel to R.id.nicknameField)
        profile.dismiss()
        tapRow(more, "Delivery address")
        val capture = more.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment")!!
        waitFor { capture.view != null && views(capture.requireView()).filterIsInstance<EditText>().any { it.text.toString() == "2100 Mission St" } }
        for (id in listOf(R.id.addressCaptureHeaderTextView, R.id.addressCaptureStreetLabel, R.id.addressCaptureAptSuiteLabel,
                R.id.addressCaptureCityLabel, R.id.addressCaptureStateLabel, R.id.addressCaptureZipLabel, R.id.addressCaptureInfoTextView)) {
            assertTrue(shownOnScreen(capture.requireView().findViewById(id)))
        }
        standRightAbove(capture.requireView(), R.id.addressCaptureStreetLabel to R.id.cityEt, R.id.addressCaptureAptSuiteLabel to R.id.unitNumberEt,
            R.id.addressCaptureCityLabel to R.id.addressInputEt, R.id.addressCaptureStateLabel to R.id.stateTv, R.id.addressCaptureZipLabel to R.id.zipEt)
        val form = (capture.requireView() as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) }.filter { it.isShown } }
        assertEquals(capture.requireView().findViewById<View>(R.id.toolbarBlinkBasic), form.minBy { it.top })
        for (kept in listOf(R.id.toolbarBlinkBasic, R.id.submitBt).map { capture.requireView().findViewById<View>(it) }) {
            assertTrue(form.none { it !== kept && it.top < kept.bottom && kept.top < it.bottom })
        }
        views(capture.requireView()).filterIsInstance<EditText>().first { it.text.toString() == "2100 Mission St" }.setText("135 Powell St")
        shadowOf(Looper.getMainLooper()).idle()
        tapOnScreen(capture.requireView().findViewById(R.id.submitBt))
        var confirmation: androidx.fragment.app.Fragment? = null
        waitFor { confirmation = capture.childFragmentManager.findFragmentByTag("AddressConfirmationDialogFragment"); confirmation?.view != null }
        val tops = listOf(R.id.header, R.id.originalAddressLabel, R.id.stateText, R.id.suggestedAddressLabel)
            .map { confirmation!!.requireView().findViewById<View>(it).apply { assertTrue(shownOnScreen(this)) }.top }
        assertEquals(tops.sorted().distinct(), tops)
    }

    /** Each label of [pairs] in [form] stands right above its field: it ends where the field begins. */
    private fun standRightAbove(form: View, vararg pairs: Pair<Int, Int>) {
        for ((label, field) in pairs) assertEquals(form.findViewById<View>(label).bottom, form.findViewById<View>(field).top)
    }

    /** The More tab of the pharmacy screen, its list shown. */
    private fun openMore(main: MainReverieActivity): MoreFragment {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.moreButton
        shadowOf(Looper.getMainLooper()).idle()
        val more = main.supportFragmentManager.findFragmentById(R.id.fragmentNav)!!
            .childFragmentManager.fragments.first { it is MoreFragment } as MoreFragment
        val list = more.requireView().findViewById<RecyclerView>(R.id.moreRecyclerView)
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            texts(list).contains("Profile")
        }
        return more
    }

    /** The plan the onboarding's insurance step sends shows on More's insurance screen. */
    @Test
    fun theInsuranceSentAtOnboardingShowsOnMoresInsuranceScreen() {
        val token = app.prescriptions.verifyUser("Rivera", "04/12/1985", "4155550100").blockingGet().result.exitToken!!
        app.prescriptions.submitInsurance(token, false, "Blue Plan", "M123", "610014", "PCN9", "GRP7").blockingAwait()
        val main = openMyMeds()
        val screen = openMoresInsuranceScreen(main)
        val shown = { screen.findViewById<RecyclerView>(R.id.insurance_list).let { it.measure(0, 0); it.layout(0, 0, 1080, 1920); texts(it) } }
        waitFor { shown().contains("Member ID: M123") }
        assertEquals(listOf("Blue plan", "BIN: 610014", "Member ID: M123"), shown().filter { it in setOf("Blue plan", "BIN: 610014", "Member ID: M123") })
    }

    @Test
    fun signingOutFromMoreReturnsToTheStart() {
        val main = openMyMeds()
        val more = openMore(main)
        shadowOf(main).clearNextStartedActivities()
        more.requireView().findViewById<View>(R.id.logoutButton).performClick()
        val next = awaitNextStarted(main)
        assertEquals(ReverieStartActivity::class.java.name, next!!.component!!.className)
    }

    /** A sign-out the server can't finish (its settings down) is told as a network error, and the patient stays on More. */
    @Test
    fun aSignOutThatFailsIsToldAndStaysOnMore() {
        val main = openMyMeds()
        val more = openMore(main)
        shadowOf(main).clearNextStartedActivities()
        server.AccountEndpoints.settingsDown = true
        try {
            more.requireView().findViewById<View>(R.id.logoutButton).performClick()
            var told: android.app.Dialog? = null
            waitFor { told = (more.childFragmentManager.findFragmentByTag("NetErrorDialog") as androidx.fragment.app.DialogFragment?)?.dialog; told?.isShowing == true }
            assertEquals(true, views(told!!.window!!.decorView).filterIsInstance<TextView>().any { it.text.toString() == main.getString(R.string.generic_network_error) })
            assertEquals(View.GONE, more.requireView().findViewById<View>(R.id.progressGroup).visibility)
            assertEquals(null, shadowOf(main).nextStartedActivity)
        } finally {
            server.AccountEndpoints.settingsDown = false
        }
    }

    @Test
    fun theProfileFormOpenedFromMoreSavesAChangeOnTheServer() {
        val main = openMyMeds()
        val more = openMore(main)
        val list = more.requireView().findViewById<RecyclerView>(R.id.moreRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Profile") }.performClick()

        var form: View? = null
        waitFor {
            form = (more.childFragmentManager.findFragmentByTag("ProfileSettingsDialogFragment") as ProfileSettingsDialogFragment?)?.view
            form != null && texts(form!!).contains("Pat")
        }
        assertEquals(listOf("Pat", "Rivera", "pat@example.com", "94107"), texts(form!!).filter { it in setOf("Pat", "Rivera", "pat@example.com", "94107") })
        assertEquals(false, State.accounts.getValue("acct-1001")["med_info_opt_in"])
        // Ticked and saved in one go, as a user does, before any account update can refill the form.
        views(form!!).filterIsInstance<CheckBox>().first { it.text.toString() == main.getString(R.string.profile_med_info_opt_in) }.performClick()
        views(form!!).filterIsInstance<Button>().first { it.text.toString() == main.getString(R.string.save) }.performClick()
        waitFor { State.accounts.getValue("acct-1001")["med_info_opt_in"] == true }
        assertEquals(true, State.accounts.getValue("acct-1001")["med_info_opt_in"])
        assertSavesAnswerShown(main)
    }

    /**
     * The profile form's save answers "Success" in a dialog; waited for before the test ends, so that it can't
     * reach the next test's setup (the code's screens may have shown a dialog before it).
     */
    private fun assertSavesAnswerShown(main: android.app.Activity) {
        val answer = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        waitFor { answer() == main.getString(R.string.success) }
        assertEquals(main.getString(R.string.success), answer())
    }

    private fun tapRow(more: MoreFragment, label: String) {
        val list = more.requireView().findViewById<RecyclerView>(R.id.moreRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(label) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePaymentMethodRowListsTheAccountsCards() {
        @Suppress("UNCHECKED_CAST")
        val cards = State.accounts.getValue("acct-1001").getOrPut("cards") { mutableListOf<MutableMap<String, Any?>>() }
            as MutableList<MutableMap<String, Any?>>
        cards += mutableMapOf("id" to "card-4242", "brand" to "Visa", "last4" to "4242", "exp_month" to "12",
            "exp_year" to "2030", "owning_partner" to null, "default" to true)
        val more = openMore(openMyMeds())
        tapRow(more, "Payment method")
        val selector = more.childFragmentManager.findFragmentByTag("PaymentSelectorDialogFragment")!!
        val list = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); texts(list).contains("Card ending in 4242") }
        assertEquals(true, texts(list).contains("Card ending in 4242"))
    }

    @Test
    fun theDeliveryAddressRowSavesAChangedAddressOnTheServer() {
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val more = openMore(openMyMeds())
        tapRow(more, "Delivery address")
        changeDeliveryAddress(more)
        assertEquals(true, (State.accounts.getValue("acct-1001")["address"] as Map<*, *>).values.containsAll(listOf("135 Powell St", "94107")))
        // and the form closes on the save's answer
        waitFor { more.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment") == null }
        assertEquals(null, more.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment"))
    }

    private fun main(more: MoreFragment) = more.requireActivity()

    @Test
    fun howItWorksAndThePrivacyPolicyOpenTheirPages() {
        val main = openMyMeds()
        val more = openMore(main)
        shadowOf(main).clearNextStartedActivities()
        tapRow(more, "How it works")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("https://pharmacy.example/pharmacy-plus", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        tapRow(more, "Privacy policy")
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://pharmacy.example/m/privacy-policy", privacy.data.toString())
    }

    /** More's password row: the change-password form, in the pharmacy screen, changes the password on the server. */
    @Test
    fun thePasswordRowChangesThePasswordOnTheServer() {
        val more = openMore(openMyMeds())
        tapRow(more, "Password")
        val form = more.childFragmentManager.findFragmentByTag("ChangePasswordDialogFragment")!!.requireView()
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.databinding.ChangePasswordBinding>(form)!!
        // The three fields in screen order: current, new and confirmation.
        binding.newPasswordInput.setText("Blink-2024")
        binding.confirmPasswordInput.setText("NewPassw0rd!")
        binding.currentPasswordInput.setText("NewPassw0rd!")
        form.findViewById<View>(R.id.view_submit).performClick()
        val success = main(more).getString(R.string.change_password_success_body)
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == success }
        assertEquals(success, org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertNotNull(app.accounts.verifyAndLogin("", "pat@example.com", "NewPassw0rd!", "", true).blockingGet())
    }

    @Test
    fun theTransactionsRowOpensTheAccountsOrders() {
        val main = openMyMeds()
        val more = openMore(main)
        shadowOf(main).clearNextStartedActivities()
        tapRow(more, "Transactions")
        assertEquals(com.lanrono.blinkandroid.reverie.transactions.TransactionsActivity::class.java.name,
            shadowOf(main).nextStartedActivity?.component?.className)
    }

    /** The cart's close button closes it, leaving its medication carted. */
    @Test
    fun theCartsCloseButtonClosesIt() {
        val main = openMyMeds()
        val cart = addLisinoprilAndOpenTheCart(main)
        cart.binding.emptyIncludes!!.logoImage.performClick()
        waitFor { cart.dialog?.isShowing != true }
        assertEquals(false, cart.dialog?.isShowing == true)
        assertEquals("1 medication", main.findViewById<TextView>(R.id.textView2).text.toString())
    }

    @Test
    fun aMedicationRemovedFromTheCartLeavesItEmptyWithTheWayBackToMyMeds() {
        val main = openMyMeds()
        val cart = addLisinoprilAndOpenTheCart(main)
        fun rows() = cartRows(cart)
        waitFor { rows().any { texts(it).contains("Lisinopril") } }
        val remove = rows().first { texts(it).contains("Lisinopril") }.findViewById<TextView>(R.id.removeButton)
        assertEquals(main.getString(R.string.cart_remove), remove.text.toString())
        remove.performClick()
        val orderId = State.reverieOrders.keys.last()
        waitFor { (State.reverieOrders.getValue(orderId)["items"] as List<*>).isEmpty() && cart.binding.checkoutButton.text.toString() == "Go to My Meds" }
        assertEquals(0, (State.reverieOrders.getValue(orderId)["items"] as List<*>).size)
        assertEquals(false, rows().any { texts(it).contains("Lisinopril") })
        assertEquals(true, rows().any { texts(it).contains(main.getString(R.string.cart_empty_header)) })
        assertEquals("Go to My Meds", cart.binding.checkoutButton.text.toString())

        // That button leaves the cart for My Meds.
        cart.binding.checkoutButton.performClick()
        waitFor { cart.dialog?.isShowing != true }
        assertEquals(false, cart.dialog?.isShowing == true)
        assertEquals(R.id.jaldeRoButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
    }

    /** A cart whose order was placed meanwhile (on another device) keeps its medication: the removal is refused and told. */
    @Test
    fun aRemovalFromACartPlacedMeanwhileIsRefusedAndTold() {
        val main = openMyMeds()
        val cart = addLisinoprilAndOpenTheCart(main)
        fun rows() = cartRows(cart)
        waitFor { rows().any { texts(it).contains("Lisinopril") } }
        val orderId = State.reverieOrders.keys.last()
        app.api<ReverieApi>().submitOrder(PatientAttestationPayloads(emptyList()), orderId).blockingGet()
        rows().first { texts(it).contains("Lisinopril") }.findViewById<View>(R.id.removeButton).performClick()
        val refused = main.getString(R.string.generic_request_error)
        fun told() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains(refused) } == true
        waitFor { told() }
        assertTrue(told())
        assertEquals(1, (State.reverieOrders.getValue(orderId)["items"] as List<*>).size)
    }

    /**
     * On a device not remembered, a changed phone on More's profile form is verified first: the authentication screens open on
     * the method page, the code texted to the phone is typed, and the save goes on to the server.
     */
    @Test
    fun aPhoneChangedOnTheProfileFormIsVerifiedByATextedCodeBeforeItIsSaved() {
        // Signed in without "remember this device" (the sign-in form's box unticked).
        app.accounts.setRememberDevice(false)
        val main = openMyMeds()
        val more = openMore(main)
        tapRow(more, "Profile")
        var form: View? = null
        waitFor {
            form = more.childFragmentManager.findFragmentByTag("ProfileSettingsDialogFragment")?.view
            form != null && texts(form!!).contains("Pat")
        }
        shadowOf(main).clearNextStartedActivities()
        // Typed and saved in one go, as a user does, before any account update can refill the form.
        views(form!!).filterIsInstance<EditText>().first { it.hint?.toString() == main.getString(R.string.account_phone) }.setText("(415) 555-0199")
        views(form!!).filterIsInstance<Button>().first { it.text.toString() == main.getString(R.string.save) }.performClick()

        var next: android.content.Intent? = null
        waitFor { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity::class.java.name, next?.component?.className)
        assertEquals("mfa_method", next!!.getStringExtra("destination_key"))
        val auth = Robolectric.buildActivity(com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity::class.java, next).setup().get()
        passMfaWithThePhone(auth)

        shadowOf(main).receiveResult(next, shadowOf(auth).resultCode, null)
        waitFor { State.accounts.getValue("acct-1001")["mobile_number"].toString().endsWith("5550199") }
        assertEquals(true, State.accounts.getValue("acct-1001")["mobile_number"].toString().endsWith("5550199"))
        assertSavesAnswerShown(main)
    }

    /** More's profile form marks a phone the account hasn't verified; its Verify link texts a code, and the code verifies it. */
    @Test
    fun theProfileFormsVerifyLinkVerifiesAnUnverifiedPhone() {
        State.accounts.getValue("acct-1001")["phone_verified"] = false
        val main = openMyMeds()
        val more = openMore(main)
        tapRow(more, "Profile")
        val unverified = main.getString(R.string.not_verified)
        var form: View? = null
        waitFor {
            form = more.childFragmentManager.findFragmentByTag("ProfileSettingsDialogFragment")?.view
            form != null && texts(form!!).contains(unverified)
        }
        shadowOf(main).clearNextStartedActivities()
        views(form!!).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == main.getString(R.string.mfa_confirmation_verify) }.performClick()
        val next = awaitNextStarted(main)!!
        assertEquals("mfa_confirmation_phone", next.getStringExtra("destination_key"))
        val auth = passTheTextedCode(next)
        shadowOf(main).receiveResult(next, shadowOf(auth).resultCode, null)
        waitFor { State.accounts.getValue("acct-1001")["phone_verified"] == true && !texts(form!!).contains(unverified) }
        assertEquals(true, State.accounts.getValue("acct-1001")["phone_verified"])
        assertEquals(false, texts(form!!).contains(unverified))
    }

    @Test
    fun aMedicationAddedToTheCartOnItsDetailIsListedInTheDetailsCart() {
        val main = openMyMeds(loaded)
        val screen = openLisinoprilDetail(main)
        screen.findViewById<ViewGroup>(R.id.cartButton).getChildAt(0).performClick()
        // The cart is opened once the button shows the add landed (the app's cart as well as the server's).
        val carted = { State.reverieOrders.values.any { (it["items"] as List<*>).isNotEmpty() } }
        waitFor { carted() && texts(screen.findViewById(R.id.cartButton)).contains(screen.getString(R.string.in_cart)) }
        assertEquals(true, carted())

        screen.findViewById<View>(R.id.checkoutButton).performClick()
        val detail = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        var cart: CartViewDialogFragment? = null
        waitFor {
            cart = detail.childFragmentManager.findFragmentByTag(CartViewDialogFragment.TAG) as CartViewDialogFragment?
            cart?.view != null && cart!!.binding.itemsList.adapter != null
        }
        val items = cart!!.binding.itemsList
        waitFor { items.measure(0, 0); items.layout(0, 0, 1080, 1920); texts(items).contains("Lisinopril") }
        assertEquals(true, texts(items).contains("Lisinopril"))

        // Taken out there, the emptied cart's "Go to My Meds" (the detail has no tabs) opens the main screen on My Meds.
        (0 until items.childCount).map { items.getChildAt(it) }.first { texts(it).contains("Lisinopril") }.findViewById<View>(R.id.removeButton).performClick()
        waitFor { cart!!.binding.checkoutButton.text.toString() == "Go to My Meds" }
        shadowOf(screen).clearNextStartedActivities()
        cart!!.binding.checkoutButton.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(MainReverieActivity::class.java.name, started?.component?.className)
        assertEquals(Tab.MY_MEDS, started.getSerializableExtra("reverie_destination"))
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun anotherPriceChosenOnACartedMedicationsDetailBecomesTheOrdersPrice() {
        val main = openMyMeds(loaded)
        val screen = openLisinoprilDetail(main)
        screen.findViewById<ViewGroup>(R.id.cartButton).getChildAt(0).performClick()
        val item = { State.reverieOrders.values.flatMap { it["items"] as List<*> }.singleOrNull() as Map<*, *>? }
        waitFor { item() != null }
        assertEquals(0, item()!!["selected_price_id"])

        // Home delivery, the second option, then the cart button's price update.
        val cartButton = screen.findViewById<ViewGroup>(R.id.cartButton)
        waitFor { texts(cartButton).contains(screen.getString(R.string.in_cart)) }
        val options = screen.findViewById<RecyclerView>(R.id.pricingOptionsRecyclerView)
        waitFor { options.measure(0, 0); options.layout(0, 0, 1080, 1920); options.childCount == 2 }
        options.getChildAt(1).performClick()
        waitFor { texts(cartButton).contains(screen.getString(R.string.update_price)) }
        assertEquals(true, texts(cartButton).contains(screen.getString(R.string.update_price)))
        cartButton.getChildAt(0).performClick()
        waitFor { item()!!["selected_price_id"] == 1 }
        assertEquals(1, item()!!["selected_price_id"])
    }

    /** An add on a medication's detail that the server refuses (the order was placed meanwhile) is told, and the button offers the add again. */
    @Test
    fun anAddRefusedOnTheDetailIsToldAndOffersTheAddAgain() {
        val order = addToTheOrder("Atorvastatin")
        val screen = openLisinoprilDetail(openMyMeds(loaded))
        app.api<ReverieApi>().submitOrder(PatientAttestationPayloads(emptyList()), order.id).blockingGet()
        val cartButton = screen.findViewById<ViewGroup>(R.id.cartButton)
        cartButton.getChildAt(0).performClick()
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        waitFor { texts(cartButton).contains(screen.getString(R.string.add)) }
        assertTrue(texts(cartButton).contains(screen.getString(R.string.add)))
    }

    /** A price update on a carted medication's detail whose order was placed meanwhile is refused and told; the placed price stays. */
    @Test
    fun aPriceUpdateOnAnOrderPlacedMeanwhileIsRefused() {
        val screen = openLisinoprilDetail(openMyMeds(loaded))
        val cartButton = screen.findViewById<ViewGroup>(R.id.cartButton)
        cartButton.getChildAt(0).performClick()
        waitFor { texts(cartButton).contains(screen.getString(R.string.in_cart)) }
        val options = screen.findViewById<RecyclerView>(R.id.pricingOptionsRecyclerView)
        waitFor { options.measure(0, 0); options.layout(0, 0, 1080, 1920); options.childCount == 2 }
        options.getChildAt(1).performClick()
        waitFor { texts(cartButton).contains(screen.getString(R.string.update_price)) }
        val order = State.reverieOrders.values.single { (it["items"] as List<*>).isNotEmpty() }
        app.api<ReverieApi>().submitOrder(PatientAttestationPayloads(emptyList()), order["id"] as String).blockingGet()
        cartButton.getChildAt(0).performClick()
        fun told() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true
        waitFor { told() }
        assertTrue(told())
        assertEquals(0, ((order["items"] as List<*>).single() as Map<*, *>)["selected_price_id"])
    }

    @Test
    fun aMedicationTakenOutOfTheCartOnItsMyMedsRowLeavesTheOrder() {
        val main = openMyMeds()
        fun payButton() = lisinoprilRow(main)
            .findViewById<ViewGroup>(R.id.payButton)
        payButton().getChildAt(0).performClick()
        val items = { State.reverieOrders.values.flatMap { it["items"] as List<*> } }
        waitFor { items().size == 1 && texts(payButton()).contains(main.getString(R.string.in_cart)) }
        assertEquals(1, items().size)

        payButton().getChildAt(0).performClick()
        waitFor { items().isEmpty() }
        assertEquals(0, items().size)
    }

    /** Lisinopril ordered for home delivery, which puts it on auto-refill. */
    private fun orderLisinoprilOnAutoRefill() {
        val rx = app.prescriptions.getPrescriptionsV3().blockingGet().prescriptions.first { it.drugDetail.medName == "Lisinopril" }
        rx.selectedPurchaseOption = rx.purchaseOptions.options.first { it.eligibleForTaltaZo }
        val order = app.prescriptions.getOrder().blockingGet()
        app.prescriptions.addPrescriptionToOrder(order.id, rx).blockingGet()
        app.api<ReverieApi>().submitOrder(PatientAttestationPayloads(emptyList()), order.id).blockingGet()
    }

    /** A prescription placed on auto-refill shows so on its detail, whose Manage button opens the auto-refill screen. */
    @Test
    fun aPrescriptionOnAutoRefillOpensTheAutoRefillScreenFromItsDetail() {
        orderLisinoprilOnAutoRefill()
        val screen = openLisinoprilDetail(openMyMeds())
        // The detail first shows Lisinopril as cached before it was ordered; the auto-refill comes with the fresh list.
        waitFor { screen.findViewById<View>(R.id.taltaZoIcon).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.taltaZoIcon).visibility)
        screen.findViewById<View>(R.id.medStatusView).findViewById<Button>(R.id.actionButton).performClick()
        val manage = shadowOf(screen).nextStartedActivity
        assertEquals(com.lanrono.blinkandroid.reverie.taltazo.TaltaZoActivity::class.java.name, manage?.component?.className)
        assertEquals("mn-lisinopril", manage.getStringExtra("med_name_id"))
        @Suppress("UNCHECKED_CAST")
        val refill = (State.accounts.getValue("acct-1001")["auto_refills"] as Map<String, Map<String, Any?>>).getValue("mn-lisinopril")
        assertEquals(refill["next_fill_date"], manage.getStringExtra("next_refill_date"))
    }

    /** The auto-refill screen opened from My Meds cancels the auto-refill; My Meds, back in front, no longer shows it. */
    @Test
    fun anAutoRefillCancelledFromMyMedsManageButtonIsNoLongerShownThere() {
        orderLisinoprilOnAutoRefill()
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        MainReverieActivity.start(host, Tab.MY_MEDS)
        val controller = Robolectric.buildActivity(MainReverieActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val main = controller.get()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == "Lisinopril" }
        waitFor { row()?.findViewById<View>(R.id.taltaZoIcon)?.visibility == View.VISIBLE }
        row()!!.findViewById<Button>(R.id.actionButton).performClick()

        val screen = Robolectric.buildActivity(com.lanrono.blinkandroid.reverie.taltazo.TaltaZoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val manage = screen.supportFragmentManager.findFragmentById(R.id.manageTaltaZoNavHost)!!.childFragmentManager.fragments.last()
        (manage as com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoFragment).binding.nameText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cancel = manage.childFragmentManager.findFragmentByTag("CancelTaltaZoDialogFragment") as androidx.fragment.app.DialogFragment
        cancel.dialog!!.findViewById<View>(R.id.cancelTaltaZoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reason = manage.childFragmentManager.findFragmentByTag("CancellationReasonDialogFragment") as androidx.fragment.app.DialogFragment
        reason.dialog!!.findViewById<View>(R.id.cancellationReasonNotNeeded).performClick()
        reason.dialog!!.findViewById<View>(R.id.confirmCancellationButton).performClick()
        waitFor { screen.isFinishing }

        controller.pause().resume()
        waitFor { row()?.findViewById<View>(R.id.taltaZoIcon)?.visibility == View.GONE }
        assertEquals(View.GONE, row()!!.findViewById<View>(R.id.taltaZoIcon).visibility)
        assertEquals(View.GONE, row()!!.findViewById<View>(R.id.medStatusView).visibility)
    }

    /**
     * A prescription whose price the pharmacy hasn't checked offers a price request on its My Meds
     * row; once requested the row shows the prices the pharmacy names for it.
     */
    @Test
    fun aPriceRequestedOnAMyMedsRowShowsItsPrices() {
        State.accounts.getValue("acct-1001")["prices_unchecked"] = listOf("lisinopril")
        val main = openMyMeds()
        fun status() = lisinoprilRow(main)
            .findViewById<View>(R.id.medStatusView)
        val request = status().findViewById<TextView>(R.id.actionButton)
        assertEquals("Request price", request.text.toString())
        request.performClick()

        val prices = "Pharmacy pickup $4.20 · Home delivery $5.80"
        val shown = { status().findViewById<TextView>(R.id.additionalInfo).takeIf { it.visibility == View.VISIBLE }?.text?.toString() }
        waitFor { shown() == prices && main.findViewById<View>(R.id.progressView).visibility == View.GONE }
        assertEquals(prices, shown())
        assertEquals(View.GONE, status().findViewById<View>(R.id.actionButton).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.progressView).visibility)
    }

    /** Opening My Meds is tracked as a view of its screen. */
    @Test
    fun theMyMedsTabIsTrackedAsAScreenView() {
        openMyMeds()
        val tracked = org.robolectric.shadows.ShadowLog.getLogsForTag("Blink").map { it.msg }.filter { it.startsWith("analytics") }
        assertTrue(tracked.toString(), "analytics screen My Meds Tab" in tracked)
    }

    /** The pharmacy screen, at its start, registers the patient's chat identity token: it asks the server for one and keeps it. */
    @Test
    fun thePharmacyScreenKeepsThePatientsChatTokenFromTheServer() {
        assertEquals("", app.accounts.getSessionId())
        openMyMeds()
        waitFor { app.accounts.getSessionId().isNotEmpty() }
        assertEquals("acct-1001", com.nimbusds.jwt.JWTParser.parse(app.accounts.getSessionId()).jwtClaimsSet.subject)
    }

    /** The same unchecked price requested on the medication's detail: the detail shows the prices the pharmacy names. */
    @Test
    fun aPriceRequestedOnAMedicationsDetailShowsItsPrices() {
        State.accounts.getValue("acct-1001")["prices_unchecked"] = listOf("lisinopril")
        val screen = openLisinoprilDetail(openMyMeds())
        val status = screen.findViewById<View>(R.id.medStatusView)
        val request = status.findViewById<TextView>(R.id.actionButton)
        assertEquals("Request price", request.text.toString())
        request.performClick()

        val prices = "Pharmacy pickup $4.20 · Home delivery $5.80"
        val shown = { status.findViewById<TextView>(R.id.additionalInfo).takeIf { it.visibility == View.VISIBLE }?.text?.toString() }
        waitFor { shown() == prices }
        assertEquals(prices, shown())
        assertEquals(View.GONE, status.findViewById<View>(R.id.actionButton).visibility)
    }

    /**
     * A prescription the pharmacy lists with its purchase options on My Meds shows them on its row
     * (the other row none); the option the patient picks there is the price the order gets.
     */
    @Test
    fun aPurchaseOptionPickedOnAMyMedsRowIsThePriceOrdered() {
        State.accounts.getValue("acct-1001")["my_med_purchase_options"] = listOf("lisinopril")
        val main = openMyMeds()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(name) }
        val prices = row("Lisinopril").findViewById<ViewGroup>(R.id.priceLayout)
        assertEquals(listOf(true, true), listOf("Pharmacy pickup", "Home delivery").mapIndexed { i, it -> texts(prices.getChildAt(i)).contains(it) })
        assertEquals(0, row("Atorvastatin").findViewById<ViewGroup>(R.id.priceLayout).childCount)

        prices.getChildAt(1).performClick()
        row("Lisinopril").findViewById<ViewGroup>(R.id.payButton).getChildAt(0).performClick()
        val items = { State.reverieOrders.values.flatMap { it["items"] as List<Map<String, Any?>> } }
        waitFor { items().size == 1 }
        assertEquals(1, items().single()["selected_price_id"])
    }

    /** A price My Meds hides (here the pickup, before home delivery) is not the one a tap on the row after it picks. */
    @Test
    fun aPriceHiddenFromMyMedsIsNotOrderedForTheRowTapped() {
        State.accounts.getValue("acct-1001")["my_med_purchase_options"] = listOf("lisinopril")
        State.accounts.getValue("acct-1001")["my_med_hidden_pickup"] = listOf("lisinopril")
        val main = openMyMeds()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Lisinopril") }
        val prices = row.findViewById<ViewGroup>(R.id.priceLayout)
        assertEquals(listOf(true), (0 until prices.childCount).map { texts(prices.getChildAt(it)).contains("Home delivery") })

        prices.getChildAt(0).performClick()
        row.findViewById<ViewGroup>(R.id.payButton).getChildAt(0).performClick()
        val items = { State.reverieOrders.values.flatMap { it["items"] as List<Map<String, Any?>> } }
        waitFor { items().size == 1 }
        assertEquals(1, items().single()["selected_price_id"])
    }

    /** The message on a My Meds row whose prescription has no fills left. */
    private fun rowMessage(main: MainReverieActivity) = main.findViewById<RecyclerView>(R.id.recyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.title)?.text == "Lisinopril" }
            .findViewById<com.lanrono.blinkandroid.widgets.reverie.systemmessage.SystemMessageView>(R.id.systemMessageView)
    }

    /** My Meds with Lisinopril's prescription out of fills: its row's request for a new one tapped, after [beforeTap]. */
    private fun requestANewLisinoprilPrescription(account: MutableMap<String, Any?>, beforeTap: () -> Unit = {}): MainReverieActivity {
        account["no_refills_left"] = listOf("lisinopril")
        val main = openMyMeds()
        waitFor { texts(rowMessage(main)).contains("No refills left") }
        beforeTap()
        views(rowMessage(main)).first { it.hasOnClickListeners() && texts(it) == listOf("Request new prescription") }.performClick()
        return main
    }

    /**
     * A prescription with no fills left asks on its My Meds row for a new one; asked for, the
     * pharmacy requests it and My Meds shows that it did.
     */
    @Test
    fun aNewPrescriptionRequestedFromAMyMedsRowIsShownAsRequested() {
        val account = State.accounts.getValue("acct-1001")
        val main = requestANewLisinoprilPrescription(account)

        waitFor { texts(rowMessage(main)).contains("New prescription requested") }
        assertEquals(listOf("lisinopril"), account["rx_requested"])
        assertEquals(true, texts(rowMessage(main)).contains("We asked Dr. Morgan Ellis for a new Lisinopril prescription."))
    }

    /** A new prescription the pharmacy refuses to request (asked for meanwhile elsewhere) is told once, and not again back on My Meds from the More tab. */
    @Test
    fun aNewPrescriptionRequestRefusedOnMyMedsIsToldOnce() {
        val account = State.accounts.getValue("acct-1001")
        val main = requestANewLisinoprilPrescription(account) { account["rx_requested"] = listOf("lisinopril") }
        fun shown() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
        waitFor { shown().isNotEmpty() }
        assertEquals(1, shown().size)
        (shown().single() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        openMore(main)
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.jaldeRoButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
        lisinoprilRow(main)
        assertEquals(0, shown().size)
    }

    /** The notice that a new prescription was requested, dismissed at the top of My Meds, leaves it and stays gone. */
    @Test
    fun aNoticeDismissedOnMyMedsLeavesIt() {
        val account = State.accounts.getValue("acct-1001")
        account["no_refills_left"] = listOf("lisinopril")
        account["rx_requested"] = listOf("lisinopril")
        val main = openMyMeds()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The notice may arrive after the rows, above them: the patient scrolls up to it.
        waitFor { list.scrollToPosition(0); list.findViewById<View>(R.id.reverie_my_meds_message_dismiss) != null }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.reverie_my_meds_message_dismiss).visibility)
        list.findViewById<View>(R.id.reverie_my_meds_message_dismiss).performClick()

        waitFor { !texts(list).contains("New prescription requested") && account["dismissed_messages"] != null }
        assertEquals(false, texts(list).contains("New prescription requested"))
        assertEquals(listOf("sm-rx-sent-lisinopril"), account["dismissed_messages"])
    }

    /** The same request made from the medication's detail: the detail shows the pharmacy's answer. */
    @Test
    fun aNewPrescriptionRequestedFromAMedicationsDetailIsShownAsRequested() {
        val account = State.accounts.getValue("acct-1001")
        account["no_refills_left"] = listOf("lisinopril")
        // The detail takes the notice My Meds has loaded: it is opened once My Meds shows it.
        val main = openMyMeds()
        waitFor { texts(rowMessage(main)).contains("No refills left") }
        val screen = openLisinoprilDetail(main)
        val message = screen.findViewById<View>(R.id.detailSystemMessage)
        waitFor { message.visibility == View.VISIBLE && texts(message).contains("No refills left") }
        views(message).first { it.hasOnClickListeners() && texts(it) == listOf("Request new prescription") }.performClick()

        waitFor { texts(message).contains("New prescription requested") }
        assertEquals(listOf("lisinopril"), account["rx_requested"])
    }

    /** The notice dismissed on the medication's detail leaves the detail and the server keeps it dismissed. */
    @Test
    fun aNoticeDismissedOnAMedicationsDetailLeavesIt() {
        val account = State.accounts.getValue("acct-1001")
        account["no_refills_left"] = listOf("lisinopril")
        account["rx_requested"] = listOf("lisinopril")
        // The detail takes the notice My Meds has loaded (it may come after the rows, above them): it is opened once My Meds shows it.
        val screen = openLisinoprilDetail(openMyMeds { list -> list.scrollToPosition(0); list.laidOutRows().any { texts(it).contains("New prescription requested") } })
        val message = screen.findViewById<View>(R.id.detailSystemMessage)
        waitFor { message.visibility == View.VISIBLE && texts(message).contains("New prescription requested") }
        views(message).first { it is android.widget.ImageView && it.hasOnClickListeners() }.performClick()

        waitFor { message.visibility == View.GONE && account["dismissed_messages"] != null }
        assertEquals(View.GONE, message.visibility)
        assertEquals(listOf("sm-rx-sent-lisinopril"), account["dismissed_messages"])
    }

    /**
     * With My Meds showing the notice that a new prescription was requested (a level-2 message not
     * about a payment), More's payment method still opens the card selector, with no message on it.
     */
    @Test
    fun thePaymentMethodRowOpensWhileMyMedsShowsANotice() {
        val account = State.accounts.getValue("acct-1001")
        account["no_refills_left"] = listOf("lisinopril")
        account["rx_requested"] = listOf("lisinopril")
        val main = openMyMeds()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.scrollToPosition(0); texts(list).contains("New prescription requested") }
        val more = openMore(main)
        tapRow(more, "Payment method")
        val selector = more.childFragmentManager.findFragmentByTag("PaymentSelectorDialogFragment")!!
        assertEquals(View.GONE, selector.requireView().findViewById<View>(R.id.system_message_card_view).visibility)
    }
    /**
     * An address whose zip code the server corrects, saved from More's delivery address form: the
     * confirmation dialog (titled, its confirm button labelled) lists the corrected address, and the one picked
     * and confirmed is saved.
     */
    @Test
    fun aDeliveryAddressTheServerCorrectsIsConfirmedFromItsSuggestion() {
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val more = openMore(openMyMeds())
        tapRow(more, "Delivery address")
        val capture = more.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment")!!
        waitFor { capture.view != null && views(capture.requireView()).filterIsInstance<EditText>().any { it.text.toString() == "2100 Mission St" } }
        views(capture.requireView()).filterIsInstance<EditText>().first { it.text.toString() == "2100 Mission St" }.setText("135 Powell St")
        shadowOf(Looper.getMainLooper()).idle()
        views(capture.requireView()).filterIsInstance<Button>().first { it.text.toString() == more.getString(R.string.address_capture_submit) }.performClick()

        var confirmation: androidx.fragment.app.Fragment? = null
        waitFor { confirmation = capture.childFragmentManager.findFragmentByTag("AddressConfirmationDialogFragment"); confirmation?.view != null }
        val suggestions = views(confirmation!!.requireView()).filterIsInstance<RecyclerView>().first()
        waitFor { suggestions.measure(0, 0); suggestions.layout(0, 0, 1080, 1920); suggestions.childCount > 0 }
        assertEquals(true, texts(suggestions).any { it.contains("94107") })
        suggestions.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, texts(confirmation!!.requireView()).contains(more.getString(R.string.address_selection_title)))
        views(confirmation!!.requireView()).filterIsInstance<Button>().first { it.text.toString() == more.getString(R.string.confirm) }.performClick()
        waitFor {
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
            (State.accounts.getValue("acct-1001")["address"] as Map<*, *>).values.containsAll(listOf("135 Powell St", "94107"))
        }
        assertEquals(true, (State.accounts.getValue("acct-1001")["address"] as Map<*, *>).values.containsAll(listOf("135 Powell St", "94107")))
    }

    @Test
    fun aMedicationTakenOutOfTheCartOnItsDetailLeavesTheOrder() {
        // My Meds done loading: the detail's cart button adds to the order that load keeps.
        val screen = openLisinoprilDetail(openMyMeds(loaded))
        val cartButton = screen.findViewById<ViewGroup>(R.id.cartButton)
        cartButton.getChildAt(0).performClick()
        val items = { State.reverieOrders.values.flatMap { it["items"] as List<*> } }
        waitFor { items().size == 1 && texts(cartButton).contains(screen.getString(R.string.in_cart)) }
        assertEquals(1, items().size)

        // In the cart, the button takes it out again: the server's order and the button agree.
        cartButton.getChildAt(0).performClick()
        waitFor { items().isEmpty() && !texts(cartButton).contains(screen.getString(R.string.in_cart)) }
        assertEquals(0, items().size)
        assertEquals(false, texts(cartButton).contains(screen.getString(R.string.in_cart)))
    }

    /** The plan the onboarding's insurance step sent shows in the cart, under the medications, with a support link that closes the cart on Support. */
    @Test
    fun theCartShowsThePlanSentAtOnboardingWithASupportLink() {
        val token = app.prescriptions.verifyUser("Rivera", "04/12/1985", "4155550100").blockingGet().result.exitToken!!
        app.prescriptions.submitInsurance(token, false, "Blue Plan", "M123", "610014", "PCN9", "GRP7").blockingAwait()
        val main = openMyMeds()
        val cart = addLisinoprilAndOpenTheCart(main)
        val items = cart.binding.itemsList
        val memberId = main.getString(R.string.insurance_info_member_id, "M123")
        waitFor { items.measure(0, 0); items.layout(0, 0, 1080, 4000); texts(items).contains(memberId) }
        assertEquals(true, texts(items).containsAll(listOf("Blue Plan", memberId, main.getString(R.string.more_insurance_label))))
        val link = items.findViewById<TextView>(R.id.customerSupport)
        assertEquals(main.getString(R.string.cart_contact_customer_support), link.text.toString())
        link.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, cart.dialog?.isShowing == true)
        assertEquals(R.id.supportButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
    }

    /** With no plan on file the cart's insurance row says so and offers customer support, whose link closes the cart on Support. */
    @Test
    fun theCartsNoInsuranceRowsSupportLinkOpensSupport() {
        State.accounts.getValue("acct-1001").remove("insurances")
        val main = openMyMeds()
        val cart = addLisinoprilAndOpenTheCart(main)
        val items = cart.binding.itemsList
        waitFor { items.measure(0, 0); items.layout(0, 0, 1080, 4000); items.findViewById<View>(R.id.customerSupport) != null }
        val link = items.findViewById<TextView>(R.id.customerSupport)
        assertEquals(true, texts(items).contains(main.getString(R.string.insurance_info_none)))
        assertEquals(main.getString(R.string.cart_contact_customer_support), link.text.toString())
        link.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, cart.dialog?.isShowing == true)
        assertEquals(R.id.supportButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
    }

    /**
     * A session the server no longer knows ends the pharmacy screen's: the profile form More opens
     * asks for the user, the server answers 401, and the screen goes back to the start.
     */
    @Test
    fun aSessionTheServerEndedTakesThePharmacyScreenBackToTheStart() {
        val main = openMyMeds()
        val more = openMore(main)
        server.BlinkServer.reset()
        shadowOf(main).clearNextStartedActivities()
        tapRow(more, "Profile")
        var next: android.content.Intent? = null
        waitFor { shadowOf(main).nextStartedActivity?.also { next = it }?.component?.className == ReverieStartActivity::class.java.name }
        assertEquals(ReverieStartActivity::class.java.name, next?.component?.className)
    }

    /** The cart leads with what its medications save on their retail price (Lisinopril: $22.50 less $4.20 at the pharmacy) and ends with its total. */
    @Test
    fun theCartLeadsWithWhatItsMedicationsSaveAndEndsWithItsTotal() {
        val main = openMyMeds()
        val items = addLisinoprilAndOpenTheCart(main).binding.itemsList
        waitFor { items.measure(0, 0); items.layout(0, 0, 1080, 1920); items.findViewById<TextView>(R.id.savingsAmount) != null }
        assertEquals(" $18", items.findViewById<TextView>(R.id.savingsAmount).text.toString())
        assertEquals(main.getString(R.string.cart_savings_label), items.findViewById<TextView>(R.id.savingsLabel).text.toString())
        assertEquals(listOf(main.getString(R.string.grand_total), "$4.20"), listOf(R.id.totalLabel, R.id.totalPrice).map { items.findViewById<TextView>(it).text.toString() })
    }

    /** The cart's medication row gives the medication's name on its name line and its price on its price line. */
    @Test
    fun theCartsMedicationRowGivesItsNameAndItsPriceOnTheirOwnLines() {
        val cart = addLisinoprilAndOpenTheCart(openMyMeds())
        waitFor { cartRows(cart).any { it.findViewById<TextView>(R.id.nameText) != null } }
        val row = cartRows(cart).first { it.findViewById<TextView>(R.id.nameText) != null }
        assertEquals("Lisinopril", row.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("$4.20", row.findViewById<TextView>(R.id.viewholderCartMedicationPriceText).text.toString())
    }

    /** A cancellation the pharmacy refuses (the item was cancelled meanwhile) is told with a call or a chat; the call dials the pharmacy. */
    @Test
    fun aCancellationThePharmacyRefusesOffersACallToThePharmacy() {
        val (screen, _) = cancelPlacedLisinopril { orderId ->
            ((State.reverieOrders.getValue(orderId)["items"] as List<*>).single() as MutableMap<String, Any?>)["state"] = "cancelled"
        }
        val detail = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        var told: androidx.fragment.app.DialogFragment? = null
        waitFor { told = detail.childFragmentManager.findFragmentByTag("ERROR_DIALOG") as androidx.fragment.app.DialogFragment?; told?.dialog?.isShowing == true }
        assertEquals(true, texts(told!!.dialog!!.window!!.decorView).contains(screen.getString(R.string.med_details_cancellation_error_body)))
        shadowOf(screen).clearNextStartedActivities()
        (told!!.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + screen.getString(R.string.phone_number_reverie_cx), dial.data.toString())
    }

    /** A price chosen on a medication's detail before it is in the cart is the price it is carted at. */
    @Test
    fun aPriceChosenOnTheDetailBeforeCartingIsThePriceCarted() {
        val screen = openLisinoprilDetail(openMyMeds(loaded))
        val options = screen.findViewById<RecyclerView>(R.id.pricingOptionsRecyclerView)
        waitFor { options.measure(0, 0); options.layout(0, 0, 1080, 1920); options.childCount == 2 }
        // Home delivery, the second option, then the cart button.
        options.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<ViewGroup>(R.id.cartButton).getChildAt(0).performClick()

        val item = { State.reverieOrders.values.flatMap { it["items"] as List<*> }.singleOrNull() as Map<*, *>? }
        waitFor { item() != null }
        assertEquals(1, item()!!["selected_price_id"])
    }

    /** With no insurance on file, More's insurance screen says so instead of listing plans. */
    @Test
    fun moresInsuranceScreenSaysSoWhenNoInsuranceIsOnFile() {
        State.accounts.getValue("acct-1001").remove("insurances")
        val main = openMyMeds()
        val screen = openMoresInsuranceScreen(main)
        waitFor { screen.findViewById<View>(R.id.no_insurance_contents).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.insurance_list).visibility)
    }

    /** More's insurance screen whose plans fail to load says so; its Retry loads them (none on file, which it then says). */
    @Test
    fun moresInsuranceScreenThatFailsToLoadLoadsAgainOnRetry() = failedInsuranceScreen { main, screen, told ->
        assertEquals(true, texts(told.window!!.decorView).contains(main.getString(R.string.insurance_info_error)))
        told.findViewById<Button>(android.R.id.button1).apply { assertEquals(main.getString(R.string.insurance_info_error_retry), text.toString()) }.performClick()
        waitFor { screen.findViewById<View>(R.id.no_insurance_contents).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.no_insurance_contents).visibility)
    }

    /** More's insurance screen, opened from Pat's More tab. */
    private fun openMoresInsuranceScreen(main: MainReverieActivity): SingleFragmentActivity {
        val list = openMore(main).requireView().findViewById<RecyclerView>(R.id.moreRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Insurance") }.performClick()
        return Robolectric.buildActivity(SingleFragmentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** More's insurance screen opened while its plans fail to load once: [then] is given it and its error, once shown. */
    private fun failedInsuranceScreen(then: (MainReverieActivity, SingleFragmentActivity, android.app.Dialog) -> Unit) {
        // My Meds done loading: its own load asks for the same patient details, and would take the failure meant for the insurance screen.
        val main = openMyMeds(loaded)
        server.ReverieEndpoints.detailsFailures = 1
        try {
            val screen = openMoresInsuranceScreen(main)
            var told: android.app.Dialog? = null
            waitFor { told = (screen.supportFragmentManager.findFragmentByTag("confirmationDialog") as androidx.fragment.app.DialogFragment?)?.dialog; told?.isShowing == true }
            then(main, screen, told!!)
        } finally {
            server.ReverieEndpoints.detailsFailures = 0
        }
    }

    /** Lisinopril placed, its charge failed at the pharmacy; My Meds opened once it shows the pharmacy's message. */
    private fun openMyMedsAfterAFailedCharge(): MainReverieActivity {
        State.reverieOrders.getValue(placeLisinopril().id)["state"] = "payment_failed"
        // The message may arrive after the rows, above them: the list is laid out tall enough to show it and the rows.
        return openMyMeds { list -> list.scrollToPosition(0); list.laidOutRows().any { texts(it).contains("Payment failed") } }
    }

    private fun RecyclerView.laidOutRows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * An order whose charge failed: its details (More, Transactions) show the pharmacy's message,
     * whose call button dials the pharmacy's support line (it dialled the button's label).
     */
    @Test
    fun aFailedChargesCallButtonInTheOrdersDetailsDialsThePharmacy() {
        val main = openMyMedsAfterAFailedCharge()
        val more = openMore(main)
        shadowOf(main).clearNextStartedActivities()
        tapRow(more, "Transactions")
        val transactions = Robolectric.buildActivity(com.lanrono.blinkandroid.reverie.transactions.TransactionsActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        val orders = transactions.findViewById<RecyclerView>(R.id.more_transactions_list)
        waitFor { orders.laidOutRows().any { texts(it).contains("Lisinopril") } }
        orders.laidOutRows().first { texts(it).contains("Lisinopril") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = transactions.supportFragmentManager.findFragmentByTag(
            com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailsDialogFragment.TAG)!!
        val items = details.requireView().findViewById<RecyclerView>(R.id.orderDetailsRecyclerView)
        fun call() = items.laidOutRows().firstNotNullOfOrNull { it.findViewById<Button>(R.id.reverie_my_meds_message_primary_button) }
        waitFor { call()?.visibility == View.VISIBLE }
        assertEquals(true, texts(items).contains("Payment failed"))
        call()!!.apply { assertEquals("Call support", text.toString()) }.performClick()
        val dial = shadowOf(transactions).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + main.getString(R.string.phone_number_magic_card), dial.data.toString())
    }

    /** The detail finished, and its result (it was started for result with request code 999) put My Meds' activity on the Support tab. */
    private fun assertClosedOnSupport(screen: SingleFragmentActivity, main: MainReverieActivity) {
        assertEquals(true, screen.isFinishing)
        shadowOf(main).callOnActivityResult(999, shadowOf(screen).resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.supportButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
    }

    /** The failed charge's message at the top of My Meds: its call button opens the Support tab. */
    @Test
    fun aFailedChargesCallButtonAtTheTopOfMyMedsOpensSupport() {
        val main = openMyMedsAfterAFailedCharge()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        list.laidOutRows().firstNotNullOf { it.findViewById<Button>(R.id.reverie_my_meds_message_primary_button) }
            .apply { assertEquals("Call support", text.toString()) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.supportButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
    }

    /** The failed charge's message on the medication's detail: its call button closes the detail on the Support tab (the detail has no tabs of its own to go to). */
    @Test
    fun aFailedChargesCallButtonOnTheMedicationsDetailOpensSupport() {
        val main = openMyMedsAfterAFailedCharge()
        val screen = openLisinoprilDetail(main)
        val message = screen.findViewById<View>(R.id.detailSystemMessage)
        waitFor { message.visibility == View.VISIBLE && texts(message).contains("Payment failed") }
        views(message).first { it.hasOnClickListeners() && texts(it) == listOf("Call support") }.performClick()
        assertClosedOnSupport(screen, main)
    }

    /** A medication's detail whose add the server refuses (the order was placed meanwhile) says so; its Close closes the detail. */
    @Test
    fun aDetailsErrorClosesTheDetailOnClose() {
        val order = addToTheOrder("Atorvastatin")
        val screen = openLisinoprilDetail(openMyMeds())
        app.api<ReverieApi>().submitOrder(PatientAttestationPayloads(emptyList()), order.id).blockingGet()
        screen.findViewById<ViewGroup>(R.id.cartButton).getChildAt(0).performClick()
        var told: android.app.Dialog? = null
        waitFor { told = org.robolectric.shadows.ShadowDialog.getLatestDialog(); told?.isShowing == true }
        views(told!!.window!!.decorView).first { it is Button && it.text.toString() == screen.getString(R.string.med_details_error_close) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, screen.isFinishing)
    }

    /** More's insurance screen whose plans fail to load says so; its Close closes the screen. */
    @Test
    fun moresInsuranceScreenThatFailsToLoadClosesOnClose() = failedInsuranceScreen { main, screen, told ->
        told.findViewById<Button>(android.R.id.button2).apply { assertEquals(main.getString(R.string.insurance_info_error_close), text.toString()) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, screen.isFinishing)
    }

    /** A cancelled fill's status on its detail offers contacting the pharmacy: the detail closes on the pharmacy screen's Support tab. */
    @Test
    fun aCancelledFillsContactButtonOnItsDetailOpensSupport() {
        val (screen, _, main) = cancelPlacedLisinopril()
        val contact = screen.findViewById<View>(R.id.medStatusView).findViewById<Button>(R.id.actionButton)
        waitFor { contact.visibility == View.VISIBLE && contact.text.toString() == "Contact us" }
        contact.performClick()
        assertClosedOnSupport(screen, main)
    }

    /** An add the server refuses (My Meds' order was placed meanwhile on another device) is told on the medication's row. */
    @Test
    fun anAddTheServerRefusesIsToldOnTheMedicationsRow() {
        val order = addToTheOrder("Atorvastatin")
        // My Meds done loading: the row's cart button adds to the order that load keeps.
        val main = openMyMeds(loaded)
        app.api<ReverieApi>().submitOrder(PatientAttestationPayloads(emptyList()), order.id).blockingGet()

        fun row() = lisinoprilRow(main)
        row().findViewById<ViewGroup>(R.id.payButton).getChildAt(0).performClick()
        val error = main.getString(R.string.cart_add_error)
        waitFor { row().findViewById<TextView>(R.id.errorView).let { it.visibility == View.VISIBLE && it.text.toString() == error } }
        assertEquals(error, row().findViewById<TextView>(R.id.errorView).text.toString())
        assertEquals(1, (State.reverieOrders.getValue(order.id)["items"] as List<*>).size)
    }

    /**
     * A prescription with no fills left is not for purchase: its My Meds row shows no price and no
     * cart button (another's still does), and its detail no cart button.
     */
    @Test
    fun aPrescriptionWithNoFillsLeftOffersNoPurchase() {
        State.accounts.getValue("acct-1001")["no_refills_left"] = listOf("lisinopril")
        val main = openMyMeds()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(name) }
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.payButton, R.id.priceDisplay).map { row("Lisinopril").findViewById<View>(it).visibility })
        assertEquals(View.VISIBLE, row("Atorvastatin").findViewById<View>(R.id.payButton).visibility)

        val screen = openLisinoprilDetail(main)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cartButton).visibility)
    }

    /**
     * A prescription priced with the plan on file says so on its My Meds row (the price discovery
     * copy) and on its detail (the pricing info), whose link opens the page on insurance pricing.
     */
    @Test
    fun aPrescriptionPricedWithThePlanSaysSoOnItsRowAndItsDetailLinksToHowItWorks() {
        State.accounts.getValue("acct-1001")["insurances"] = listOf(mapOf("is_primary" to true, "member_id" to "M123", "rx_bin" to "610014",
            "rx_group" to "GRP7", "rx_pcn" to "PCN9", "plan_name" to "Blue Plan", "plan_type" to "commercial"))
        val main = openMyMeds()
        val row = lisinoprilRow(main)
        assertEquals("Priced with your Blue Plan plan.", row.findViewById<View>(R.id.medStatusView).findViewById<TextView>(R.id.pricingInfo).text.toString())

        val screen = openLisinoprilDetail(main)
        val status = screen.findViewById<View>(R.id.medStatusView)
        assertEquals("Prices of Lisinopril are those of your Blue Plan plan (member M123).\n\nYour copay may change once you reach your deductible.",
            status.findViewById<TextView>(R.id.pricingInfo).text.toString())
        val link = status.findViewById<ViewGroup>(R.id.pricingCtas).getChildAt(0) as TextView
        assertEquals("How insurance pricing works", link.text.toString())
        installBrowser()
        link.performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals("https://help.example/insurance-pricing", page?.data?.toString())
    }

    /** A cancelled fill's status on its My Meds row offers contacting the pharmacy: its button opens the Support tab. */
    @Test
    fun aCancelledFillsContactButtonOnItsMyMedsRowOpensSupport() {
        val rx = app.prescriptions.getPrescriptionsV3().blockingGet().prescriptions.first { it.drugDetail.medName == "Lisinopril" }
        rx.selectedPurchaseOption = rx.purchaseOptions.options.first()
        val order = app.prescriptions.getOrder().blockingGet()
        val item = app.prescriptions.addPrescriptionToOrder(order.id, rx).blockingGet().items.single()
        app.api<ReverieApi>().submitOrder(PatientAttestationPayloads(emptyList()), order.id).blockingGet()
        app.prescriptions.cancelOrderItem(order.id, item.id).blockingAwait()

        val main = openMyMeds()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // the row's status comes with the prescriptions' reload, which may land after the row first shows
        fun contact() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Lisinopril") }
            ?.findViewById<View>(R.id.medStatusView)?.findViewById<Button>(R.id.actionButton)
        waitFor { contact()?.text?.toString() == "Contact us" }
        assertEquals("Contact us", contact()!!.text.toString())
        contact()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.supportButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
    }
}
