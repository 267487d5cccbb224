/*
 * Converts PharmaPartnerDetails to and from a JSON object whose two keys, banner_text and
 * manufacturer, must both be present and non-null. One non-null String adapter reads and writes
 * both values. fromJson accepts the keys in any order, skips unknown ones and checks for absent
 * keys only after the object is closed.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PharmaPartnerDetailsJsonAdapter(moshi: Moshi): JsonAdapter<PharmaPartnerDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("banner_text",
      "manufacturer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bannerText")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): PharmaPartnerDetails {
    var bannerText: String? = null
    var manufacturer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A banner_text that is present but null fails here with unexpectedNull; a missing key
        // fails only after the loop, with missingProperty.
        0 -> bannerText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerText",
            "banner_text", reader)
        1 -> manufacturer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manufacturer",
            "manufacturer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"manufacturer":"X"} leaves bannerText null, so this throws missingProperty naming
    // bannerText and banner_text.
    val result = PharmaPartnerDetails(
        bannerText = bannerText ?: throw Util.missingProperty("bannerText", "banner_text", reader),
        manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer",
            reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: PharmaPartnerDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner_text")
    stringAdapter.toJson(writer, value.bannerText)
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value.manufacturer)
    writer.endObject()
  }

  /**
   * 21 characters of prefix and opening parenthesis, plus 20 for PharmaPartnerDetails and 1 for
   * the closing parenthesis, give 42.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("PharmaPartnerDetails").append(')')
  }
}
