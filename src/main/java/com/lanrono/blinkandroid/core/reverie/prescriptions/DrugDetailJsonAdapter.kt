/*
 * Turns a JSON object with snake_case keys into a DrugDetail and back, using Moshi's streaming
 * reader and writer. The constructor looks up one Moshi adapter per value type, and those few
 * adapters are shared by all ten keys. Reading matches each key by its index in options and fills
 * local variables. The DrugDetail is built only after the closing brace, so required fields are
 * checked once the whole object has been read. Writing emits every key in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrugDetailJsonAdapter(moshi: Moshi) : JsonAdapter<DrugDetail>() {
    /**
     * The position of each name here is the index selectName returns, so this order must stay in
     * step with the branches of fromJson; moving "ndc" would send its value into another field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dea_level",
            "description", "dosage", "form", "is_maintenance_drug", "is_temperature_controlled",
            "med_id", "med_name", "med_name_id", "ndc")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "deaLevel")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "description")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isMaintenanceDrug")

    /**
     * Non-null String adapter for the three required keys med_id, med_name and ndc; the optional
     * text keys use nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "medId")

    override fun toString(): String = "GeneratedJsonAdapter(DrugDetail)"

    /**
     * An absent key leaves its variable null, and a repeated key overwrites the earlier value, so
     * the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): DrugDetail {
        var deaLevel: Int? = null
        var description: String? = null
        var dosage: String? = null
        var form: String? = null
        var isMaintenanceDrug: Boolean? = null
        var isTemperatureControlled: Boolean? = null
        var medId: String? = null
        var medName: String? = null
        var medNameId: String? = null
        var ndc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deaLevel = nullableIntAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> dosage = nullableStringAdapter.fromJson(reader)
                3 -> form = nullableStringAdapter.fromJson(reader)
                4 -> isMaintenanceDrug = nullableBooleanAdapter.fromJson(reader)
                5 -> isTemperatureControlled = nullableBooleanAdapter.fromJson(reader)
                // An explicit JSON null for a required key fails at once, before the rest of the
                // object is read; e.g. "med_id": null throws an error naming medId and med_id.
                6 -> medId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("medId", "med_id", reader)
                7 -> medName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("medName", "med_name", reader)
                8 -> medNameId = nullableStringAdapter.fromJson(reader)
                9 -> ndc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ndc", "ndc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here: {"med_id":"a","med_name":"b"} gets
        // through the loop but throws a missing-property error for ndc.
        return DrugDetail(
                deaLevel = deaLevel,
                description = description,
                dosage = dosage,
                form = form,
                isMaintenanceDrug = isMaintenanceDrug,
                isTemperatureControlled = isTemperatureControlled,
                medId = medId ?: throw Util.missingProperty("medId", "med_id", reader),
                medName = medName ?: throw Util.missingProperty("medName", "med_name", reader),
                medNameId = medNameId,
                ndc = ndc ?: throw Util.missingProperty("ndc", "ndc", reader)
        )
    }

    /**
     * Writes all ten keys even when a field is null; null fields are passed to the nullable
     * adapters instead of being left out here.
     */
    override fun toJson(writer: JsonWriter, value_: DrugDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dea_level")
        nullableIntAdapter.toJson(writer, value_.deaLevel)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("dosage")
        nullableStringAdapter.toJson(writer, value_.dosage)
        writer.name("form")
        nullableStringAdapter.toJson(writer, value_.form)
        writer.name("is_maintenance_drug")
        nullableBooleanAdapter.toJson(writer, value_.isMaintenanceDrug)
        writer.name("is_temperature_controlled")
        nullableBooleanAdapter.toJson(writer, value_.isTemperatureControlled)
        writer.name("med_id")
        stringAdapter.toJson(writer, value_.medId)
        writer.name("med_name")
        stringAdapter.toJson(writer, value_.medName)
        writer.name("med_name_id")
        nullableStringAdapter.toJson(writer, value_.medNameId)
        writer.name("ndc")
        stringAdapter.toJson(writer, value_.ndc)
        writer.endObject()
    }
}
