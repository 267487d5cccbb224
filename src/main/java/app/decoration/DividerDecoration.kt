/*
 * Item decoration that draws the theme's list divider between consecutive RecyclerView children
 * whose view holders are instances of the given class. The divider drawable is read once from
 * android.R.attr.listDivider at construction, and if the theme has none, both callbacks do
 * nothing. getItemOffsets reserves the divider's height below each matching item, and onDraw
 * paints the divider inside that reserved strip, inset horizontally by the margin.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import kotlin.reflect.KClass

class DividerDecoration<T : Any>(
    private val kClass: KClass<T>,
    context: Context,
    margin: Float
) : RecyclerView.ItemDecoration() {

    /**
     * Truncated, so a margin of 16.7 becomes 16, and in a 1080px-wide list the divider spans 16 to
     * 1064.
     */
    private val dividerMargin = margin.toInt()
    private val attrs = intArrayOf(android.R.attr.listDivider)
    /**
     * Reused for every child in onDraw, so no Rect is allocated per draw pass.
     */
    private val bounds = Rect()
    private var divider: Drawable? = null

    init {
        val ta = context.obtainStyledAttributes(attrs)
        divider = ta.getDrawable(0)
        ta.recycle()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        if (divider == null) {
            return
        }

        val viewHolder = parent.getChildViewHolder(view)
        if (kClass.isInstance(viewHolder)) {
            // Every matching item gets this space, including the last one, even though onDraw
            // paints only between two matching neighbours.
            outRect.bottom = divider!!.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            return
        }

        val left = dividerMargin
        val right = parent.width - dividerMargin

        val childCount = parent.childCount
        var i = 0
        while (i < childCount) {
            val child = parent.getChildAt(i)
            // The pre-increment moves i to the next child, so the last child never starts a pair
            // and the loop still ends after it.
            if (++i < childCount) {
                val nextChild = parent.getChildAt(i)
                if (
                    // a divider is drawn only between two adjacent items of the given type
                    kClass.isInstance(parent.getChildViewHolder(child)) &&
                    kClass.isInstance(parent.getChildViewHolder(nextChild))
                ) {

                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding translationY keeps the divider with its child while the child is
                    // translated. For example, bottom 100, height 2 and translation 0 paint rows
                    // 98 to 100, inside the offset reserved in getItemOffsets.
                    val bottomBound = bounds.bottom + child.translationY.roundToInt()
                    val dividerTop = bottomBound - divider!!.intrinsicHeight
                    divider!!.setBounds(left, dividerTop, right, bottomBound)
                    divider!!.draw(canvas)
                }
            }
        }
    }

    companion object
}
