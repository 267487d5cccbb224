/*
 * Reads and writes NetworkUserMessage as a JSON object with the keys level, message, title and
 * url. fromJson decodes level through an AlertSeverity adapter and the three strings through one
 * shared String adapter, tracking in a bitmask which keys appeared. toJson writes all four keys in
 * the options order. A complete object is built with the ordinary constructor, and a partial one
 * through a cached, reflected default-argument constructor.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import java.lang.reflect.Constructor
import app.ui.status.AlertSeverity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkUserMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkUserMessage>() {
    /**
     * Branch indices 0 to 3 in fromJson and mask bits 1, 2, 4 and 8 follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "level",
        "message",
        "title",
        "url"
    )

    private val nullableUserMessageLevelAdapter: JsonAdapter<AlertSeverity?> =
        moshi.adapter(AlertSeverity::class.java, emptySet(), "level")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<NetworkUserMessage>? = null

    override fun fromJson(reader: JsonReader): NetworkUserMessage {
        reader.beginObject()
        // Each cleared bit marks a property present in the JSON; the others take the constructor defaults.
        var mask = -1
        var level: AlertSeverity? = null
        var message: String? = null
        var title: String? = null
        var url: String? = null

        // Names not in options are reported as -1 and skipped together with their values. A
        // repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    level = nullableUserMessageLevelAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, so every key appeared. Example: JSON holding
        // only message and url leaves mask at -11, and the reflective path gives level and title
        // their defaults.
        if (mask == -16) {
            return NetworkUserMessage(
                level = level,
                message = message,
                title = title,
                url = url,
            )
        }
        // The constructor is looked up once and kept in constructorRef. Its trailing int and
        // marker parameters are the ones Kotlin adds to a constructor with default arguments.
        val localConstructor: Constructor<NetworkUserMessage> = this.constructorRef
            ?: NetworkUserMessage::class.java.getDeclaredConstructor(AlertSeverity::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(level, message, title, url, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: NetworkUserMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        nullableUserMessageLevelAdapter.toJson(writer, value.level)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"NetworkUserMessage"})"
    }

}
