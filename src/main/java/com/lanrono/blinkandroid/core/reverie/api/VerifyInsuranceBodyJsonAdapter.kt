/*
 * Serializes VerifyInsuranceBody as a six-key JSON object and back. fromJson collects each matched
 * key into a local variable, with duplicates overwriting earlier values, and constructs the object
 * after endObject. toJson writes the keys in the same order as options. All six fields share one
 * nullable string adapter, so no key is required.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [VerifyInsuranceBody].
 */
class VerifyInsuranceBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyInsuranceBody>() {
  /**
   * Positions 0 through 5 line up with the when branches in fromJson; reordering one without the
   * other assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classification", "plan_name", "member_id", "rx_bin", "rx_pcn", "rx_group")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(), "classification"
  )

  override fun fromJson(reader: JsonReader): VerifyInsuranceBody {
    var classification: String? = null
    var planName: String? = null
    var memberId: String? = null
    var rxBin: String? = null
    var rxPcn: String? = null
    var rxGroup: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          classification = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          planName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          memberId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          rxBin = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          rxPcn = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          rxGroup = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Any key outside the six, such as rx_groups, is skipped along with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every field may be null here, so an empty object {} yields an instance with all six
    // properties null.
    return VerifyInsuranceBody(
      classification = classification,
      planName = planName,
      memberId = memberId,
      rxBin = rxBin,
      rxPcn = rxPcn,
      rxGroup = rxGroup

    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyInsuranceBody?) {
    value_ ?: throw NullPointerException(
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("classification")
    nullableStringAdapter.toJson(writer, value_.classification)
    writer.name("plan_name")
    nullableStringAdapter.toJson(writer, value_.planName)
    writer.name("member_id")
    nullableStringAdapter.toJson(writer, value_.memberId)
    writer.name("rx_bin")
    nullableStringAdapter.toJson(writer, value_.rxBin)
    writer.name("rx_pcn")
    nullableStringAdapter.toJson(writer, value_.rxPcn)
    writer.name("rx_group")
    nullableStringAdapter.toJson(writer, value_.rxGroup)
    writer.endObject()
  }

  /**
   * 41 = 21 characters for the prefix, 19 for VerifyInsuranceBody and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("VerifyInsuranceBody").append(')')
  }
}
