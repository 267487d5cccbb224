package com.lanrono.blinkandroid.reverie.taltazo

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.CalendarView
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import app.address.Address
import app.testing.StandInApp
import app.testing.changeDeliveryAddress
import app.testing.shownOnScreen
import app.testing.idleUntil as waitFor
import app.testing.texts
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.makeDefaultInPaymentSelector
import com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateFragment
import com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowFragment
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoFragment
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeFragment
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import server.State
import server.TaltaZoTransactionsEndpoints

/**
 * The auto-refill screen as My Meds and the medication detail start it (TaltaZoActivity.start)
 * for Pat's Lisinopril: its manage page moves the next refill to a day picked on the calendar or
 * processes it now, each sent with a reason, and cancels the auto-refill with a reason.
 */
@RunWith(RobolectricTestRunner::class)
class TaltaZoActivityTest {
    private lateinit var app: StandInApp

    @Before
    fun setUp() {
        app = StandInApp()
        app.signInPat()
        // Auto-refills are delivered: the patient has a delivery address.
        app.accounts.saveAddress(Address("500 Howard St", null, "94105", "San Francisco", "CA")).blockingGet()
    }

    @After
    fun tearDown() {
        // The screens close, so that a page's load still on its way when a test ends (the manage page
        // reloads on each return) can't tell its failure in the next test's screen.
        screens.forEach { it.pause().stop().destroy() }
        app.close()
    }

    private val screens = mutableListOf<ActivityController<TaltaZoActivity>>()

    private fun open(nextRefillDate: String, originalRefillDate: String, expiration: String = "2027-06-30", medNameId: String? = "mn-lisinopril"): TaltaZoActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TaltaZoActivity.start(host, "100002", "Lisinopril", medNameId, 30.0, "10 mg Zestril",
            nextRefillDate, originalRefillDate, 3, -2, expiration, null)
        val activity = Robolectric.buildActivity(TaltaZoActivity::class.java, shadowOf(host).nextStartedActivity).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun TaltaZoActivity.page(): Fragment =
        supportFragmentManager.findFragmentById(R.id.manageTaltaZoNavHost)!!.childFragmentManager.fragments.last()

    /** Taps the manage page's action row with the given label, scrolled to as a user does. */
    private fun TaltaZoActivity.chooseAction(label: Int) {
        val list = (page() as ManageTaltaZoFragment).binding.optionsList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val row = (0 until list.adapter!!.itemCount).asSequence().mapNotNull { position ->
            list.scrollToPosition(position)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { texts(it).contains(getString(label)) }
        }.first()
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks a reason on the submit page, submits it and takes the success message's button. */
    private fun TaltaZoActivity.submitWithReason(reasonButton: Int) {
        val submit = page() as SubmitDateChangeFragment
        submit.binding.root.findViewById<View>(reasonButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        submit.binding.submitButton.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog?)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun refill() = TaltaZoTransactionsEndpoints.refills(State.accounts.getValue("acct-1001"))["mn-lisinopril"]

    @Test
    fun theNextRefillMovesToADayPickedOnTheCalendar() {
        TaltaZoTransactionsEndpoints.refills(State.accounts.getValue("acct-1001"))["mn-lisinopril"] =
            mutableMapOf("enrolled" to true, "next_fill_date" to "2027-02-01", "original_fill_date" to "2027-02-01")
        val activity = open("2027-02-01", "2027-02-01")
        activity.chooseAction(R.string.change_order_date)
        val calendar: CalendarView = (activity.page() as ChangeRefillDateFragment).binding.calendar
        // The day the user taps reaches the calendar's date-change listener (months count from 0).
        val delegate = ReflectionHelpers.getField<Any>(calendar, "mDelegate")
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(delegate, "mOnDateChangeListener")
            .onSelectedDayChange(calendar, 2027, 1, 20)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.next), (activity.page() as ChangeRefillDateFragment).binding.confirmButton.text.toString())
        (activity.page() as ChangeRefillDateFragment).binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.submitWithReason(R.id.radioAway)
        assertEquals("2027-02-20", refill()!!["next_fill_date"])
        assertEquals("away_for_delivery", refill()!!["reason"])
        // My Meds, which opens this screen, is told the refill was moved (the manage page then offers to process it now).
        val details = app.prescriptions.getPrescriptionsV3().blockingGet().prescriptions.first { it.drugDetail.medName == "Lisinopril" }.refillDetails
        assertEquals(listOf("2027-02-20", "2027-02-01"), listOf(details.consumerRefillDate, details.originalRefillDate))
        // Back on the manage page, which shows the new order day and the delivery address.
        val manage = activity.page() as ManageTaltaZoFragment
        waitFor { manage.binding.dateText.text.toString() == "500 Howard St, San Francisco CA 94105" }
        assertEquals("February 20, 2027", manage.binding.resumeText.text.toString())
        assertEquals("500 Howard St, San Francisco CA 94105", manage.binding.dateText.text.toString())
    }

