/*
 * Turns substrings of a TextView's current text into clickable links. Each pair's text is found by
 * its first occurrence and wrapped in a ClickableSpan that calls the paired listener; a bold style
 * is added when makeBold is set. LinkMovementMethod is then installed so that taps reach the
 * spans.
 */
package app.ui.ext2

import android.graphics.Typeface
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

fun TextView.setClickableLinks(
    makeBold: Boolean,
    vararg links: Pair<String, View.OnClickListener>
) {
    val spannableString = SpannableString(text)
    for (link in links) {
        val clickableSpan =
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Collapsing the selection to index 0 clears the selection left by the tap
                    // before the listener runs.
                    Selection.setSelection((view as TextView).text as Spannable, 0)
                    view.invalidate()
                    link.second.onClick(view)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Bold links have no underline; otherwise the default link colour and
                    // underline apply.
                    if (makeBold) {
                        ds.isUnderlineText = false
                    } else {
                        super.updateDrawState(ds)
                    }
                }
            }

        // The search runs on the unchanged text, so its offsets match spannableString. Only the
        // first match of each link text gets spans.
        val startIndexOfLink = text.toString().indexOf(link.first)
        spannableString.setSpan(
            clickableSpan,
            startIndexOfLink,
            startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (makeBold) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndexOfLink,
                startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    // ClickableSpans receive taps only through this movement method.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}
