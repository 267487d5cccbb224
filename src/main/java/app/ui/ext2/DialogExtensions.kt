package app.ui.ext2

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Set the width of a fragment as a fraction of the screen width
 *
 * @param ratio Must be between 0.0 and 1.0.
 */
fun DialogFragment.setWidthFraction(ratio: Float) {
    // Example: a 1080 pixel wide screen with ratio 0.9 gives a dialog 972 pixels wide. Without a
    // display the width stays 0.
    val window = dialog?.window
    val size = Point()

    // Store dimensions of the screen in `size`
    window?.windowManager?.defaultDisplay?.getSize(size)

    // Set the width of the dialog proportional to the given ratio of the screen width
    window?.setLayout((size.x * ratio).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    window?.setGravity(Gravity.CENTER)
}

/**
 * Used to make field focus in a page with auto focus and the keyboard shall be showed up.
 */
fun DialogFragment.requestFocusAndAdjustPan(view: View) {
    view.requestFocus()
    // Asks for the keyboard to show when the dialog window takes focus, so the focused view can be
    // typed into at once.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
}

/**
 * Shows this dialog under [tag] in place of any fragment already added with that tag,
 * if showing it is still allowed.
 */
fun DialogFragment.showDialogIfAllowed(
    fragmentManager: FragmentManager,
    tag: String
) {
    // Does nothing, without any error, when this fragment's state is already saved or the manager
    // check fails.
    if (!isStateSaved && !fragmentManager.isStateSaved) {
        fragmentManager
                .executePendingTransactions()
                .also {
                    val fragmentByTag = fragmentManager.findFragmentByTag(tag)
                    with(fragmentManager.beginTransaction()) {
                        // An existing fragment under the same tag is handled in the same
                        // transaction before this one is added under that tag.
                        if (fragmentByTag != null) {
                            remove(fragmentByTag)
                        }
                        add(this@showDialogIfAllowed, tag)
                        commit()
                    }
                }
    }
}
