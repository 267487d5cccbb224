/*
 * Internal callback invoked with the Calendar of a clicked date.
 */
package app.datepicker2

import java.util.Calendar

internal interface DateClickListener {

    fun onDateClicked(date: Calendar)
}
