/*
 * Paints soft shadow pieces on a Canvas. drawEdge fills a straight strip with a linear gradient,
 * and drawCorner fills a pie slice with a radial gradient. Each draws inside a coordinate space
 * set by the caller's matrix. The gradients fade through three alpha levels of one base colour set
 * by setBaseColor. Both draw methods change the RectF they receive and write to static colour and
 * stop arrays shared by every instance.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    private final Path arcPath              = new Path();
    private final Paint clipPaint           = new Paint();
    private final Paint cornerPaint;
    private final Paint edgePaint;
    private final Paint shadowPaint         = new Paint();

    private int shadowColor;
    private int ambientColor;
    private int clearColor;

    /**
     * These arrays are static, so every painter shares them. drawCorner rewrites radialStops[1]
     * and [2], and the colour arrays, on each call.
     */
    private static final float[]        linearStops     = new float[]   { 0.f, 0.5f, 1.f };
    private static final int[]          linearColors    = new int[3];
    private static final float[]        radialStops     = new float[]   { 0.f, 0.f, 0.5f, 1.f };
    private static final int[]          radialColors    = new int[4];

    public ShadowPainter()
    {
        // Uses black as the default base colour.
        this(Color.BLACK);
    }


    public void drawCorner(Canvas c, Matrix matrix, RectF bounds, int size, float start, float shift)
    {
        // A negative sweep selects the inverted corner. Its gradient runs from clear to shadow
        // outward, with no clipping and no growth of the bounds.
        boolean inverse = shift < 0;
        Path arcPath = this.arcPath;

        if(inverse){
            radialColors[0] = 0;
            radialColors[1] = clearColor;
            radialColors[2] = ambientColor;
            radialColors[3] = shadowColor;
        } else {
            // Builds the corner's own pie shape, which is later clipped out so shadow paints only
            // outside it.
            arcPath.rewind();
            arcPath.moveTo(bounds.centerX(), bounds.centerY());
            arcPath.arcTo(bounds, start, shift);
            arcPath.close();

            // Grows the bounds by size on every side. For example, a 20×20 corner with size 8
            // becomes 36×36, with radius 18.
            float fix = -size;
            bounds.inset(fix, fix);
            radialColors[0] = 0;
            radialColors[1] = shadowColor;
            radialColors[2] = ambientColor;
            radialColors[3] = clearColor;
        }

        float radius = bounds.width() / 2;
        // Zero-width bounds would divide by zero when computing stop0.
        if(radius <= 0.f) {
            return;
        }

        // For radius 18 and size 8, stop0 = 1 - 8/18 ≈ 0.556 and the next stop ≈ 0.778. Full
        // shadow sits at the original corner edge, ambient lies midway, and the outer rim is
        // clear.
        float stop0 = 1.f - (size / radius);
        radialStops[1] = stop0;
        radialStops[2] = stop0 + (1.f - stop0) / 2;

        RadialGradient shader = new RadialGradient(bounds.centerX(), bounds.centerY(),
                radius, radialColors, radialStops, Shader.TileMode.CLAMP);
        cornerPaint.setShader(shader);

        c.save();
        c.concat(matrix);
        // Scales vertically by height/width so the circular gradient covers an elliptical corner.
        c.scale(1, bounds.height() / bounds.width());

        if(!inverse) {
            // DIFFERENCE removes the inner pie from the clip, so the arc below paints only the
            // ring outside the corner shape.
            c.clipPath(arcPath, Region.Op.DIFFERENCE);
            c.drawPath(arcPath, clipPaint);
        }

        c.drawArc(bounds, start, shift, true, cornerPaint);
        c.restore();
    }


    public void drawEdge(Canvas c, Matrix matrix, RectF bounds, int size)
    {
        // Moves the top up by size and keeps the bottom in place. For example, top 0, bottom 10
        // and size 4 give top -4, bottom 10.
        bounds.bottom += size;
        bounds.offset(0, -size);

        linearColors[0] = clearColor;
        linearColors[1] = ambientColor;
        linearColors[2] = shadowColor;

        // A vertical gradient from clear at the top through ambient to shadow at the bottom.
        Shader gradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom,
                linearColors, linearStops, Shader.TileMode.CLAMP);

        edgePaint.setShader(gradient);
        c.save();
        c.concat(matrix);
        c.drawRect(bounds, edgePaint);
        c.restore();
    }

    public Paint getShadowPaint()
    {
        return shadowPaint;
    }

    public void setBaseColor(@ColorInt int color)
    {
        // The alphas are 0x44 (68 of 255) for the shadow, 0x14 (20) for the ambient tone, and 0
        // for the clear end, all keeping the base RGB.
        shadowColor = ColorUtils.setAlphaComponent(color, 0x44);
        ambientColor = ColorUtils.setAlphaComponent(color, 0x14);
        clearColor = ColorUtils.setAlphaComponent(color, 0);

        shadowPaint.setColor(shadowColor);
    }


    public ShadowPainter(@ColorInt int color)
    {
        setBaseColor(color);
        clipPaint.setColor(Color.TRANSPARENT);

        // cornerPaint is configured before edgePaint copies it, so both share the dither flag and
        // fill style.
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);

        edgePaint = new Paint(cornerPaint);
    }
}
