/*
 * Converts between CardResponse and a JSON object through Moshi, in the same shape as the
 * BlinkCard adapter. fromJson matches keys by their index in options and reads nullable strings
 * and one boolean through delegate adapters. It clears a mask bit for each parameter it sees. With
 * all nine keys present it calls the constructor directly; otherwise it calls the cached synthetic
 * defaults constructor with the mask. toJson writes all nine keys in declaration order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CardResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardResponse>() {
  /**
   * A key's index in this list equals its when branch and its mask bit, so reordering the keys
   * means reordering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "brand", "country", "exp_month", "exp_year", "last4", "cvc_check",
      "default", "owning_partner")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * This is a non-null Boolean adapter, so a JSON null under default is an error and is not read
   * as false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDefaultPayment")

  @Volatile
  private var constructorRef: Constructor<CardResponse>? = null

  override fun fromJson(reader: JsonReader): CardResponse {
    var isDefaultPayment: Boolean = false
    var id: String? = null
    var brand: String? = null
    var country: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var last4: String? = null
    var cvcCheck: String? = null
    var owningPartner: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Unlike BlinkCard, id has a default too, so bit 0 is cleared here.
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          brand = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          expMonth = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          expYear = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          last4 = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          cvcCheck = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          // An explicit null for default throws, while an absent key leaves bit 7 set so the
          // constructor supplies false.
          isDefaultPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefaultPayment",
              "default", reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          owningPartner = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -512 is -1 with bits 0 through 8 cleared (0x1FF is 511), meaning all nine keys appeared.
    if (mask == -512) {
      // All parameters with defaults were read, so the primary constructor can be called directly
      return CardResponse(
          id = id,
          brand = brand,
          country = country,
          expMonth = expMonth,
          expYear = expYear,
          last4 = last4,
          cvcCheck = cvcCheck,
          isDefaultPayment = isDefaultPayment,
          owningPartner = owningPartner
      )
    }
    // Example: JSON with only brand and last4 clears bits 1 and 5, giving -1 - 2 - 32 = -35, so
    // the other seven properties take their defaults.
    val localConstructor: Constructor<CardResponse> = this.constructorRef
        ?: CardResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // isDefaultPayment is boxed for the reflective call and unboxed into the primitive boolean
    // parameter.
    return localConstructor.newInstance(
        id,
        brand,
        country,
        expMonth,
        expYear,
        last4,
        cvcCheck,
        isDefaultPayment,
        owningPartner,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: CardResponse?) {
    // A null root throws; callers that need null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value.brand)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("exp_month")
    nullableStringAdapter.toJson(writer, value.expMonth)
    writer.name("exp_year")
    nullableStringAdapter.toJson(writer, value.expYear)
    writer.name("last4")
    nullableStringAdapter.toJson(writer, value.last4)
    writer.name("cvc_check")
    nullableStringAdapter.toJson(writer, value.cvcCheck)
    // Always written, even when false, because the Boolean property is never null.
    writer.name("default")
    booleanAdapter.toJson(writer, value.isDefaultPayment)
    writer.name("owning_partner")
    nullableStringAdapter.toJson(writer, value.owningPartner)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CardResponse)"
}
