/*
 * Converts a SplashMed to and from a JSON object with two string fields, "name" and "description".
 * fromJson reads keys in any order into nullable locals and skips keys it does not know. It builds
 * the SplashMed only after the object is closed. toJson writes both fields in a fixed order. Both
 * directions share one String adapter taken from the given Moshi instance.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SplashMedJsonAdapter(moshi: Moshi) : JsonAdapter<SplashMed>() {
    /**
     * The order here sets the indexes that selectName returns: 0 for "name" and 1 for
     * "description", which match the when branches; any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    override fun fromJson(reader: JsonReader): SplashMed {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once here, so a null name never reaches the
                // missing-property check below.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so {"name":"x"} fails with a missing-property
        // error for description.
        return SplashMed(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: SplashMed?) {
        // A null SplashMed is refused rather than written as JSON null; callers must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SplashMed)"
}
