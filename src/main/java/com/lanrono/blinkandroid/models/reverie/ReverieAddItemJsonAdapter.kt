/*
 * Reads and writes a ReverieAddItem as a JSON object with the keys prescription_id and
 * price_selection, handing each value to an adapter taken from the given Moshi. fromJson collects
 * both fields in any key order, skips keys it does not know, and throws JsonDataException when
 * either field is null or absent. toJson writes both keys in a fixed order and rejects a null
 * item.
 */
package com.lanrono.blinkandroid.models.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [ReverieAddItem] with Moshi.
 */
class ReverieAddItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieAddItem>() {
  /**
   * Positions here are the numbers matched in fromJson: 0 is prescription_id and 1 is
   * price_selection.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prescription_id", "price_selection")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prescriptionId")

  private val priceTypeAdapter: JsonAdapter<PriceType> = moshi.adapter(PriceType::class.java,
      emptySet(), "priceSelection")

  override fun toString(): String = "GeneratedJsonAdapter(ReverieAddItem)"

  override fun fromJson(reader: JsonReader): ReverieAddItem {
    var prescriptionId: String? = null
    var priceSelection: PriceType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> prescriptionId = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'prescriptionId' was null at ${reader.path}")
        // The enum adapter resolves the string through the @Json names on PriceType, so "coupon"
        // gives Coupon.
        1 -> priceSelection = priceTypeAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'priceSelection' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed, so the reader stays positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read, because the keys may arrive in any
    // order.
    return ReverieAddItem(
        prescriptionId = prescriptionId ?: throw JsonDataException(
            "Required property 'prescriptionId' missing at ${reader.path}"),
        priceSelection = priceSelection ?: throw JsonDataException(
            "Required property 'priceSelection' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ReverieAddItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prescription_id")
    stringAdapter.toJson(writer, value.prescriptionId)
    writer.name("price_selection")
    priceTypeAdapter.toJson(writer, value.priceSelection)
    writer.endObject()
  }
}
