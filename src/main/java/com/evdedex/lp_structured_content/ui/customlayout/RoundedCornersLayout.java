/*
 * Clips a LinearLayout's children to a rounded rectangle and can stroke a matching rounded border
 * over them. Callers set the edge flags and corner radii first. onSizeChanged then builds
 * contentRect and the clip path from the view size, and updateBorderPath derives the border
 * rectangle from contentRect, so flags or radii set later reach the clip path only at the next
 * size change. A side whose edge flag is false is pushed outside the view by inset, which hides
 * that side's corners and stroke. dispatchDraw clips the children to the clip path, then draws the
 * border unclipped when a positive width was set.
 */
package com.evdedex.lp_structured_content.ui.customlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.text.TextViewUtils;

/**
 * Custom layout class
 */
public class RoundedCornersLayout extends LinearLayout {

    /**
     * Radii in pixels after the scaling in setCornerRadii; each corner curve reaches half its
     * radius along the two sides it joins.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    /**
     * True puts that side on the view's bound, moved in by half the border width; false pushes it
     * out by inset so its rounding lies off the view.
     */
    private boolean bottomEdge;
    private boolean leftEdge;
    private boolean topEdge;
    private boolean rightEdge;

    private int borderColor;
    private float borderWidth;

    /**
     * Distance a non-edge side is pushed out; it starts at 50 and can only grow, since
     * computeInset keeps the largest of it and the radii.
     */
    private float inset;

    private final float density;

    private final Paint borderPaint = new Paint();

    /**
     * Both paths are replaced by new Path objects whenever their rectangles are recomputed.
     */
    private Path clipPath = new Path();
    private Path borderPath = new Path();

    private final RectF contentRect = new RectF(0, 0, 0, 0);
    private final RectF borderRect = new RectF(0, 0, 0, 0);

    /**
     * The stroke is centred on the path, so edge sides move in by this much to keep the whole line
     * inside the view.
     */
    private float halfBorderWidth;
    private int saveCount;

    /**
     * Set only by setBorderWidth; dispatchDraw strokes the border only when it is true.
     */
    private boolean hasBorder = false;

    public RoundedCornersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context             used to retrieve application assets e.g. colors
     * @param attrs               attrs of custom layout
     * @param defStyleAttr        default style
     */
    public RoundedCornersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        density = getResources().getDisplayMetrics().density;

