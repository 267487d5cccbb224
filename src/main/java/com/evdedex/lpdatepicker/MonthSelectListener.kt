/*
 * Moves the calendar view to the month chosen in the month spinner, keeping the day of month when
 * the new month has enough days.
 */
package com.evdedex.lpdatepicker

import android.view.View
import android.widget.AdapterView
import databinding.DatePickerBinding
import app.datepicker.DateRange
import java.util.Calendar

class MonthSelectListener(
    private val binding: DatePickerBinding,
    private val months: MutableList<String>,
    private val activity: DatePickerActivity,
    private val dateRange: DateRange
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Spinner positions index activity.monthNames, which may hold only part of a year, so the
        // chosen name's position in months is used as the Calendar.MONTH value.
        val monthIndex = months.indexOf(activity.monthNames[position])
        val day = activity.currentCalendar[Calendar.DAY_OF_MONTH]
        // The day is set to 1 first so that changing the month cannot roll over. For example, 31
        // January moved to February would land in March; the saved day is then clamped, giving 28
        // or 29.
        activity.currentCalendar[Calendar.DAY_OF_MONTH] = 1
        activity.currentCalendar[Calendar.MONTH] = monthIndex
        activity.currentCalendar[Calendar.DAY_OF_MONTH] =
            minOf(day, activity.currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        binding.calendarView.currentMonth = activity.currentCalendar
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
