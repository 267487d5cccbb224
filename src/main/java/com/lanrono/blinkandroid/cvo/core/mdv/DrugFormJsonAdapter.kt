/*
 * Reads and writes DrugForm as a JSON object with three required keys, delegating the label, the
 * nested DrugDosage list and the index to Moshi adapters resolved once at construction. fromJson
 * gathers values into nullable locals while scanning the object, then calls the DrugForm
 * constructor directly. No property has a default, so no mask or reflective constructor is
 * involved. Each nested dosage is handled by whatever adapter Moshi supplies for DrugDosage.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DrugFormJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrugForm>() {
    /**
     * Positions 0, 1 and 2 are the indices matched by the when in fromJson, so this order must
     * stay in step with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_form", "dosages",
        "selected_dosage_index")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "displayForm")
    private val listOfDrugDosageAdapter: JsonAdapter<List<DrugDosage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DrugDosage::class.java),
        emptySet(), "dosages")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "selectedDosageIndex")

    override fun fromJson(reader: JsonReader): DrugForm {
        var displayForm: String? = null
        var dosages: List<DrugDosage>? = null
        var selectedDosageIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values; a duplicate key
            // keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    displayForm = stringAdapter.fromJson(reader)
                    // A key present with JSON null is rejected immediately; a key never seen is
                    // rejected after endObject by missingProperty.
                    if (displayForm == null) {
                        throw Util.unexpectedNull("displayForm", "display_form", reader)
                    }
                }
                1 -> {
                    dosages = listOfDrugDosageAdapter.fromJson(reader)
                    if (dosages == null) {
                        throw Util.unexpectedNull("dosages", "dosages", reader)
                    }
                }
                2 -> {
                    selectedDosageIndex = intAdapter.fromJson(reader)
                    if (selectedDosageIndex == null) {
                        throw Util.unexpectedNull("selectedDosageIndex", "selected_dosage_index",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // All three keys are required, and an absent one throws missingProperty naming both the
        // property and the JSON key. selectedDosageIndex is not checked against the size of
        // dosages, so an index of 5 with two dosages still parses.
        return DrugForm(
            displayForm = displayForm ?: throw Util.missingProperty("displayForm", "display_form",
                    reader),
            dosages = dosages ?: throw Util.missingProperty("dosages", "dosages", reader),
            selectedDosageIndex = selectedDosageIndex ?: throw
                    Util.missingProperty("selectedDosageIndex", "selected_dosage_index", reader)
        )
    }

    /**
     * Writes the three keys in a fixed order and refuses a null value instead of emitting JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: DrugForm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_form")
        stringAdapter.toJson(writer, value_.displayForm)
        writer.name("dosages")
        listOfDrugDosageAdapter.toJson(writer, value_.dosages)
        writer.name("selected_dosage_index")
        intAdapter.toJson(writer, value_.selectedDosageIndex)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("DrugForm").append(')')
    }
}
