/*
 * Reads and writes RefillResponseMedication under the keys "med_id", "quantity" and
 * "eligible_refill", using string, boxed-double and boolean adapters from the Moshi instance.
 * fromJson clears one mask bit for each key it sees. It then builds the object directly when all
 * three keys were present, or through the cached default-argument constructor otherwise. toJson
 * writes all three keys in the same order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefillResponseMedicationJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefillResponseMedication>() {
  /**
   * The indexes 0, 1 and 2 that selectName returns follow the order of these names and map to mask
   * bits 1, 2 and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("med_id",
      "quantity",
      "eligible_refill")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "medId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "quantity")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "eligibleRefill")

  @Volatile
  private var constructorRef: Constructor<RefillResponseMedication>? = null

  override fun fromJson(reader: JsonReader): RefillResponseMedication {
    // When the key is absent, this initial false only fills the constructor slot, and the
    // still-set mask bit 4 makes the constructor apply the default instead.
    var eligibleRefill: Boolean? = false
    var medId: String? = null
    var quantity: Double? = null
    // A bit stays set for every property missing from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          medId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          quantity = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A JSON null here throws rather than being stored, because the property is a non-null
          // Boolean.
          eligibleRefill = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibleRefill",
              "eligible_refill", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 1, 2 and 4 cleared, so all three keys were seen.
    if (mask0 == -8) {
      return RefillResponseMedication(
          medId = medId,
          quantity = quantity,
          eligibleRefill = eligibleRefill as Boolean
      )
    }
    // Missing properties get their defaults through the synthetic constructor.
    val localConstructor: Constructor<RefillResponseMedication> = this.constructorRef
        ?: RefillResponseMedication::class.java.getDeclaredConstructor(String::class.java,
        Double::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON holding only "med_id" leaves the mask at -2, so bits 2 and 4 stay set and the
    // constructor gives quantity its null default and eligibleRefill its false default.
    return localConstructor.newInstance(medId, quantity, eligibleRefill, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RefillResponseMedication?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("med_id")
    nullableStringAdapter.toJson(writer, value.medId)
    writer.name("quantity")
    nullableDoubleAdapter.toJson(writer, value.quantity)
    writer.name("eligible_refill")
    booleanAdapter.toJson(writer, value.eligibleRefill)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RefillResponseMedication").append(')')
    }
}
