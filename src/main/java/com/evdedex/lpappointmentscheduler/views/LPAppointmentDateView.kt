/*
 * One day cell in the scheduler's week row. It inflates a single text view and shows the day of
 * month of the CalendarDay passed to setDate. Callers can attach a click listener, toggle a
 * selected background and reset the text color. Equality and hashing look only at the stored day,
 * so two cells showing the same date are equal. setDate must run before equals or hashCode is
 * called, because currentDay is lateinit and reading it earlier throws.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import model.CalendarDay
import cf.CalendarUtils
import java.util.Calendar
import xe.Colors
import xe.Drawables
import app.appointment.binding.LpAppointmentWeekDayLayoutBinding

/**
 * Wrapper view class of appointment scheduler showing calendar dates, one after another within a week.
 */
class LPAppointmentDateView : FrameLayout {

    private val dayOfMonthText: AppCompatTextView
    private lateinit var currentDay : CalendarDay

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {

        // Inflating view from layout file.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
        val binding = LpAppointmentWeekDayLayoutBinding.inflate(inflater, this,true)
        dayOfMonthText = binding.textView
    }
    fun resetTextColor() {
        dayOfMonthText.setTextColor(ContextCompat.getColor(context, Colors.defaultTextColor))
    }

    override fun equals(other: Any?): Boolean {
        if(other != null) {
            // The class must match exactly, so subclasses never compare equal to this view.
            if (other.javaClass == LPAppointmentDateView::class.java) {
                val otherDateView = other as LPAppointmentDateView
                // Compares calendar days, not view identity or the other view's state.
                return CalendarUtils.isSameDay(currentDay.calendar, otherDateView.currentDay.calendar)
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // This hash uses only the calendar day, so two views that are equal under equals
        // get the same hash.
        var result = currentDay.calendar[Calendar.YEAR]
        // The hash uses year and day of year. For example, a year value of 10 and a day-of-year of
        // 5 give 31*10+5 = 315.
        result = 31 * result + currentDay.calendar[Calendar.DAY_OF_YEAR]
        return result
    }

    fun setDate(day: CalendarDay) {
        currentDay = day
        // Only the day of month is shown; for example, the seventh shows "7".
        dayOfMonthText.text = currentDay.calendar[Calendar.DAY_OF_MONTH].toString()
    }

    fun setClickListener(listener: OnClickListener) {
        dayOfMonthText.setOnClickListener(listener)
    }

    fun setActive(active: Boolean) {
        // true applies the selected-day drawable, and false clears the background entirely instead
        // of restoring an earlier one.
        dayOfMonthText.background = when(active) {
            true  -> context.getDrawable(Drawables.selectedDayBackground)
            false -> null
        }
    }
}
