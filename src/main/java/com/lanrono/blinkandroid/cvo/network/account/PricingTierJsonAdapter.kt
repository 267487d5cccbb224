/*
 * Reads and writes PricingTier JSON through Moshi. fromJson collects values by key index into
 * nullable locals, then builds the object once the JSON object closes. Only access_id is required,
 * and it fails both when given as null and when absent. Strings and the Int network id pass
 * through nullable delegates unchanged, and toJson emits all seven keys in the order of options.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PricingTierJsonAdapter(moshi: Moshi) : JsonAdapter<PricingTier>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "access_id", "ended_on", "name", "pharmacy_network_id", "started_on", "tier",
          "tier_type")

  /**
   * This primitive-long delegate gives no nullable result of its own; a JSON null for access_id is
   * turned into unexpectedNull in the when branch.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "accessId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "endedOn")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pharmacyNetworkId")

  override fun fromJson(reader: JsonReader): PricingTier {
    // accessId is boxed here, unlike the Long property, so that a missing key can be detected
    // after the loop.
    var accessId: Long? = null
    var endedOn: String? = null
    var name: String? = null
    var pharmacyNetworkId: Int? = null
    var startedOn: String? = null
    var tier: String? = null
    var tierType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessId",
            "access_id", reader)
        1 -> endedOn = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> pharmacyNetworkId = nullableIntAdapter.fromJson(reader)
        4 -> startedOn = nullableStringAdapter.fromJson(reader)
        5 -> tier = nullableStringAdapter.fromJson(reader)
        6 -> tierType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing access_id fails only here; for example, {"name":"Gold"} is read to the end and
    // then throws missingProperty for accessId.
    return PricingTier(
        accessId = accessId ?: throw Util.missingProperty("accessId", "access_id", reader),
        endedOn = endedOn,
        name = name,
        pharmacyNetworkId = pharmacyNetworkId,
        startedOn = startedOn,
        tier = tier,
        tierType = tierType
    )
  }

  /**
   * The parameter is named tier, so tier.tier below reads that value's tier property.
   */
  override fun toJson(writer: JsonWriter, tier: PricingTier?) {
    if (tier == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_id")
    longAdapter.toJson(writer, tier.accessId)
    writer.name("ended_on")
    nullableStringAdapter.toJson(writer, tier.endedOn)
    writer.name("name")
    nullableStringAdapter.toJson(writer, tier.name)
    writer.name("pharmacy_network_id")
    nullableIntAdapter.toJson(writer, tier.pharmacyNetworkId)
    writer.name("started_on")
    nullableStringAdapter.toJson(writer, tier.startedOn)
    writer.name("tier")
    nullableStringAdapter.toJson(writer, tier.tier)
    writer.name("tier_type")
    nullableStringAdapter.toJson(writer, tier.tierType)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("PricingTier").append(')') }
}