        borderColor = Color.parseColor("#000000");
        inset = 50.0f;

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
    }

    /**
     * @param topLeftRadius     top left radius
     * @param topRightRadius    top right radius
     * @param bottomLeftRadius  bottom left radius
     * @param bottomRightRadius bottom right radius
     *
     * @return the largest of the current inset and the given radii
     */
    private float computeInset(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {

        // Starting from the current inset rather than zero means the result never drops below 50
        // or any value set earlier.
        float inset = this.inset;
        if (topLeftRadius > inset) {
            inset = topLeftRadius;
        }
        if (topRightRadius > inset) {
            inset = topRightRadius;
        }
        if (bottomLeftRadius > inset) {
            inset = bottomLeftRadius;
        }
        if (bottomRightRadius > inset) {
            inset = bottomRightRadius;
        }
        return inset;
    }

    /**
     * @param borderRect        bounds of the rounded corners
     * @param topLeftRadius     top left radius
     * @param topRightRadius    top right radius
     * @param bottomRightRadius bottom right radius
     * @param bottomLeftRadius  bottom left radius
     *
     * @return path for rounded corners layout
     */
    private Path createRoundedPath(RectF borderRect, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // Each corner is a quadratic curve whose control point is the rectangle's corner, running
        // half the radius along both sides; for a 100 by 100 rect with top-left radius 20 the path
        // starts at (10, 0) and the top-left curve joins (0, 10) to (10, 0).
        Path path = new Path();
        path.moveTo(borderRect.left + topLeftRadius / 2, borderRect.top);
        path.lineTo(borderRect.right - topRightRadius / 2, borderRect.top);
        path.quadTo(borderRect.right, borderRect.top, borderRect.right, borderRect.top + topRightRadius / 2);
        path.lineTo(borderRect.right, borderRect.bottom - bottomRightRadius / 2);
        path.quadTo(borderRect.right, borderRect.bottom, borderRect.right - bottomRightRadius / 2, borderRect.bottom);
        path.lineTo(borderRect.left + bottomLeftRadius / 2, borderRect.bottom);
        path.quadTo(borderRect.left, borderRect.bottom, borderRect.left, borderRect.bottom - bottomLeftRadius / 2);
        path.lineTo(borderRect.left, borderRect.top + topLeftRadius / 2);
        path.quadTo(borderRect.left, borderRect.top, borderRect.left + topLeftRadius / 2, borderRect.top);
        path.close();
        return path;
    }

    private void updateBorderPath() {
        // The border rect widens contentRect again by inset on each non-edge side, so such a side
        // ends up two insets outside the view.
        borderRect.bottom = bottomEdge ? contentRect.bottom : contentRect.bottom + inset;
        borderRect.left = leftEdge ? contentRect.left : contentRect.left - inset;
        borderRect.top = topEdge ? contentRect.top : contentRect.top - inset;
        borderRect.right = rightEdge ? contentRect.right : contentRect.right + inset;
        borderPath.reset();
        borderPath = createRoundedPath(borderRect, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        borderPath.close();
    }

    public void setEdgeFlags(boolean bottom, boolean left, boolean top, boolean right) {
        bottomEdge = bottom;
        leftEdge = left;
        topEdge = top;
        rightEdge = right;
    }

    /**
     * The parameter order here starts at bottom-left and differs from the order createRoundedPath
     * takes.
     */
    public void setCornerRadii(float bottomLeftRadius, float topLeftRadius, float topRightRadius, float bottomRightRadius) {
        // Each radius is divided by density / 2.2 after dpToPx; at density 2.2 the dpToPx value is
        // kept, and at 3.3 it is divided by 1.5.
        float scale = density / 2.2f;
        this.bottomLeftRadius = TextViewUtils.dpToPx(bottomLeftRadius) / scale;
        this.topLeftRadius = TextViewUtils.dpToPx(topLeftRadius) / scale;
        this.topRightRadius = TextViewUtils.dpToPx(topRightRadius) / scale;
        this.bottomRightRadius = TextViewUtils.dpToPx(bottomRightRadius) / scale;

        inset = computeInset(this.topLeftRadius, this.topRightRadius, this.bottomLeftRadius, this.bottomRightRadius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving before clipping lets restoreToCount drop the clip, so the border drawn afterwards
        // is not cut by it and sits on top of the children.
        saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
        if (hasBorder)
            canvas.drawPath(borderPath, borderPaint);
    }

    /**
     * @param w    Current width of this view.
     * @param h    Current height of this view.
     * @param oldw Old width of this view.
     * @param oldh Old height of this view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: w 200, h 100, border width 4, inset 50, with leftEdge true and rightEdge false,
        // gives left 2 and right 250.
        contentRect.bottom = bottomEdge ? h - halfBorderWidth : h + inset;
        contentRect.left = leftEdge ? 0 + halfBorderWidth : -inset;
        contentRect.top = topEdge ? 0 + halfBorderWidth : -inset;
        contentRect.right = rightEdge ? w - halfBorderWidth : w + inset;

        clipPath.reset();
        clipPath = createRoundedPath(contentRect, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        clipPath.close();

        // The border path is rebuilt here because it is derived from the contentRect just
        // computed.
        updateBorderPath();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        // A zero or negative width turns the border off, though the stroke width is still set.
        if (width > 0)
            hasBorder = true;
        else
            hasBorder = false;
        // halfBorderWidth reaches contentRect only in the next onSizeChanged, while the border
        // path below is rebuilt at once from the current contentRect.
        halfBorderWidth = width / 2;
        borderPaint.setStrokeWidth(width);
        updateBorderPath();
        invalidate();
    }
}
