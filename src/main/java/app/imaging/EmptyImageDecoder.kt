/*
 * A Coil Decoder that reads and discards the whole source, then returns one shared empty drawable
 * marked as not sampled. Because handles always answers false, Coil never picks this decoder by
 * inspecting a source.
 */
package app.imaging

import coil.bitmap.BitmapPool
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.Options
import coil.size.Size
import okio.BufferedSource
import okio.blackholeSink
import util.DrawableUtils

internal object EmptyImageDecoder : Decoder {

  private val emptyResult = DecodeResult(DrawableUtils.emptyDrawable(), false)
  private val readOptions = blackholeSink()

  override suspend fun decode(pool: BitmapPool, source: BufferedSource, size: Size, options: Options): DecodeResult {
    source.use { buffer -> buffer.readAll(readOptions) }
    return emptyResult
  }

  override fun handles(source: BufferedSource, mimeType: String?) = false
}
