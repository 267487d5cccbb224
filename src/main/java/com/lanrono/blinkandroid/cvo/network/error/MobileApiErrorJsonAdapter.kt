/*
 * Reads and writes MobileApiError, whose properties are mutable and have defaults, so fromJson
 * builds an empty instance and then assigns only the members that appeared. The three *Set flags
 * tell an absent member apart from one that held JSON null, so only present members overwrite the
 * defaults. toJson writes code, message and validation_errors in that order.
 */
package com.lanrono.blinkandroid.cvo.network.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MobileApiErrorJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MobileApiError>() {
    /**
     * selectName returns 0, 1 or 2 for these names, which map to the when branches for code,
     * message and validation_errors.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "validation_errors")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "code")

    /**
     * Expects each validation error value to be a single string, so a list in that position fails
     * to parse.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
                    String::class.java, String::class.java), emptySet(), "validationErrors")

    override fun fromJson(reader: JsonReader): MobileApiError {
        var code: String? = null
        var message: String? = null
        var validationErrors: Map<String, String>? = null
        // Set even when the value read is null, so an explicit null still overwrites the default.
        var codeSet = false
        var messageSet = false
        var validationErrorsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    codeSet = true
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    validationErrors = nullableMapOfStringStringAdapter.fromJson(reader)
                    validationErrorsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = com.lanrono.blinkandroid.cvo.network.error.MobileApiError()
        if (codeSet) {
            result.code = code
        }
        if (messageSet) {
            result.message = message
        }
        if (validationErrorsSet) {
            result.validationErrors = validationErrors
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: MobileApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("validation_errors")
        nullableMapOfStringStringAdapter.toJson(writer, value.validationErrors)
        writer.endObject()
    }

    /**
     * Capacity 36 equals the result length: 21 prefix characters, 14 for MobileApiError and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MobileApiError").append(')')
    }
}
