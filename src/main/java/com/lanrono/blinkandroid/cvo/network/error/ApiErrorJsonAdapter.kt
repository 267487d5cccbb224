/*
 * Reads and writes ApiError as a JSON object with eight optional members under snake_case names
 * such as "error_type". fromJson gathers each recognized member into a local, skips unknown ones,
 * and builds the ApiError after the object closes, so absent members stay null. toJson writes the
 * members in the same order as the options list. Both directions share the typed adapters, which
 * are fetched once from Moshi at construction.
 */
package com.lanrono.blinkandroid.cvo.network.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
    /**
     * This order fixes the indices selectName returns, from 0 for "error_type" to 7 for
     * "error_details", and they must match the when branches in fromJson. Reordering one without
     * the other sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_type", "platform_message",
            "platform_title", "status", "code", "message", "validation_errors", "error_details")

    /**
     * Shared by errorType, code and message, even though it is labelled after errorType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "errorType")

    private val nullablePlatformTextAdapter: JsonAdapter<PlatformText?> =
            moshi.adapter<PlatformText?>(PlatformText::class.java, emptySet(), "platformMessage")

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null reads as a null status rather
     * than failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "status")

    /**
     * Built as Map<String, List<String>>, so each validation field name maps to a list of
     * messages.
     */
    private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
            moshi.adapter<Map<String, List<String>>?>(Types.newParameterizedType(Map::class.java,
            String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
            emptySet(), "validationErrors")

    /**
     * Values are typed as Any, so their Kotlin types follow how Moshi reads untyped JSON; for
     * example, numbers come back as Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "errorDetails")

    override fun fromJson(reader: JsonReader): ApiError {
        var errorType: String? = null
        var platformMessage: PlatformText? = null
        var platformTitle: PlatformText? = null
        var status: Int? = null
        var code: String? = null
        var message: String? = null
        var validationErrors: Map<String, List<String>>? = null
        var errorDetails: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    platformMessage = nullablePlatformTextAdapter.fromJson(reader)
                }
                2 -> {
                    platformTitle = nullablePlatformTextAdapter.fromJson(reader)
                }
                3 -> {
                    status = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    code = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    validationErrors = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                }
                7 -> {
                    errorDetails = nullableMapOfStringAnyAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before construction so the reader sits after this object for
        // any caller that keeps reading.
        reader.endObject()
        // No member is required, so {} yields an ApiError with every field null. A repeated name
        // keeps its last value.
        return ApiError(
                errorType = errorType,
                platformMessage = platformMessage,
                platformTitle = platformTitle,
                status = status,
                code = code,
                message = message,
                validationErrors = validationErrors,
                errorDetails = errorDetails
                )
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error_type")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("platform_message")
        nullablePlatformTextAdapter.toJson(writer, value.platformMessage)
        writer.name("platform_title")
        nullablePlatformTextAdapter.toJson(writer, value.platformTitle)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("validation_errors")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value.validationErrors)
        writer.name("error_details")
        nullableMapOfStringAnyAdapter.toJson(writer, value.errorDetails)
        writer.endObject()
    }

    /**
     * Capacity 30 equals the result length: 21 prefix characters, 8 for ApiError and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }
}
