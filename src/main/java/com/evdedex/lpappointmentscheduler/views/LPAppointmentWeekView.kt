/*
 * Hosts a horizontally paged ViewPager of weeks and forwards date taps to the view model.
 * initialize must be called before anything else. It inflates the layout, mirrors the pager for
 * RTL, builds the week adapter with this view as its date listener, and attaches a page listener.
 * While pages scroll, the view model's week title is set from the first day of the week being
 * shown. When a day cell is tapped, the date is formatted three ways and passed to the view model.
 */
package com.evdedex.lpappointmentscheduler.views

import appointment.logging.AppLogger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import model.AppointmentInfo
import model.AppointmentViewModel
import model.AppointmentWeek
import model.CalendarDay
import app.datepicker.DateFormatter as CalendarUtils
import listener.DateSelectionListener
import xe.Booleans
import xe.Ids
import xe.Layouts
import xe.Strings
import appointment.ui.AppointmentWeekPagerAdapter

/**
 * This view consists of horizontal paging of weeks , displaying one week
 * at a time.
 */

class LPAppointmentWeekView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    DateSelectionListener {
    /** lpAppointmentInfo which was provided as input during  initialization [initialize] **/
    private lateinit var lpAppointmentInfo: AppointmentInfo
    /**
     * Receives week titles while scrolling and the formatted dates when a day is selected.
     */
    private lateinit var viewModel: AppointmentViewModel
    private lateinit var weekDaysViewPager: ViewPager
    private lateinit var appointmentWeekViewAdapter: AppointmentWeekPagerAdapter

    private val logTag = "LPAppointmentWeekView"
    /**
     * Read once at construction from resources; used to mirror the pager.
     */
    private val isRtl: Boolean = resources.getBoolean(Booleans.isRtl)

    /**
     * This method should be called before using this view.
     * @param context Context required for providing localized strings
     * @param appointmentInfo AppointmentInfo object
     */
    fun initialize(context: Context, viewModel: AppointmentViewModel, appointmentInfo: AppointmentInfo?) {
        // A null appointmentInfo keeps whatever info an earlier call stored.
        if (appointmentInfo != null) {
            lpAppointmentInfo = appointmentInfo
        }
        this.viewModel = viewModel
        LayoutInflater.from(context).inflate(Layouts.weekView, this, true)
        weekDaysViewPager = findViewById(Ids.weekDaysViewPager)
        // Rotating by 180 degrees around Y mirrors the pager horizontally for right-to-left
        // layouts.
        if (isRtl) weekDaysViewPager.rotationY = 180F
        // The adapter receives this view as its DateSelectionListener, so taps on day cells come
        // back to onDateSelected.
        appointmentWeekViewAdapter = AppointmentWeekPagerAdapter(context, lpAppointmentInfo, this)
        weekDaysViewPager.adapter = appointmentWeekViewAdapter
        setupPageListener()
    }

    /** Getting insight on which week page is changing and updating the week title. **/
    private fun setupPageListener() {
        // Only onPageScrolled has a body; the other callbacks are empty.
        weekDaysViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // position is the first visible page, so adapter pages must follow the order of
                // visibleWeeks.
                val scrolledWeek: AppointmentWeek = lpAppointmentInfo.visibleWeeks[position]
                // This runs on every scroll frame. The title uses the week's first day, formatted
                // with weekDateFormat.
                viewModel.setWeekTitle(
                    CalendarUtils.formatDate(
                        scrolledWeek.days[0].calendar,
                        context.resources.getString(Strings.weekDateFormat),
                        context
                    )
                )
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    /**
     * Date selection listener.
     * Formats the selected date and passes it to the view model.
     */
    override fun onDateSelected(day: CalendarDay, dateView: LPAppointmentDateView) {
        // Formats the date with the header pattern.
        val selectedDate = CalendarUtils.formatDate(
            day.calendar,
            context.resources.getString(Strings.headerDateFormat),
            context
        )
        // Formats the same date with the pattern used for week titles.
        val selectedWeek = CalendarUtils.formatDate(
            day.calendar,
            context.resources.getString(Strings.weekDateFormat),
            context
        )
        // Formats the same date with the available-date pattern.
        val selectedUserWeek = CalendarUtils.formatDate(
            day.calendar,
            context.resources.getString(Strings.availableDateFormat),
            context
        )
        // Arguments are passed in header, week, available order.
        viewModel.selectDate(selectedDate, selectedWeek, selectedUserWeek)
        AppLogger.debug(logTag, "onDateSelected: $selectedDate")
    }

}
