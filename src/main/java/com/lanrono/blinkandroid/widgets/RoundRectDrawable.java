/*
 * Draws its bounds as one rounded rectangle with the same radius on both axes, using a single
 * anti-aliased fill Paint that the alpha and colour filter calls change in place.
 */
package com.lanrono.blinkandroid.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rectangle with round corners, filled with one color.
 */
public class RoundRectDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private final float mRadius;

    public RoundRectDrawable(int color, float radius) {
        mPaint.setColor(color);
        mRadius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        // Copied on each draw, so the shape follows any later setBounds.
        mBounds.set(getBounds());
        canvas.drawRoundRect(mBounds, mRadius, mRadius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The corners outside the curve stay clear, so the drawable is never fully opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
