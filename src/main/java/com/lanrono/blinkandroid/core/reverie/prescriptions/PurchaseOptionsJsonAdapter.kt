/*
 * Converts the JSON wrapper holding last_price_check and an options array to PurchaseOptions and
 * back with Moshi. The array is read through a List adapter whose elements go through Moshi's
 * PurchaseOption adapter, so each element's own required-field checks run during the same read.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseOptions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("last_price_check", "options")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter<String?>(String::class.java, emptySet(), "lastPriceCheck")

  /**
   * Types.newParameterizedType keeps the element type that List::class.java alone would lose to
   * erasure.
   */
  private val listOfPurchaseOptionAdapter: JsonAdapter<List<PurchaseOption>> =
    moshi.adapter<List<PurchaseOption>>(Types.newParameterizedType(List::class.java,
        PurchaseOption::class.java), emptySet(), "options")

  override fun fromJson(reader: JsonReader): PurchaseOptions {
    var lastPriceCheck: String? = null
    // The local is named options_ because a local named options would shadow the field that
    // selectName uses.
    var options_: List<PurchaseOption>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          lastPriceCheck = nullableStringAdapter.fromJson(reader)
        1 -> {
          // An explicit "options": null fails here, while a missing key fails after the loop; an
          // empty array is accepted and gives an empty list.
          options_ = listOfPurchaseOptionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("options_", "options", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PurchaseOptions(
        lastPriceCheck = lastPriceCheck,
        options = options_ ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseOptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_price_check")
    nullableStringAdapter.toJson(writer, value_.lastPriceCheck)
    writer.name("options")
    listOfPurchaseOptionAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "PurchaseOptions" + ")"
  }
}
