/*
 * Turns ReverieTaltaZoDelayRequestBody into JSON and back. The nested reason object goes through
 * the Moshi-supplied ReverieDelayReason adapter, so that adapter's rules, such as the required
 * code, apply inside this object. fromJson collects both values into locals while scanning keys
 * and then, after endObject, requires expected_date. toJson writes expected_date first and reason
 * second.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverieTaltaZoDelayRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieTaltaZoDelayRequestBody>() {
    /**
     * Indices 0 and 1 must stay aligned with the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("expected_date", "reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "expectedDate")

    /**
     * Declared nullable so a JSON null reason yields null rather than an error.
     */
    private val nullableReverieDelayReasonAdapter: JsonAdapter<ReverieDelayReason?> =
        moshi.adapter(ReverieDelayReason::class.java, emptySet(), "reason")

    /**
     * The capacity only pre-sizes the builder; the 52-character label fits within 55.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ReverieTaltaZoDelayRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ReverieTaltaZoDelayRequestBody {
        var expectedDate: String? = null
        var reason: ReverieDelayReason? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // expected_date is kept as a raw string; no date format is checked here.
                0 ->
                    expectedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expectedDate",
                        "expected_date", reader)
                // A reason object lacking "code" still throws from the nested adapter.
                1 -> reason = nullableReverieDelayReasonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing expected_date is detected only here, after the whole object has been read.
        return ReverieTaltaZoDelayRequestBody(
            expectedDate = expectedDate ?: throw Util.missingProperty("expectedDate", "expected_date", reader),
            reason = reason
        )
    }

    override fun toJson(writer: JsonWriter, value: ReverieTaltaZoDelayRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expected_date")
        stringAdapter.toJson(writer, value.expectedDate)
        writer.name("reason")
        // A null reason is left out of the output unless the writer serializes nulls.
        nullableReverieDelayReasonAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}
