/*
 * Reads and writes PatientAttestationPayload as a JSON object with has_agreed,
 * representative_name, id and reason. fromJson requires has_agreed and lets representative_name be
 * absent or null. It also records in a bit mask which of the two defaulted fields, id and reason,
 * actually appeared. When both appeared it calls the constructor directly. Otherwise it finds the
 * Kotlin synthetic defaults constructor by reflection, caches it in constructorRef and passes it
 * the mask so that the missing fields take their declared defaults.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatientAttestationPayloadJsonAdapter(moshi: Moshi) :
  JsonAdapter<PatientAttestationPayload>() {

  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "has_agreed",
      "representative_name",
      "id",
      "reason"
    )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.java,
    emptySet(),
    "hasAgreed"
  )

  /**
   * This one adapter serves representative_name, id and reason alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "representativeName"
  )

  override fun toString(): String =
    buildString(47) {
      append("GeneratedJsonAdapter(").append("PatientAttestationPayload").append(')')
    }

  override fun fromJson(reader: JsonReader): PatientAttestationPayload {
    var hasAgreed: Boolean? = null
    var representativeName: String? = null
    var attestationId: String? = null
    var reason: String? = null
    // Starts with every bit set. Bit 2 (value 4) is cleared when id is read and bit 3 (value 8)
    // when reason is read, even if the value read is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hasAgreed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hasAgreed",
            "has_agreed",
            reader
          )
        }
        1 -> {
          representativeName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          attestationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, so it matches only when both id and reason were
    // present. For example, with only id present mask0 is 0xfffffffb, so the reflective path runs.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PatientAttestationPayload(
        hasAgreed = hasAgreed ?: throw Util.missingProperty("hasAgreed", "has_agreed", reader),
        representativeName = representativeName,
        attestationId = attestationId,
        reason = reason
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PatientAttestationPayload> =
        this.constructorRef ?: PatientAttestationPayload::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
          this.constructorRef = it
        }
      // A set bit in the mask tells the synthetic constructor to use that parameter's default,
      // which is null for a missing id or reason. has_agreed is still required on this path.
      return localConstructor.newInstance(
        hasAgreed ?: throw Util.missingProperty("hasAgreed", "has_agreed", reader),
        representativeName,
        attestationId,
        reason,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PatientAttestationPayload?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable" +
        " values."
      )
    }
    writer.beginObject()
    writer.name("has_agreed")
    booleanAdapter.toJson(writer, value_.hasAgreed)
    writer.name("representative_name")
    nullableStringAdapter.toJson(writer, value_.representativeName)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.attestationId)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }

  @Volatile
  private var constructorRef:
    Constructor<PatientAttestationPayload>? = null
}
