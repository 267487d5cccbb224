/*
 * Converts StripeCharges to and from a JSON object without reflection. fromJson matches each key
 * against options by index, stores the value in a local variable, and builds the data class only
 * after the object closes. toJson writes all four keys in a fixed order. Both directions share one
 * int adapter and one string adapter, both taken from Moshi at construction.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [StripeCharges].
 */
class StripeChargesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StripeCharges>() {
  /**
   * Index order here must match the when branches in fromJson: amount_cents is 0 and last4 is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "amount_cents",
    "card_brand",
    "card_description",
    "last4"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(), "amount"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(), "cardBrand"
  )

  override fun fromJson(reader: JsonReader): StripeCharges {
    var amount: Int? = null
    var cardBrand: String? = null
    var cardDescription: String? = null
    var last4: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for amount_cents fails here, and the error names both the property and the
          // key.
          amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "amount",
            "amount_cents",
            reader
          )
        }
        1 -> {
          cardBrand = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          cardDescription = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          last4 = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys return -1; skipping both the name and the value keeps the reader aligned
          // on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A missing amount_cents is detected only here, after the whole object is read; a repeated key
    // keeps its last value.
    return StripeCharges(
      amount = amount ?: throw Util.missingProperty("amount", "amount_cents", reader),
      cardBrand = cardBrand,
      cardDescription = cardDescription,
      last4 = last4
    )
  }

  override fun toJson(writer: JsonWriter, value_: StripeCharges?) {
    value_ ?: throw NullPointerException(
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("amount_cents")
    intAdapter.toJson(writer, value_.amount)
    writer.name("card_brand")
    nullableStringAdapter.toJson(writer, value_.cardBrand)
    writer.name("card_description")
    nullableStringAdapter.toJson(writer, value_.cardDescription)
    writer.name("last4")
    nullableStringAdapter.toJson(writer, value_.last4)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("StripeCharges").append(')')
  }
}
