@file:JvmName("OnScreen")
package app.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R
import org.junit.Assert.assertTrue

/** The phone size the screens are drawn at (720×1280 px), as the start command's AppHost draws them. */
const val PHONE = "w360dp-h640dp-xhdpi"

/** Lays the view's window out again at its own size, as its next frame lays it out. */
fun layOutItsWindow(view: View) {
    val root = view.rootView
    root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
    root.layout(root.left, root.top, root.right, root.bottom)
}

/** Whether the view shows whole inside its window, laid out at its own size: shown, not 0 px, within its bounds. */
fun insideItsWindow(view: View): Boolean {
    layOutItsWindow(view)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    return view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
        at[0] + view.width <= view.rootView.width && at[1] + view.height <= view.rootView.height
}

/** The view drawn on a white page, laid out at its window's size (native graphics). */
fun drawnOnWhite(view: View): Bitmap {
    layOutItsWindow(view)
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.WHITE)
    view.draw(Canvas(bitmap))
    return bitmap
}

/** Whether the view draws something a user tells from a white page. */
fun showsOnWhite(view: View): Boolean {
    val drawn = drawnOnWhite(view)
    val pixels = IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }
    return pixels.any { Color.red(it) < 200 || Color.green(it) < 200 || Color.blue(it) < 200 }
}

/**
 * Whether [view] shows whole on its window as a phone draws it: the window laid out at its own size, and the view
 * scrolled to as a user scrolls to it (its scrolling parents brought round to it) and clipped by none of its parents.
 */
internal fun shownOnScreen(view: View): Boolean {
    layOutItsWindow(view)
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    val shown = android.graphics.Rect()
    return view.isShown && view.height > 0 && view.getGlobalVisibleRect(shown) && shown.width() == view.width && shown.height() == view.height
}

/** Taps [view] as a user does: once it is [shownOnScreen], as a finger. */
internal fun tapOnScreen(view: View) {
    assertTrue("$view is not on the screen", shownOnScreen(view))
    tapAsAFinger(view)
}

/** Taps [view] as a finger does: a down and an up at its centre sent to its window's root, so whatever is drawn over it there takes them. */
internal fun tapAsAFinger(view: View) {
    layOutItsWindow(view)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/**
 * On a switch-experience dialog at a phone's size: its [question] shows on a few lines across most of the screen and
 * both buttons show; Continue is tapped.
 */
internal fun continueOnTheSwitchDialog(dialog: View, question: String) {
    val asked = views(dialog).filterIsInstance<TextView>().first { it.text.toString() == question }
    assertTrue(shownOnScreen(asked) && asked.lineCount <= 3 && asked.width * 2 >= asked.resources.displayMetrics.widthPixels)
    assertTrue(shownOnScreen(dialog.findViewById(R.id.cancelButton)))
    tapOnScreen(dialog.findViewById(R.id.continueButton))
}
