/*
 * Decides, for each touch event, whether link handling applies: selection mode in the action
 * handler takes precedence, then a hit test against the bounds of the touched text line. Only
 * touches on text reach LinkMovementMethod; the rest go to Touch, which handles scrolling without
 * link clicks.
 */
package app.widget.links

import android.graphics.RectF
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.view.MotionEvent
import android.widget.TextView
import ui.selection.ActionHandler

/**
 * Makes links in a text view clickable. Touches outside the text lines, or while the
 * action handler is in selection mode, clear the selection and are handled as plain touches.
 */
class LinkMovementHandler(private val actionHandler: ActionHandler?) : LinkMovementMethod() {

    /**
     * Bounds are in layout coordinates; right is left plus line width, so empty space after a
     * short line is excluded.
     */
    private fun lineBounds(layout: Layout, line: Int): RectF {
        return RectF().apply {
            left = layout.getLineLeft(line)
            top = layout.getLineTop(line).toFloat()
            right = layout.getLineLeft(line) + layout.getLineWidth(line)
            bottom = layout.getLineBottom(line).toFloat()
        }
    }

    /**
     * Removes padding and adds scroll to move the event from view to layout coordinates.
     */
    private fun isTouchOnText(widget: TextView, event: MotionEvent): Boolean {
        val x = event.x - widget.totalPaddingLeft + widget.scrollX
        val y = event.y - widget.totalPaddingTop + widget.scrollY
        // getLineForVertical gives the nearest line even when y lies above or below all text, so
        // the rectangle check is what rejects those touches.
        val line = widget.layout.getLineForVertical(y.toInt())
        return lineBounds(widget.layout, line).contains(x, y)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // A null action handler counts as not in selection mode.
        return if (actionHandler?.isSelectionMode() == true) {
            (widget.text as? Spannable)?.let { Selection.removeSelection(it) }
            Touch.onTouchEvent(widget, buffer, event)
        } else {
            if (isTouchOnText(widget, event)) {
                super.onTouchEvent(widget, buffer, event)
            } else {
                (widget.text as? Spannable)?.let { Selection.removeSelection(it) }
                Touch.onTouchEvent(widget, buffer, event)
            }
        }
    }
}
