/*
 * Reads and writes MedicationCopy as a JSON object whose two keys, med_details and my_meds, are
 * both required. fromJson gathers both values in locals and skips unknown keys. It throws at once
 * on a JSON null and throws for an absent key only after the whole object is read. toJson writes
 * med_details before my_meds.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MedicationCopyJsonAdapter(moshi: Moshi) : JsonAdapter<MedicationCopy>() {

  /**
   * Indices 0 and 1 are the case numbers that the when branches in fromJson match on.
   */
  private val options = JsonReader.Options.of(
      "med_details", "my_meds")

  /**
   * This delegates to the Moshi-registered adapter for SolviTra, so nesting follows that
   * adapter's rules.
   */
  private val solviTraAdapter: JsonAdapter<SolviTra> = moshi.adapter(SolviTra::class.java, emptySet(), "solviTra")

  /**
   * The result is still null-checked in fromJson, so a JSON null at my_meds becomes
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jaldeRo")

  /**
   * 36 is the exact length of "GeneratedJsonAdapter(MedicationCopy)": 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("MedicationCopy").append(')')
  }

  override fun fromJson(reader: JsonReader): MedicationCopy {
    var solviTra: SolviTra? = null
    var jaldeRo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A nested null med_details is rejected here rather than passed to MedicationCopy.
        0 -> solviTra = solviTraAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "solviTra", "med_details", reader)
        1 -> jaldeRo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jaldeRo",
            "my_meds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, solviTra is checked first, so med_details is the one reported.
    return MedicationCopy(
        solviTra = solviTra ?: throw Util.missingProperty("solviTra", "med_details", reader),
        jaldeRo = jaldeRo ?: throw Util.missingProperty("jaldeRo", "my_meds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MedicationCopy?) {
    // Null is rejected; callers needing nullable output wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("med_details")
    solviTraAdapter.toJson(writer, value_.solviTra)
    writer.name("my_meds")
    stringAdapter.toJson(writer, value_.jaldeRo)
    writer.endObject()
  }
}
