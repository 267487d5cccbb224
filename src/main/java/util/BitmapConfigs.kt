package util

import android.graphics.Bitmap
import android.os.Build

/**
 * Bitmap configs that can be drawn into.
 */
object BitmapConfigs {

    /** HARDWARE bitmaps can't be drawn into: ARGB_8888 stands for them. */
    fun normalizeConfig(config: Bitmap.Config): Bitmap.Config =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
}
