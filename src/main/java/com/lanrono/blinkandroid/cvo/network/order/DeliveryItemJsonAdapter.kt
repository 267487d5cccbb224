/*
 * Converts between JSON objects and DeliveryItem values for Moshi. fromJson reads the keys in one
 * pass and decodes each value with the delegate adapter for its type. Nested pharmacy, provider
 * and rx_src_type values go to whatever adapters the Moshi instance supplies for those types. Each
 * found key clears one bit of a presence mask, and the mask picks between the ordinary constructor
 * and the default-argument constructor. toJson writes all eight keys in the same order as options.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.lanrono.blinkandroid.common.RxSourceType

/**
 * DeliveryItemJsonAdapter
 * This adapter is for a [DeliveryItem], used with Moshi.
 *
 * Implementation generated from [DeliveryItem]
 **/
class DeliveryItemJsonAdapter(moshi: Moshi): JsonAdapter<DeliveryItem>() {

 override fun toString(): String = "GeneratedJsonAdapter(${"DeliveryItem"})"
/**
 * Index order here drives the when branches in fromJson, from "item_id" at 0 to "rx_src_type" at
 * 7.
 */
private val options: JsonReader.Options = JsonReader.Options.of("item_id" , "formatted_name" , "pharmacy" , "provider" , "shipper" , "tracking_number" , "tracking_url" , "rx_src_type" )
  /**
   * Shared by the five string properties: id, formattedName, shipper, trackingNumber and
   * trackingUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java , emptySet() , "id")
  private val nullableNetworkPharmacyAdapter: JsonAdapter<NetworkPharmacy?> = moshi.adapter(NetworkPharmacy::class.java , emptySet() , "pharmacy")
  private val nullableNetworkProviderAdapter: JsonAdapter<NetworkProvider?> = moshi.adapter(NetworkProvider::class.java , emptySet() , "provider")
  private val nullableRxSourceTypeAdapter: JsonAdapter<RxSourceType?> = moshi.adapter(RxSourceType::class.java , emptySet() , "sourceType")
  override fun fromJson(reader: JsonReader): DeliveryItem {
    var result_id: String? = null
  var result_formattedName: String? = null
  var result_pharmacy: NetworkPharmacy? = null
  var result_provider: NetworkProvider? = null
  var result_shipper: String? = null
  var result_trackingNumber: String? = null
  var result_trackingUrl: String? = null
  var result_sourceType: RxSourceType? = null
    // Example: a body with only "item_id" and "tracking_url" clears 0x1 and 0x40. Bits 0xbe stay
    // set, so the other six properties get their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext() )
    {
      // Returns -1 for names outside options. A duplicate key replaces the earlier value, and its
      // bit stays cleared.
      when(reader.selectName(options))
         { 
        0 -> {
          result_id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          result_formattedName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          result_pharmacy = nullableNetworkPharmacyAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          result_provider = nullableNetworkProviderAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          result_shipper = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          result_trackingNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          result_trackingUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          result_sourceType = nullableRxSourceTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
         -1 -> {
           // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps unknown or newer server fields from failing the
          // parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when all eight low bits are clear, meaning every key was present in the JSON.
    if (mask0 == 0xff.inv() ) {
      return DeliveryItem (
          id = result_id, 
          formattedName = result_formattedName, 
          pharmacy = result_pharmacy, 
          provider = result_provider, 
          shipper = result_shipper, 
          trackingNumber = result_trackingNumber, 
          trackingUrl = result_trackingUrl, 
          sourceType = result_sourceType
      )
    } else {
      // Some properties were absent: use the synthetic constructor that applies their defaults.
      val localConstructor: Constructor<DeliveryItem> = this.constructorRef ?: DeliveryItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, NetworkPharmacy::class.java, NetworkProvider::class.java, String::class.java, String::class.java, String::class.java, RxSourceType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the parameter types in getDeclaredConstructor: the eight
      // values, then the mask, then null for the marker. Since every default is null, the result
      // equals a direct call with nulls for the absent keys.
      return localConstructor.newInstance(
          result_id, 
          result_formattedName, 
          result_pharmacy, 
          result_provider, 
          result_shipper, 
          result_trackingNumber, 
          result_trackingUrl, 
          result_sourceType, 
          mask0,
          null,
          )
      }
    }

      /**
       * Throws on a null item unless wrapped with nullSafe(). Nested objects are written by their
       * own adapters inside this object's braces.
       */
      override fun toJson(writer: JsonWriter, value_: DeliveryItem?){
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("item_id")
          nullableStringAdapter.toJson(writer, value_.id)
    writer.name("formatted_name")
          nullableStringAdapter.toJson(writer, value_.formattedName)
    writer.name("pharmacy")
          nullableNetworkPharmacyAdapter.toJson(writer, value_.pharmacy)
    writer.name("provider")
          nullableNetworkProviderAdapter.toJson(writer, value_.provider)
    writer.name("shipper")
          nullableStringAdapter.toJson(writer, value_.shipper)
    writer.name("tracking_number")
          nullableStringAdapter.toJson(writer, value_.trackingNumber)
    writer.name("tracking_url")
          nullableStringAdapter.toJson(writer, value_.trackingUrl)
    writer.name("rx_src_type")
          nullableRxSourceTypeAdapter.toJson(writer, value_.sourceType)
    writer.endObject()
  }

    /**
     * Lazily holds the default-argument constructor so the reflective lookup happens at most once
     * per thread race, not once per parse.
     */
    @Volatile
    private var constructorRef: Constructor<DeliveryItem>? = null

}
