/*
 * Builds the appointment scheduler's week view from a JSON slot list under Robolectric. It then
 * reads the first pager page's seven day cells to see which one is selected (has a background) and
 * which take taps. The scheduler must be created from valid JSON before the week view is
 * initialized with it.
 */
package appointment.ui

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import app.appointment.binding.AppointmentWeekBinding
import app.resources2.AppointmentScheduler
import app.resources2.AppointmentSchedulerOperations
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import java.util.Calendar
import model.Appointment
import model.AppointmentViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scheduler's week: built from a slot list, it picks the first day with a slot, and only such days take a tap. */
@RunWith(RobolectricTestRunner::class)
class AppointmentWeekTest {
    /**
     * No-op callbacks; AppointmentScheduler.create needs an operations object, but this test
     * exercises none of them.
     */
    private val operations = object : AppointmentSchedulerOperations {
        override fun showImage(imageView: ImageView, url: String) {}
        override fun showAppointment(appointment: Appointment) {}
        override fun dismiss() {}
    }

    @Test
    fun theWeekPicksTheFirstDayWithASlot() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // AppCompat views need an AppCompat theme to inflate, so the bare activity is wrapped in
        // one.
        val context = ContextThemeWrapper(host, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val day = Calendar.getInstance().apply { set(2027, Calendar.JANUARY, 13, 10, 0, 0) }
        // Two slots in epoch seconds: "a" on the 13th at 10:00 and "b" 86400 seconds (one day)
        // later, on the 14th.
        val slots = """{"type":"scheduleSlotList","slots":[{"id":"a","start":${day.timeInMillis / 1000}},
            {"id":"b","start":${day.timeInMillis / 1000 + 86400}}]}"""
        // The same list with its type changed to "scheduleSlot" makes create throw, so the type
        // field is checked.
        assertThrows(IllegalArgumentException::class.java) {
            AppointmentScheduler.create(context, JSONObject(slots.replace("scheduleSlotList", "scheduleSlot")), operations)
        }
        val info = AppointmentScheduler.create(context, JSONObject(slots), operations)
        val week = AppointmentWeekBinding.inflate(LayoutInflater.from(context), null, false)
        week.weekView.initialize(context, AppointmentViewModel(), info)
        host.setContentView(week.rootView)
        shadowOf(Looper.getMainLooper()).idle()
        val page = week.weekView.findViewById<ViewGroup>(com.lanrono.blinkandroid.R.id.weekDaysViewPager).getChildAt(0) as ViewGroup
        val days = (0 until 7).map { (page.getChildAt(it) as LPAppointmentDateView).getChildAt(0) }
        val dates = days.map { (it as android.widget.TextView).text.toString() }
        // Days are matched by their displayed day-of-month text, not by position.
        val first = dates.indexOf("13")
        assertEquals(listOf(first), days.indices.filter { days[it].background != null })
        // The 13th and 14th both have slots, so both take taps. The filter drops the 14th when the
        // 13th sits in the last cell, because the 14th then falls on the next page.
        assertEquals(listOf(first, first + 1).filter { it < 7 }, days.indices.filter { days[it].hasOnClickListeners() })
    }
}
