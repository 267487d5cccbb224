/*
 * Converts GenericApiResponse<T> to and from a JSON object with Moshi, using one delegate adapter
 * per property. The adapter for result is built from the single type argument passed in types, so
 * the same class serves any T. fromJson marks each name it sees in a bitmask. A fully populated
 * object goes through the normal constructor; otherwise the default-arguments constructor is
 * looked up once by reflection and cached.
 */
package com.lanrono.blinkandroid.cvo.network

import com.lanrono.blinkandroid.cvo.network.error.ApiError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class GenericApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<GenericApiResponse<T>>() {
  init {
    // Exactly one Type is needed because types[0] becomes the adapter for result; any other count
    // fails here with IllegalArgumentException.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
          "but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("result", "error", "message")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], kotlin.collections.emptySet(), "result")

  private val nullableApiErrorAdapter: JsonAdapter<ApiError?> =
      moshi.adapter(ApiError::class.java, kotlin.collections.emptySet(), "error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<GenericApiResponse<T>>? = null

  override fun fromJson(reader: JsonReader): GenericApiResponse<T> {
    var result: T? = null
    var error: ApiError? = null
    var message: String? = null
    // Bit 0 is result, bit 1 error and bit 2 message; each read clears its bit, so 0xfffffff8
    // means all three were present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableTNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          error = nullableApiErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff8.toInt()) {
      return GenericApiResponse(
          result = result,
          error = error,
          message = message
      )
    }
    val localConstructor: Constructor<GenericApiResponse<T>>? = constructorRef
    // Example: {"result":5} leaves the mask at 0xfffffffe, so bits 1 and 2 stay set and error and
    // message take their defaults. T erases to Object, hence Object::class.java in the lookup.
    val constructor = localConstructor ?:
        (GenericApiResponse::class.java.getDeclaredConstructor(Object::class.java, ApiError::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<GenericApiResponse<T>>).also {
        constructorRef = it
      }
    return constructor.newInstance(
        result,
        error,
        message,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenericApiResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written in turn; whether null values appear as JSON null depends on the
    // writer's null-serialization setting.
    writer.beginObject()
    writer.name("result")
    nullableTNullableAnyAdapter.toJson(writer, value_.result)
    writer.name("error")
    nullableApiErrorAdapter.toJson(writer, value_.error)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("GenericApiResponse").append(')')
  }
}
