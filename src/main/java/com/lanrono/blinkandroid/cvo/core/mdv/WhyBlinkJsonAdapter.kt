/*
 * Converts WhyBlink to and from a JSON object with four required list keys. The constructor gets
 * one list adapter from Moshi, and it serves all four keys because they share one type. fromJson
 * matches each key against a prebuilt options table and collects the values. It checks for absent
 * keys only once the whole object has been read. toJson writes the keys in a fixed order and
 * rejects a null root value.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class WhyBlinkJsonAdapter(moshi: Moshi) : JsonAdapter<WhyBlink>() {
  /**
   * The index order here is what the when branches 0 to 3 in fromJson rely on; reordering names
   * without reordering branches would store lists in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("default_value_props",
      "insurance_value_props", "insurance_value_props_no_convenience", "default_value_props_no_convenience")

  /**
   * The trailing field name is passed to Moshi for reporting only; this single instance decodes
   * and encodes every one of the four lists.
   */
  private val listOfWhyBlinkSectionAdapter: JsonAdapter<List<WhyBlinkSection>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      WhyBlinkSection::class.java), emptySet(), "defaultValueProps")

  override fun toString(): String {
    // A capacity of 30 is 21 characters of prefix plus 8 for WhyBlink plus 1 closing parenthesis,
    // so the builder never has to grow.
    return buildString(capacity = 30) {
      append("GeneratedJsonAdapter(").append("WhyBlink").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): WhyBlink {
    reader.beginObject()
    // Null here means the key has not been seen yet; if a key appears twice, the later list
    // overwrites the earlier one.
    var defaultValueProps: List<WhyBlinkSection>? = null
    var insuranceValueProps: List<WhyBlinkSection>? = null
    var insuranceValuePropsNoConvenience: List<WhyBlinkSection>? = null
    var defaultValuePropsNoConvenience: List<WhyBlinkSection>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, because after the loop it could not be told
          // apart from a missing key.
          defaultValueProps = listOfWhyBlinkSectionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("defaultValueProps", "default_value_props", reader)
        }
        1 -> {
          insuranceValueProps = listOfWhyBlinkSectionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("insuranceValueProps", "insurance_value_props", reader)
        }
        2 -> {
          insuranceValuePropsNoConvenience = listOfWhyBlinkSectionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("insuranceValuePropsNoConvenience",
                  "insurance_value_props_no_convenience", reader)
        }
        3 -> {
          defaultValuePropsNoConvenience = listOfWhyBlinkSectionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("defaultValuePropsNoConvenience",
                  "default_value_props_no_convenience", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in argument order, so if both default_value_props and
    // insurance_value_props are missing, the error names default_value_props.
    return WhyBlink(
        defaultValueProps = defaultValueProps ?:
            throw Util.missingProperty("defaultValueProps", "default_value_props", reader),
        insuranceValueProps = insuranceValueProps ?:
            throw Util.missingProperty("insuranceValueProps", "insurance_value_props", reader),
        insuranceValuePropsNoConvenience = insuranceValuePropsNoConvenience ?:
            throw Util.missingProperty("insuranceValuePropsNoConvenience",
                "insurance_value_props_no_convenience", reader),
        defaultValuePropsNoConvenience = defaultValuePropsNoConvenience ?:
            throw Util.missingProperty("defaultValuePropsNoConvenience",
                "default_value_props_no_convenience", reader)
    )
  }

  override fun toJson(writer: JsonWriter, whyBlink: WhyBlink?) {
    if (whyBlink == null) {
      // Wrapping this adapter with nullSafe() writes JSON null for a null value instead of
      // reaching this throw.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_value_props")
    listOfWhyBlinkSectionAdapter.toJson(writer, whyBlink.defaultValueProps)
    writer.name("insurance_value_props")
    listOfWhyBlinkSectionAdapter.toJson(writer, whyBlink.insuranceValueProps)
    writer.name("insurance_value_props_no_convenience")
    listOfWhyBlinkSectionAdapter.toJson(writer, whyBlink.insuranceValuePropsNoConvenience)
    writer.name("default_value_props_no_convenience")
    listOfWhyBlinkSectionAdapter.toJson(writer, whyBlink.defaultValuePropsNoConvenience)
    writer.endObject()
  }
}
