/*
 * Reads and writes PatientAuthorizationFormResult as a JSON object with the keys title, body and
 * representativeName. Reading puts each known key into a local, skips unknown keys, and uses a bit
 * mask to record whether representativeName appeared. If it did, the primary constructor is
 * called. If it did not, a defaults constructor is looked up by reflection, cached in
 * constructorRef, and given the mask so the class supplies its own value. Writing emits the three
 * names in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatientAuthorizationFormResultJsonAdapter(moshi: Moshi) : JsonAdapter<PatientAuthorizationFormResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body",
      "representativeName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "representativeName")

  /**
   * Filled in lazily on the first read that lacks representativeName. The field is volatile so
   * other threads see the cached value, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PatientAuthorizationFormResult>? = null

  override fun fromJson(reader: JsonReader): PatientAuthorizationFormResult {
    reader.beginObject()
    // Bit 2 is cleared once "representativeName" has been read
    var mask = -1
    var title: String? = null
    var body: String? = null
    var representativeName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required string fails here, while a key that never appears
          // is only caught after endObject.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
        }
        2 -> {
          representativeName = nullableStringAdapter.fromJson(reader)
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
    // With all three keys present, mask is -1 with bit 2 cleared, which is -5, so this branch
    // runs. Without representativeName, mask stays -1 and the reflective path below is taken.
    if (mask == (1 shl 2).inv()) {
      return PatientAuthorizationFormResult(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          body = body ?: throw Util.missingProperty("body", "body", reader),
          representativeName = representativeName
      )
    }
    // A defaulted property was absent, so the synthetic defaults constructor fills it in
    val localConstructor: Constructor<PatientAuthorizationFormResult> = this.constructorRef
        ?: PatientAuthorizationFormResult::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bit 2 set in the mask makes the constructor use the default for representativeName, and the
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(
        title ?: throw Util.missingProperty("title", "title", reader),
        body ?: throw Util.missingProperty("body", "body", reader),
        representativeName,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PatientAuthorizationFormResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("representativeName")
    nullableStringAdapter.toJson(writer, value_.representativeName)
    writer.endObject()
  }

  /**
   * Capacity 52 is the exact length: 21 for the prefix, 30 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PatientAuthorizationFormResult").append(')') }
}
