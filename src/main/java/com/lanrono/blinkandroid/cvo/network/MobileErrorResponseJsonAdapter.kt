/*
 * Converts MobileErrorResponse<T> to and from a JSON object holding error and message, with Moshi
 * delegate adapters for MobileApiError and String. Names outside options are skipped, and a
 * repeated name overwrites the earlier value. fromJson records the names it sees in a bitmask. It
 * uses the plain constructor when both appeared, and otherwise a default-arguments constructor
 * found by reflection and cached in constructorRef.
 */
package com.lanrono.blinkandroid.cvo.network

import com.lanrono.blinkandroid.cvo.network.error.MobileApiError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class MobileErrorResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<MobileErrorResponse<T>>() {
  init {
    // The check matches the class's single type parameter; the property adapters below are built
    // from fixed classes, not from types.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
          "but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("error", "message")

  private val nullableMobileApiErrorAdapter: JsonAdapter<MobileApiError?> =
      moshi.adapter(MobileApiError::class.java, kotlin.collections.emptySet(), "error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<MobileErrorResponse<T>>? = null

  override fun fromJson(reader: JsonReader): MobileErrorResponse<T> {
    var error: MobileApiError? = null
    var message: String? = null
    // Bit 0 tracks error and bit 1 tracks message; an explicit JSON null still clears the bit and
    // counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = nullableMobileApiErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only "message" is given, only bit 1 is cleared and the mask is 0xfffffffd, so
    // this test fails and error falls back to its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return MobileErrorResponse(
          error = error,
          message = message
      )
    }
    val localConstructor: Constructor<MobileErrorResponse<T>>? = constructorRef
    val constructor = localConstructor ?:
        (MobileErrorResponse::class.java.getDeclaredConstructor(MobileApiError::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<MobileErrorResponse<T>>).also {
        constructorRef = it
      }
    // Arguments follow the declared order, then the mask and a null marker, matching the parameter
    // types used in the lookup.
    return constructor.newInstance(
        error,
        message,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MobileErrorResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableMobileApiErrorAdapter.toJson(writer, value_.error)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("MobileErrorResponse").append(')')
  }
}
