/*
 * Reads and writes RegisterDeviceRequest as a JSON object with six string keys, all handled by one
 * nullable string adapter from the Moshi instance. fromJson clears one mask bit for each key it
 * sees. It returns through the plain constructor when all six keys were present, and otherwise
 * through the default-argument constructor, which it looks up once and caches. toJson writes every
 * key in the same fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceRequest>() {
  /**
   * selectName returns 0 to 5 in this order, matching mask bits 1 through 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "os",
      "version",
      "width",
      "height",
      "lang")

  /**
   * One adapter serves all six properties, since each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "uuid")

  /**
   * Set on the first parse that misses a key and reused afterward.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterDeviceRequest>? = null

  override fun fromJson(reader: JsonReader): RegisterDeviceRequest {
    // A bit stays set for every property missing from the JSON.
    var mask0 = -1
    var uuid: String? = null
    var os: String? = null
    var version: String? = null
    var width: String? = null
    var height: String? = null
    var lang: String? = null

    reader.beginObject()
    // A duplicate key overwrites the earlier value; names not in options are skipped together with
    // their values.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          os = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          width = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          height = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          lang = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared, which happens only when every key appeared; an
    // explicit null still counts as present.
    if (mask0 == -64) {
      return RegisterDeviceRequest(
          uuid = uuid,
          os = os,
          version = version,
          width = width,
          height = height,
          lang = lang
      )
    }
    // Missing properties get their defaults through the synthetic constructor.
    val localConstructor: Constructor<RegisterDeviceRequest> = this.constructorRef
        ?: RegisterDeviceRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only "uuid" and "os" gives a mask of -4, so version, width, height and
    // lang take their null defaults; mask0 and the null marker fill the last two parameters.
    return localConstructor.newInstance(uuid, os, version, width, height, lang, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RegisterDeviceRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("os")
    nullableStringAdapter.toJson(writer, value.os)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)
    writer.name("width")
    nullableStringAdapter.toJson(writer, value.width)
    writer.name("height")
    nullableStringAdapter.toJson(writer, value.height)
    writer.name("lang")
    nullableStringAdapter.toJson(writer, value.lang)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceRequest").append(')')
    }
}
