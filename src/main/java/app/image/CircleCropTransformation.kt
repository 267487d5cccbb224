/*
 * Crops a bitmap to a centered circle whose diameter is the smaller side, drawing into a bitmap
 * from the pool and returning the input to the pool.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.bitmap.BitmapPool
import app.imageutil.safeConfig
import coil.size.Size
import kotlin.math.min

class CircleCropTransformation : ImageTransformation {

    companion object {
        private val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    override fun key(): String = CircleCropTransformation::class.java.name

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val diameter = min(input.width, input.height)
        val radius = diameter / 2f

        val output = pool.get(diameter, diameter, safeConfig(input))
        val canvas = Canvas(output)
        canvas.drawCircle(radius, radius, radius, paint)
        // SRC_IN keeps input pixels only where the circle was drawn, so the area outside the
        // circle gets none of the input.
        paint.xfermode = srcInXfermode
        // The offsets center the input on the circle: a 200x100 input gives radius 50 and offset
        // (-50, 0), trimming 50 px from each side.
        canvas.drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)
        // The input goes back to the pool once drawn, so it should not be used after this returns.
        pool.put(input)

        return output
    }

}
