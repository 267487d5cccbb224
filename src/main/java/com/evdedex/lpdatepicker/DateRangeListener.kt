/*
 * Reacts to a finished selection in the calendar view by storing the start and end in the activity
 * as whole seconds, which ConfirmClickListener later returns. It also fills in the bottom summary
 * bar. In RANGE mode both dates and weekdays are shown with the arrow between them; in any other
 * mode only the centred start date is shown.
 */
package com.evdedex.lpdatepicker

import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import app.datepicker2.DateSelectionListener
import databinding.DatePickerBinding
import app.datepicker.DateFormatter
import app.datepicker.DateRange
import app.datepicker.DateRangeType
import datepicker.R
import java.util.Calendar

class DateRangeListener(
    private val binding: DatePickerBinding,
    private val startDate: Calendar,
    private val endDate: Calendar,
    private val monthAdapter: ArrayAdapter<*>,
    private val yearAdapter: ArrayAdapter<*>,
    private val activity: DatePickerActivity,
    private val dateRange: DateRange
) : DateSelectionListener {

    /**
     * A lone start date changes nothing, so the bar and the stored seconds wait for
     * onRangeSelected.
     */
    override fun onDateSelected(startDate: Calendar) {}

    override fun onRangeSelected(startDate: Calendar, endDate: Calendar) {
        binding.bottomWrapper.visibility = View.VISIBLE
        // Integer division drops the milliseconds, for example 1700000000999 ms becomes 1700000000
        // s.
        activity.startDateInSeconds = startDate.timeInMillis / 1000
        activity.endDateInSeconds = endDate.timeInMillis / 1000
        if (dateRange.type === DateRangeType.RANGE) {
            binding.tvEndDate.visibility = View.VISIBLE
            binding.tvEndDayOfWeek.visibility = View.VISIBLE
            binding.imgArrow.visibility = View.VISIBLE
            val format = activity.getString(R.string.lp_datepicker_date_text_format)
            binding.tvStartDate.text = DateFormatter.formatDate(startDate, format, activity)
            binding.tvStartDayOfWeek.text = DateFormatter.formatWeekday(startDate, activity)
            binding.tvEndDate.text = DateFormatter.formatDate(endDate, format, activity)
            binding.tvEndDayOfWeek.text = DateFormatter.formatWeekday(endDate, activity)
        } else {
            // The end views are left as they are, and the start text is centred instead.
            binding.tvStartDate.gravity = Gravity.CENTER_HORIZONTAL
            binding.tvStartDayOfWeek.gravity = Gravity.CENTER_HORIZONTAL
            binding.tvStartDate.text = DateFormatter.formatDate(
                startDate,
                activity.getString(R.string.lp_datepicker_date_text_format), activity
            )
            binding.tvStartDayOfWeek.text = DateFormatter.formatWeekday(startDate, activity)
        }
    }
}
