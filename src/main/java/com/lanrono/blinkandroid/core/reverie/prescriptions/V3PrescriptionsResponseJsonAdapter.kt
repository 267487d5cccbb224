/*
 * Converts V3PrescriptionsResponse to and from a JSON object holding a "prescriptions" array and a
 * "disclaimer" string. The list adapter is resolved from Moshi for List<Prescription>, so each
 * element goes through whichever adapter that Moshi instance has for Prescription. fromJson
 * accepts keys in any order and ignores unknown ones. It rejects a null or missing value for
 * either field. toJson writes prescriptions first, then disclaimer.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class V3PrescriptionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<V3PrescriptionsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("prescriptions", "disclaimer")

    /**
     * Types.newParameterizedType builds the List<Prescription> type, so Moshi returns a list
     * adapter that delegates per element; an empty JSON array gives an empty list, not an error.
     */
    private val listOfPrescriptionAdapter: JsonAdapter<List<Prescription>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Prescription::class.java),
        emptySet(),
        "prescriptions",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "disclaimer",
    )

    override fun fromJson(reader: JsonReader): V3PrescriptionsResponse {
        reader.beginObject()
        var prescriptions: List<Prescription>? = null
        var disclaimer: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null in place of the array throws here; an error inside any element comes
                // from the Prescription adapter and stops the whole parse.
                0 -> prescriptions = listOfPrescriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prescriptions",
                    "prescriptions",
                    reader,
                )

                1 -> disclaimer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "disclaimer",
                    "disclaimer",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, so extra fields in
                    // the response never fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both presence checks run only after endObject, so a response missing "disclaimer" fails
        // even when its prescriptions parsed cleanly.
        return V3PrescriptionsResponse(
            prescriptions = prescriptions ?: throw Util.missingProperty(
                "prescriptions",
                "prescriptions",
                reader,
            ),
            disclaimer = disclaimer ?: throw Util.missingProperty("disclaimer", "disclaimer", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: V3PrescriptionsResponse?) {
        // A null response throws; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prescriptions")
        // Each list element is serialized by the Prescription adapter that Moshi resolved, inside
        // a JSON array.
        listOfPrescriptionAdapter.toJson(writer, value.prescriptions)
        writer.name("disclaimer")
        stringAdapter.toJson(writer, value.disclaimer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(V3PrescriptionsResponse)"
}
