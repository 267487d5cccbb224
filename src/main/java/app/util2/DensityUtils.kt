/*
 * Converts pixels to dp or sp by dividing by the display's density or scaled density.
 */
package app.util2

import android.content.Context

object DensityUtils {
    @JvmStatic
    fun pxToDp(px: Float, context: Context): Float {
        return px / context.resources.displayMetrics.density
    }

    @JvmStatic
    fun pxToSp(px: Float, context: Context): Float {
        return px / context.resources.displayMetrics.scaledDensity
    }
}
