/*
 * Drops clicks that arrive within intervalMillis of an accepted one. The enabled flag and the
 * reset runnable live in the companion, so one accepted click blocks every ThrottledClickListener
 * until the delayed reset runs.
 */
package app.util

import android.view.View

class ThrottledClickListener(
    private val intervalMillis: Long,
    private val doClick: (View) -> Unit
) : View.OnClickListener {
    companion object {
        private var enabled: Boolean = true

        private fun enable() {
            enabled = true
        }

        private val resetRunnable: Runnable = Runnable { enable() }
    }

    override fun onClick(view: View) {
        if (enabled) {
            enabled = false
            view.postDelayed(resetRunnable, intervalMillis)
            doClick(view)
        }
    }
}
