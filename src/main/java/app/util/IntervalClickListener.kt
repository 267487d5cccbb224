package app.util

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when at least [interval] ms have gone by since the last click it passed
 * on, so a double tap runs the action once.
 */
class IntervalClickListener(
    private val interval: Long,
    private val doClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        doClick(v)
    }
}
