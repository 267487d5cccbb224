/*
 * Converts between a JSON object with old_password and new_password keys and ChangePasswordRequest
 * through Moshi's streaming API. Both keys are required: an explicit null or a missing key makes
 * it throw JsonDataException, with the reader path in the message. Unknown keys are skipped, and
 * writing emits both keys in a fixed order.
 */
package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChangePasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordRequest>() {
    /**
     * Index 0 and index 1 match the branches in fromJson, so this order must not change on its
     * own.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("old_password", "new_password")
    /**
     * One adapter serves both fields, which are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "oldPassword")

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        var oldPassword: String? = null
        var newPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; a null value throws at once.
                0 -> oldPassword = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException(
                        "Non-null value 'oldPassword' was null at ${reader.path}")
                1 -> newPassword = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException(
                        "Non-null value 'newPassword' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is left unconsumed by selectName, so both the name and its
                    // value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These throws run only for keys that never appeared, because a null value was already
        // rejected inside the loop.
        return ChangePasswordRequest(
            oldPassword = oldPassword ?: throw JsonDataException(
                "Required property 'oldPassword' missing at ${reader.path}"),
            newPassword = newPassword ?: throw JsonDataException(
                "Required property 'newPassword' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangePasswordRequest?) {
        if (value == null) {
            // Null input throws rather than writing a JSON null; wrap the adapter with nullSafe()
            // to allow it.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("old_password")
        stringAdapter.toJson(writer, value.oldPassword)
        writer.name("new_password")
        stringAdapter.toJson(writer, value.newPassword)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ChangePasswordRequest"})"
}
