package util

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * Sizes of a drawable, and the drawable that shows nothing.
 */
object DrawableUtils {

    /** A transparent drawable with no intrinsic size. */
    fun emptyDrawable(): Drawable = ColorDrawable()

    /** The drawable's intrinsic width; zero or less when it has none. */
    fun widthOf(drawable: Drawable): Int = drawable.intrinsicWidth

    /** The drawable's intrinsic height; zero or less when it has none. */
    fun heightOf(drawable: Drawable): Int = drawable.intrinsicHeight
}
