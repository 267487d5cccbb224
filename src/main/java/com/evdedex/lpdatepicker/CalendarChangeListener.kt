/*
 * Keeps the month and year spinners in step with the calendar view when a date is clicked. The
 * activity's current calendar becomes a copy of the clicked date. The month name list is rebuilt
 * only when the year changes. Both spinners are then pointed at the new month and year.
 */
package com.evdedex.lpdatepicker

import android.widget.ArrayAdapter
import app.datepicker2.DateClickListener
import databinding.DatePickerBinding
import app.datepicker.DateFormatter
import app.datepicker.DateRange
import java.util.Calendar

internal class CalendarChangeListener(
    private val binding: DatePickerBinding,
    private val startDate: Calendar,
    private val endDate: Calendar,
    private val monthAdapter: ArrayAdapter<*>,
    private val yearAdapter: ArrayAdapter<*>,
    private val activity: DatePickerActivity,
    private val dateRange: DateRange
) : DateClickListener {

    override fun onDateClicked(calendar: Calendar) {
        // Update the header to reflect the current calendar month
        val isSameYear: Boolean = calendar[Calendar.YEAR] == activity.currentCalendar[Calendar.YEAR]
        // Cloned so that later in-place edits through activity.currentCalendar, such as those in
        // MonthSelectListener, leave the Calendar passed in untouched.
        activity.currentCalendar = calendar.clone() as Calendar
        // The year was compared before the assignment above, so within the same year the existing
        // month list is reused.
        if (!isSameYear) {
            activity.monthNames.clear()
            activity.monthNames.addAll(
                DateFormatter.getMonthNamesInRange(
                    startDate, endDate, activity.currentCalendar, activity
                )
            )
        }
        binding.monthSpinner.setSelection(activity.monthNames.indexOf(DateFormatter.formatMonth(
            activity.currentCalendar, activity)))
        monthAdapter.notifyDataSetChanged()
        binding.yearSpinner.setSelection(activity.years.indexOf(activity.currentCalendar[Calendar.YEAR]))
        yearAdapter.notifyDataSetChanged()
    }
}
