/*
 * Reads and writes SplashDetail as a JSON object with the required keys text and icon. Each key is
 * matched by its index in the options table and decoded through a String or Icon adapter taken
 * from Moshi. An explicit null throws at once, and an absent key throws after the object closes.
 * Unknown keys are skipped.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "ClassName",
    "unused",
    "UNCHECKED_CAST",
    "REDUNDANT_ELSE_IN_WHEN",
)
internal class SplashDetailJsonAdapter(moshi: Moshi) : JsonAdapter<SplashDetail>() {
  /**
   * Index 0 is "text" and index 1 is "icon". These positions must stay in step with the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): SplashDetail {
    reader.beginObject()
    var text: String? = null
    var icon: Icon? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            text = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("text", "text", reader)
        1 ->
            icon = iconAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("icon", "icon", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the entire value of an unrecognised key, even a nested one, so extra
          // fields from the server do not break decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If text or icon never appeared, missingProperty throws here. {"text": "x"} alone therefore
    // fails on icon.
    return SplashDetail(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
    )
  }

    /**
     * text is written before icon. A null SplashDetail is rejected, not written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SplashDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 34 fits "GeneratedJsonAdapter(" (21), "SplashDetail" (12) and ")" (1).
    return StringBuilder(34)
        .append("GeneratedJsonAdapter(")
        .append("SplashDetail")
        .append(')')
        .toString()
  }
}
