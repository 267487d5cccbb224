/*
 * Reads and writes ChangePasswordRequest as a JSON object with the keys old_password and
 * new_password. One nullable String adapter from Moshi serves both values. fromJson walks the
 * object once, maps each known key to a constructor argument and skips any other key, while toJson
 * names the two keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChangePasswordRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangePasswordRequest>() {
    /**
     * selectName returns 0 for old_password, 1 for new_password and -1 for any other key, which
     * the when below relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("old_password", "new_password")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "oldPassword")

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        var _reader = reader
        _reader.beginObject()

            var oldPassword: String? = null
            var newPassword: String? = null

            while (_reader.hasNext()) {
                when (_reader.selectName(options)) {
                    0 -> {
                        oldPassword = nullableStringAdapter.fromJson(_reader)
                    }
                    1 -> {
                        newPassword = nullableStringAdapter.fromJson(_reader)
                    }
                    -1 -> {
                        // An unknown key must have both its name and its value consumed so that
                        // the next hasNext and selectName start at the following key.
                        _reader.skipName()
                        _reader.skipValue()
                    }
                }
            }

        _reader.endObject()

        // A key that is absent stays null here, and a repeated key keeps the last value read.
        return ChangePasswordRequest(oldPassword, newPassword)
    }

    override fun toJson(writer: JsonWriter, value: ChangePasswordRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

            writer.beginObject()
            writer.name("old_password")
            nullableStringAdapter.toJson(writer, value.oldPassword)
            writer.name("new_password")
            nullableStringAdapter.toJson(writer, value.newPassword)
            writer.endObject()

    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ChangePasswordRequest").append(')')
        }
    }
}
