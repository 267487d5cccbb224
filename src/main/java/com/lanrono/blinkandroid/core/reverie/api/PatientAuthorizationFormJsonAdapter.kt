/*
 * Converts PatientAuthorizationForm to and from a JSON object whose only known key, result, holds
 * a nested object. That object is decoded by the adapter Moshi resolves for
 * PatientAuthorizationFormResult. A null or missing result makes fromJson throw, and other keys
 * are skipped.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PatientAuthorizationFormJsonAdapter(moshi: Moshi) :
  JsonAdapter<PatientAuthorizationForm>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "result"
  )

  private val patientAuthorizationFormResultAdapter:
    JsonAdapter<PatientAuthorizationFormResult> =
    moshi.adapter(
      PatientAuthorizationFormResult::class.java,
      emptySet(),
      "result"
    )

  override fun toString(): String =
    buildString(46) {
      // The capacity of 46 is the exact length of the result: 21 + 24 + 1 characters.
      append("GeneratedJsonAdapter(").append("PatientAuthorizationForm").append(')')
    }

  override fun fromJson(reader: JsonReader): PatientAuthorizationForm {
    var result: PatientAuthorizationFormResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = patientAuthorizationFormResultAdapter.fromJson(
          reader
        ) ?: throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The result is built only after the whole object has been read, so unknown keys after result
    // are also consumed first.
    return PatientAuthorizationForm(
      result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PatientAuthorizationForm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
          " values.")
    }
    writer.beginObject()
    writer.name("result")
    patientAuthorizationFormResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
