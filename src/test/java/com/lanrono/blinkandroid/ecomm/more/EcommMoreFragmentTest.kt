package com.lanrono.blinkandroid.ecomm.more

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.address.Address2
import app.belritro.fragment.PatientInstructionsFragment
import app.testing.StandInApp
import app.testing.changeDeliveryAddress
import app.testing.idleUntil
import app.testing.PHONE
import app.testing.insideItsWindow
import app.testing.installBrowser
import app.testing.texts
import app.testing.views
import app.ui.changepassword.ChangePasswordDialogFragment
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.openEcommTab
import com.lanrono.blinkandroid.ecomm.tapMoreRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.State

/**
 * The discount experience's More tab (EcommMoreFragment) for a signed-in user: its help rows open
 * their dialogs, and the dialogs dial the help lines; its web rows open their pages; a promo code
 * entered on its promo row is the account's, and its profile row shows the account; its referral credit row shows
 * what the member's invitees earned.
 */
@RunWith(RobolectricTestRunner::class)
class EcommMoreFragmentTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    /** Opens the More tab for Pat and taps the row of this title. */
    private fun tapMoreRow(rowTitle: String): Fragment {
        app.signInPat()
        val more = openEcommTab(R.id.ecommMoreFragment)
        // This two-argument call resolves to the imported helper rather than this one-argument
        // overload, so it does not recurse.
        tapMoreRow(more, rowTitle)
        return more
    }

    /**
     * The cast throws if no fragment carries the tag, so a missing dialog fails the test here.
     */
    private fun Fragment.dialog(tag: String) = childFragmentManager.findFragmentByTag(tag) as DialogFragment

    /**
     * Each call takes the next recorded start off the shadow's queue, so repeated calls return
     * successive intents, and null once none are left.
     */
    private fun Fragment.nextStarted() = shadowOf(requireActivity()).nextStartedActivity

    /** A browser on the device, for the web rows' links. */
    @Test
    fun contactUsCallsThePharmacyLine() {
        val more = tapMoreRow("Contact us")
        // `requireView` throws if the dialog has not created its view yet.
        val contact = more.dialog("ContactUsFragment").requireView()
        val call = contact.findViewById<TextView>(R.id.tv_callPharmacy)
        assertEquals(more.getString(R.string.contact_us_call_support), call.text.toString())

        // `performClick` runs the listener at once, so the dial intent is already recorded when
        // the next line reads it.
        call.performClick()

        val dial = more.nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:(800) 555-0103", dial.data.toString())
    }

    @Test
    fun pharmacistHelpShowsTheCardAndCallsTheHelpLine() {
        val more = tapMoreRow("Pharmacist help")
        val help = more.dialog("PharmacyHelpDialogFragment").requireView()
        // The card's four fields come back as one text, one field per line.
        assertEquals("BIN: 610011\nPCN: BLK\nGroup: BLINK\nMember ID: BLKT-1001",
            help.findViewById<TextView>(R.id.cardDetailsText).text.toString())

        help.findViewById<View>(R.id.callButton).performClick()

        assertEquals("tel:(800) 555-0103", more.nextStarted().data.toString())
    }

    @Test
    fun howBlinkWorksOpensAndCloses() {
        val more = tapMoreRow("How Blink works")
        val howItWorks = more.dialog("HowBlinkWorksDialogFragment")

        howItWorks.requireView().findViewById<View>(R.id.closeButton).performClick()
        // Dismissal is committed through the main looper; until it idles, `isAdded` can still be
        // true.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(howItWorks.isAdded)
    }

    @Test
    fun theFaqsRowOpensTheFaqPage() {
        // A browser is installed before the tap so the row's view intent has an activity to
        // resolve to.
        installBrowser()
        val more = tapMoreRow("FAQs")

        val page = more.nextStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://pharmacy-app.example/m/faq", page.data.toString())
    }

    @Test
    fun rateTheAppOpensTheStoreListing() {
        val more = tapMoreRow("Rate the app")

        val store = more.nextStarted()
        // The store intent names the store app's package, so it is aimed at that app and not at
        // any handler of the link.
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid", store.data.toString())
    }

    @Test
    fun aPromoCodeEnteredOnThePromoRowIsTheAccounts() {
        val more = tapMoreRow("Apply promo code")
        val entry = more.dialog("CouponDialogFragment")
        // The typed code differs from the coupon name the server records ("First fill"); the test
        // checks the recorded name.
        entry.requireView().findViewById<EditText>(R.id.edittext_coupon_code).setText("firstfill")
        entry.requireView().findViewById<Button>(R.id.button_coupon_apply).performClick()

        try {
            // Applying runs off the click, so the test polls until the dialog has removed itself
            // before reading server state.
            idleUntil(400) { !entry.isAdded }
            assertFalse(entry.isAdded)
            @Suppress("UNCHECKED_CAST")
            val coupons = State.accounts.getValue("acct-1001")["coupons"] as List<Map<String, Any?>>
            assertEquals(listOf("First fill"), coupons.map { it["name"] })
            assertEquals("Coupon applied: First fill",
                ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text.toString())
        } finally {
            // the applied coupon would come off Pat's later carts
            State.accounts.getValue("acct-1001").remove("coupons")
        }
    }

    @Test
    fun profileSettingsShowTheAccountsNameAndEmail() {
        val profile = tapMoreRow("Profile settings").dialog("ProfileFragment").requireView()

        assertEquals("Pat Rivera", profile.findViewById<TextView>(R.id.profileNameText).text.toString())
        assertEquals("pat@example.com", profile.findViewById<TextView>(R.id.profileEmailText).text.toString())
    }

    @Test
    fun aVisitorsCreateAccountRowRegistersTheTypedEmailAndGoesOnToTheNameStep() {
        // There is no sign-in here, so the tab shows the visitor's rows, among them Create
        // account.
        val more = openEcommTab(R.id.ecommMoreFragment)
        tapMoreRow(more, "Create account")
        // Robolectric records started intents without launching them, so the authentication
        // activity is built by hand from the intent the row started.
        val auth = org.robolectric.Robolectric.buildActivity(
            com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity::class.java, more.nextStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = androidx.navigation.Navigation.findNavController(auth, R.id.createAccountNavHost)
        assertEquals(R.id.accountCreateFragment, nav.currentDestination?.id)
        val page = auth.supportFragmentManager.findFragmentById(R.id.createAccountNavHost)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        // The form's fields are found by their hint text among the page's views, compared with the
        // same strings the page uses.
        fun field(hint: Int) = views(page).filterIsInstance<EditText>().first { it.hint?.toString() == auth.getString(hint) }
        field(R.string.login_email_label).setText("newcomer@example.com")
        field(R.string.login_password_label).setText("NewPassw0rd!")
        field(R.string.account_create_confirm_label).setText("NewPassw0rd!")
        // Runs any work the text changes posted before the create button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        views(page).filterIsInstance<Button>().first { it.text.toString() == auth.getString(R.string.account_create_button) }.performClick()

        idleUntil { nav.currentDestination?.id == R.id.accountNameFragment }
        assertEquals(R.id.accountNameFragment, nav.currentDestination?.id)
        // The server must hold the new account under the typed email, with the typed password.
        assertEquals(true, State.checkPassword(State.accountByEmail("newcomer@example.com")!!, "NewPassw0rd!"))
    }

    @Test
    fun signingOutFromTheMoreTabTurnsItToTheVisitorsMenu() {
        // `blockingGet` waits for the sign-in to finish before the tab is opened.
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        // Blocks until the account stream emits Pat's account, so the tab opens already signed in.
        app.accounts.observeAccountChanges().filter { it.id == "acct-1001" }.blockingFirst()
        val more = openEcommTab(R.id.ecommMoreFragment)
        val list = more.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        var button: View? = null
        idleUntil {
            // The list is measured unspecified and laid out tall on every poll, so it binds enough
            // rows for the logout button to appear among its children.
            list.measure(0, 0); list.layout(0, 0, 1080, 8000)
            button = views(list).firstOrNull { it.id == R.id.logoutButton && it.visibility == View.VISIBLE }
            button != null
        }
        button!!.performClick()
        idleUntil {
            list.measure(0, 0); list.layout(0, 0, 1080, 8000)
            // After sign-out the same list is rebuilt, and a "Sign in" title row shows that it
            // turned into the visitor's menu.
            views(list).filterIsInstance<TextView>().any { it.id == R.id.itemTitle && it.text.toString() == "Sign in" }
        }
        assertEquals(true, views(list).filterIsInstance<TextView>().any { it.id == R.id.itemTitle && it.text.toString() == "Sign in" })
        assertEquals(false, views(list).any { it.id == R.id.logoutButton && it.visibility == View.VISIBLE })
    }

    /** The delivery address row's form, in the discount experience, saves a changed address on the server. */
    @Test
    fun theDeliveryAddressRowSavesAChangedAddressOnTheServer() {
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        // An address is saved first, so the delivery form starts from an existing address that the
        // helper then changes.
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val more = tapMoreRow("Delivery address")
        changeDeliveryAddress(more)
        // Compares against the saved address map's values, whatever its keys are named.
        assertEquals(true, (State.accounts.getValue("acct-1001")["address"] as Map<*, *>).values.containsAll(listOf("135 Powell St", "94107")))
    }

    @Test
    fun theParticipatingPharmaciesRowOpensThePharmacyFinder() {
        val more = tapMoreRow("Participating pharmacies")

        assertEquals(com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity::class.java.name,
            more.nextStarted().component?.className)
    }

    /** Pat's wallet row names her wallet's credit. */
    @Test
    fun theWalletRowNamesTheAccountsCredit() {
        app.signInPat()
        val list = openEcommTab(R.id.ecommMoreFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Re-lays out the list each call and returns the description view of the "Blink wallet"
        // row, or null while that row is not yet bound.
        fun credit() = list.let { it.measure(0, 0); it.layout(0, 0, 1080, 8000); (0 until it.childCount).map { i -> it.getChildAt(i) } }
            .firstOrNull { it.findViewById<TextView>(R.id.itemTitle)?.text?.toString() == "Blink wallet" }?.findViewById<TextView>(R.id.description)
        // The credit arrives after the tab opens; the description only becomes visible once it is
        // in.
        idleUntil { credit()?.visibility == View.VISIBLE }
        assertEquals("$5.00", credit()?.text?.toString())
    }

    /**
     * The referral credit row shows what Pat's invitees earned: a friend who signed up with her code and ordered.
     * At phone size "Successful" and "Pending" show in the dialog, each right under its number.
     */
    @Test
    @Config(qualifiers = PHONE)
    fun theReferralCreditRowShowsTheCreditAFriendsOrderEarned() {
        // A friend signs up with Pat's invite code and places an order, which is the case the
        // referral credit counts.
        val friend = State.newAccount("ali@example.com", "Ali-2024")
        friend["invited_user_code"] = State.inviteCode(State.accounts.getValue("acct-1001"))
        server.OrderEndpoints.placeOrder(friend, "$4.00", emptyList())
        // The cast gives access to the dialog's `binding`, used below to reach the two number
        // views.
        val help = tapMoreRow("Referral credit").dialog("ColosseumReferralCreditFragment") as referral.HelpDialog
        val credit = help.requireView()
        idleUntil { views(credit).filterIsInstance<TextView>().any { it.text.toString() == "$5.00" } }
        // The friend is removed once the dialog shows the credit, so later tests see only the
        // seeded accounts; the asserts below read views already filled.
        State.accounts.remove(friend["id"])

        val shown = views(credit).filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(true, shown.contains("$5.00"))
        // The info line is formatted with a count of 1 and must match exactly.
        assertEquals(true, shown.contains(credit.resources.getString(R.string.available_credit_info, 1)))
        assertTrue(shown.toString(), shown.containsAll(listOf("Successful", "Pending")))
        // Each number view is paired with its label; `word.top == number.bottom` requires the
        // label to sit directly under its number with no gap, and both must lie inside the window.
        for ((number, label) in listOf(help.binding.footerText to R.id.successful_label, help.binding.detailText to R.id.pending_label)) {
            val word = credit.findViewById<TextView>(label)
            assertTrue(insideItsWindow(word) && insideItsWindow(number) && word.top == number.bottom)
        }
    }

    /**
     * A visitor's link rows: about us, privacy policy, terms of use and the HIPAA notice open their
     * pages, and sign in opens the sign-in screen at its login step.
     */
    @Test
    fun aVisitorsLinkRowsOpenTheirPagesAndTheSignIn() {
        installBrowser()
        val more = openEcommTab(R.id.ecommMoreFragment)
        // Each tap consumes one started intent, so the list of pages keeps the order of the row
        // titles.
        val pages = listOf("About us", "Privacy policy", "Terms of use", "HIPAA notice").map { tapMoreRow(more, it); more.nextStarted()?.data.toString() }
        assertEquals(listOf("https://pharmacy-app.example/m/about", "https://pharmacy-app.example/m/privacy-policy",
            "https://pharmacy-app.example/m/terms-of-use", "https://www.pharmacy-app.example/m/legal/notice-of-privacy-practices"), pages)

        tapMoreRow(more, "Sign in")
        // Sign in is started for a result, unlike the web rows; the request code is checked.
        val signIn = shadowOf(more.requireActivity()).nextStartedActivityForResult
        assertEquals(770001, signIn.requestCode)
        val auth = org.robolectric.Robolectric.buildActivity(
            com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity::class.java, signIn.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // This sign-in opens at the login destination, where Create account opened at account
        // creation.
        assertEquals(R.id.loginFragment, androidx.navigation.Navigation.findNavController(auth, R.id.createAccountNavHost).currentDestination?.id)
    }

    /** Contact us' email row opens the chooser of email apps for a mail to the support address. */
    @Test
    fun contactUsEmailsTheSupportAddress() {
        val more = tapMoreRow("Contact us")
        // `single` fails if the support address shows in no text view or in more than one.
        views(more.dialog("ContactUsFragment").requireView()).filterIsInstance<TextView>()
            .single { it.text.toString() == "support@app-host.example" }.performClick()

        val chooser = more.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        // For a `mailto` URI the scheme-specific part is the address itself.
        assertEquals("support@app-host.example", mail.data?.schemeSpecificPart)
    }

    /** With no orders, the transactions row lists only the empty row, whose button closes it onto the search tab. */
    @Test
    fun withNoOrdersTheTransactionsRowOffersToShopMedications() {
        // Pat's orders are emptied before the tap, so the transactions dialog loads no orders and
        // shows its empty row.
        State.accounts.getValue("acct-1001")["orders"] = emptyList<Map<String, Any?>>()
        val more = tapMoreRow("Transactions and refunds")
        val list = more.dialog("TransactionsDialogFragment").requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Lays the dialog's list out and returns its first button, null until the empty row is
        // bound.
        fun shop() = views(list.apply { measure(0, 0); layout(0, 0, 1080, 4000) }).filterIsInstance<Button>().firstOrNull()
        idleUntil { shop() != null }
        // The list shows exactly these two texts, the empty message and the button's label, and
        // nothing more.
        assertEquals(listOf(more.getString(R.string.no_transactions), more.getString(R.string.shop_medications)), texts(list))

        shop()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The shop button both dismisses the dialog and moves the tab's navigation to the search
        // destination.
        assertEquals(null, more.childFragmentManager.findFragmentByTag("TransactionsDialogFragment"))
        assertEquals(R.id.searchButton, androidx.navigation.fragment.NavHostFragment.findNavController(more).currentDestination?.id)
    }

    /** The transactions row's order history is tracked as a view of its screen. */
    @Test
    fun theTransactionsRowIsTrackedAsAScreenView() {
        tapMoreRow("Transactions and refunds")
        // Analytics events are read from the log under the "Blink" tag; the whole list becomes the
        // failure message.
        val tracked = ShadowLog.getLogsForTag("Blink").map { it.msg }.filter { it.startsWith("analytics") }
        assertTrue(tracked.toString(), "analytics screen Your Orders" in tracked)
    }

    /** The change-password row opens the change-password form and the patient-help row the patient instructions. */
    @Test
    fun theChangePasswordAndPatientHelpRowsOpenTheirDialogs() {
        val more = tapMoreRow("Change password")
        // The check compares exact classes, so a subclass of the form would fail it.
        assertEquals(ChangePasswordDialogFragment::class.java, more.dialog("ChangePasswordDialogFragment").javaClass)

        // The imported two-argument helper taps a second row on the same tab without signing in
        // again.
        tapMoreRow(more, "Patient help")
        // The patient-help row's dialog is registered under the "BelriTroFragment" tag.
        assertEquals(PatientInstructionsFragment::class.java, more.dialog("BelriTroFragment").javaClass)
    }
}
