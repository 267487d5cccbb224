/*
 * Converts TriggerCondition to and from a two-key JSON object, mapping the "type" key onto the
 * operator property. When reading, both keys are required and must be non-null. toJson always
 * writes both, in the order type, values.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.survey.model.Operator as TriggerOperator

class TriggerConditionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TriggerCondition>() {

  /**
   * Operator parsing is delegated to whatever adapter Moshi provides for that type.
   */
  private val triggerOperatorAdapter: JsonAdapter<TriggerOperator> =
      moshi.adapter(TriggerOperator::class.java, emptySet(), "operator")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  private val options: Options =
      Options.of("type", "values")

  override fun fromJson(reader: JsonReader): TriggerCondition {
    var operatorValue: TriggerOperator? = null
    var valuesValue: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name the property "operator_" and the JSON key "type"; a null value fails
        // immediately.
        0 -> operatorValue = triggerOperatorAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("operator_", "type", reader)
        1 -> valuesValue = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("values", "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks run only after the whole object is read, so {"values": []} fails here for
    // operator_ rather than in the loop.
    return TriggerCondition(
        operator = operatorValue ?: throw Util.missingProperty(
            "operator_",
            "type",
            reader),
        values = valuesValue ?: throw Util.missingProperty(
            "values",
            "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TriggerCondition?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    triggerOperatorAdapter.toJson(writer, value.operator)
    writer.name("values")
    listOfStringAdapter.toJson(writer, value.values)
    writer.endObject()
  }

  /**
   * Capacity 38 equals 21 for "GeneratedJsonAdapter(", 16 for "TriggerCondition" and 1 for ')'.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TriggerCondition").append(')') }
}
