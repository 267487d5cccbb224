/*
 * Converts ReverieMedicationResponse to and from a JSON object with an optional copy value and a
 * required medications array. The list adapter is built from a parameterized
 * List<ReverieMyMedication> type, so Moshi converts each element and this class handles only the
 * outer object. fromJson reads both keys in any order and builds the response after endObject.
 * toJson writes copy first, then medications.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReverieMedicationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieMedicationResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("copy", "medications")
    private val nullableCopyAdapter: JsonAdapter<Copy?> =
        moshi.adapter(Copy::class.java, emptySet(), "copy")
    /**
     * Types.newParameterizedType is needed because List::class.java alone does not carry the
     * element type. An empty array [] is accepted and yields an empty list.
     */
    private val listOfReverieMyMedicationAdapter: JsonAdapter<List<ReverieMyMedication>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReverieMyMedication::class.java),
            emptySet(),
            "reverieMyMedications"
        )

    override fun fromJson(reader: JsonReader): ReverieMedicationResponse {
        var copy: Copy? = null
        var reverieMyMedications: List<ReverieMyMedication>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> copy = nullableCopyAdapter.fromJson(reader)
                // The error names both the property reverieMyMedications and the JSON key
                // medications, along with the reader's current path.
                1 -> reverieMyMedications =
                    listOfReverieMyMedicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reverieMyMedications", "medications", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReverieMedicationResponse(
            copy = copy,
            reverieMyMedications = reverieMyMedications ?: throw Util.missingProperty(
                "reverieMyMedications", "medications", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReverieMedicationResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("copy")
        nullableCopyAdapter.toJson(writer, value_.copy)
        writer.name("medications")
        listOfReverieMyMedicationAdapter.toJson(writer, value_.reverieMyMedications)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(47).append("GeneratedJsonAdapter(")
        .append("ReverieMedicationResponse").append(')').toString()
}
