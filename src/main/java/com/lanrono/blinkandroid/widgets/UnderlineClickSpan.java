/*
 * A clickable text span that draws its text underlined in its own color, handing the color and
 * click listener to ColoredSpan.
 */
package com.lanrono.blinkandroid.widgets;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.view.View;

public class UnderlineClickSpan extends ColoredSpan {

	public UnderlineClickSpan(final int color, final View.OnClickListener listener) {
		super(color, listener);
	}

	@Override
	public void updateDrawState(@NonNull TextPaint paint) {
		// The span's color replaces whatever color the paint already carried.
		paint.setColor(mColor);
		paint.setUnderlineText(true);
	}
}
