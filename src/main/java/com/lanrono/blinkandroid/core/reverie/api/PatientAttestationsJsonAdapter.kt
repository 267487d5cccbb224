/*
 * Converts PatientAttestations to and from a JSON object with a single attestations array. Each
 * element is handled by the adapter Moshi resolves for Attestation. Reading skips unknown keys and
 * fails when the array is null or absent, and writing rejects a null value.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PatientAttestationsJsonAdapter(moshi: Moshi) :
  JsonAdapter<PatientAttestations>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "attestations"
  )

  private val listOfAttestationAdapter: JsonAdapter<List<Attestation>> =
    moshi.adapter(
      Types.newParameterizedType(
        MutableList::class.java,
        Attestation::class.java
      ),
      emptySet(),
      "attestations"
    )

  override fun toString(): String =
    buildString(41) {
      // The capacity of 41 is the exact length of the result: 21 + 19 + 1 characters.
      append("GeneratedJsonAdapter(").append("PatientAttestations").append(')')
    }

  override fun fromJson(reader: JsonReader): PatientAttestations {
    var attestations: List<Attestation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null array throws here. An empty array is kept as an empty list.
        0 -> attestations = listOfAttestationAdapter.fromJson(
          reader
        ) ?: throw Util.unexpectedNull("attestations", "attestations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PatientAttestations(
      attestations = attestations ?: throw Util.missingProperty(
        "attestations", "attestations", reader
      )
    )
  }

  override fun toJson(writer: JsonWriter, value_: PatientAttestations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
          " values.")
    }
    writer.beginObject()
    writer.name("attestations")
    listOfAttestationAdapter.toJson(writer, value_.attestations)
    writer.endObject()
  }
}
