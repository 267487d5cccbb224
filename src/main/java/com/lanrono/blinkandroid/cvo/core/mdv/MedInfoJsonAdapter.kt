/*
 * Maps MedInfo to and from a JSON object via Moshi. Strings go through one shared adapter, and
 * results goes through a List<MedResult> adapter that Moshi resolves, so each element is parsed by
 * whatever adapter Moshi has for MedResult. fromJson gathers the four values in any key order,
 * ignores extra keys and only builds MedInfo once the object is closed, throwing when a value is
 * null or missing. toJson always writes all four keys and rejects a null value.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MedInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MedInfo>() {

    /**
     * The order of these names defines the indexes selectName returns for the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "entity_id", "entity_type", "results", "slug"
    )

    /**
     * This single adapter reads and writes entity_id, entity_type and slug.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "entityId")

    /**
     * A failure inside any MedResult element propagates out of this call and aborts the whole
     * MedInfo parse.
     */
    private val listOfMedResultAdapter: JsonAdapter<List<MedResult>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MedResult::class.java),
            emptySet(),
            "results"
        )

    override fun fromJson(reader: JsonReader): MedInfo {
        var entityId: String? = null
        var entityType: String? = null
        var results: List<MedResult>? = null
        var slug: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    entityId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityId", "entity_id", reader)
                1 ->
                    entityType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityType", "entity_type", reader)
                // An empty results array yields an empty list; a JSON null throws.
                2 ->
                    results = listOfMedResultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("results", "results", reader)
                3 ->
                    slug = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slug", "slug", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only caught here, after endObject, so the error is raised once the
        // whole object has been read.
        return MedInfo(
            entityId = entityId ?: throw Util.missingProperty("entityId", "entity_id", reader),
            entityType = entityType
                ?: throw Util.missingProperty("entityType", "entity_type", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MedInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity_id")
        stringAdapter.toJson(writer, value.entityId)
        writer.name("entity_type")
        stringAdapter.toJson(writer, value.entityType)
        writer.name("results")
        listOfMedResultAdapter.toJson(writer, value.results)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.endObject()
    }

    /**
     * 29 equals the final length: 21 for the prefix, 7 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("MedInfo").append(')')
    }
}
