/*
 * Converts NetworkAddress to and from JSON for Moshi, using one nullable string adapter for the
 * seven string properties and a primitive boolean adapter for is_verified. fromJson clears one bit
 * of mask0 for each key it reads. When all eight keys were present, it calls the constructor
 * directly. Otherwise it calls the cached synthetic defaults constructor, so absent properties get
 * their declared defaults. toJson writes all eight keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkAddress>() {
  /**
   * Option indexes 0 to 7 match the when branches below and the mask bits 0x01 to 0x80.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address1", "address2", "city",
      "state", "zip_code", "is_verified", "source", "special_instructions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address1")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVerified")

  @Volatile
  private var constructorRef: Constructor<NetworkAddress>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NetworkAddress").append(')') }

  public override fun fromJson(reader: JsonReader): NetworkAddress {
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var zipCode: String? = null
    // This false is only a placeholder: if is_verified is absent, bit 0x20 stays set and the
    // defaults constructor substitutes true.
    var isVerified: Boolean? = false
    var source: String? = null
    var specialInstructions: String? = null
    // Example: an object holding only city and is_verified clears 0x04 and 0x20, which leaves
    // mask0 as 0xffffffdb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          address1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          address2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        3 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          zipCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        5 -> {
          // An explicit JSON null for is_verified fails the parse with an error naming both
          // isVerified and is_verified, rather than falling back to true.
          isVerified = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isVerified", "is_verified", reader)
          mask0 = mask0 and 0x00000020.inv()
        }

        6 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }

        7 -> {
          specialInstructions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all eight low bits were cleared, so every key appeared at least once; a
    // repeated key just overwrites the earlier value.
    return if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      NetworkAddress(
          address1 = address1,
          address2 = address2,
          city = city,
          state = state,
          zipCode = zipCode,
          isVerified = isVerified!!,
          source = source,
          specialInstructions = specialInstructions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NetworkAddress> =
          this.constructorRef ?: NetworkAddress::class.java.getDeclaredConstructor(String::class.java,
               String::class.java, String::class.java, String::class.java, String::class.java,
               Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
               Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 tells the synthetic constructor which arguments to replace with defaults. For an
      // object holding only city, mask0 is 0xfffffffb, so every other string becomes null and
      // isVerified becomes true. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          address1,
          address2,
          city,
          state,
          zipCode,
          isVerified,
          source,
          specialInstructions,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: NetworkAddress?): Unit {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("address1")
      // Every key is written even when its value is null; whether a null pair appears in the
      // output depends on the writer's serializeNulls setting.
      nullableStringAdapter.toJson(writer, value_.address1)
      writer.name("address2")
      nullableStringAdapter.toJson(writer, value_.address2)
      writer.name("city")
      nullableStringAdapter.toJson(writer, value_.city)
      writer.name("state")
      nullableStringAdapter.toJson(writer, value_.state)
      writer.name("zip_code")
      nullableStringAdapter.toJson(writer, value_.zipCode)
      writer.name("is_verified")
      // isVerified is non-null, so is_verified is always written as a boolean.
      booleanAdapter.toJson(writer, value_.isVerified)
      writer.name("source")
      nullableStringAdapter.toJson(writer, value_.source)
      writer.name("special_instructions")
      nullableStringAdapter.toJson(writer, value_.specialInstructions)
      writer.endObject()
  }

}
