/*
 * Maps a JSON object with four optional integer amounts to FillCost and back through Moshi. A
 * single Int? delegate handles all four properties and none is required, so any subset of the
 * keys, even an empty object, yields a FillCost with the missing amounts left null.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [FillCost].
 */
public class FillCostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FillCost>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount_saved", "coupon_amount",
      "financial_assistance_amount", "total_amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "amountSaved")

  public override fun toString(): String = "GeneratedJsonAdapter(FillCost)"

  public override fun fromJson(reader: JsonReader): FillCost {
    var amountSaved: Int? = null
    var couponAmount: Int? = null
    var financialAssistanceAmount: Int? = null
    var totalAmount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the options order, from amount_saved at 0 to total_amount at 3. For
      // example, {"total_amount": 500, "note": "x"} sets totalAmount to 500, skips note and leaves
      // the other three null.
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
    return FillCost(
        amountSaved = amountSaved,
        couponAmount = couponAmount,
        financialAssistanceAmount = financialAssistanceAmount,
        totalAmount = totalAmount
    )
  }

  /**
   * Null input throws. The four keys are always written in options order, and null amounts go to
   * the delegate unchanged.
   */
  public override fun toJson(writer: JsonWriter, value: FillCost?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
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
