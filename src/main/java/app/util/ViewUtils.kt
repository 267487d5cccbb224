/*
 * Kotlin extensions for view visibility, debounced clicks and coloring one substring of a
 * TextView, plus a ViewUtils object that exposes the same helpers as static methods for Java
 * callers. setGone and setVisible both go through setVisibility(Boolean), which switches only
 * between VISIBLE and GONE, while setInvisible sets INVISIBLE directly.
 */
package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanrono.blinkandroid.R

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    setVisibility(false)
}

fun View.setOnIntervalClickListener(interval: Long, doClick: (View) -> Unit) {
    setOnClickListener(IntervalClickListener(interval, doClick))
}

fun View.setVisible() {
    setVisibility(true)
}

fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView.setTextWithSpan(fullText: String, span: String) {
    // Only the first occurrence of span is colored. If span is empty or not found, the plain text
    // is set with no coloring.
    val range = findSpanRange(fullText, span)
    if (range.size != 2) {
        text = fullText
        return
    }
    //apply ForegroundColorSpan to wrap term
    val builder = SpannableStringBuilder(fullText)
    val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.link_blue))
    // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the span take its color, but not
    // text inserted right before it.
    builder.setSpan(color, range[0], range[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    text = builder
}

private fun findSpanRange(fullText: String, spanText: String): IntArray {
    if (spanText.isEmpty()) {
        return IntArray(0)
    }
    if (!fullText.contains(spanText)) {
        return IntArray(0)
    }
    val position = IntArray(2)
    position[0] = fullText.indexOf(spanText)
    // The end index is exclusive. For example, spanText "terms" found at index 8 gives [8, 13].
    position[1] = position[0] + spanText.length
    return position
}

/**
 * The same visibility helpers for callers that pass the view, e.g. ViewUtils.setGone(view).
 */
object ViewUtils {
    @JvmStatic
    fun setVisible(view: View?) {
        // A null view is ignored.
        view?.setVisible()
    }

    @JvmStatic
    fun setGone(view: View?) {
        view?.setGone()
    }

    @JvmStatic
    fun setInvisible(view: View?) {
        view?.setInvisible()
    }

    /**
     * visible and gone are aliases of setVisible and setGone.
     */
    @JvmStatic
    fun visible(view: View?) = setVisible(view)

    @JvmStatic
    fun gone(view: View?) = setGone(view)

    @JvmStatic
    fun setDebouncedClickListener(view: View, interval: Long, doClick: (View) -> Unit) {
        view.setOnIntervalClickListener(interval, doClick)
    }
}