    /** The manage page's delay action moves the next refill a week on, sent with its reason. */
    @Test
    fun theNextRefillIsDelayedByAWeek() {
        val activity = open("2027-02-01", "2027-02-01")
        activity.chooseAction(R.string.delay_order)
        assertTrue(activity.page() is SubmitDateChangeFragment)
        // the page names its reasons and its button
        val submit = (activity.page() as SubmitDateChangeFragment).binding
        assertEquals(listOf(R.string.auto_refill_reason_too_many, R.string.auto_refill_reason_not_enough, R.string.auto_refill_reason_away,
            R.string.cancellation_reason_other, R.string.submit).map { activity.getString(it) },
            listOf(R.id.radioTooMany, R.id.radioNotEnough, R.id.radioAway, R.id.radioOther).map { submit.root.findViewById<TextView>(it).text.toString() }
                + submit.submitButton.text.toString())

        activity.submitWithReason(R.id.radioAway)
        assertEquals("2027-02-08", refill()!!["next_fill_date"])
        assertEquals("away_for_delivery", refill()!!["reason"])
        // Back on the manage page the change returns to leaves the screen, not for the page it was sent from.
        assertTrue(activity.page() is ManageTaltaZoFragment)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** A medication that My Meds starts without a med name id, as start allows, still opens its manage page. */
    @Test
    fun aMedicationWithoutAMedNameIdOpensItsManagePage() {
        val activity = open("2027-02-01", "2027-02-01", medNameId = null)
        assertTrue(activity.page() is ManageTaltaZoFragment)
    }

    @Test
    fun aMovedRefillWhoseFirstDayHasPassedIsProcessedNow() {
        val activity = open(LocalDate.now().plusDays(20).toString(), LocalDate.now().minusDays(5).toString())
        activity.chooseAction(R.string.process_refill_now)
        assertTrue(activity.page() is ConfirmProcessNowFragment)
        assertEquals(activity.getString(R.string.next), (activity.page() as ConfirmProcessNowFragment).binding.confirmButton.text.toString())
        (activity.page() as ConfirmProcessNowFragment).binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.submitWithReason(R.id.radioNotEnough)
        assertEquals(LocalDate.now().toString(), refill()!!["next_fill_date"])
    }

    /** The manage page's cancel link, confirmed: the reasons dialog it opens. */
    private fun cancellationReasons(manage: ManageTaltaZoFragment): DialogFragment {
        manage.binding.nameText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (manage.childFragmentManager.findFragmentByTag("CancelTaltaZoDialogFragment") as DialogFragment).dialog!!.findViewById<View>(R.id.cancelTaltaZoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return manage.childFragmentManager.findFragmentByTag("CancellationReasonDialogFragment") as DialogFragment
    }

    @Test
    fun theAutoRefillIsCancelledWithAReason() {
        val activity = open("2027-02-01", "2027-02-01")
        val manage = activity.page() as ManageTaltaZoFragment
        // the page's links say what they do
        assertEquals(activity.getString(R.string.cancel_auto_refill), manage.binding.nameText.text.toString())
        val reason = cancellationReasons(manage)
        reason.dialog!!.findViewById<View>(R.id.cancellationReasonNotNeeded).performClick()
        reason.dialog!!.findViewById<View>(R.id.confirmCancellationButton).performClick()
        waitFor { activity.isFinishing }
        assertEquals(false, refill()!!["enrolled"])
        assertEquals(30.0, refill()!!["quantity"])
        assertTrue(activity.isFinishing)
    }

    /** A moved refill the server refuses (the auto-refill was cancelled elsewhere) is told on the submit page, whose retry sends it once the server takes it. */
    @Test
    fun aRefillChangeTheServerRefusesIsToldAndItsRetrySendsIt() {
        val activity = open("2027-02-01", "2027-02-01")
        TaltaZoTransactionsEndpoints.refills(State.accounts.getValue("acct-1001"))["mn-lisinopril"] = mutableMapOf("enrolled" to false)
        activity.chooseAction(R.string.delay_order)
        val submit = activity.page() as SubmitDateChangeFragment
        submit.binding.root.findViewById<View>(R.id.radioAway).performClick()
        submit.binding.submitButton.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog?)?.isShowing == true }
        val told = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(texts(told.window!!.decorView).contains(activity.getString(R.string.error_auto_refill_change)))
        assertEquals(null, refill()!!["next_fill_date"])

        refill()!!["enrolled"] = true
        told.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowDialog.getLatestDialog() !== told && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("2027-02-08", refill()!!["next_fill_date"])
    }

