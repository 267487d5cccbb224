/*
 * Converts PriceData to and from a JSON object with four optional integer amounts. fromJson
 * gathers each key into a nullable local and builds PriceData at the end, so no field is required.
 * A missing key and an explicit null both become null. toJson names every key and passes null
 * amounts to the writer.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PriceData>() {
  /**
   * The position of each key in this list is the index selectName returns, which matches the when
   * branches 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "amount_saved", "financial_assistance_amount", "coupon_amount", "total_amount")
  /**
   * The boxed Int type lets this adapter return null for a JSON null instead of failing. That is
   * why one adapter can cover all four amounts.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "amountSaved")

  override fun fromJson(reader: JsonReader): PriceData {
    var amountSaved: Int? = null
    var financialAssistanceAmount: Int? = null
    var couponAmount: Int? = null
    var totalAmount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is made here. Both {"amount_saved": null} and an object without that key
        // give amountSaved = null.
        0 -> amountSaved = nullableIntAdapter.fromJson(reader)
        1 -> financialAssistanceAmount = nullableIntAdapter.fromJson(reader)
        2 -> couponAmount = nullableIntAdapter.fromJson(reader)
        3 -> totalAmount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PriceData(
        amountSaved = amountSaved,
        financialAssistanceAmount = financialAssistanceAmount,
        couponAmount = couponAmount,
        totalAmount = totalAmount
    )
  }

  override fun toJson(writer: JsonWriter, value: PriceData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount_saved")
    // Whether a null amount appears as "amount_saved": null or the pair is dropped depends on the
    // writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.amountSaved)
    writer.name("financial_assistance_amount")
    nullableIntAdapter.toJson(writer, value.financialAssistanceAmount)
    writer.name("coupon_amount")
    nullableIntAdapter.toJson(writer, value.couponAmount)
    writer.name("total_amount")
    nullableIntAdapter.toJson(writer, value.totalAmount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PriceData)"
}
