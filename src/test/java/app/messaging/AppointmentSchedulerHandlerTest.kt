/*
 * Drives the chat stack until an appointment slot is confirmed, then reads the chat database to
 * see what message was stored. The test starts EvdeDex with an unsigned JWT and builds
 * ConversationActivity from the intent the host started. It feeds the handler a slot list, letting
 * a callback capture the AppointmentInfo it would show. tearDown destroys the screen, resets the
 * controller against the host and idles, so later tests start clean.
 */
package app.messaging

import android.app.Activity
import app.testing.idleForUntil as idleUntil
import app.webview.ConversationViewCallback
import bg.ConversationActivity
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import core.AppContainer
import database.ChatDatabase
import model.AppointmentInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The in-chat appointment scheduler: the slot the consumer confirms goes into the conversation. */
@RunWith(RobolectricTestRunner::class)
class AppointmentSchedulerHandlerTest {
    private val controller = EvdeDexController()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Stays null until the test builds the conversation screen, so tearDown also works after a
     * test that failed earlier.
     */
    private var screen: ActivityController<ConversationActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        controller.reset(host)
        idleUntil { true }
    }

    /**
     * Reads every stored message text in _id order; the sequence ends at the first failed
     * moveToNext, and use closes the cursor.
     */
    private fun storedTexts(): List<String> =
        ChatDatabase(RuntimeEnvironment.getApplication()).readableDatabase
            .rawQuery("select text from messages order by _id", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }

    @Test
    fun theConfirmedSlotIsSentAsAChatMessage() {
        // A PlainJWT is unsigned; only the subject claim is set.
        val jwt = PlainJWT(JWTClaimsSet.Builder().subject("patient-appointment").build()).serialize()
        // the chat opens as the support screen opens it
        controller.initializeEvdeDex(host, jwt) { controller.showConversation(host) }
        // nextStartedActivity is the intent that showConversation fired from the host; building
        // from it gives the activity the same extras.
        screen = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        var shown: AppointmentInfo? = null
        // The callback only records what the handler would display, so the test can take the slot
        // from it.
        val handler = AppointmentSchedulerHandler(host, AppContainer.getInstance().appSession.brandId, object : ConversationViewCallback {
            override fun showAppointmentScheduler(appointmentInfo: AppointmentInfo) {
                shown = appointmentInfo
            }

            override fun onDestroy() {}
        })
        // Start and end are in seconds; the end is 1800 seconds, half an hour, after the start.
        // Both are multiplied by 1000 below because Date takes milliseconds.
        val start = 1_767_261_600L
        // shown is read on the next use with no idling, so this call must deliver the parsed slot
        // to the callback before returning.
        handler.loadAppointments(JSONObject().put("type", "scheduleSlotList").put("slots", org.json.JSONArray().put(
            JSONObject().put("type", "scheduleSlot").put("id", "slot-1").put("start", start).put("end", start + 1800).put("title", "Flu shot"))))

        // single() fails the test unless exactly one appointment was parsed.
        handler.showAppointment(shown!!.appointments.single())

        // The expected text uses the default locale and time zone at run time, so it matches only
        // if the handler formats with them too.
        val day = SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(Date(start * 1000))
        val time = SimpleDateFormat("h:mm a", Locale.getDefault())
        // The message is stored asynchronously; waits until a row exists before comparing.
        idleUntil { storedTexts().isNotEmpty() }
        // Expected shape: title, then the day, then start and end times joined by " - ", each on
        // its own line.
        assertEquals(listOf("Flu shot\n$day\n${time.format(Date(start * 1000))} - ${time.format(Date((start + 1800) * 1000))}"), storedTexts())
        // the start-up done, so that none of its tasks is left for the next test's
        val session = AppContainer.getInstance().appSession
        idleUntil { session.connectionController.isSocketReady(session.brandId) }
    }
}
