/*
 * Reads and writes PriceCopy JSON one token at a time. The required fields (display_name, index
 * and is_selectable) are held in nullable locals and checked after the object closes. The four
 * optional strings pass straight through. One nullable string adapter serves all four optional
 * strings, and a separate non-null string adapter serves display_name.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PriceCopyJsonAdapter(moshi: Moshi) : JsonAdapter<PriceCopy>() {
  /**
   * Order matters: position n here is branch n in fromJson, so inserting a name shifts every later
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("badge", "description",
      "display_name", "display_price", "preview_label", "index", "is_selectable")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "badge")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSelectable")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PriceCopy").append(')') }

  public override fun fromJson(reader: JsonReader): PriceCopy {
    var badge: String? = null
    var description: String? = null
    var displayName: String? = null
    var displayPrice: String? = null
    var previewLabel: String? = null
    var index: Int? = null
    var isSelectable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave badge null, and nothing after this point tells
        // the two cases apart.
        0 -> badge = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> displayName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displayName", "display_name", reader)
        3 -> displayPrice = nullableStringAdapter.fromJson(reader)
        4 -> previewLabel = nullableStringAdapter.fromJson(reader)
        // If a key appears twice, the later value overwrites the earlier one; this holds for every
        // branch.
        5 -> index = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("index", "index", reader)
        6 -> isSelectable = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isSelectable", "is_selectable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"display_name":"Plan","index":0} never sets isSelectable, so this throws
    // missingProperty for isSelectable even though the other required fields arrived.
    return PriceCopy(
        badge = badge,
        description = description,
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader),
        displayPrice = displayPrice,
        previewLabel = previewLabel,
        index = index ?: throw Util.missingProperty("index", "index", reader),
        isSelectable = isSelectable ?: throw Util.missingProperty("isSelectable", "is_selectable",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PriceCopy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional strings go through the nullable adapter; whether they come out as JSON null or
    // are dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("badge")
    nullableStringAdapter.toJson(writer, value.badge)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("display_name")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("display_price")
    nullableStringAdapter.toJson(writer, value.displayPrice)
    writer.name("preview_label")
    nullableStringAdapter.toJson(writer, value.previewLabel)
    writer.name("index")
    intAdapter.toJson(writer, value.index)
    writer.name("is_selectable")
    booleanAdapter.toJson(writer, value.isSelectable)
    writer.endObject()
  }
}
