/*
 * Converts WhyBlinkSection to and from a JSON object with four required string keys, using one
 * string adapter for all of them. fromJson reads keys in any order and skips unknown ones. It
 * throws at once on an explicit null, and after the object closes if any key never appeared.
 * toJson always emits the four keys in declaration order.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class WhyBlinkSectionJsonAdapter(moshi: Moshi) : JsonAdapter<WhyBlinkSection>() {
  /**
   * Branches 0 to 3 in fromJson follow this order: text, foot_note, image_name, description.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "foot_note", "image_name", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String {
    // A capacity of 37 is 21 prefix characters plus 15 for WhyBlinkSection plus 1 parenthesis.
    return buildString(capacity = 37) {
      append("GeneratedJsonAdapter(").append("WhyBlinkSection").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): WhyBlinkSection {
    reader.beginObject()
    var text: String? = null
    var footNote: String? = null
    var imageName: String? = null
    var description: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty string passes this check; only JSON null is rejected here.
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
        }
        1 -> {
          footNote = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("footNote",
              "foot_note", reader)
        }
        2 -> {
          imageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageName",
              "image_name", reader)
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in this order, so an object with only description set fails naming
    // text.
    return WhyBlinkSection(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        footNote = footNote ?: throw Util.missingProperty("footNote", "foot_note", reader),
        imageName = imageName ?: throw Util.missingProperty("imageName", "image_name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, whyBlinkSection: WhyBlinkSection?) {
    // A null section inside a list reaches this throw during WhyBlink serialization.
    if (whyBlinkSection == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, whyBlinkSection.text)
    writer.name("foot_note")
    stringAdapter.toJson(writer, whyBlinkSection.footNote)
    writer.name("image_name")
    stringAdapter.toJson(writer, whyBlinkSection.imageName)
    writer.name("description")
    stringAdapter.toJson(writer, whyBlinkSection.description)
    writer.endObject()
  }
}
