/*
 * Reads and writes UpdatePriceRequest as a one-key JSON object. fromJson scans every key, keeps
 * only selected_price_id and skips the rest; toJson always emits that single key.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [UpdatePriceRequest].
 */
class UpdatePriceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdatePriceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selected_price_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(), "selected_price_id"
  )

  override fun fromJson(reader: JsonReader): UpdatePriceRequest {
    var selectedPriceid: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null value for selected_price_id is rejected here rather than stored.
          selectedPriceid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "selected_price_id",
            "selected_price_id",
            reader
          )
        }
        -1 -> {
          // Other keys are consumed without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An object lacking selected_price_id, such as {}, throws missingProperty here after
    // endObject.
    return UpdatePriceRequest(
      selected_price_id = selectedPriceid
        ?: throw Util.missingProperty("selected_price_id", "selected_price_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePriceRequest?) {
    value_ ?: throw NullPointerException(
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("selected_price_id")
    intAdapter.toJson(writer, value_.selected_price_id)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 characters of prefix, 18 of class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("UpdatePriceRequest").append(')')
  }
}
