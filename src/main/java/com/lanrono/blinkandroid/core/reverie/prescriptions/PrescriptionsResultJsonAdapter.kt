/*
 * Converts PrescriptionsResult to and from JSON, streaming through Moshi's JsonReader and
 * JsonWriter. Decoding of each field is handed to one of two nested adapters, fetched from the
 * Moshi instance when the adapter is built, so that lookup is paid once per adapter. fromJson
 * keeps each field in a nullable local and builds the object only after the closing brace. It
 * throws if either field is absent or null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PrescriptionsResultJsonAdapter(moshi: Moshi) : JsonAdapter<PrescriptionsResult>() {
  /**
   * Positions match the when branches in fromJson: 0 is prescriptions and 1 is splash_copy.
   * selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prescriptions", "splash_copy")

  private val listOfPrescriptionAdapter: JsonAdapter<List<Prescription>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Prescription::class.java),
      emptySet(), "prescriptions")

  private val splashCopyAdapter: JsonAdapter<SplashCopy> =
      moshi.adapter(SplashCopy::class.java, emptySet(), "splashCopy")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PrescriptionsResult").append(')') }

  public override fun fromJson(reader: JsonReader): PrescriptionsResult {
    var prescriptions: List<Prescription>? = null
    var splashCopy: SplashCopy? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> prescriptions = listOfPrescriptionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("prescriptions", "prescriptions", reader)
        1 -> splashCopy = splashCopyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("splashCopy", "splash_copy", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so this reports a missing property rather
    // than an unexpected null.
    return PrescriptionsResult(
        prescriptions = prescriptions ?: throw Util.missingProperty("prescriptions", "prescriptions",
            reader),
        splashCopy = splashCopy ?: throw Util.missingProperty("splashCopy", "splash_copy", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PrescriptionsResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prescriptions")
    listOfPrescriptionAdapter.toJson(writer, value.prescriptions)
    writer.name("splash_copy")
    splashCopyAdapter.toJson(writer, value.splashCopy)
    writer.endObject()
  }
}
