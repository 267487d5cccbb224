/*
 * Declares a bitmap pool keyed by width, height and config. The companion factory returns
 * Api23BitmapPool on Android M or later and LegacyBitmapPool on older versions.
 */
package app.bitmap

import android.graphics.Bitmap
import android.os.Build

interface BitmapPool {

    companion object Factory {
        /** Picks the implementation that fits the running platform version. */
        fun create(): BitmapPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Api23BitmapPool() else LegacyBitmapPool()
    }

    fun getKey(width: Int, height: Int, config: Bitmap.Config): String

    fun getBitmapKey(bitmap: Bitmap): String

    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun put(bitmap: Bitmap)

    fun removeLast(): Bitmap?
}