    /** A cancellation the server refuses (already cancelled elsewhere) is told, and the screen stays. */
    @Test
    fun aCancellationTheServerRefusesIsTold() {
        val activity = open("2027-02-01", "2027-02-01")
        TaltaZoTransactionsEndpoints.refills(State.accounts.getValue("acct-1001"))["mn-lisinopril"] = mutableMapOf("enrolled" to false)
        val manage = activity.page() as ManageTaltaZoFragment
        val reason = cancellationReasons(manage)
        reason.dialog!!.findViewById<View>(R.id.cancellationReasonNotNeeded).performClick()
        reason.dialog!!.findViewById<View>(R.id.confirmCancellationButton).performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.generic_network_error)))
        assertEquals(false, activity.isFinishing)
    }

    /** A manage page whose delivery address can't be loaded (none on file) says so; its retry asks again, and its cancel closes the screen. */
    @Test
    fun aManagePageThatCannotLoadOffersARetryOrToLeave() {
        State.accounts.getValue("acct-1001").remove("address")
        val activity = open("2027-02-01", "2027-02-01")
        fun told() = (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
        waitFor { told() != null }
        val first = told()!!
        assertTrue(texts(first.window!!.decorView).contains(activity.getString(R.string.error_loading_data)))
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { told() != null && told() !== first }
        told()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** A manage page loaded on its retry does not tell the earlier failure again once back from the change-date page. */
    @Test
    fun aManagePageLoadedOnItsRetryIsNotToldItsFailureAgainOnReturn() {
        val address = State.accounts.getValue("acct-1001").remove("address")
        val activity = open("2027-02-01", "2027-02-01")
        fun told() = (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
        waitFor { told() != null }
        State.accounts.getValue("acct-1001")["address"] = address
        told()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val manage = activity.page() as ManageTaltaZoFragment
        waitFor { manage.binding.dateText.text.toString() == "500 Howard St, San Francisco CA 94105" }
        activity.chooseAction(R.string.change_order_date)
        activity.page().requireView().findViewById<View>(R.id.backArrow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.page() is ManageTaltaZoFragment)
        assertEquals(null, told())
    }

    /** A refill never moved whose prescription runs out within a week is offered neither a delay nor processing now: only a new date. */
    @Test
    fun aRefillNeverMovedWhosePrescriptionEndsWithinAWeekIsOnlyOfferedANewDate() {
        val activity = open("2027-02-01", "2027-02-01", expiration = "2027-02-05")
        val list = (activity.page() as ManageTaltaZoFragment).binding.optionsList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        activity.chooseAction(R.string.change_order_date)
        assertTrue(activity.page() is ChangeRefillDateFragment)
        // Its auto-refill icon shows and its header names the order day.
        assertTrue(activity.page().requireView().findViewById<android.widget.ImageView>(R.id.taltaZoIcon).drawable != null)
        assertEquals(activity.getString(R.string.order_date), activity.page().requireView().findViewById<TextView>(R.id.orderDateHeader).text.toString())
        // Its toolbar's back arrow shows and returns to the manage page.
        val back = activity.page().requireView().findViewById<android.widget.ImageView>(R.id.backArrow)
        assertTrue(back.drawable != null)
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.page() is ManageTaltaZoFragment)
    }

    /** A cancellation confirmed with no reason chosen asks for one, sending nothing. */
    @Test
    fun aCancellationConfirmedWithoutAReasonAsksForOne() {
        val activity = open("2027-02-01", "2027-02-01")
        val manage = activity.page() as ManageTaltaZoFragment
        val reason = cancellationReasons(manage)
        reason.dialog!!.findViewById<View>(R.id.confirmCancellationButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, reason.dialog!!.findViewById<View>(R.id.errorMessageText).visibility)
        assertEquals(true, reason.dialog!!.isShowing)
        assertEquals(null, refill()?.get("enrolled"))
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun theDeliveryAddressChangedFromTheManagePageIsShownThere() {
        app.accounts.saveAddress(Address("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val activity = open("2027-02-01", "2027-02-01")
        val manage = activity.page() as ManageTaltaZoFragment
        waitFor { manage.binding.dateText.text.toString() == "2100 Mission St, San Francisco CA 94110" }
        assertEquals(activity.getString(R.string.edit), manage.binding.detailsText.text.toString())
        manage.binding.detailsText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        changeDeliveryAddress(manage)
        waitFor { manage.binding.dateText.text.toString() == "135 Powell St, San Francisco CA 94107" }
        assertEquals("135 Powell St, San Francisco CA 94107", manage.binding.dateText.text.toString())
    }

    /** The manage page's card row opens the payment selector; the card made default there is the one the page shows. */
    @Test
    fun anotherCardChosenFromTheManagePagesCardRowIsShownThere() {
        val cards = mutableListOf<MutableMap<String, Any?>>(
            mutableMapOf("id" to "card-4242", "brand" to "Visa", "last4" to "4242", "exp_month" to "12",
                "exp_year" to "2030", "owning_partner" to null, "default" to true),
            mutableMapOf("id" to "card-1111", "brand" to "Visa", "last4" to "1111", "exp_month" to "01",
                "exp_year" to "2031", "owning_partner" to null, "default" to false))
        State.accounts.getValue("acct-1001")["cards"] = cards
        val activity = open("2027-02-01", "2027-02-01")
        val manage = activity.page() as ManageTaltaZoFragment
        waitFor { manage.binding.amountText.text.toString() == activity.getString(R.string.ending_with, "4242") }
        assertEquals(activity.getString(R.string.edit), manage.binding.frequencyText.text.toString())
        manage.binding.frequencyText.performClick()
        makeDefaultInPaymentSelector(manage, "1111", cards[1])

        waitFor { manage.binding.amountText.text.toString() == activity.getString(R.string.ending_with, "1111") }
        assertEquals(activity.getString(R.string.ending_with, "1111"), manage.binding.amountText.text.toString())
    }

    /** The process-now page's back arrow returns to the manage page, sending nothing. */
    @Test
    fun theProcessNowPagesBackArrowReturnsToTheManagePage() {
        val activity = open(LocalDate.now().plusDays(20).toString(), LocalDate.now().minusDays(5).toString())
        activity.chooseAction(R.string.process_refill_now)
        // Its auto-refill icon shows and its header names the order day.
        assertTrue(activity.page().requireView().findViewById<android.widget.ImageView>(R.id.taltaZoIcon).drawable != null)
        assertEquals(activity.getString(R.string.order_date), activity.page().requireView().findViewById<TextView>(R.id.orderDateHeader).text.toString())
        (activity.page() as ConfirmProcessNowFragment).requireView().findViewById<View>(R.id.backArrow).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.page() is ManageTaltaZoFragment)
        assertEquals(null, refill()?.get("reason"))

        // Back there, a cancellation the server refuses is told once, not once per showing of the page.
        TaltaZoTransactionsEndpoints.refills(State.accounts.getValue("acct-1001"))["mn-lisinopril"] = mutableMapOf("enrolled" to false)
        val reason = cancellationReasons(activity.page() as ManageTaltaZoFragment)
        reason.dialog!!.findViewById<View>(R.id.cancellationReasonNotNeeded).performClick()
        reason.dialog!!.findViewById<View>(R.id.confirmCancellationButton).performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && texts(it.window!!.decorView).contains(activity.getString(R.string.generic_network_error)) })
    }
    /** A reason in the user's own words (the other reason, typed in its box) is sent with the refill processed now. */
    @Test
    fun aReasonInTheUsersOwnWordsIsSentWithTheRefill() {
        val activity = open(LocalDate.now().plusDays(20).toString(), LocalDate.now().minusDays(5).toString())
        activity.chooseAction(R.string.process_refill_now)
        (activity.page() as ConfirmProcessNowFragment).binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val submit = activity.page() as SubmitDateChangeFragment
        submit.binding.root.findViewById<View>(R.id.radioOther).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        submit.binding.otherReasonEditText.setText("Moving house this week")

        activity.submitWithReason(R.id.radioOther)
        assertEquals("other", refill()!!["reason"])
        assertEquals("Moving house this week", refill()!!["note"])
    }

    /** A reason in the user's own words can be submitted only once it is ten characters long; its box counts against its limit. */
    @Test
    fun aReasonInTheUsersOwnWordsShorterThanTenCharactersCannotBeSubmitted() {
        val activity = open("2027-02-01", "2027-02-01")
        activity.chooseAction(R.string.delay_order)
        val submit = activity.page() as SubmitDateChangeFragment
        submit.binding.root.findViewById<View>(R.id.radioOther).performClick()
        submit.binding.otherReasonEditText.setText("Away")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, submit.binding.submitButton.isEnabled)
        // the box counts its characters against its limit
        assertEquals(listOf("4", "/250"), listOf(submit.binding.titleText, submit.binding.descriptionText).map { it.text.toString() })

        submit.binding.otherReasonEditText.setText("Away all month")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, submit.binding.submitButton.isEnabled)
    }

    /**
     * The manage page tells the last day to change the next refill: its change delta (two days) before the refill day;
     * the order day, the delivery address and the card each stand right under their headers.
     */
    @Test
    fun theManagePageTellsTheLastDayToChangeTheRefill() {
        State.accounts.getValue("acct-1001")["cards"] = mutableListOf<MutableMap<String, Any?>>(mutableMapOf("id" to "card-4242",
            "brand" to "Visa", "last4" to "4242", "exp_month" to "12", "exp_year" to "2030", "owning_partner" to null, "default" to true))
        val activity = open("2027-02-01", "2027-02-01")
        val manage = activity.page() as ManageTaltaZoFragment
        waitFor { manage.binding.pauseText.text.toString() == "Lisinopril" && manage.binding.amountText.text.toString() == activity.getString(R.string.ending_with, "4242") }
        val values = listOf(manage.binding.resumeText, manage.binding.dateText, manage.binding.amountText)
        assertTrue(values.all { shownOnScreen(it) })
        assertEquals(values.map { it.top }, listOf(R.id.orderDateHeader, R.id.addressHeader, R.id.paymentHeader).map { manage.requireView().findViewById<View>(it).bottom })
        assertEquals(activity.getString(R.string.auto_refill_last_change_day, "January 30, 2027"), manage.binding.editText.text.toString())
        // its auto-refill icon shows, and its headers name the order day, the delivery address and the card
        assertTrue(manage.requireView().findViewById<android.widget.ImageView>(R.id.taltaZoIcon).drawable != null)
        assertEquals(listOf(R.string.order_date, R.string.delivery_address, R.string.payment_method).map { activity.getString(it) },
            listOf(R.id.orderDateHeader, R.id.addressHeader, R.id.paymentHeader).map { manage.requireView().findViewById<TextView>(it).text.toString() })
    }
}
