/*
 * Contract for a date-selection model: its start and end, the selected dates, membership tests, a
 * per-day state, and replacing the range.
 */
package app.datepicker2

import java.util.Calendar

interface DateSelector {


    val startDate: Calendar

    val endDate: Calendar

    val selectedDates: List<Calendar>

    fun isInSelection(date: Calendar): Boolean


    fun dayStateOf(selectedDate: Calendar): DayState

    fun setSelectedRange(newStart: Calendar, newEnd: Calendar)

    enum class DayState {
        UNKNOWN,
        START_DATE,
        LAST_DATE,
        START_END_SAME,
        IN_SELECTED_RANGE
    }
}
