/*
 * Converts ReverieAddItemsBody to and from a JSON object whose single key "items" holds an array.
 * fromJson passes the array to a list adapter built once from the Moshi instance, and builds the
 * body only after the whole object is consumed; toJson writes the same key back through that list
 * adapter.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReverieAddItemsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieAddItemsBody>() {
    /**
     * Index 0 of these names is the "items" branch in fromJson; selectName gives -1 for any other
     * key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("items")

    /**
     * Each element is decoded by the adapter Moshi supplies for ReverieAddItem, so one bad element
     * fails the whole body.
     */
    private val listOfReverieAddItemAdapter: JsonAdapter<List<ReverieAddItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ReverieAddItem::class.java), emptySet(), "items")

    /**
     * 41 is exactly the label's length: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReverieAddItemsBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ReverieAddItemsBody {
        var items: List<ReverieAddItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, an empty array is accepted, and a repeated
                // key keeps the last value.
                0 ->
                    items = listOfReverieAddItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body with no "items" key reaches this point with items still null and fails with a
        // missing-property error.
        return ReverieAddItemsBody(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReverieAddItemsBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfReverieAddItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
