/*
 * Shows one page per week of calendar days and keeps at most one day view active across all pages.
 * Clicks on enabled days go through selectDate, which deactivates the previous view, activates the
 * new one and notifies the DateSelectionListener.
 */
package appointment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.appointment.binding.AppointmentContainerBinding
import app.resources2.ColorResIds
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import listener.DateSelectionListener
import model.AppointmentInfo
import model.CalendarDay

internal class AppointmentWeekPagerAdapter(
    private val context: Context, private val appointmentInfo: AppointmentInfo?,
    private val weekInterface: DateSelectionListener
) : PagerAdapter() {

    /**
     * Read as a boolean resource; when it is true, each page's row of days is mirrored.
     */
    private val rtl = context.resources.getBoolean(ColorResIds.colorId)
    private var selectedView: LPAppointmentDateView? = null
    private var pendingInitialSelection = true

    override fun destroyItem(
        container: ViewGroup,
        position: Int, view: Any
    ) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        // This throws if appointmentInfo or its weeks is null, because of the !! operator.
        return appointmentInfo?.weeks!!.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A fresh binding is inflated for every page, so pages never share day views.
        val weekBinding = AppointmentContainerBinding.inflateDefault(LayoutInflater.from(context))
        val daysLayout = weekBinding.contentView
        if (rtl) {
            daysLayout.rotationY = 180F
        }
        appointmentInfo?.weeks?.get(position)?.let { week ->
            week.days?.forEachIndexed { index, day ->
                val view = daysLayout.getChildAt(index) as LPAppointmentDateView
                view.setDate(day)
                if (!day.isEnabled) {
                    view.resetTextColor()
                } else {
                    view.setClickListener {
                        selectDate(day, view)
                    }
                    // Only the first enabled day of the first week is selected initially
                    if (position == 0 && pendingInitialSelection) {
                        // The flag is cleared before selecting, so later enabled days, and page 0
                        // when it is built again, are not auto-selected.
                        pendingInitialSelection = false
                        selectDate(day, view)
                    } else if (view == selectedView) {
                        selectDate(day, view)
                    }
                }
            }
        }
        // The returned root view is the page key that isViewFromObject compares by identity.
        container.addView(weekBinding.rootView)
        return weekBinding.rootView
    }

    private fun selectDate(day: CalendarDay, view: LPAppointmentDateView) {
        selectedView?.setActive(false)
        view.setActive(true)
        selectedView = view
        weekInterface.onDateSelected(day, view)
    }
}
