package com.lanrono.blinkandroid.ecomm.checkout.ordersummary

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.pharmacy.model.Pharmacy
import app.profile.ProfileAllergy
import app.testing.StandInApp
import app.testing.drawnOnWhite
import app.testing.showsOnWhite
import app.testing.idleForUntil
import app.testing.idleUntil
import app.testing.texts
import app.testing.views
import app.ui.coupon.CouponFragment
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.CheckoutFlow
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.ecomm.checkout.walkthrough.BlinkCardPageFragment
import com.lanrono.blinkandroid.ecomm.checkout.walkthrough.WalkthroughFragment
import com.lanrono.blinkandroid.ecomm.openEcommTab
import com.lanrono.blinkandroid.ecomm.savePatsCard
import com.lanrono.blinkandroid.ecomm.tapMoreRow
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileDialogFragment
import com.lanrono.blinkandroid.ecomm.locationprompt.ZipCodeDialog
import garrefen.GarreFenDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import com.google.android.material.tabs.TabLayout
import server.State

/**
 * The cash-price checkout as CheckoutFlow starts it from a medication's prices: CheckoutActivity
 * opens its order summary for a pickup cart, placing the order moves on, the summary's patient
 * profile dialog saves the profile on the server, and its pharmacy selector changes the pharmacy.
 */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryTest {
    private val app = StandInApp()
    private lateinit var checkout: CheckoutActivity

    @Before
    fun setUp() {
        app.signInPat()
        savePatsCard()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CheckoutFlow(app.cart, app.accounts).startCheckout(host, "metformin-500", "metformin-500-60-edlp", 60f,
            Pharmacy("1538000101", "Mission Street Pharmacy", null, null, null))
        checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @After
    fun tearDown() = app.close()

    /** The texts of every row as the list's adapter binds it. */
    private fun RecyclerView.shown(): List<String> {
        @Suppress("UNCHECKED_CAST")
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
        return (0 until rows.itemCount).flatMap { position ->
            val holder = rows.createViewHolder(this, rows.getItemViewType(position))
            rows.bindViewHolder(holder, position)
            // a data-bound row takes its bound values on the next frame; they are read now
            androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(holder.itemView)?.executePendingBindings()
            texts(holder.itemView)
        }
    }

    /** The summary's rows, each made and bound as the list's adapter makes and binds it. */
    private fun RecyclerView.boundRows(): List<RecyclerView.ViewHolder> {
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
    }

    private val nav get() = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment

    private fun summary(): OrderSummaryFragment {
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is OrderSummaryFragment }
        val summary = nav.childFragmentManager.primaryNavigationFragment as OrderSummaryFragment
        val rows = summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view)
        idleUntil { "Metformin" in rows.shown() }
        assertTrue(rows.shown().toString(), "Metformin" in rows.shown())
        return summary
    }

    @Test
    fun aPickupOrderIsPlacedFromItsSummary() {
        val place = summary().requireView().findViewById<Button>(R.id.order_summary_place_order)
        idleUntil { place.isEnabled }
        place.performClick()

        idleUntil { nav.navController.currentDestination?.id == R.id.walkthroughFragment }
        assertEquals(R.id.walkthroughFragment, nav.navController.currentDestination?.id)
        @Suppress("UNCHECKED_CAST")
        val orders = State.accounts.getValue("acct-1001")["orders"] as List<Map<String, Any?>>
        assertEquals(2, orders.size)
        // The placed order's summary is left behind: Back closes the checkout.
        checkout.onBackPressedDispatcher.onBackPressed()
        assertTrue(checkout.isFinishing)
    }

    /** The summary is tracked as a view of its screen. */
    @Test
    fun theSummaryIsTrackedAsAScreenView() {
        summary()
        val tracked = ShadowLog.getLogsForTag("Blink").map { it.msg }.filter { it.startsWith("analytics") }
        assertTrue(tracked.toString(), "analytics screen Order Summary" in tracked)
    }

    /** The summary's back arrow shows on the white page and, on the checkout's first page, closes the checkout. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSummarysBackArrowShowsAndClosesTheCheckout() {
        val back = summary().requireView().findViewById<ImageView>(R.id.backButton)
        assertTrue(showsOnWhite(back))
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(checkout.isFinishing)
    }

    /**
     * The walkthrough a placed pickup order moves on to shows the member's card under its page dots (the chosen
     * page's dot apart from the others), and its Done button returns home.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePickupWalkthroughShowsTheMembersCardAndItsDoneButtonGoesHome() {
        val place = summary().requireView().findViewById<Button>(R.id.order_summary_place_order)
        idleUntil { place.isEnabled }
        place.performClick()
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is WalkthroughFragment }
        val walkthrough = nav.childFragmentManager.primaryNavigationFragment as WalkthroughFragment
        fun memberId() = walkthrough.childFragmentManager.fragments.filterIsInstance<BlinkCardPageFragment>().firstOrNull()
            ?.view?.findViewById<TextView>(R.id.cardMemberId)?.text?.toString()
        idleForUntil { memberId() == "BLKT-1001" }
        assertEquals("BLKT-1001", memberId())
        val tabs = walkthrough.requireView().findViewById<TabLayout>(R.id.walkthrough_frag_tabs)
        // The strip draws each tab's background (its dot) under the tab's centre.
        val strip = drawnOnWhite(tabs)
        val dots = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view.run { strip.getPixel(left + width / 2, top + height / 2) } }
        assertTrue(dots.toString(), dots.size == 3 && Color.WHITE !in dots && dots[0] != dots[1] && dots[1] == dots[2])

        shadowOf(checkout).clearNextStartedActivities()
        walkthrough.requireView().findViewById<Button>(R.id.walkthrough_frag_help_btn).performClick()
        assertEquals(MainEcommActivity::class.java.name, shadowOf(checkout).nextStartedActivity?.component?.className)
    }

    /** The summary's patient profile dialog, once its three questions are listed. */
    private fun openPatientProfile(): PatientProfileDialogFragment {
        val summary = summary()
        // The summary's profile row (OrderSummaryEvent.RetryClick) opens the dialog this way.
        PatientProfileDialogFragment.show(summary.childFragmentManager)
        idleUntil { summary.childFragmentManager.findFragmentByTag("PatientProfileDialogFragment")?.view != null }
        val dialog = summary.childFragmentManager.findFragmentByTag("PatientProfileDialogFragment") as PatientProfileDialogFragment
        val questions = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (questions.adapter?.itemCount ?: 0) == 3 }
        return dialog
    }

    @Test
    fun anAllergyPickedInThePatientProfileIsSaved() {
        val dialog = openPatientProfile()
        val questions = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // The item selection dialog hands the picked allergy to its parent, the profile dialog.
        dialog.onItemSelected(ProfileAllergy(7, 1, "Penicillin"))
        idleUntil { "Penicillin" in questions.shown() }
        assertTrue(questions.shown().toString(), "Penicillin" in questions.shown())
        dialog.requireView().findViewById<Button>(R.id.proceedBtn).performClick()

        idleUntil { State.accounts.getValue("acct-1001")["has_patient_profile"] == true && !dialog.isAdded }
        @Suppress("UNCHECKED_CAST")
        val saved = State.accounts.getValue("acct-1001")["patient_profile"] as Map<String, Any?>
        assertTrue(saved.toString(), saved.toString().contains("Penicillin"))
        assertTrue(!dialog.isAdded)
    }

    /**
     * The summary's pickup pharmacy row opens the pharmacy selector (GarreFenDialogFragment); the
     * pharmacy picked there is the cart's pharmacy on the server and on the summary.
     */
    @Test
    fun thePharmacyPickedInTheSelectorIsTheCartsPharmacy() {
        val summary = summary()
        val pharmacies = openPharmacySelector(summary).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { "Walgreens #4021" in pharmacies.shown() }
        pharmacies.measure(0, 0)
        pharmacies.layout(0, 0, 1080, 4000)
        (0 until pharmacies.childCount).map { pharmacies.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.pharmacyName)?.text?.toString() == "Walgreens #4021" }.performClick()

        idleUntil { "Walgreens #4021" in summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view).shown() }
        assertTrue(summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view).shown().toString(),
            "Walgreens #4021" in summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view).shown())
        assertEquals("1538000102", State.cartPharmacies["acct-1001"])
        // The row gives the pharmacy's address as a line of text.
        assertTrue("135 Powell St, San Francisco CA 94107" in summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view).shown())
    }

    /** A pharmacy list the selector (opened with no zip) fails to load is told; its Retry loads the list. */
    @Test
    fun aPharmacyListThatFailsToLoadIsToldAndItsRetryShowsIt() {
        server.MedicationEndpoints.pharmacyListFailures = 1
        try {
            val selector = openPharmacySelector(summary())
            var retry: Button? = null
            idleUntil { retry = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(android.R.id.button1); retry != null }
            assertEquals(checkout.getString(R.string.retry), retry!!.text.toString())
            retry!!.performClick()
            val pharmacies = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            idleUntil { "Walgreens #4021" in pharmacies.shown() }
            assertTrue(pharmacies.shown().toString(), "Walgreens #4021" in pharmacies.shown())
        } finally { server.MedicationEndpoints.pharmacyListFailures = 0 }
    }

    /** The summary's pickup pharmacy row tapped: the pharmacy selector it opens. */
    private fun openPharmacySelector(summary: OrderSummaryFragment): GarreFenDialogFragment {
        val rows = summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val position = (0 until adapter.itemCount).first { "Mission Street Pharmacy" in run {
            val holder = adapter.createViewHolder(rows, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            texts(holder.itemView)
        } }
        val pharmacyRow = adapter.createViewHolder(rows, adapter.getItemViewType(position))
        adapter.bindViewHolder(pharmacyRow, position)
        pharmacyRow.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return summary.childFragmentManager.fragments.filterIsInstance<GarreFenDialogFragment>().single()
    }

    /**
     * The pharmacy selector the summary's pickup pharmacy row opens looks near another zip: the zip
     * set in its zip dialog (ZipCodeDialog) heads the list, which gives that zip's pharmacies.
     */
    @Test
    fun aZipSetInThePharmacySelectorListsItsPharmacies() {
        val summary = summary()
        val pharmacyRow = summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view).boundRows()
            .first { "Mission Street Pharmacy" in texts(it.itemView) }
        pharmacyRow.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val selector = summary.childFragmentManager.findFragmentByTag("GarreFenDialogFragment") as GarreFenDialogFragment
        val pharmacies = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { "Walgreens #4021" in pharmacies.shown() }

        selector.requireView().findViewById<Button>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val zip = selector.childFragmentManager.findFragmentByTag("setLocation") as ZipCodeDialog
        zip.requireView().findViewById<EditText>(R.id.zip_code_input).setText("10001")
        zip.requireView().findViewById<Button>(R.id.set_location_button).performClick()

        idleUntil { "Chelsea Chemists" in pharmacies.shown() && "Walgreens #4021" !in pharmacies.shown() }
        assertEquals("Pharmacies near 10001", selector.requireView().findViewById<TextView>(R.id.info).text.toString())
        assertTrue(pharmacies.shown().toString(), "Chelsea Chemists" in pharmacies.shown() && "Walgreens #4021" !in pharmacies.shown())
        // Its back arrow closes it.
        views(selector.requireView().findViewById(R.id.toolbar)).single { it is android.widget.ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(summary.childFragmentManager.findFragmentByTag("GarreFenDialogFragment") == null)
    }

    /**
     * The summary's payment row opens the payment selector; the card made default there is, once
     * the selector is closed, the payment the summary shows.
     */
    @Test
    fun aCardMadeDefaultInTheSummarysPaymentSelectorIsTheOrdersPayment() {
        @Suppress("UNCHECKED_CAST")
        (State.accounts.getValue("acct-1001")["cards"] as MutableList<MutableMap<String, Any?>>) += mutableMapOf(
            "id" to "card-4444", "brand" to "MasterCard", "last4" to "4444", "exp_month" to "6",
            "exp_year" to "2031", "owning_partner" to null, "default" to false)
        val summary = summary()
        val rows = summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view)
        rows.boundRows().first { it is app.checkout.viewholders.PaymentViewHolder }.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val selector = summary.childFragmentManager.findFragmentByTag("PaymentSelectorDialogFragment") as payment.selector.PaymentSelectorDialogFragment
        val cards = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun card(last4: String) = cards.let { it.measure(0, 0); it.layout(0, 0, 1080, 4000); (0 until it.childCount).map { i -> it.getChildAt(i) } }
            .firstOrNull { "Card ending in $last4" in texts(it) }
        idleUntil { card("4444") != null }
        views(card("4444")!!).filterIsInstance<Button>().single().performClick()
        idleUntil { card("4444")?.let { row -> views(row).filterIsInstance<Button>().single().visibility != android.view.View.VISIBLE } == true }
        selector.requireView().findViewById<Button>(R.id.actionButton).performClick()

        idleUntil { !selector.isAdded && "Card ending in 4444" in rows.shown() }
        assertTrue(rows.shown().toString(), "Card ending in 4444" in rows.shown())
    }

    /** The summary's terms of use and privacy policy links open their pages. */
    @Test
    fun theSummarysTermsAndPrivacyLinksOpenTheirPages() {
        val browser = android.content.ComponentName("browser.example", "Browser")
        shadowOf(app.context.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.context.packageManager).addIntentFilterForActivity(browser, android.content.IntentFilter(android.content.Intent.ACTION_VIEW)
            .apply { addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val summary = summary()
        val links = summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view).boundRows()
            .first { it is app.checkout.viewholders.SummaryTosPrivacyViewHolder }.itemView.findViewById<TextView>(R.id.textViewLinkText)

        // Each link's span, tapped, as the text's link movement hands the tap to it.
        val text = links.text as android.text.Spanned
        val pages = listOf(summary.getString(R.string.terms_of_use), summary.getString(R.string.privacy_policy)).map { link ->
            val start = text.toString().indexOf(link)
            text.getSpans(start, start + link.length, android.text.style.ClickableSpan::class.java).single().onClick(links)
            shadowOf(summary.requireActivity()).nextStartedActivity?.dataString
        }

        assertEquals(listOf("https://pharmacy-app.example/m/terms-of-use", "https://pharmacy-app.example/m/privacy-policy"), pages)
    }

    /** An allergy of the stored profile whose chip is closed in the patient profile dialog is gone from the saved profile. */
    @Test
    fun anAllergyRemovedInThePatientProfileIsSavedWithout() {
        State.accounts.getValue("acct-1001")["patient_profile"] = mapOf("medical_conditions" to emptyList<Any>(), "other_medications" to emptyList<Any>(),
            "allergies" to listOf(mapOf("allergen_id" to 7, "allergen_id_type_code" to 1, "description" to "Penicillin")))
        val dialog = openPatientProfile()
        val questions = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun chip() = questions.let { it.measure(0, 0); it.layout(0, 0, 1080, 4000); views(it) }
            .filterIsInstance<com.google.android.material.chip.Chip>().firstOrNull { it.text.toString() == "Penicillin" }
        idleUntil { chip() != null }

        chip()!!.performCloseIconClick()
        idleUntil { chip() == null }
        dialog.requireView().findViewById<Button>(R.id.proceedBtn).performClick()

        val saved = { State.accounts.getValue("acct-1001")["patient_profile"] as Map<*, *> }
        idleUntil { saved()["allergies"] == emptyList<Any>() && !dialog.isAdded }
        assertEquals(emptyList<Any>(), saved()["allergies"])
    }

    /**
     * The summary's promo row, after the medications, opens its promo code dialog (CouponFragment):
     * a code the server doesn't know is told there; a catalog coupon closes it and is taken off the
     * order: the summary reloads the cart and shows the coupon and the total less its amount.
     */
    @Test
    fun aPromoCodeAppliedOnTheSummaryIsTakenOffItsTotal() {
        val summary = summary()
        val rows = summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view)
        rows.boundRows().single { it is app.checkout.viewholders.PromoCodeViewHolder }.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val entry = summary.childFragmentManager.findFragmentByTag("CouponDialogFragment") as CouponFragment
        val code = entry.requireView().findViewById<EditText>(R.id.edittext_coupon_code)
        val error = entry.requireView().findViewById<TextView>(R.id.text_coupon_error)
        code.setText("nosuchcode")
        entry.requireView().findViewById<Button>(R.id.button_coupon_apply).performClick()
        idleUntil { error.text.isNotEmpty() }
        assertEquals("This coupon code is not valid.", error.text.toString())
        code.setText("firstfill")
        entry.requireView().findViewById<Button>(R.id.button_coupon_apply).performClick()

        try {
            idleUntil { "$5 off your first fill" in rows.shown() }
            assertTrue(rows.shown().toString(), rows.shown().containsAll(listOf("$5 off your first fill", "$5.00", "$0.10")))
            assertTrue(!entry.isAdded)
        } finally {
            State.accounts.getValue("acct-1001").remove("coupons")
        }
    }

    /**
     * Without a saved card the summary's payment row asks for one (PaymentEntryViewHolder) and the
     * order can't be placed; a typed card goes to the card service, whose refusal (the Stripe
     * stand-in takes none) is told and saves no card.
     */
    @Test
    fun withoutASavedCardTheSummaryAsksForOneAndTellsOfItsRefusal() {
        @Suppress("UNCHECKED_CAST")
        val cards = State.accounts.getValue("acct-1001")["cards"] as MutableList<MutableMap<String, Any?>>
        val saved = cards.toList()
        cards.clear()
        try {
            checkout = Robolectric.buildActivity(CheckoutActivity::class.java, checkout.intent).setup().get()
            val summary = summary()
            val entry = summary.requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view).boundRows()
                .single { it is app.checkout.viewholders.PaymentEntryViewHolder }.itemView
            assertTrue(!summary.requireView().findViewById<Button>(R.id.order_summary_place_order).isEnabled)
            // Done on an incomplete card shows the entry's red error underline.
            entry.findViewById<EditText>(R.id.et_postal_code).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
            val underline = entry.findViewById<android.view.View>(R.id.errorUnderline)
            assertTrue(underline.visibility == android.view.View.VISIBLE && underline.background != null)
            listOf(R.id.et_card_number to "4242424242424242", R.id.et_expiry to "12/30", R.id.et_cvc to "123")
                .forEach { (field, text) -> entry.findViewById<EditText>(field).setText(text) }

            idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            val told = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(summary.getString(R.string.error_generic), told.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertTrue(cards.isEmpty())
        } finally {
            cards.clear()
            cards += saved
        }
    }

    /**
     * An order placed on the summary with a coupon on the account opens from the More tab's
     * transactions to a total that names the coupon it took off and the saved card it was charged to.
     */
    @Test
    fun anOrderPlacedWithACouponShowsTheCouponAndTheCardInItsDetail() {
        val account = State.accounts.getValue("acct-1001")
        account["coupons"] = listOf(State.coupons.first())
        try {
            val place = summary().requireView().findViewById<Button>(R.id.order_summary_place_order)
            idleUntil { place.isEnabled }
            place.performClick()
            idleUntil { nav.navController.currentDestination?.id == R.id.walkthroughFragment }

            val more = openEcommTab(R.id.ecommMoreFragment)
            tapMoreRow(more, "Transactions and refunds")
            val transactions = more.childFragmentManager.findFragmentByTag("TransactionsDialogFragment") as androidx.fragment.app.DialogFragment
            val orders = transactions.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            idleUntil { orders.adapter?.itemCount == 2 }
            orders.boundRows().last().itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val detail = transactions.childFragmentManager.findFragmentByTag("OrderDetailDialogFragment") as androidx.fragment.app.DialogFragment
            val rows = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { rows.adapter?.itemCount ?: 0 > 1 }
            val total = texts(rows.boundRows().single { it is app.orderdetail.DetailTotalViewHolder }.itemView)
            assertTrue(total.toString(), total.containsAll(listOf("$5 off your first fill", "4242")))
        } finally {
            account.remove("coupons")
        }
    }

    /**
     * A purchase the server refuses (the cart emptied meanwhile) is told with the summary's error,
     * places no order and gives the place-order button back.
     */
    @Test
    fun aPurchaseTheServerRefusesIsToldAndCanBeTriedAgain() {
        val summary = summary()
        val place = summary.requireView().findViewById<Button>(R.id.order_summary_place_order)
        idleUntil { place.isEnabled }
        State.carts.remove("acct-1001")
        place.performClick()

        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val told = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(summary.getString(R.string.error_generic), told.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(place.isEnabled)
        assertEquals(R.id.orderSummaryFragment, nav.navController.currentDestination?.id)
        @Suppress("UNCHECKED_CAST")
        assertEquals(1, (State.accounts.getValue("acct-1001")["orders"] as List<Any?>).size)
    }
}
