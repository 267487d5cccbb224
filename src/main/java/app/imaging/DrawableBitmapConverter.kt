/*
 * Converts a Drawable to a Bitmap of the requested config and size. drawableToBitmap first tries
 * the BitmapDrawable's own bitmap and keeps it only if hasMatchingConfig and isSizeAcceptable both
 * pass. Otherwise it draws the drawable into a bitmap taken from the BitmapPool.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.bitmap.BitmapPool
import coil.decode.DecodeUtils
import coil.size.OriginalSize
import coil.size.Scale
import coil.size.Size
import util.BitmapConfigs
import util.DrawableUtils

internal class DrawableBitmapConverter(private val bitmapPool: BitmapPool) {

  fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config, size: Size, scale: Scale, allowInexactSize: Boolean): Bitmap =
    (drawable as? BitmapDrawable)?.let { bitmapDrawable ->
      val bitmap: Bitmap = bitmapDrawable.bitmap
      bitmap
    }?.takeIf { map -> hasMatchingConfig(map, config) && isSizeAcceptable(allowInexactSize, size, map, scale) } ?: run {
      // Non-positive intrinsic dimensions fall back to 512, so a drawable reporting -1 by 200 is
      // treated as 512 by 200 before being scaled to the target size.
      val intrinsicWidth = DrawableUtils.widthOf(drawable).takeIf { it > 0 } ?: 512
      val intrinsicHeight = DrawableUtils.heightOf(drawable).takeIf { it > 0 } ?: 512
      val computedSize = DecodeUtils.computePixelSize(intrinsicWidth, intrinsicHeight, size, scale)
      val width = computedSize.width
      val height = computedSize.height
      val bitmap = bitmapPool.get(width, height, BitmapConfigs.normalizeConfig(config))

      // Draw at the target size, then restore the drawable's original bounds.
      val bounds = drawable.bounds
      val left = bounds.left
      val top = bounds.top
      val right = bounds.right
      val bottom = bounds.bottom
      // setBounds changes the drawable itself, so the saved edges are put back after drawing and
      // the caller sees the same bounds afterwards.
      drawable.setBounds(0, 0, width, height)
      val canvas = Canvas(bitmap)
      drawable.draw(canvas)
      drawable.setBounds(left, top, right, bottom)
      bitmap
    }

  private fun hasMatchingConfig(bitmap: Bitmap, requestedConfig: Bitmap.Config): Boolean =
    bitmap.config == BitmapConfigs.normalizeConfig(requestedConfig)

  /**
   * Passes when inexact sizes are allowed, when the original size was requested, or when scaling
   * the bitmap's own dimensions already gives the requested size.
   */
  private fun isSizeAcceptable(allowInexactSize: Boolean, requestedSize: Size, bitmap: Bitmap, scale: Scale) =
    allowInexactSize || requestedSize is OriginalSize || requestedSize == DecodeUtils.computePixelSize(bitmap.width, bitmap.height, requestedSize, scale)

  companion object {
  }
}
