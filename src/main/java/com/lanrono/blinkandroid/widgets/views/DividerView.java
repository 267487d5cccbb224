/*
 * Draws one straight line through the middle of the view, horizontal or vertical. Its color,
 * thickness and orientation come from styled attributes, read once at construction into a shared
 * Paint and an orientation field. All three constructors lead into init, and onDraw only reads
 * that state.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.ViewUtils;

public class DividerView extends View {

	private static final int ORIENTATION_HORIZONTAL = 0;
	private static final int ORIENTATION_VERTICAL = 1;

	private Paint mPaint;

	private int mOrientation;

	public DividerView(Context context) {
		this(context, null);
	}

	public DividerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.DividerView,
				0,
				0);

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		try {
			// attribute indices: 0 = color, 1 = size, 2 = orientation
			mOrientation = styledAttributes.getInt(2, ORIENTATION_HORIZONTAL);
			int color = styledAttributes.getColor(0,
					ContextCompat.getColor(context, R.color.light_divider));
			int dimensionPxSize = styledAttributes.getDimensionPixelSize(1,
					ViewUtils.dpToPx(1));
			mPaint.setColor(color);
			mPaint.setStrokeWidth(dimensionPxSize);
		} finally {
			// Recycling in finally returns the TypedArray even if reading an attribute throws, and
			// it must come after the last read.
			styledAttributes.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		//noinspection SuspiciousNameCombination
		float startX, startY, stopX, stopY;
		// Any orientation value other than 1, including unknown ones, draws a horizontal line.
		if (mOrientation != ORIENTATION_VERTICAL) {
			startX = 0f;
			// This is integer division before widening to float, so a height of 5 gives 2 rather
			// than 2.5.
			startY = canvas.getHeight() / 2;
			stopX = canvas.getWidth();
			stopY = startY;
		} else {
			startX = canvas.getWidth() / 2;
			startY = 0f;
			stopX = startX;
			stopY = canvas.getHeight();
		}
		canvas.drawLine(startX, startY, stopX, stopY, mPaint);
	}
}
