/*
 * Converts a ReverieMedicationResponse to and from a JSON object with an optional "copy" object
 * and a required "medications" array. The array becomes a List<ReverieMyMedication> through a list
 * adapter that parses each element with the adapter Moshi has for ReverieMyMedication. The JSON
 * key "medications" maps to the property reverieMyMedications in both directions.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReverieMedicationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReverieMedicationResponse>() {
  /**
   * Index 0 is copy and index 1 is medications. The when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("copy", "medications")
  private val nullableCopyAdapter: JsonAdapter<Copy?> = moshi.adapter(Copy::class.java,
      emptySet(), "copy")
  /**
   * newParameterizedType keeps the element type ReverieMyMedication, so Moshi can pick the element
   * adapter. A plain List::class.java would not carry it.
   */
  private val listOfReverieMyMedicationAdapter: JsonAdapter<List<ReverieMyMedication>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReverieMyMedication::class.java),
      emptySet(), "reverieMyMedications")

  override fun fromJson(reader: JsonReader): ReverieMedicationResponse {
    var copy: Copy? = null
    var reverieMyMedications: List<ReverieMyMedication>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // copy may be absent or null, and either way it stays null.
        0 -> copy = nullableCopyAdapter.fromJson(reader)
        // An empty array is accepted and gives an empty list. Only an explicit null (failing here)
        // or a missing key (failing below) is rejected.
        1 -> reverieMyMedications = listOfReverieMyMedicationAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'reverieMyMedications' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReverieMedicationResponse(
        copy = copy,
        reverieMyMedications = reverieMyMedications ?: throw JsonDataException("Required property 'reverieMyMedications' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ReverieMedicationResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("copy")
    nullableCopyAdapter.toJson(writer, value.copy)
    writer.name("medications")
    // The list is written back under "medications", so a round trip keeps the JSON key that
    // fromJson expects.
    listOfReverieMyMedicationAdapter.toJson(writer, value.reverieMyMedications)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReverieMedicationResponse)"
}
