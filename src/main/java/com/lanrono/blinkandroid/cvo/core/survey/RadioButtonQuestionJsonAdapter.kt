/*
 * Reads and writes RadioButtonQuestion as a JSON object, covering both its own fields and the
 * base-class fields. fromJson collects each known key into a local variable and skips unknown
 * keys. It then builds the object and copies the base fields onto it. toJson writes every key in a
 * fixed order.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RadioButtonQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<RadioButtonQuestion>() {
  /**
   * The position of a name in this list is the index selectName returns, so the when branches in
   * fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("default_value", "choices",
      "is_required", "name", "parent", "read_only", "title", "trigger_condition", "type")

  /**
   * The last argument is only the property name Moshi uses in error messages; this one adapter
   * serves default_value, name and title.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "defaultValue")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "choices")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRequired")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "parent")

  private val nullableTriggerConditionAdapter: JsonAdapter<TriggerCondition?> =
      moshi.adapter(TriggerCondition::class.java, emptySet(), "triggerCondition")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(" + "RadioButtonQuestion" + ")"

  override fun fromJson(reader: JsonReader): RadioButtonQuestion {
    var defaultValue: String? = null
    var choices: List<String>? = null
    var isRequired: Boolean? = null
    var name: String? = null
    var parent: Int? = null
    var readOnly: Boolean? = null
    var title: String? = null
    var triggerCondition: TriggerCondition? = null
    var type: String? = null
    // If a key appears twice, the later value overwrites the earlier one.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> defaultValue = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for choices throws a JsonDataException here, while a missing key
        // is caught after the loop.
        1 -> choices = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choices",
            "choices", reader)
        2 -> isRequired = nullableBooleanAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> parent = nullableIntAdapter.fromJson(reader)
        5 -> readOnly = nullableBooleanAdapter.fromJson(reader)
        6 -> title = nullableStringAdapter.fromJson(reader)
        7 -> triggerCondition = nullableTriggerConditionAdapter.fromJson(reader)
        // This has the same null check as choices, but a missing type key does not throw.
        8 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RadioButtonQuestion(
        defaultValue = defaultValue,
        choices = choices ?: throw Util.missingProperty("choices", "choices", reader)
    ).apply {
      this.isRequired = isRequired
      this.name = name
      this.parent = parent
      this.readOnly = readOnly
      this.title = title
      this.triggerCondition = triggerCondition
      // When the JSON had no type key, type stays uninitialized, and any later read of it,
      // including in toJson, throws.
      type?.let { this.type = it }
    }
  }

  /**
   * Every key is written, including null ones; whether null entries appear in the output follows
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RadioButtonQuestion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_value")
    nullableStringAdapter.toJson(writer, value.defaultValue)
    writer.name("choices")
    listOfStringAdapter.toJson(writer, value.choices)
    writer.name("is_required")
    nullableBooleanAdapter.toJson(writer, value.isRequired)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("parent")
    nullableIntAdapter.toJson(writer, value.parent)
    writer.name("read_only")
    nullableBooleanAdapter.toJson(writer, value.readOnly)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("trigger_condition")
    nullableTriggerConditionAdapter.toJson(writer, value.triggerCondition)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
