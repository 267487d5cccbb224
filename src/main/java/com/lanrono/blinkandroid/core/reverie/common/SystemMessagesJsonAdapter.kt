/*
 * Reads and writes SystemMessages for Moshi. All three keys share one list adapter built from the
 * Moshi instance, which hands each element to whatever adapter Moshi resolves for SystemMessage.
 * No key is required, so an empty JSON object yields three null lists.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SystemMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<SystemMessages>() {

    private val options: JsonReader.Options = JsonReader.Options.of("L1", "L2", "L3")

    /**
     * The field name passed is only the first of the three fields this one instance serves.
     */
    private val nullableListOfSystemMessageAdapter: JsonAdapter<List<SystemMessage>?> = moshi
        .adapter(
            Types.newParameterizedType(
                List::class.java, SystemMessage::class.java
            ), emptySet(), "level1"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SystemMessages)"
    }

    override fun fromJson(reader: JsonReader): SystemMessages {
        reader.beginObject()
        var level1: List<SystemMessage>? = null
        var level2: List<SystemMessage>? = null
        var level3: List<SystemMessage>? = null
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order of L1, L2 and L3 in options; a JSON null and an
            // absent key both leave the list null.
            when (reader.selectName(options)) {
                0 -> level1 = nullableListOfSystemMessageAdapter.fromJson(reader)
                1 -> level2 = nullableListOfSystemMessageAdapter.fromJson(reader)
                2 -> level3 = nullableListOfSystemMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SystemMessages(
            level1 = level1,
            level2 = level2,
            level3 = level3
        )
    }

    /**
     * Always writes all three keys; a null list becomes JSON null or is dropped, per the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SystemMessages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("L1")
        nullableListOfSystemMessageAdapter.toJson(writer, value_.level1)
        writer.name("L2")
        nullableListOfSystemMessageAdapter.toJson(writer, value_.level2)
        writer.name("L3")
        nullableListOfSystemMessageAdapter.toJson(writer, value_.level3)
        writer.endObject()
    }
}
