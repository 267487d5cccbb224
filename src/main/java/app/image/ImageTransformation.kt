/*
 * Contract for bitmap transforms: key names the transformation, and transform returns the result
 * using a bitmap pool.
 */
package app.image

import android.graphics.Bitmap
import app.bitmap.BitmapPool
import coil.size.Size

interface ImageTransformation {

    fun key(): String

    suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap

}
