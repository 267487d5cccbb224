/*
 * Reads and writes a Monograph as a flat JSON object of eighteen optional string fields. fromJson
 * starts every field at null, matches each key against a fixed option table and fills only the
 * fields that appear. toJson writes all eighteen keys back in the table's order. One nullable
 * String adapter serves every field, so no key is required and a JSON null never fails. Unknown
 * keys are skipped, so the JSON can carry extra sections without breaking parsing.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MonographJsonAdapter(moshi: Moshi): JsonAdapter<Monograph>() {
  /**
   * Each name's position is the index selectName returns, so the when branches in fromJson depend
   * on this exact order; inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand_names",
      "disclaimer", "doc_info", "drug_interactions", "how_to_use", "id", "medical_alert",
      "missed_dose", "notes", "other_uses", "overdose", "precautions", "pronunciation",
      "side_effects", "storage", "title", "uses", "warning")

  /**
   * Because this adapter is typed as nullable, a JSON null yields null instead of an exception,
   * and all eighteen fields share it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "brandNames")

  /**
   * Example: {"id":"m1","title":null,"extra":[1]} gives id "m1" and title null from the explicit
   * null. The extra key is skipped whole, and the other sixteen fields stay null because they
   * never appear.
   */
  override fun fromJson(reader: JsonReader): Monograph {
    var brandNames: String? = null
    var disclaimer: String? = null
    var docInfo: String? = null
    var drugInteractions: String? = null
    var howToUse: String? = null
    var id: String? = null
    var medicalAlert: String? = null
    var missedDoes: String? = null
    var notes: String? = null
    var otherUses: String? = null
    var overdose: String? = null
    var precautions: String? = null
    var pronunciation: String? = null
    var sideEffects: String? = null
    var storage: String? = null
    var title: String? = null
    var uses: String? = null
    var warning: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the value read earlier, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> brandNames = nullableStringAdapter.fromJson(reader)
        1 -> disclaimer = nullableStringAdapter.fromJson(reader)
        2 -> docInfo = nullableStringAdapter.fromJson(reader)
        3 -> drugInteractions = nullableStringAdapter.fromJson(reader)
        4 -> howToUse = nullableStringAdapter.fromJson(reader)
        5 -> id = nullableStringAdapter.fromJson(reader)
        6 -> medicalAlert = nullableStringAdapter.fromJson(reader)
        7 -> missedDoes = nullableStringAdapter.fromJson(reader)
        8 -> notes = nullableStringAdapter.fromJson(reader)
        9 -> otherUses = nullableStringAdapter.fromJson(reader)
        10 -> overdose = nullableStringAdapter.fromJson(reader)
        11 -> precautions = nullableStringAdapter.fromJson(reader)
        12 -> pronunciation = nullableStringAdapter.fromJson(reader)
        13 -> sideEffects = nullableStringAdapter.fromJson(reader)
        14 -> storage = nullableStringAdapter.fromJson(reader)
        15 -> title = nullableStringAdapter.fromJson(reader)
        16 -> uses = nullableStringAdapter.fromJson(reader)
        17 -> warning = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The key was already skipped, so this discards its whole value, nested arrays or
          // objects included, and leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    // Closing the object before the result is built leaves the reader just past it, which a caller
    // such as MedResultJsonAdapter needs in order to read its remaining keys.
    reader.endObject()
    val result = Monograph(
        brandNames = brandNames,
        disclaimer = disclaimer,
        docInfo = docInfo,
        drugInteractions = drugInteractions,
        howToUse = howToUse,
        id = id,
        medicalAlert = medicalAlert,
        missedDoes = missedDoes,
        notes = notes,
        otherUses = otherUses,
        overdose = overdose,
        precautions = precautions,
        pronunciation = pronunciation,
        sideEffects = sideEffects,
        storage = storage,
        title = title,
        uses = uses,
        warning = warning
    )
    return result
  }

  /**
   * A null Monograph is rejected here; wrapping the adapter with nullSafe lets null be written.
   */
  override fun toJson(writer: JsonWriter, value: Monograph?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A name is written even when its field is null; whether that null pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("brand_names")
    nullableStringAdapter.toJson(writer, value.brandNames)
    writer.name("disclaimer")
    nullableStringAdapter.toJson(writer, value.disclaimer)
    writer.name("doc_info")
    nullableStringAdapter.toJson(writer, value.docInfo)
    writer.name("drug_interactions")
    nullableStringAdapter.toJson(writer, value.drugInteractions)
    writer.name("how_to_use")
    nullableStringAdapter.toJson(writer, value.howToUse)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("medical_alert")
    nullableStringAdapter.toJson(writer, value.medicalAlert)
    writer.name("missed_dose")
    nullableStringAdapter.toJson(writer, value.missedDoes)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value.notes)
    writer.name("other_uses")
    nullableStringAdapter.toJson(writer, value.otherUses)
    writer.name("overdose")
    nullableStringAdapter.toJson(writer, value.overdose)
    writer.name("precautions")
    nullableStringAdapter.toJson(writer, value.precautions)
    writer.name("pronunciation")
    nullableStringAdapter.toJson(writer, value.pronunciation)
    writer.name("side_effects")
    nullableStringAdapter.toJson(writer, value.sideEffects)
    writer.name("storage")
    nullableStringAdapter.toJson(writer, value.storage)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("uses")
    nullableStringAdapter.toJson(writer, value.uses)
    writer.name("warning")
    nullableStringAdapter.toJson(writer, value.warning)
    writer.endObject()
  }

  /**
   * The capacity of 31 fits the text exactly: 21 characters for the prefix and opening
   * parenthesis, 9 for Monograph and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Monograph").append(')')
  }
}
