/*
 * Converts an Experiment to and from a JSON object with "name" and "value" string keys, using one
 * shared nullable string adapter for both. When reading, it records which keys appeared, so absent
 * keys fall back to the defaults of a no-argument Experiment. When writing, it always emits both
 * keys.
 */
package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<Experiment>() {
    /**
     * Index order here fixes the when branches in fromJson: 0 is "name" and 1 is "value".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "name"
    )

    override fun toJson(writer: JsonWriter, value: Experiment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(value) {
            writer.beginObject()
            writer.name("name")
            nullableStringAdapter.toJson(writer, name)
            writer.name("value")
            nullableStringAdapter.toJson(writer, this.value)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): Experiment {
        var name: String? = null
        // The Set flags tell an explicit JSON null apart from a missing key: {"name":null} yields
        // a null name, while {} keeps the default name.
        var nameSet = false
        var experimentValue: String? = null
        var experimentValueSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                1 -> {
                    experimentValue = nullableStringAdapter.fromJson(reader)
                    experimentValueSet = true
                }
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so the name is
                    // skipped here first and then its value, of whatever type, is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the JSON keep the defaults of Experiment.
        val experiment = Experiment()
        return experiment.copy(
            name = if (nameSet) name else experiment.name,
            value = if (experimentValueSet) experimentValue else experiment.value
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Experiment)"
}
