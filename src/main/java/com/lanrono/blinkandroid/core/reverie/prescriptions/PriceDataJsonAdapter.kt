/*
 * Converts PriceData to and from JSON. All four fields are nullable, so fromJson makes no
 * required-field checks. Absent keys, explicit nulls and an empty object all yield a PriceData
 * with those amounts null. A single nullable Int adapter, fetched once from Moshi, serves every
 * field in both directions.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PriceDataJsonAdapter(moshi: Moshi) : JsonAdapter<PriceData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount_saved", "coupon_amount",
      "financial_assistance_amount", "total_amount")

  /**
   * javaObjectType asks for the boxed Integer type, whose adapter accepts a JSON null instead of
   * demanding a number.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amountSaved")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PriceData").append(')') }

  public override fun fromJson(reader: JsonReader): PriceData {
    var amountSaved: Int? = null
    var couponAmount: Int? = null
    var financialAssistanceAmount: Int? = null
    var totalAmount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amountSaved = nullableIntAdapter.fromJson(reader)
        1 -> couponAmount = nullableIntAdapter.fromJson(reader)
        2 -> financialAssistanceAmount = nullableIntAdapter.fromJson(reader)
        3 -> totalAmount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"total_amount":500} gives totalAmount 500 and leaves the other three null.
    return PriceData(
        amountSaved = amountSaved,
        couponAmount = couponAmount,
        financialAssistanceAmount = financialAssistanceAmount,
        totalAmount = totalAmount
    )
  }

  public override fun toJson(writer: JsonWriter, value: PriceData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("amount_saved")
    nullableIntAdapter.toJson(writer, value.amountSaved)
    writer.name("coupon_amount")
    nullableIntAdapter.toJson(writer, value.couponAmount)
    writer.name("financial_assistance_amount")
    nullableIntAdapter.toJson(writer, value.financialAssistanceAmount)
    writer.name("total_amount")
    nullableIntAdapter.toJson(writer, value.totalAmount)
    writer.endObject()
  }
}
