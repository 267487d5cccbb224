/*
 * Moves the current calendar to the year chosen in the year spinner and clamps it to the start and
 * end bounds. It then rebuilds the month names for that year and selects a month. The clamp result
 * decides which month is selected: the first entry, the last entry, or the entry matching the
 * formatted current month.
 */
package com.evdedex.lpdatepicker

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import databinding.DatePickerBinding
import app.datepicker.DateFormatter
import app.datepicker.DateRange
import java.util.Calendar

class YearSelectListener(
    private val binding: DatePickerBinding,
    private val startDate: Calendar,
    private val endDate: Calendar,
    private val monthAdapter: ArrayAdapter<*>,
    private val activity: DatePickerActivity,
    private val dateRange: DateRange
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Adding the difference in years keeps the month and day. Calendar.add also turns 29
        // February into 28 February in a non-leap year.
        activity.currentCalendar.add(
            Calendar.YEAR,
            (activity.years[position] as Number).toInt() - activity.currentCalendar[Calendar.YEAR]
        )
        // 1: clamped to the start date, 2: clamped to the end date, 0: within range
        val newDate: Int
        // before and after compare the full time. For example, picking the start year from 1 March
        // is clamped when startDate is 15 June.
        if (activity.currentCalendar.before(startDate)) {
            activity.currentCalendar = startDate.clone() as Calendar
            newDate = 1
        } else if (activity.currentCalendar.after(endDate)) {
            activity.currentCalendar = endDate.clone() as Calendar
            newDate = 2
        } else {
            newDate = 0
        }
        activity.monthNames.clear()
        val monthNames = activity.monthNames
        monthNames.addAll(
            DateFormatter.getMonthNamesInRange(
                startDate,
                endDate,
                activity.currentCalendar, activity
            )
        )
        // The view gets the same Calendar object that the activity holds, not a copy.
        binding.calendarView.currentMonth = activity.currentCalendar
        when (newDate) {
            1 -> binding.monthSpinner.setSelection(0)
            2-> binding.monthSpinner.setSelection(monthNames.lastIndex)
            else -> binding.monthSpinner.setSelection(
                monthNames.indexOf(
                    DateFormatter.formatMonth(
                        activity.currentCalendar, activity
                    )
                )
            )
        }
        monthAdapter.notifyDataSetChanged()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
