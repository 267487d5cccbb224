/*
 * Sizes and styles a DialogFragment's window. It returns silently unless the dialog exists and the
 * fragment's activity has a window manager with a default display.
 */
package app.ui.ext

import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.lanrono.blinkandroid.R

// Stretches the dialog to the screen width minus a margin on each side.
fun DialogFragment.setDialogWidthToScreen() {
    val dialog = this.dialog ?: return
    val windowManager = activity?.windowManager
    if (windowManager == null || windowManager.defaultDisplay == null) return
    val display = windowManager.defaultDisplay

    val point = Point().also { display.getSize(it) }
    val screenWidth = point.x
    // The margin is counted once for each side; for example, a 1080 px screen with a 16 px margin
    // gives 1080 − 32 = 1048 px.
    val margin = resources.getDimensionPixelSize(R.dimen.dialog_horizontal_margin) * 2
    val dialogWidth = screenWidth - margin

    dialog.window?.apply {
        // The dim amount takes effect only together with FLAG_DIM_BEHIND, which is added below.
        attributes.dimAmount = 0.5f
        setBackgroundDrawableResource(R.drawable.dialog_background)
        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
