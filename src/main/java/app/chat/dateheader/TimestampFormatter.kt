/*
 * Turns a timestamp into a header label: the today or yesterday string resource, otherwise the
 * date formatted with the lp_date_format pattern.
 */
package app.chat.dateheader

import android.content.Context
import android.text.format.DateUtils
import com.lanrono.blinkandroid.R
import app.util2.LPDateUtils

fun Context.getFormattedTimestamp(timestamp: Long): String {
    return when {
        DateUtils.isToday(timestamp) -> {
            resources.getString(R.string.lp_today)
        }
        LPDateUtils.isYesterday(timestamp) -> {
            resources.getString(R.string.lp_yesterday)
        }
        else -> {
            val format = resources.getString(R.string.lp_date_format)
            LPDateUtils.getFormattedDate(format, 3, timestamp)
        }
    }
}
