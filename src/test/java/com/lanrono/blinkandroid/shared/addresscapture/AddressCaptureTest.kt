package com.lanrono.blinkandroid.shared.addresscapture

import android.os.Looper
import androidx.lifecycle.LiveData
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.address.Address2
import app.testing.StandInApp
import app.testing.awaitNextStarted
import app.testing.idleUntil
import app.testing.texts
import app.testing.views
import com.lanrono.blinkandroid.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Address capture through its view model and AccountRepositoryImpl against the stand-in server:
 * an address the server corrects is offered for confirmation, and the one picked is kept.
 */
@RunWith(RobolectricTestRunner::class)
class AddressCaptureTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    /**
     * Idles the main looper and checks up to 1200 times, sleeping 25 ms between, so about 30
     * seconds at most; done defaults to accepting any non-null value, and the failure reports the
     * last value seen.
     */
    private fun <T> await(data: LiveData<T>, done: (T) -> Boolean = { true }): T {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.takeIf(done)?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value arrived; last: ${data.value}")
    }

    @Test
    fun anAddressTheServerCorrectsIsConfirmedAndTheOnePickedIsKept() {
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        val capture = AddressCaptureViewModel(app.accounts, app.medications)
        capture.loadAccountAddress()
        // The form state object is changed in place and submitAddress reads it; the zip sent is
        // 94110, while the suggestion checked below carries 94107.
        await(capture.formState).apply { street = "135 Powell St"; city = "San Francisco"; state = "CA"; zipCode = "94110" }
        capture.submitAddress()
        await(capture.viewEvents) { it is AddressCaptureState.NeedsVerificationState }

        // The confirmation dialog lists the suggestions; the user picks the first.
        val suggestion = await(capture.suggestedAddresses).first()
        assertEquals("94107", suggestion.zipCode)
        capture.confirmAddress(suggestion)
        // Once pat's medications are loaded (one of an active order), the dialog first asks to
        // confirm the change, and its confirm saves the address.
        val asked = await(capture.viewEvents) { it is AddressCaptureState.AddressCompleteState || it is AddressCaptureState.ActiveOrderConfirmationState }
        // Only the active-order confirmation needs saveAddress with its address; the complete
        // state means the save already happened.
        if (asked is AddressCaptureState.ActiveOrderConfirmationState) capture.saveAddress(asked.address)
        await(capture.viewEvents) { it is AddressCaptureState.AddressCompleteState }

        // A fresh view model loads from the server, so the kept street and corrected zip show that
        // the save reached it rather than staying in the first view model.
        val reopened = AddressCaptureViewModel(app.accounts, app.medications)
        reopened.loadAccountAddress()
        val kept = await(reopened.formState)
        assertEquals("135 Powell St", kept.street)
        assertEquals("94107", kept.zipCode)
    }

    /**
     * More's delivery address form: an address the server corrects, whose suggestion is left with the confirmation's edit
     * link, and the form closed; opened again, the form shows no confirmation until an address is sent (it showed the old one at once).
     */
    @Test
    fun theFormOpenedAgainAfterALeftSuggestionDoesNotOfferItAgain() {
        app.signInPat()
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val start = org.robolectric.Robolectric.buildActivity(com.lanrono.blinkandroid.ReverieStartActivity::class.java).setup().get()
        // The result fed to the start activity makes it start another activity, and
        // awaitNextStarted hands that intent to the main screen built next.
        shadowOf(start).callOnActivityResult(770003, 773000, null)
        val main = org.robolectric.Robolectric.buildActivity(com.lanrono.blinkandroid.reverie.MainReverieActivity::class.java, awaitNextStarted(start)).setup().get()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.lanrono.blinkandroid.R.id.bottomNavigation).selectedItemId = com.lanrono.blinkandroid.R.id.moreButton
        shadowOf(Looper.getMainLooper()).idle()
        // The More screen is found by type among the nav host fragment's child fragments.
        val more = main.supportFragmentManager.findFragmentById(com.lanrono.blinkandroid.R.id.fragmentNav)!!.childFragmentManager.fragments
            .first { it is com.lanrono.blinkandroid.reverie.more.MoreFragment }
        val rows = more.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.lanrono.blinkandroid.R.id.moreRecyclerView)
        // Opens the form: the list is measured and laid out at 1080 by 1920 on every poll so its
        // rows exist as children, the Delivery address row is clicked, and the wait ends only once
        // the dialog's street field shows the saved street, so the returned form has its data
        // loaded.
        fun openForm(): androidx.fragment.app.DialogFragment {
            idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1080, 1920); texts(rows).contains("Delivery address") }
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains("Delivery address") }.performClick()
            var form: androidx.fragment.app.DialogFragment? = null
            idleUntil {
                form = more.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment") as androidx.fragment.app.DialogFragment?
                form?.view?.let { v -> views(v).filterIsInstance<EditText>().any { it.text.toString() == "2100 Mission St" } } == true
            }
            return form!!
        }
        val form = openForm()
        // Sending 135 Powell St gives the server an address it corrects, which opens the
        // confirmation in the form's own child fragment manager.
        views(form.requireView()).filterIsInstance<EditText>().first { it.text.toString() == "2100 Mission St" }.setText("135 Powell St")
        shadowOf(Looper.getMainLooper()).idle()
        views(form.requireView()).filterIsInstance<Button>().first { it.text.toString() == more.getString(com.lanrono.blinkandroid.R.string.address_capture_submit) }.performClick()
        var confirmation: androidx.fragment.app.Fragment? = null
        idleUntil { confirmation = form.childFragmentManager.findFragmentByTag("AddressConfirmationDialogFragment"); confirmation?.view != null }
        // The confirmation's edit link leaves the suggestion unpicked, and the form is then closed
        // with it still pending.
        views(confirmation!!.requireView()).filterIsInstance<TextView>().first { it.text.toString() == more.getString(com.lanrono.blinkandroid.R.string.address_selection_edit) }.performClick()
        form.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        val again = openForm()
        shadowOf(Looper.getMainLooper()).idle()
        // The reopened form must not show the confirmation again until a new address is sent.
        assertEquals(null, again.childFragmentManager.findFragmentByTag("AddressConfirmationDialogFragment"))
    }

    /**
     * The discount experience's delivery address form: an address the server cannot verify (no known address in
     * its city, so no suggestion) is told on the form, which stays open, and the account keeps its address.
     */
    @Test
    fun anAddressTheServerCannotVerifyIsToldOnTheForm() {
        app.signInPat()
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        // openEcommTab and tapMoreRow open the discount experience's More screen and tap its
        // Delivery address row; the form is then awaited by tag, as in the other tests.
        val more = com.lanrono.blinkandroid.ecomm.openEcommTab(com.lanrono.blinkandroid.R.id.ecommMoreFragment)
        com.lanrono.blinkandroid.ecomm.tapMoreRow(more, "Delivery address")
        var form: androidx.fragment.app.DialogFragment? = null
        idleUntil {
            form = more.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment") as androidx.fragment.app.DialogFragment?
            form?.view?.let { v -> views(v).filterIsInstance<EditText>().any { it.text.toString() == "San Francisco" } } == true
        }
        val page = form!!.requireView()
        // The form's header, notes and field labels read (they were blank).
        assertEquals(true, texts(page).containsAll(listOf(R.string.delivery_address_header, R.string.delivery_address_sub_header, R.string.address_capture_street,
            R.string.address_capture_unit, R.string.address_capture_city, R.string.address_capture_state, R.string.address_capture_zip,
            R.string.delivery_address_info).map { more.getString(it) }))
        // Only the city changes, from San Francisco to Fargo; street, zip and state stay as saved.
        views(page).filterIsInstance<EditText>().first { it.text.toString() == "San Francisco" }.setText("Fargo")
        shadowOf(Looper.getMainLooper()).idle()
        views(page).filterIsInstance<Button>().first { it.text.toString() == more.getString(com.lanrono.blinkandroid.R.string.address_capture_submit) }.performClick()

        val told = more.getString(com.lanrono.blinkandroid.R.string.delivery_address_error)
        // Only a visible TextView carrying the error string counts, so a hidden view with the same
        // text does not pass.
        fun shown() = views(page).filterIsInstance<TextView>().any { it.visibility == android.view.View.VISIBLE && it.text.toString() == told }
        idleUntil { shown() }
        assertEquals(true, shown())
        assertEquals(true, form!!.isAdded)
        assertEquals(true, (server.State.accounts.getValue("acct-1001")["address"] as Map<*, *>).values.contains("San Francisco"))
    }

    /**
     * The confirmation's Confirm waits for a pick, and the suggestion picked by a finger's tap on its radio button is the
     * one it saves (the button took the tap itself: it showed checked, nothing was picked, and Confirm did nothing).
     */
    @Test
    fun aSuggestionPickedByItsRadioButtonIsSaved() {
        app.signInPat()
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val more = com.lanrono.blinkandroid.ecomm.openEcommTab(R.id.ecommMoreFragment)
        com.lanrono.blinkandroid.ecomm.tapMoreRow(more, "Delivery address")
        var form: androidx.fragment.app.DialogFragment? = null
        idleUntil {
            form = more.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment") as androidx.fragment.app.DialogFragment?
            form?.view?.let { v -> views(v).filterIsInstance<EditText>().any { it.text.toString() == "2100 Mission St" } } == true
        }
        views(form!!.requireView()).filterIsInstance<EditText>().first { it.text.toString() == "2100 Mission St" }.setText("135 Powell St")
        shadowOf(Looper.getMainLooper()).idle()
        views(form!!.requireView()).filterIsInstance<Button>().first { it.text.toString() == more.getString(R.string.address_capture_submit) }.performClick()
        var confirmation: androidx.fragment.app.Fragment? = null
        idleUntil { confirmation = form!!.childFragmentManager.findFragmentByTag("AddressConfirmationDialogFragment"); confirmation?.view != null }
        val suggestions = views(confirmation!!.requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        // The suggestion list is laid out on each poll until it has a row to tap.
        idleUntil { suggestions.measure(0, 0); suggestions.layout(0, 0, 1080, 1920); suggestions.childCount > 0 }

        // Confirm waits for a pick (it showed enabled and did nothing).
        val confirm = views(confirmation!!.requireView()).filterIsInstance<Button>().first { it.text.toString() == more.getString(R.string.confirm) }
        assertEquals(false, confirm.isEnabled)
        // A finger's tap on the first row's radio button: down and up at its centre, dispatched through the row.
        val row = suggestions.getChildAt(0)
        val radio = row.findViewById<View>(R.id.radioButton)
        // This is the radio's centre, taken from its left and top in its parent's coordinates, so
        // the point falls on the radio when the row is that parent.
        val x = radio.left + radio.width / 2f
        val y = radio.top + radio.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        // A down and then an up 50 ms later at the same point, sent through the row's
        // dispatchTouchEvent so the row and the radio handle it as a real tap, unlike performClick
        // on the radio.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, confirm.isEnabled)
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirm dismisses the confirmation dialog.
        assertEquals(false, confirmation!!.isAdded)

        fun saved() = (server.State.accounts.getValue("acct-1001")["address"] as Map<*, *>).values.containsAll(listOf("135 Powell St", "94107"))
        // Each poll taps the positive button of any showing AlertDialog, answering a follow-up
        // confirmation if one appears, until the server holds the picked street and its corrected
        // zip.
        idleUntil {
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
            saved()
        }
        assertEquals(true, saved())
    }

    /** The form's state field opens the list of states; the one picked fills the field with its abbreviation. */
    @Test
    fun theStatePickedFromTheListFillsTheStateField() {
        app.signInPat()
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val more = com.lanrono.blinkandroid.ecomm.openEcommTab(com.lanrono.blinkandroid.R.id.ecommMoreFragment)
        com.lanrono.blinkandroid.ecomm.tapMoreRow(more, "Delivery address")
        var form: AddressCaptureDialogFragment? = null
        idleUntil {
            form = more.childFragmentManager.findFragmentByTag("AddressCaptureDialogFragment") as AddressCaptureDialogFragment?
            form?.view?.let { v -> views(v).filterIsInstance<TextView>().any { it.text.toString() == "CA" } } == true
        }
        // The state field is found by its saved value CA, since it shows the abbreviation.
        val stateField = views(form!!.requireView()).filterIsInstance<TextView>().first { it.text.toString() == "CA" }
        stateField.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // This finds the list position whose item reads Oregon; first throws if no item matches.
        val oregon = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Oregon" }
        list.performItemClick(null, oregon, list.adapter.getItemId(oregon))
        shadowOf(Looper.getMainLooper()).idle()

        // The field gets the abbreviation OR, not the state name picked from the list.
        assertEquals("OR", stateField.text.toString())
    }
}
