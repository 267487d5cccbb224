/*
 * Starts a layer whose content is blended back with the given alpha, and returns the save count to
 * pass to restoreToCount. API levels above 21 call the overload without flags, while 21 and below
 * pass ALL_SAVE_FLAG.
 */
package app.compat;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasCompat {

    public static int saveLayerAlphaCompat(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        int saveCount;
        if (Build.VERSION.SDK_INT > 21) {
            saveCount = canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            saveCount = canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
        return saveCount;
    }
}
