/*
 * Recycles bitmaps by byte size. put keeps mutable, unrecycled ones in a deque, get reuses the
 * most recently put bitmap whose allocation is large enough, and removeLast hands out the oldest.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Keys pooled bitmaps by their size in bytes: any pooled bitmap with enough bytes is reconfigured
 * to the requested width, height and config.
 */
@RequiresApi(Build.VERSION_CODES.M)
internal class Api23BitmapPool : BitmapPool {

    // Least recently put first
    private val bitmaps = ArrayDeque<Bitmap>()

    /**
     * Example: 100 x 50 in ARGB_8888 is 100 * 50 * 4 = 20000 bytes, giving the key "[20000]".
     */
    override fun getKey(width: Int, height: Int, config: Bitmap.Config): String =
        "[${width * height * bytesPerPixel(config)}]"

    override fun getBitmapKey(bitmap: Bitmap): String = "[${bitmap.allocationByteCount}]"

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val size = width * height * bytesPerPixel(config)
        // Scans from the newest end, so a 20000-byte request can take a 40000-byte bitmap.
        val bitmap = bitmaps.lastOrNull { it.allocationByteCount >= size }
            ?: return Bitmap.createBitmap(width, height, config)
        bitmaps.remove(bitmap)
        // reconfigure needs a mutable bitmap with enough allocated bytes. put admits only mutable
        // bitmaps, and the size test above checks the bytes.
        bitmap.reconfigure(width, height, config)
        bitmap.eraseColor(Color.TRANSPARENT)
        return bitmap
    }

    override fun put(bitmap: Bitmap) {
        if (bitmap.isMutable && !bitmap.isRecycled) {
            bitmaps.addLast(bitmap)
        }
    }

    override fun removeLast(): Bitmap? = bitmaps.removeFirstOrNull()

    private fun bytesPerPixel(config: Bitmap.Config): Int = when (config) {
        Bitmap.Config.ALPHA_8 -> 1
        Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
        else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) 8 else 4
    }
}
