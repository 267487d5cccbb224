/*
 * Reads and writes SolviTra as a JSON object with four optional string keys. One nullable String
 * adapter, taken from Moshi at construction, serves every field. fromJson fills locals for blink,
 * coupon, error and insured and skips unknown keys. It never throws for a missing or null value.
 * toJson writes the four keys in the same order, and the writer's serializeNulls setting decides
 * whether null values are written or dropped.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SolviTraJsonAdapter(moshi: Moshi) : JsonAdapter<SolviTra>() {

  /**
   * Indices 0 to 3 match the when branches, so swapping two names here would swap the fields they
   * fill.
   */
  private val options = JsonReader.Options.of(
        "blink",
        "coupon",
        "error",
        "insured")

  /**
   * The "blink" label only names the field in error messages, even though all four fields share
   * this adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "blink")

  /**
   * The capacity 32 is the length of "GeneratedJsonAdapter(SolviTra)": 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("SolviTra").append(')')
  }

  /**
   * Each field absent from the JSON stays null; an empty object gives SolviTra with all four
   * fields null.
   */
  override fun fromJson(reader: JsonReader): SolviTra {
    var blink: String? = null
    var coupon: String? = null
    var error: String? = null
    var insured: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> blink = nullableStringAdapter.fromJson(reader)
        1 -> coupon = nullableStringAdapter.fromJson(reader)
        2 -> error = nullableStringAdapter.fromJson(reader)
        3 -> insured = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so this construction cannot fail once the object has been read.
    return SolviTra(
        blink = blink,
        coupon = coupon,
        error = error,
        insured = insured
    )
  }

  override fun toJson(writer: JsonWriter, value_: SolviTra?) {
    // Null is rejected here; callers needing nullable output wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blink")
    nullableStringAdapter.toJson(writer, value_.blink)
    writer.name("coupon")
    nullableStringAdapter.toJson(writer, value_.coupon)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("insured")
    nullableStringAdapter.toJson(writer, value_.insured)
    writer.endObject()
  }
}
