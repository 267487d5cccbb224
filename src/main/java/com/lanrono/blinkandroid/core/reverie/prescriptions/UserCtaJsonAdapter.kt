/*
 * Reads and writes UserCta as a JSON object with the keys "text", "type" and "phone". fromJson
 * collects the values into nullable locals in any order and skips unknown keys. text and type must
 * be present and non-null, while phone may be absent or null. toJson writes all three keys in a
 * fixed order and delegates each value to one of two String adapters from Moshi.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserCtaJsonAdapter(moshi: Moshi) : JsonAdapter<UserCta>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("text", "type", "phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text",
    )

    /**
     * This has the same String type as stringAdapter but is typed nullable, so a JSON null for
     * phone is accepted instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phone",
    )

    override fun fromJson(reader: JsonReader): UserCta {
        reader.beginObject()
        var text: String? = null
        var type: String? = null
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text",
                    "text",
                    reader,
                )

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )

                // There is no null check here, so {"phone":null} and a JSON object with no phone
                // key both give phone = null.
                2 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"text":"Call","type":"phone"} yields UserCta with phone null, while
        // leaving out "type" throws missingProperty.
        return UserCta(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            phone = phone,
        )
    }

    override fun toJson(writer: JsonWriter, value: UserCta?) {
        // A null UserCta throws; only the phone field inside it may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("phone")
        // The "phone" name is written even when the value is null, and nullableStringAdapter
        // writes the null value.
        nullableStringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserCta)"
}
