/*
 * Converts between JSON objects with "address" and "est_delivery" keys and DeliveryShippingInfo
 * values. fromJson decodes the nested address with the NetworkAddress adapter from Moshi and the
 * estimate with the String adapter. A two-bit presence mask decides whether the ordinary
 * constructor or the default-argument constructor builds the result. toJson always writes both
 * keys.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * DeliveryShippingInfoJsonAdapter
 * This adapter is for a [DeliveryShippingInfo], used with Moshi.
 *
 * Implementation generated from [DeliveryShippingInfo]
 **/
class DeliveryShippingInfoJsonAdapter(moshi: Moshi): JsonAdapter<DeliveryShippingInfo>() {

 override fun toString(): String = "GeneratedJsonAdapter(${"DeliveryShippingInfo"})"
private val options: JsonReader.Options = JsonReader.Options.of("address" , "est_delivery" )
  private val nullableNetworkAddressAdapter: JsonAdapter<NetworkAddress?> = moshi.adapter(NetworkAddress::class.java , emptySet() , "address")
  /**
   * The name "estimatedDelivery" is only used in error messages; the JSON key itself comes from
   * options.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java , emptySet() , "estimatedDelivery")
  override fun fromJson(reader: JsonReader): DeliveryShippingInfo {
    var result_address: NetworkAddress? = null
  var result_estimatedDelivery: String? = null
    // Bit 0x1 tracks "address" and bit 0x2 tracks "est_delivery". Example: a body with only
    // "address" leaves 0x1.inv(), so the estimate takes its null default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext() )
    {
      when(reader.selectName(options))
         { 
        0 -> {
          result_address = nullableNetworkAddressAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          result_estimatedDelivery = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
         -1 -> {
           // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped with their full values, so extra server fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when both keys were read; any absent key routes to the constructor that fills
    // defaults.
    if (mask0 == 3.inv() ) {
      return DeliveryShippingInfo (
          address = result_address, 
          estimatedDelivery = result_estimatedDelivery
      )
    } else {
      // Some properties were absent: use the synthetic constructor that applies their defaults.
      val localConstructor: Constructor<DeliveryShippingInfo> = this.constructorRef ?: DeliveryShippingInfo::class.java.getDeclaredConstructor(NetworkAddress::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the two values, the mask whose set bits mark absent keys, and null for the marker
      // parameter.
      return localConstructor.newInstance(
          result_address, 
          result_estimatedDelivery, 
          mask0,
          null,
          )
      }
    }

      /**
       * Throws for a null value unless wrapped with nullSafe(). Writes both keys, leaving null
       * handling to the writer's serializeNulls setting.
       */
      override fun toJson(writer: JsonWriter, value_: DeliveryShippingInfo?){
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("address")
          nullableNetworkAddressAdapter.toJson(writer, value_.address)
    writer.name("est_delivery")
          nullableStringAdapter.toJson(writer, value_.estimatedDelivery)
    writer.endObject()
  }

    /**
     * Cached after the first partial object so later partial bodies skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeliveryShippingInfo>? = null

}
