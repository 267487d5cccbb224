/*
 * Converts ShareTextResponse to and from a JSON object with the keys body, link and subject,
 * reading and writing all three through one nullable string adapter. While reading, fromJson
 * clears one bit of a mask for each known key it meets. If all three keys were seen, it calls the
 * normal constructor; otherwise it reflectively calls the Kotlin defaults constructor with that
 * mask, so missing properties take their declared defaults. That constructor is looked up once and
 * then kept in a volatile field for later parses.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareTextResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareTextResponse>() {
  /**
   * selectName returns the index of the matched name in this list, so the order here must match
   * the when branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "link", "subject")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  @Volatile
  private var constructorRef: Constructor<ShareTextResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ShareTextResponse").append(')') }

  override fun fromJson(reader: JsonReader): ShareTextResponse {
    // Starts with all bits set, and each key found clears its own bit: bit 0 for body, bit 1 for
    // link, bit 2 for subject. For example, a JSON object holding only body and subject leaves the
    // mask at 0xfffffffa.
    var mask0 = -1
    var body: String? = null
    var link: String? = null
    var subject: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means the low three bits are all cleared, so every key was present, even if its
    // value was an explicit null. Any bit still set tells the defaults constructor to use the
    // declared default for that parameter.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShareTextResponse(
          body = body,
          link = link,
          subject = subject
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ShareTextResponse> = this.constructorRef ?:
          ShareTextResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // After the first lookup the constructor is stored here, so later parses skip the
              // reflective search.
              this.constructorRef = it }
      // The mask is passed unchanged, and the trailing null fills the marker parameter that the
      // defaults constructor signature requires.
      return localConstructor.newInstance(
          body,
          link,
          subject,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShareTextResponse?) {
    // A null value is rejected rather than written; to emit JSON null, callers must wrap this
    // adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value.subject)
    writer.endObject()
  }
}
