/*
 * Finishes the picker activity. When the calendar view holds both dates, it returns the stored
 * start and end seconds as extras on the activity's own intent with RESULT_OK; otherwise it
 * returns RESULT_CANCELED.
 */
package com.evdedex.lpdatepicker

import android.app.Activity
import android.view.View
import databinding.DatePickerBinding
import app.datepicker.DateRange

class ConfirmClickListener(
    private val binding: DatePickerBinding,
    private val activity: DatePickerActivity,
    private val dateRange: DateRange
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A start date alone is not enough; without both ends no extras are added.
        if (binding.calendarView.startDate != null && binding.calendarView.endDate != null) {
            activity.intent.putExtra(
                "RESULT_START_DATE_IN_SECONDS",
                activity.startDateInSeconds
            )
            activity.intent.putExtra(
                "RESULT_END_DATE_IN_SECONDS",
                activity.endDateInSeconds
            )
            activity.setResult(Activity.RESULT_OK, activity.intent)
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
        }
        activity.finish()
    }
}
