/*
 * Reads and writes ErrorApiResponse as a JSON object with Moshi. fromJson matches names against
 * options and tracks in a bitmask which properties appeared. It then calls the plain constructor,
 * or, when something was missing, Kotlin's default-arguments constructor, found by reflection and
 * cached in constructorRef. toJson writes the single error member back out.
 */
package com.lanrono.blinkandroid.cvo.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<ErrorApiResponse>? = null

  override fun fromJson(reader: JsonReader): ErrorApiResponse {
    var error: String? = null
    // All bits start set; clearing bit 0 records that "error" appeared, even as an explicit JSON
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only true when "error" was read; for {} the mask stays -1 and the reflective path leaves
    // error at its default.
    if (mask0 == 0xfffffffe.toInt()) {
      return ErrorApiResponse(
          error = error
      )
    }
    val localConstructor: Constructor<ErrorApiResponse>? = constructorRef
    val constructor = localConstructor ?: run {
      // The int parameter takes the mask and the marker is passed as null; set bits tell the
      // constructor which defaults to apply.
      val constructorReturn = ErrorApiResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructorReturn
      constructorReturn
    }
    return constructor.newInstance(
        error,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ErrorApiResponse").append(')')
  }
}
