/*
 * Converts ForceUpgradeResponse to and from JSON by streaming with Moshi. Each JSON key maps to an
 * index in the options table. fromJson reads keys in any order into locals through two shared
 * delegate adapters, then builds the object once the JSON object closes. toJson writes every key
 * back in a fixed order through the same delegates.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ForceUpgradeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForceUpgradeResponse>() {

  /**
   * A key's position here is the number matched in fromJson's when. For example, "warn_at" at
   * index 6 fills warnAt. Inserting or reordering keys without renumbering those branches sends
   * values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("force_upgrade_at",
      "force_upgrade_text", "brx_force_upgrade_at", "brx_force_upgrade_text",
      "force_upgrade_versions", "brx_force_upgrade_versions", "warn_at", "warning_text",
      "brx_warn_upgrade_at", "brx_warn_upgrade_text", "warn_upgrade_versions",
      "brx_warn_upgrade_versions")

  /**
   * This one String? adapter serves all eight text fields, both when reading and when writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "forceUpgradeAt")

  /**
   * The List<String> type is built at runtime because generics are erased. This adapter serves all
   * four version-list fields.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "forceUpgradeVersions")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ForceUpgradeResponse" + ")"

  /**
   * The reader must be positioned at an object. A missing key leaves its local null, and a key
   * seen twice keeps its later value, since each match just reassigns.
   */
  override fun fromJson(reader: JsonReader): ForceUpgradeResponse {
    reader.beginObject()

    var forceUpgradeAt: String? = null
    var forceUpgradeText: String? = null
    var bRxForceUpgradeAt: String? = null
    var bRxForceUpgradeText: String? = null
    var forceUpgradeVersions: List<String>? = null
    var bRxForceUpgradeVersions: List<String>? = null
    var warnAt: String? = null
    var warningText: String? = null
    var bRxWarnUpgradeAt: String? = null
    var bRxWarnUpgradeText: String? = null
    var warnUpgradeVersions: List<String>? = null
    var bRxWarnUpgradeVersions: List<String>? = null

    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any key not listed.
      when (reader.selectName(options)) {
        0 -> forceUpgradeAt = nullableStringAdapter.fromJson(reader)

        1 -> forceUpgradeText = nullableStringAdapter.fromJson(reader)

        2 -> bRxForceUpgradeAt = nullableStringAdapter.fromJson(reader)

        3 -> bRxForceUpgradeText = nullableStringAdapter.fromJson(reader)

        4 -> forceUpgradeVersions = nullableListOfStringAdapter.fromJson(reader)

        5 -> bRxForceUpgradeVersions = nullableListOfStringAdapter.fromJson(reader)

        6 -> warnAt = nullableStringAdapter.fromJson(reader)

        7 -> warningText = nullableStringAdapter.fromJson(reader)

        8 -> bRxWarnUpgradeAt = nullableStringAdapter.fromJson(reader)

        9 -> bRxWarnUpgradeText = nullableStringAdapter.fromJson(reader)

        10 -> warnUpgradeVersions = nullableListOfStringAdapter.fromJson(reader)

        11 -> bRxWarnUpgradeVersions = nullableListOfStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value, nested arrays or objects included, must be consumed so that the next
          // hasNext lands on the following key.
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // The object is built only after endObject succeeds, and arguments go by name, so their order
    // does not matter.
    return ForceUpgradeResponse(forceUpgradeAt = forceUpgradeAt,
        forceUpgradeText = forceUpgradeText, bRxForceUpgradeAt = bRxForceUpgradeAt,
        bRxForceUpgradeText = bRxForceUpgradeText, forceUpgradeVersions = forceUpgradeVersions,
        bRxForceUpgradeVersions = bRxForceUpgradeVersions, warnAt = warnAt,
        warningText = warningText, bRxWarnUpgradeAt = bRxWarnUpgradeAt,
        bRxWarnUpgradeText = bRxWarnUpgradeText, warnUpgradeVersions = warnUpgradeVersions,
        bRxWarnUpgradeVersions = bRxWarnUpgradeVersions)
  }

  /**
   * A null value is never written as JSON null here; only a nullSafe wrapper around this adapter
   * handles that case.
   */
  override fun toJson(writer: JsonWriter, value_: ForceUpgradeResponse?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every call writes all twelve keys in options order. A null property still goes to its
    // delegate, and the writer's serializeNulls setting decides whether that key appears.
    writer.beginObject()
    writer.name("force_upgrade_at")
    nullableStringAdapter.toJson(writer, value_.forceUpgradeAt)
    writer.name("force_upgrade_text")
    nullableStringAdapter.toJson(writer, value_.forceUpgradeText)
    writer.name("brx_force_upgrade_at")
    nullableStringAdapter.toJson(writer, value_.bRxForceUpgradeAt)
    writer.name("brx_force_upgrade_text")
    nullableStringAdapter.toJson(writer, value_.bRxForceUpgradeText)
    writer.name("force_upgrade_versions")
    nullableListOfStringAdapter.toJson(writer, value_.forceUpgradeVersions)
    writer.name("brx_force_upgrade_versions")
    nullableListOfStringAdapter.toJson(writer, value_.bRxForceUpgradeVersions)
    writer.name("warn_at")
    nullableStringAdapter.toJson(writer, value_.warnAt)
    writer.name("warning_text")
    nullableStringAdapter.toJson(writer, value_.warningText)
    writer.name("brx_warn_upgrade_at")
    nullableStringAdapter.toJson(writer, value_.bRxWarnUpgradeAt)
    writer.name("brx_warn_upgrade_text")
    nullableStringAdapter.toJson(writer, value_.bRxWarnUpgradeText)
    writer.name("warn_upgrade_versions")
    nullableListOfStringAdapter.toJson(writer, value_.warnUpgradeVersions)
    writer.name("brx_warn_upgrade_versions")
    nullableListOfStringAdapter.toJson(writer, value_.bRxWarnUpgradeVersions)
    writer.endObject()
  }
}
