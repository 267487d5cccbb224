/*
 * Converts Insurance to and from a JSON object with snake_case keys, using Moshi's streaming
 * reader and writer. Four delegate adapters are taken from the Moshi instance once, at
 * construction, and both directions share them. Required fields use a Boolean adapter and a String
 * adapter; optional fields use nullable String and Boolean adapters. fromJson collects each field
 * into a local while it matches keys against the options table. It builds Insurance only after
 * endObject, so missing required keys are reported at that point. toJson writes the keys in a
 * fixed order, and the writer's serializeNulls setting decides whether null optional values
 * appear.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InsuranceJsonAdapter(moshi: Moshi) : JsonAdapter<Insurance>() {

  /**
   * The index of each name here is the case number selectName returns in fromJson, so this order
   * must match the when branches; for example "rx_pcn" is index 4 and fills rxPcn.
   */
  private val options = JsonReader.Options.of(
      "is_primary",
      "member_id",
      "rx_bin",
      "rx_group",
      "rx_pcn",
      "plan_name",
      "plan_type",
      "last_eligibility_check",
      "is_verified")

  /**
   * Boolean::class.java is the primitive boolean type, unlike the javaObjectType used for
   * isVerified below, so JSON null is not accepted for is_primary.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPrimary")

  /**
   * One adapter serves all four required string fields; the "memberId" argument only labels
   * errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "memberId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "planName")

  /**
   * javaObjectType gives the boxed Boolean, whose adapter accepts JSON null, so is_verified may be
   * null or absent.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isVerified")

  /**
   * 31 is the exact length of "GeneratedJsonAdapter(Insurance)": 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Insurance").append(')')
  }

  override fun fromJson(reader: JsonReader): Insurance {
    // Every local starts as null, so a null after the loop means the key never appeared, which is
    // how absent required fields are detected.
    var isPrimary: Boolean? = null
    var memberId: String? = null
    var rxBin: String? = null
    var rxGroup: String? = null
    var rxPcn: String? = null
    var planName: String? = null
    var planType: String? = null
    var lastEligibilityCheck: String? = null
    var isVerified: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field throws at once on an explicit JSON null, before the rest of the object
        // is read.
        0 -> isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary",
            "is_primary", reader)
        1 -> memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
            "member_id", reader)
        2 -> rxBin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rxBin", "rx_bin",
            reader)
        3 -> rxGroup = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rxGroup",
            "rx_group", reader)
        4 -> rxPcn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rxPcn", "rx_pcn",
            reader)
        // Optional fields accept null and simply stay null when their key is absent.
        5 -> planName = nullableStringAdapter.fromJson(reader)
        6 -> planType = nullableStringAdapter.fromJson(reader)
        7 -> lastEligibilityCheck = nullableStringAdapter.fromJson(reader)
        8 -> isVerified = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value because each branch overwrites its local. Absent
    // required keys throw here in this order, so is_primary is reported before member_id.
    return Insurance(
        isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "is_primary", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "member_id", reader),
        rxBin = rxBin ?: throw Util.missingProperty("rxBin", "rx_bin", reader),
        rxGroup = rxGroup ?: throw Util.missingProperty("rxGroup", "rx_group", reader),
        rxPcn = rxPcn ?: throw Util.missingProperty("rxPcn", "rx_pcn", reader),
        planName = planName,
        planType = planType,
        lastEligibilityCheck = lastEligibilityCheck,
        isVerified = isVerified
    )
  }

  override fun toJson(writer: JsonWriter, value_: Insurance?) {
    // This adapter only writes objects; nullable values need a nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_primary")
    booleanAdapter.toJson(writer, value_.isPrimary)
    writer.name("member_id")
    stringAdapter.toJson(writer, value_.memberId)
    writer.name("rx_bin")
    stringAdapter.toJson(writer, value_.rxBin)
    writer.name("rx_group")
    stringAdapter.toJson(writer, value_.rxGroup)
    writer.name("rx_pcn")
    stringAdapter.toJson(writer, value_.rxPcn)
    writer.name("plan_name")
    nullableStringAdapter.toJson(writer, value_.planName)
    writer.name("plan_type")
    nullableStringAdapter.toJson(writer, value_.planType)
    writer.name("last_eligibility_check")
    nullableStringAdapter.toJson(writer, value_.lastEligibilityCheck)
    // The key is "is_verified" while the property is named isVerified, so renaming one side
    // breaks the round trip.
    writer.name("is_verified")
    nullableBooleanAdapter.toJson(writer, value_.isVerified)
    writer.endObject()
  }
}
