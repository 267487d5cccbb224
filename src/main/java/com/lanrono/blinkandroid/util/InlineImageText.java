package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

/**
 * Text with a small image (a flag, an icon) set inline after it, at the text's size.
 */
public final class InlineImageText {

    private InlineImageText() {
    }

    public static Spannable addImage(Context context, CharSequence text, int drawableRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append("  ");
        builder.setSpan(new ImageSpan(context, drawableRes, ImageSpan.ALIGN_BASELINE),
                builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
