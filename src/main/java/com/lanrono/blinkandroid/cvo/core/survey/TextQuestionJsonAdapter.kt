/*
 * Reads and writes TextQuestion JSON, covering both its constructor parameters and the seven
 * mutable fields inherited from BaseSurveyQuestion. fromJson collects every recognised key into
 * locals, builds the object from the constructor values, then assigns the inherited fields in an
 * apply block. Per-key Set flags let an absent key leave the base class's initial value alone,
 * while an explicit null still overwrites it. toJson writes all fourteen keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.survey.model.InputType as TextQuestionInputType

class TextQuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextQuestion>() {

  /**
   * Each name's position is the index selectName returns, so the when branches in fromJson must be
   * renumbered if this list is reordered or extended.
   */
  private val options: Options = Options.of(
      "default_value",
      "input_type",
      "min",
      "max",
      "max_length",
      "step",
      "place_holder",
      "is_required",
      "name",
      "parent",
      "read_only",
      "title",
      "trigger_condition",
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "defaultValue")
  private val textQuestionInputTypeAdapter: JsonAdapter<TextQuestionInputType> =
      moshi.adapter(TextQuestionInputType::class.java, emptySet(), "inputType")

  /**
   * Uses the boxed Integer type so a JSON null yields null; shared by max_length, step and parent.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maxLength")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRequired")
  private val nullableTriggerConditionAdapter: JsonAdapter<TriggerCondition?> =
      moshi.adapter(TriggerCondition::class.java, emptySet(), "triggerCondition")
  /**
   * Non-null String adapter, used only for "type", where a null value is rejected.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): TextQuestion {
    var defaultValueValue: String? = null
    var inputTypeValue: TextQuestionInputType? = null
    var min: String? = null
    var max: String? = null
    var maxLength: Int? = null
    var step: Int? = null
    var placeHolder: String? = null

    // The flags separate "key absent" from "key present with null", which a nullable value alone
    // cannot express.
    var isRequiredValue: Boolean? = null
    var isRequiredSet = false
    var nameValue: String? = null
    var nameSet = false
    var parentValue: Int? = null
    var parentSet = false
    var readOnlyValue: Boolean? = null
    var readOnlySet = false
    var titleValue: String? = null
    var titleSet = false
    var triggerConditionValue: TriggerCondition? = null
    var triggerConditionSet = false
    var typeValue: String? = null

    reader.beginObject()
    // Each key is handled as it appears, so input key order does not matter and a repeated key
    // keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> defaultValueValue = nullableStringAdapter.fromJson(reader)
        // input_type is the one constructor value that must be non-null: a null here fails at
        // once, while absence fails at construction.
        1 -> inputTypeValue = textQuestionInputTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("inputType", "input_type", reader)
        2 -> min = nullableStringAdapter.fromJson(reader)
        3 -> max = nullableStringAdapter.fromJson(reader)
        4 -> maxLength = nullableIntAdapter.fromJson(reader)
        5 -> step = nullableIntAdapter.fromJson(reader)
        6 -> placeHolder = nullableStringAdapter.fromJson(reader)
        // For example, {"is_required": null} sets isRequired to null, while omitting the key keeps
        // whatever BaseSurveyQuestion starts with.
        7 -> {
          isRequiredValue = nullableBooleanAdapter.fromJson(reader)
          isRequiredSet = true
        }
        8 -> {
          nameValue = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        9 -> {
          parentValue = nullableIntAdapter.fromJson(reader)
          parentSet = true
        }
        10 -> {
          readOnlyValue = nullableBooleanAdapter.fromJson(reader)
          readOnlySet = true
        }
        11 -> {
          titleValue = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        12 -> {
          triggerConditionValue = nullableTriggerConditionAdapter.fromJson(reader)
          triggerConditionSet = true
        }
        // A present "type" must be a non-null string; unlike input_type, its absence is not an
        // error here.
        13 -> typeValue = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Constructor values go in first; the inherited fields are only reachable as properties, so
    // they are assigned afterwards in apply.
    return TextQuestion(
        defaultValue = defaultValueValue,
        inputType = inputTypeValue ?: throw Util.missingProperty(
            "inputType",
            "input_type",
            reader),
        min = min,
        max = max,
        maxLength = maxLength,
        step = step,
        placeHolder = placeHolder
    ).apply {
      if (isRequiredSet) {
        this.isRequired = isRequiredValue
      }
      if (nameSet) {
        this.name = nameValue
      }
      if (parentSet) {
        this.parent = parentValue
      }
      if (readOnlySet) {
        this.readOnly = readOnlyValue
      }
      if (titleSet) {
        this.title = titleValue
      }
      if (triggerConditionSet) {
        this.triggerCondition = triggerConditionValue
      }
      // Without a "type" key the base class's lateinit field stays unset.
      typeValue?.let { this.type = it }
    }
  }

  /**
   * Writes keys in the same order as options, including inherited fields; with Moshi's default
   * writer settings, names whose value is null are dropped rather than written as null.
   */
  override fun toJson(writer: JsonWriter, question: TextQuestion?) {
    if (question == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_value")
    nullableStringAdapter.toJson(writer, question.defaultValue)
    writer.name("input_type")
    textQuestionInputTypeAdapter.toJson(writer, question.inputType)
    writer.name("min")
    nullableStringAdapter.toJson(writer, question.min)
    writer.name("max")
    nullableStringAdapter.toJson(writer, question.max)
    writer.name("max_length")
    nullableIntAdapter.toJson(writer, question.maxLength)
    writer.name("step")
    nullableIntAdapter.toJson(writer, question.step)
    writer.name("place_holder")
    nullableStringAdapter.toJson(writer, question.placeHolder)
    writer.name("is_required")
    nullableBooleanAdapter.toJson(writer, question.isRequired)
    writer.name("name")
    nullableStringAdapter.toJson(writer, question.name)
    writer.name("parent")
    nullableIntAdapter.toJson(writer, question.parent)
    writer.name("read_only")
    nullableBooleanAdapter.toJson(writer, question.readOnly)
    writer.name("title")
    nullableStringAdapter.toJson(writer, question.title)
    writer.name("trigger_condition")
    nullableTriggerConditionAdapter.toJson(writer, question.triggerCondition)
    writer.name("type")
    stringAdapter.toJson(writer, question.type)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "TextQuestion" and 1
   * for ')'.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TextQuestion").append(')') }
}
