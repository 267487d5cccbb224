package app.ui.ext2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.Button

fun Button.setLeadingIcon(icon: Int, text: String) {
    text.let {
        val spannableString =
                SpannableString(
                        "   $it"
                ) // ensure the image starts at the start of the textView
        // The image replaces the first of the three leading spaces, so two spaces separate it from
        // the text.
        spannableString.setSpan(ImageSpan(context, icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(spannableString)
    }
}
