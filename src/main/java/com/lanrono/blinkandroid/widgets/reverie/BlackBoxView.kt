/*
 * Shows a warning text with one phrase colored as a link, and opens the warning's link when the
 * text is tapped. setWarning is the only entry point: it hides the view when there is no link;
 * otherwise it picks the text and phrase, colors the phrase's first match and binds the tap to the
 * link. Every step re-runs on each call, so a new warning replaces the previous text and link.
 */
package com.lanrono.blinkandroid.widgets.reverie

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.BoxWarning
import com.lanrono.blinkandroid.util.DialogUtils
import kotlinx.android.synthetic.main.view_black_box.view.*
import app.util.ViewUtils

class BlackBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_black_box, this)
    }

    fun setWarning(warning: BoxWarning?) {
        val url = warning?.boxUrl
        // A missing warning or an empty link hides the whole view; a later valid warning
        // makes it visible again.
        if (warning == null || url.isNullOrEmpty()) {
            ViewUtils.setGone(this)
            return
        }
        ViewUtils.setVisible(this)
        // The warning's own full and link texts are used only when it reports that the link text
        // sits inside the full text. Otherwise both come from string resources.
        val (text, spanText) = buildWarningText(warning)
        applyWarningSpan(text, spanText)
        bindLinkClick(url)
    }

    private fun applyWarningSpan(text: String, spanText: String) {
        val range = findSpanRange(text, spanText)
        // An empty array means the phrase was empty or not found, so the text is shown uncolored.
        if (range.size != 2) {
            tv_black_box_warning.setText(text)
            return
        }
        val spanable = SpannableStringBuilder(text)
        spanable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.link_blue)),
            range[0],
            range[1],
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_black_box_warning.setText(spanable)
    }

    private fun bindLinkClick(link: String) {
        // The whole text view is clickable, not only the colored phrase. Setting the listener
        // replaces the previous one, so a rebind points taps at the new link.
        tv_black_box_warning.setOnClickListener {
            openLink(this, link, it)
        }
    }

    private fun openLink(blackBoxView: BlackBoxView, link: String, it: View) {
        blackBoxView.context?.let {
            DialogUtils.openUrl(it, link)
        }
    }

    private fun findSpanRange(text: String, spanText: String): IntArray {
        if (spanText.isEmpty()) {
            return intArrayOf()
        }
        if (!text.contains(spanText)) {
            return intArrayOf()
        }
        // Only the first occurrence is used. For example, text "Read more here" and phrase "here"
        // give start 10 and end 14. The end is exclusive, as setSpan expects.
        val start = text.indexOf(spanText)
        return intArrayOf(start, start + spanText.length)
    }

    private fun buildWarningText(warning: BoxWarning): Pair<String, String> {
        val defText = resources.getString(R.string.black_box_warning)
        val defSpanText = resources.getString(R.string.black_box_warning_hyperlink)
        val (text, spanText) = if (warning.isLinkTextInFullText()) {
            warning.fullText!! to warning.linkText!!
        } else {
            defText to defSpanText
        }
        return text to spanText
    }

}
