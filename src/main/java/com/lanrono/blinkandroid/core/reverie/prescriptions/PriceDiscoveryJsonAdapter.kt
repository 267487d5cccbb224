/*
 * Converts a JSON object with optional color, icon and text entries into a PriceDiscovery and back
 * with Moshi. fromJson streams the object once, matching each name against options and handing the
 * value to an adapter fetched from the Moshi instance at construction, while toJson writes the
 * same three names in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceDiscoveryJsonAdapter(moshi: Moshi) : JsonAdapter<PriceDiscovery>() {
  /**
   * The position of each name is what the when branches in fromJson match on, so "icon" selects 1;
   * changing this list means moving the branches with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "icon", "text")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter<String?>(String::class.java, emptySet(), "color")

  private val nullableIconAdapter: JsonAdapter<Icon?> =
    moshi.adapter<Icon?>(Icon::class.java, emptySet(), "icon")

  override fun fromJson(reader: JsonReader): PriceDiscovery {
    // All three start null, so a missing key and an explicit JSON null both give null, and a
    // repeated key keeps its last value.
    var color: String? = null
    var icon: Icon? = null
    var text: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          color = nullableStringAdapter.fromJson(reader)
        1 ->
          icon = nullableIconAdapter.fromJson(reader)
        2 ->
          text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This has to follow skipName, because a -1 from selectName leaves the unmatched name
          // unconsumed; skipValue then drops the entry whatever its type.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PriceDiscovery(
        color = color,
        icon = icon,
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value_: PriceDiscovery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether such an entry shows up in the
    // output depends on the writer's serializeNulls setting.
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("icon")
    nullableIconAdapter.toJson(writer, value_.icon)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "PriceDiscovery" + ")"
  }
}
