/*
 * Reads and writes NetworkPharmacy as a JSON object with eight keys, passing each value to a
 * nested adapter from the supplied Moshi. brand and location use adapters for their own types, the
 * four flags share one Boolean adapter, and name and npi share one String adapter. fromJson clears
 * one mask bit per key seen and uses the primary constructor when all eight appeared; otherwise it
 * uses the reflective defaults constructor cached in constructorRef. toJson always emits all eight
 * keys in declaration order, whatever order the input had.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class NetworkPharmacyJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkPharmacy>() {
  /**
   * Key order fixes the indices selectName returns below, so reordering here requires renumbering
   * the branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand",
      "is_delivery", "is_supersaver", "is_affiliated", "in_network", "location", "name", "npi")

  private val nullablePharmacyBrandAdapter: JsonAdapter<PharmacyBrand?> =
      moshi.adapter(PharmacyBrand::class.java, emptySet(), "brand")

  /**
   * The boxed Boolean type keeps null distinct from false, and this one instance serves all four
   * flags.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDelivery")

  private val nullablePharmacyLocationAdapter: JsonAdapter<PharmacyLocation?> =
      moshi.adapter(PharmacyLocation::class.java, emptySet(), "location")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Cached on the first partial object; racing first calls resolve equal constructors, and
   * volatile publishes the stored one.
   */
  @Volatile
  private var constructorRef: Constructor<NetworkPharmacy>? = null

  override fun fromJson(reader: JsonReader): NetworkPharmacy {
    var brand: PharmacyBrand? = null
    var isDelivery: Boolean? = null
    var isSupersaver: Boolean? = null
    var isAffiliated: Boolean? = null
    var isInNetwork: Boolean? = null
    var location: PharmacyLocation? = null
    var name: String? = null
    var npi: String? = null
    // Bit n is cleared when the key at options index n is read, null values included; unknown keys
    // leave it untouched, and a repeated key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          brand = nullablePharmacyBrandAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          isDelivery = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          isSupersaver = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          isAffiliated = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          isInNetwork = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          location = nullablePharmacyLocationAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          npi = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 through 7 from -1 yields -256; if only npi is missing the mask is -128,
    // leaving bit 7 set so npi takes its default.
    if (mask0 == -256) {
      return NetworkPharmacy(brand, isDelivery, isSupersaver, isAffiliated, isInNetwork, location,
          name, npi)
    } else {
      // Some fields were absent: use the defaults constructor with the presence mask
      var localConstructor: Constructor<NetworkPharmacy>? = this.constructorRef
      if (localConstructor == null) {
        // Parameter types must match the constructor's declared order, followed by the Int mask
        // and the marker, or the lookup throws NoSuchMethodException.
        localConstructor = NetworkPharmacy::class.java.getDeclaredConstructor(
            PharmacyBrand::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            PharmacyLocation::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      return localConstructor!!.newInstance(brand, isDelivery, isSupersaver, isAffiliated, isInNetwork,
          location, name, npi, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: NetworkPharmacy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("brand")
    nullablePharmacyBrandAdapter.toJson(writer, value.brand)

    writer.name("is_delivery")
    nullableBooleanAdapter.toJson(writer, value.isDelivery)

    writer.name("is_supersaver")
    nullableBooleanAdapter.toJson(writer, value.isSupersaver)

    writer.name("is_affiliated")
    nullableBooleanAdapter.toJson(writer, value.isAffiliated)

    writer.name("in_network")
    nullableBooleanAdapter.toJson(writer, value.isInNetwork)

    writer.name("location")
    nullablePharmacyLocationAdapter.toJson(writer, value.location)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.name("npi")
    nullableStringAdapter.toJson(writer, value.npi)

    writer.endObject()
  }

  /**
   * Capacity 37 equals the length of GeneratedJsonAdapter(NetworkPharmacy): 21 + 15 + 1
   * characters.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("NetworkPharmacy").append(')')
  }
}
