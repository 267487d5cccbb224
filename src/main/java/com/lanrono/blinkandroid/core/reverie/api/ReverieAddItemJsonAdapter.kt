/*
 * Reads and writes ReverieAddItem as a JSON object with the keys prescription_id, key and
 * survey_response_id. prescription_id and key must be present and non-null. survey_response_id may
 * be null or absent, and its presence is tracked in a bit mask. When it appeared, the primary
 * constructor builds the item. When it is missing, a reflectively found defaults constructor is
 * cached in constructorRef and receives the mask, so the class applies its own default. Writing
 * always emits the same three names in order.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReverieAddItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieAddItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prescription_id",
      "key", "survey_response_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prescriptionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "surveyResponseId")

  /**
   * Cached after the first read without survey_response_id; volatile so other threads see it, and
   * concurrent first reads just look up the same constructor twice.
   */
  @Volatile
  private var constructorRef: Constructor<ReverieAddItem>? = null

  override fun fromJson(reader: JsonReader): ReverieAddItem {
    reader.beginObject()
    // Bit 2 is cleared once "survey_response_id" has been read
    var mask = -1
    var prescriptionId: String? = null
    var key: String? = null
    var surveyResponseId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value fails immediately with unexpectedNull; a missing key instead fails with
          // missingProperty once the object ends.
          prescriptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "prescriptionId", "prescription_id", reader)
        }
        1 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        2 -> {
          surveyResponseId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"prescription_id":"p","key":"k"} leaves mask at -1, which is not -5, so control
    // falls through to the reflective call. Adding "survey_response_id":null clears bit 2 and
    // takes this branch.
    if (mask == (1 shl 2).inv()) {
      return ReverieAddItem(
          prescriptionId = prescriptionId ?: throw Util.missingProperty("prescriptionId",
              "prescription_id", reader),
          key = key ?: throw Util.missingProperty("key", "key", reader),
          surveyResponseId = surveyResponseId
      )
    }
    // A defaulted property was absent, so the synthetic defaults constructor fills it in
    val localConstructor: Constructor<ReverieAddItem> = this.constructorRef
        ?: ReverieAddItem::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the parameter order, then the mask and a null marker. Set bit 2 tells
    // the constructor to substitute the default for surveyResponseId.
    return localConstructor.newInstance(
        prescriptionId ?: throw Util.missingProperty("prescriptionId", "prescription_id", reader),
        key ?: throw Util.missingProperty("key", "key", reader),
        surveyResponseId,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReverieAddItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prescription_id")
    stringAdapter.toJson(writer, value_.prescriptionId)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("survey_response_id")
    nullableStringAdapter.toJson(writer, value_.surveyResponseId)
    writer.endObject()
  }

  /**
   * Capacity 36 is 21 prefix characters plus 14 for the class name plus 1 closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReverieAddItem").append(')') }
}
