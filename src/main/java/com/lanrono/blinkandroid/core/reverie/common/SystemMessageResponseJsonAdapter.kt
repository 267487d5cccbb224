/*
 * Reads and writes SystemMessageResponse for Moshi, delegating the single system_messages value to
 * the SystemMessages adapter obtained from the Moshi instance. fromJson skips every other key and
 * requires system_messages, while toJson always writes that one key.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SystemMessageResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("system_messages")

    private val systemMessagesAdapter:
        JsonAdapter<SystemMessages> = moshi.adapter(
            SystemMessages::class.java,
            emptySet(), "systemMessages"
        )

    override fun fromJson(reader: JsonReader): SystemMessageResponse {
        reader.beginObject()
        var systemMessages: SystemMessages? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws at once, naming both the property and the key;
                // a repeated key keeps its last value.
                0 -> systemMessages =
                    systemMessagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "systemMessages",
                        "system_messages", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so an absent key fails with
        // missingProperty rather than partway through reading.
        return SystemMessageResponse(
                systemMessages = systemMessages ?: throw Util.missingProperty("systemMessages",
                    "system_messages", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SystemMessageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("system_messages")
        systemMessagesAdapter.toJson(writer, value_.systemMessages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SystemMessageResponse)"
}
