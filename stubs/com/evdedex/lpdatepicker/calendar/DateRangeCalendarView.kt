// Stand-in for the chat SDK's date-range calendar view (renamed vendor SDK, no registry serves
// it): the month it shows and the range picked in it.
package com.evdedex.lpdatepicker.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.util.Calendar

class DateRangeCalendarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var currentMonth: Calendar = Calendar.getInstance()
}
