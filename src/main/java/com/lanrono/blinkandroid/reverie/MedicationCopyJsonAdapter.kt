/*
 * Converts MedicationCopy to and from a JSON object with two keys: med_details holds a nested
 * object and my_meds holds a string. fromJson reads both keys in any order, ignores other keys,
 * and requires both to be present and non-null. toJson always writes med_details first and hands
 * the nested value to the SolviTra adapter.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MedicationCopyJsonAdapter(moshi: Moshi) : JsonAdapter<MedicationCopy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("med_details",
            "my_meds")

    /**
     * The nested object is parsed by whatever SolviTra adapter the Moshi instance supplies, so
     * its rules apply inside med_details.
     */
    private val solviTraAdapter: JsonAdapter<SolviTra> =
            moshi.adapter<SolviTra>(SolviTra::class.java, emptySet(), "solviTra")

    /**
     * Reads and writes the my_meds string that becomes jaldeRo.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "jaldeRo")

    override fun toString(): String = "GeneratedJsonAdapter(MedicationCopy)"

    override fun fromJson(reader: JsonReader): MedicationCopy {
        var solviTra: SolviTra? = null
        var jaldeRo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole med_details value; an explicit null is
                // rejected here, while an empty object is passed on to that adapter to decide.
                0 -> solviTra =
                        solviTraAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'solviTra' was null at ${reader.path}")
                1 -> jaldeRo = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'jaldeRo' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A payload such as {"my_meds":"x"} reaches this point with solviTra still null and fails
        // with the missing-property error for solviTra.
        return MedicationCopy(
            solviTra = solviTra ?: throw JsonDataException("Required property 'solviTra' missing at ${reader.path}"),
            jaldeRo = jaldeRo ?: throw JsonDataException("Required property 'jaldeRo' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: MedicationCopy?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("med_details")
        solviTraAdapter.toJson(writer, value.solviTra)
        writer.name("my_meds")
        stringAdapter.toJson(writer, value.jaldeRo)
        writer.endObject()
    }
}
