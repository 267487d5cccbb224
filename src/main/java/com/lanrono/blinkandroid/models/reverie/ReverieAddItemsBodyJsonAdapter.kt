/*
 * Converts a ReverieAddItemsBody to and from a JSON object holding a single items array. Moshi
 * builds the list adapter, and it converts each element with whatever adapter Moshi has for
 * ReverieAddItem. Reading fails with JsonDataException if items is null or missing, and other keys
 * are skipped.
 */
package com.lanrono.blinkandroid.models.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A `JsonAdapter` for [ReverieAddItemsBody] with Moshi.
 */
class ReverieAddItemsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieAddItemsBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The parameterized type keeps the element type, which List::class.java alone would lose.
   */
  private val listOfReverieAddItemAdapter: JsonAdapter<List<ReverieAddItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReverieAddItem::class.java),
      emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(ReverieAddItemsBody)"

  override fun fromJson(reader: JsonReader): ReverieAddItemsBody {
    var items: List<ReverieAddItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = listOfReverieAddItemAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'items' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and yields an empty list; only a null or absent items fails.
    return ReverieAddItemsBody(
        items = items ?: throw JsonDataException("Required property 'items' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ReverieAddItemsBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfReverieAddItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
