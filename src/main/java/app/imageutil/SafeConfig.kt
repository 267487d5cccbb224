package app.imageutil

import android.graphics.Bitmap

/**
 * The bitmap's config, or ARGB_8888 where the bitmap reports none.
 */
fun safeConfig(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888
