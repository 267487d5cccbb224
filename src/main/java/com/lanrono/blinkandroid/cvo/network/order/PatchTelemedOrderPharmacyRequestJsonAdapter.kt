/*
 * Maps PatchTelemedOrderPharmacyRequest to and from a JSON object whose only key is pharmacy_id.
 * fromJson reads the string, skips other keys and tracks presence in bit 0 of mask. toJson writes
 * the key back with either the value or null. The reflective constructor for the missing-key case
 * is looked up the first time it is needed and kept in constructorRef.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PatchTelemedOrderPharmacyRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchTelemedOrderPharmacyRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("pharmacy_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "pharmacyId")

  @Volatile
  private var constructorRef: Constructor<PatchTelemedOrderPharmacyRequest>? = null

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  override fun fromJson(reader: JsonReader): PatchTelemedOrderPharmacyRequest {
    var mask = -1
    var pharmacyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          pharmacyId = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffe.toInt())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"pharmacy_id": null} clears bit 0 (mask 0xfffffffe) and builds directly with null. {} keeps
    // mask at -1 and goes through the defaults-aware constructor.
    if (mask == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PatchTelemedOrderPharmacyRequest(
          pharmacyId = pharmacyId
      )
    } else {
      val localConstructor: Constructor<PatchTelemedOrderPharmacyRequest> = kotlin.run {
      val constructorRef = this.constructorRef
        if (constructorRef == null) {
          // The lookup runs once. A concurrent first call may repeat it, which only replaces the
          // cache with an equal Constructor.
          val tempRef = PatchTelemedOrderPharmacyRequest::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
          this.constructorRef = tempRef
          return@run tempRef
        }
        constructorRef
      }
      // Call the synthetic constructor with the positional arguments and the constructor marker.
      return localConstructor.newInstance(
          pharmacyId,
          mask,
          null
      )
    }
  }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  override fun toJson(writer: JsonWriter, value_: PatchTelemedOrderPharmacyRequest?) {
    // A null request is refused here, so the caller has to decide whether null is allowed at all.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pharmacy_id")
    this.nullableStringAdapter.toJson(writer, value_.pharmacyId)
    writer.endObject()
  }

  override fun toString(): String {
    // 54 is 21 + 32 + 1 characters.
    return buildString(54) {
      append("GeneratedJsonAdapter(")
      append("PatchTelemedOrderPharmacyRequest")
      append(')')
    }
  }
}
