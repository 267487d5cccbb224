/*
 * Callback reporting either one selected date or a start–end range.
 */
package app.datepicker2

import java.util.Calendar

interface DateSelectionListener {

    fun onDateSelected(date: Calendar)

    fun onRangeSelected(startDate: Calendar, endDate: Calendar)
}
