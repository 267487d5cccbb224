/*
 * Click listener that ignores every click, used to swallow taps.
 */
package com.lanrono.blinkandroid.ui.main.taltazo

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // no op
    }
}
