/*
 * Converts PatientAttestationPayloads to and from a JSON object that holds one array,
 * attestations. The list adapter comes from Moshi for a List of PatientAttestationPayload, so each
 * element goes through whatever adapter Moshi resolves for that class. fromJson skips unknown keys
 * and fails if attestations is null or missing.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PatientAttestationPayloadsJsonAdapter(moshi: Moshi) :
  JsonAdapter<PatientAttestationPayloads>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "attestations"
  )

  private val listOfPatientAttestationPayloadAdapter:
    JsonAdapter<List<PatientAttestationPayload>> =
    moshi.adapter(
      Types.newParameterizedType(
        MutableList::class.java,
        PatientAttestationPayload::class.java
      ),
      emptySet(),
      "attestations"
    )

  override fun toString(): String =
    buildString(48) {
      // The capacity of 48 is the exact length of the built string: 21 + 26 + 1 characters.
      append("GeneratedJsonAdapter(").append("PatientAttestationPayloads").append(')')
    }

  override fun fromJson(reader: JsonReader): PatientAttestationPayloads {
    var attestations: List<PatientAttestationPayload>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attestations = listOfPatientAttestationPayloadAdapter.fromJson(
          reader
        ) ?: throw Util.unexpectedNull("attestations", "attestations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty list. Only a null value or an absent key
    // throws.
    return PatientAttestationPayloads(
      attestations = attestations ?: throw Util.missingProperty(
        "attestations", "attestations", reader
      )
    )
  }

  override fun toJson(writer: JsonWriter, value_: PatientAttestationPayloads?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
          " values.")
    }
    writer.beginObject()
    writer.name("attestations")
    listOfPatientAttestationPayloadAdapter.toJson(writer, value_.attestations)
    writer.endObject()
  }
}
