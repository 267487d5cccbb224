/*
 * Converts SplashButtons to and from JSON and passes each nested button object to the adapter
 * Moshi returns for SplashButton. "primary" must be present and non-null, with the same two
 * failure points as in SplashButtonJsonAdapter. "secondary" may be absent or null and then stays
 * null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SplashButtonsJsonAdapter(moshi: Moshi) : JsonAdapter<SplashButtons>() {
  private val options: JsonReader.Options = JsonReader.Options.of("primary", "secondary")

  private val splashButtonAdapter: JsonAdapter<SplashButton> = moshi.adapter<SplashButton>(
      SplashButton::class.java, emptySet(), "primary")

  private val nullableSplashButtonAdapter: JsonAdapter<SplashButton?> = moshi.adapter<SplashButton?>(
      SplashButton::class.java, emptySet(), "secondary")

  override fun fromJson(reader: JsonReader): SplashButtons {
    var primary: SplashButton? = null
    var secondary: SplashButton? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A JSON null is turned into an error rather than stored, so {"primary": null} throws at
      // this key.
      0 -> primary = splashButtonAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("primary", "primary", reader)
      // A null secondary is stored as is and raises no error.
      1 -> secondary = nullableSplashButtonAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // An object that has only "secondary", or is empty, reaches this point without primary and
    // throws.
    return SplashButtons(primary ?: throw Util.missingProperty("primary", "primary", reader), secondary)
  }

  override fun toJson(writer: JsonWriter, value: SplashButtons?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("primary")
    splashButtonAdapter.toJson(writer, value.primary)
    writer.name("secondary")
    // A null secondary is written as null or dropped, depending on the writer's serializeNulls
    // setting.
    nullableSplashButtonAdapter.toJson(writer, value.secondary)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SplashButtons").append(')') }
}
