/*
 * Converts PersistSignatureRequest to and from a JSON object through Moshi, mapping snake_case
 * keys to the Kotlin properties. Reading walks the object once and sends each key, by its index in
 * the options table, to a delegate adapter for its type, holding each value in a local until the
 * object closes. External_user_id, network_consented and signature_key must be present and
 * non-null on read, while the other three keys may be absent or null. Writing emits all six keys
 * in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PersistSignatureRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PersistSignatureRequest>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson, so inserting
   * or reordering a name means renumbering the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "attestation_copy", "external_user_id", "network_consented", "signature_key",
          "med_name_ids", "partner_pharmacy_npi")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "attestationCopy")

  /**
   * This delegate is non-nullable and is shared by externalUserId and signatureKey, so a JSON null
   * for either comes back as null and the when branch turns it into an error.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "externalUserId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "networkConsented")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter<List<Long>?>(
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
      "medIds")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "npi")

  override fun fromJson(reader: JsonReader): PersistSignatureRequest {
    // Every local starts as null so that, after the loop, a required key that never appeared can
    // be told apart from one that was read.
    var attestationCopy: String? = null
    var externalUserId: String? = null
    var networkConsented: Boolean? = null
    var signatureKey: String? = null
    var medIds: List<Long>? = null
    var npi: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attestationCopy = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null fails here at once, while a key that is missing altogether is
        // caught only after the loop, by missingProperty.
        1 -> externalUserId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("externalUserId", "external_user_id", reader)
        2 -> networkConsented = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("networkConsented", "network_consented", reader)
        3 -> signatureKey = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("signatureKey", "signature_key", reader)
        4 -> medIds = nullableListOfLongAdapter.fromJson(reader)
        5 -> npi = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked here; for example
    // {"external_user_id":"a","network_consented":true} has no signature_key, so missingProperty
    // is thrown for signatureKey.
    return PersistSignatureRequest(
        attestationCopy = attestationCopy,
        externalUserId = externalUserId
            ?: throw Util.missingProperty("externalUserId", "external_user_id", reader),
        networkConsented = networkConsented
            ?: throw Util.missingProperty("networkConsented", "network_consented", reader),
        signatureKey = signatureKey
            ?: throw Util.missingProperty("signatureKey", "signature_key", reader),
        medIds = medIds,
        npi = npi
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersistSignatureRequest?) {
    // A null value is rejected; callers that must write null wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attestation_copy")
    // Whether a null property's key appears in the output depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.attestationCopy)
    writer.name("external_user_id")
    stringAdapter.toJson(writer, value_.externalUserId)
    writer.name("network_consented")
    booleanAdapter.toJson(writer, value_.networkConsented)
    writer.name("signature_key")
    stringAdapter.toJson(writer, value_.signatureKey)
    writer.name("med_name_ids")
    nullableListOfLongAdapter.toJson(writer, value_.medIds)
    writer.name("partner_pharmacy_npi")
    nullableLongAdapter.toJson(writer, value_.npi)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("PersistSignatureRequest").append(')')
  }
}
