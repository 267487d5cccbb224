/*
 * Draws an agent typing indicator, an avatar with animated dots, under the last item of a
 * RecyclerView. setTyping records the flag and avatar URL, getItemOffsets reserves room below the
 * last item, and onDraw inflates and lays out the indicator view on the first draw, then paints it
 * at the last child's bottom. The view is never added to the hierarchy, so it is measured, laid
 * out and drawn by hand. While typing, onDraw invalidates the parent on every pass, and
 * drawIndicator steps the dots frame by frame using the AnimationDrawable's frame durations.
 */
package app.chat.ui

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoader
import imaging.CircleTransform
import res.ColorRes
import res.DrawableRes
import res.IdRes
import res.LayoutRes

class TypingIndicatorDecoration : RecyclerView.ItemDecoration() {
    private lateinit var ellipsisDrawable: AnimationDrawable
    private var typingIndicatorRoot: View? = null
    private var agentAvatarUrl = ""
    /**
     * Set in the first onDraw, and any use before then throws, which is why setTyping checks
     * typingIndicatorRoot first.
     */
    private lateinit var avatarView: ImageView
    private var agentTyping = false
    private lateinit var ellipsisView: ImageView
    /**
     * Uptime in milliseconds when the current dot frame was shown; starting at 0 makes the first
     * draw advance at once.
     */
    private var lastFrameTime: Long = 0
    private var frameIndex = 0


    /**
     * Updates whether the agent is typing and which avatar to show
     */
    fun setTyping(isTyping: Boolean, agentAvatarUrl: String) {
        agentTyping = isTyping
        this.agentAvatarUrl = agentAvatarUrl
        // Before the first onDraw the avatar view doesn't exist yet; onDraw then loads the stored
        // URL itself.
        if (typingIndicatorRoot != null && agentTyping) {
            loadAvatar(avatarView, agentAvatarUrl)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.adapter == null) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = parent.adapter!!.itemCount - 1
        // Reserves room under the last item for the indicator plus 2 px. Before onDraw has
        // inflated the view, only the spacing is reserved.
        if (agentTyping && position == lastPosition) {
            // For a 48 px tall indicator, the last item gets a 50 px bottom offset.
            outRect.bottom = (typingIndicatorRoot?.height ?: 0) + ELLIPSIS_SPACING_PX
        } else {
            outRect.bottom = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State)
    {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter ?: return
        // Inflated once with attachToRoot false, so parent only supplies layout params and the
        // view is never attached.
        if (typingIndicatorRoot == null) {
            typingIndicatorRoot =
                LayoutInflater.from(parent.context).inflate(LayoutRes.view_typing_indicator, parent, false)

            // load avatar
            avatarView = typingIndicatorRoot!!.findViewById(IdRes.lpui_agent_bubbleAvatar)

            if (agentAvatarUrl.isNotEmpty()) {
                loadAvatar(avatarView, agentAvatarUrl)
            }

            ellipsisView = typingIndicatorRoot!!.findViewById(IdRes.typing_animated_indicator)
            // The layout's indicator image must be an AnimationDrawable, or this cast throws.
            ellipsisDrawable = ellipsisView.drawable as AnimationDrawable
            // Measured once against the parent's size at this first draw; later parent resizes
            // don't re-measure it.
            layoutIndicator(typingIndicatorRoot!!, parent)
        }
        // Returning here also skips the invalidate below, which ends the redraw loop while the
        // agent isn't typing.
        if (!agentTyping) {
            ellipsisView.visibility = View.GONE
            return
        } else {
            ellipsisView.visibility = View.VISIBLE
        }

        // Draw the indicator below the last item
        val childSize = parent.layoutManager?.findViewByPosition(adapter.itemCount - 1)
        if (childSize != null) {
            // save and restore keep the translation from affecting later drawing on this canvas.
            c.save()
            c.translate(0f, childSize.bottom.toFloat())
            drawIndicator(c)
            c.restore()
        }

        // Requests another frame at once, so the dots keep animating for as long as agentTyping
        // stays true.
        parent.invalidate()
    }

    /**
     * Draws the three dots, updating their state if necessary
     */
    private fun drawIndicator(canvas: Canvas) {
        val now = SystemClock.uptimeMillis()
        // A frame advances once its duration has passed. With 300 ms frames and lastFrameTime
        // 1000, the draw at 1301 moves on, and from the last of 3 frames index 2 wraps to 0.
        if (lastFrameTime + ellipsisDrawable.getDuration(frameIndex) < now) {
            lastFrameTime = now
            frameIndex++
            frameIndex %= ellipsisDrawable.numberOfFrames
            // Only the single frame goes into the view; the AnimationDrawable stays in
            // ellipsisDrawable so later frames can still be read.
            ellipsisView.setImageDrawable(ellipsisDrawable.getFrame(frameIndex))
        }
        typingIndicatorRoot!!.draw(canvas)
    }

    /**
     * Measures and lays out the indicator view
     */
    private fun layoutIndicator(itemView: View, parent: RecyclerView) {
        // Layout View because it won't have proper height otherwise
        if (itemView.layoutParams == null) {
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Width is the parent's exact width and height is unbounded. getChildMeasureSpec then
        // removes the padding, so with WRAP_CONTENT a 1080 px parent with 16 px side padding gives
        // at most 1048 px of width.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            itemView.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            itemView.layoutParams.height
        )
        itemView.measure(childWidth, childHeight)
        // Laid out at the origin; onDraw positions it by translating the canvas.
        itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
    }

    private fun loadAvatar(view: ImageView, avatarUrl: String) {
        // create default avatar if not url provided
        if (TextUtils.isEmpty(avatarUrl)) {
            view.setImageResource(DrawableRes.avatar_placeholder)
            view.setColorFilter(
                ContextCompat.getColor(
                    view.context,
                    ColorRes.default_avatar_tint
                ), PorterDuff.Mode.MULTIPLY
            );
            return
        }

        view.setImageResource(DrawableRes.avatar_placeholder)
        // Clears a tint left by an earlier empty-URL call so the loaded picture isn't darkened.
        view.colorFilter = null

        // Loads the image into the view, fitted and cropped to a circle through CircleTransform.
        ImageLoader.with(view.context)
            .load(avatarUrl)
            .fit()
            .transform(CircleTransform())
            .into(view)
    }

    companion object {
        /**
         * Spacing around the ellipsis dots
         */
        private const val ELLIPSIS_SPACING_PX = 2
    }
}
