package app.imaging

import okio.e_2
import okio.n_2
import pool.BitmapPool
import size.Size
import util.DrawableUtils

internal object EmptyImageDecoder : ImageDecoder {

  private val emptyResult = DecodeResult(DrawableUtils.emptyDrawable(), false)
  private val readOptions = n_2.b()

  /**
   * The source is still read through and closed, so the stream is consumed even though the result
   * is always the same empty drawable.
   */
  override suspend fun decode(pool: BitmapPool, source: e_2, size: Size, options: DecodeOptions): DecodeResult {
    source.use { buffer -> buffer.y0(readOptions) }
    return emptyResult
  }

  /**
   * Never picked by format detection; it is only used when chosen directly.
   */
  override fun canDecode(source: e_2, mimeType: String?) = false
}
