/*
 * Converts PrescriptionData to and from a JSON object with nested pharmacy and provider objects,
 * giving each to the adapter Moshi supplies for its type. fromJson clears bit 0 of mask for
 * pharmacy and bit 1 for provider. When both bits are cleared it calls the plain constructor;
 * otherwise the cached defaults-aware constructor receives the mask. toJson always writes both
 * names in the same order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PrescriptionDataJsonAdapter(moshi: Moshi) : JsonAdapter<PrescriptionData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("pharmacy",
      "provider")

  /**
   * All nested parsing happens inside these two adapters, and their exceptions propagate out of
   * fromJson uncaught.
   */
  private val nullableNetworkPharmacyAdapter: JsonAdapter<NetworkPharmacy?> =
      moshi.adapter<NetworkPharmacy?>(NetworkPharmacy::class.java, emptySet(), "pharmacy")

  private val nullableNetworkProviderAdapter: JsonAdapter<NetworkProvider?> =
      moshi.adapter<NetworkProvider?>(NetworkProvider::class.java, emptySet(), "provider")

  @Volatile
  private var constructorRef: Constructor<PrescriptionData>? = null

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  override fun fromJson(reader: JsonReader): PrescriptionData {
    var mask = -1
    var pharmacy: NetworkPharmacy? = null
    var provider: NetworkProvider? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 and 1 follow the order in options; reordering one without the other would swap
      // the two fields.
      when (reader.selectName(this.options)) {
        0 -> {
          pharmacy = this.nullableNetworkPharmacyAdapter.fromJson(reader)
          mask = mask and (0xfffffffe.toInt())
        }
        1 -> {
          provider = this.nullableNetworkProviderAdapter.fromJson(reader)
          mask = mask and (0xfffffffd.toInt())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared. JSON with only pharmacy leaves 0xfffffffe, so
    // bit 1 makes provider take its default.
    if (mask == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PrescriptionData(
          pharmacy = pharmacy,
          provider = provider
      )
    } else {
      val localConstructor: Constructor<PrescriptionData> = kotlin.run {
      val constructorRef = this.constructorRef
        if (constructorRef == null) {
          // The parameters are the two properties in order, then the int mask, then the marker
          // slot, which receives null.
          val tempRef = PrescriptionData::class.java.getDeclaredConstructor(
          NetworkPharmacy::class.java,
          NetworkProvider::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
          this.constructorRef = tempRef
          return@run tempRef
        }
        constructorRef
      }
      // Call the synthetic constructor with the positional arguments and the constructor marker.
      return localConstructor.newInstance(
          pharmacy,
          provider,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PrescriptionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pharmacy")
    this.nullableNetworkPharmacyAdapter.toJson(writer, value_.pharmacy)
    writer.name("provider")
    this.nullableNetworkProviderAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }

  override fun toString(): String {
    // 38 is 21 + 16 + 1 characters.
    return buildString(38) {
      append("GeneratedJsonAdapter(")
      append("PrescriptionData")
      append(')')
    }
  }
}
