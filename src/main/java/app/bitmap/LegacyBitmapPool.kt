/*
 * Recycles bitmaps only on an exact match of width, height and config, compared as strings such as
 * "[100 x 50], ARGB_8888". get takes the most recently put match and clears its pixels, and
 * removeLast returns the oldest bitmap, or null when the pool is empty.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Keys pooled bitmaps by width, height and config: only an exact match is reused.
 */
internal class LegacyBitmapPool : BitmapPool {

    // Least recently put first
    private val bitmaps = ArrayDeque<Bitmap>()

    override fun getKey(width: Int, height: Int, config: Bitmap.Config): String = "[$width x $height], $config"

    override fun getBitmapKey(bitmap: Bitmap): String = "[${bitmap.width} x ${bitmap.height}], ${bitmap.config}"

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val key = getKey(width, height, config)
        val bitmap = bitmaps.lastOrNull { getBitmapKey(it) == key }
            ?: return Bitmap.createBitmap(width, height, config)
        bitmaps.remove(bitmap)
        bitmap.eraseColor(Color.TRANSPARENT)
        return bitmap
    }

    override fun put(bitmap: Bitmap) {
        // Immutable or recycled bitmaps are not kept, since get clears a reused bitmap with
        // eraseColor, which needs a mutable one.
        if (bitmap.isMutable && !bitmap.isRecycled) {
            bitmaps.addLast(bitmap)
        }
    }

    override fun removeLast(): Bitmap? = bitmaps.removeFirstOrNull()
}
