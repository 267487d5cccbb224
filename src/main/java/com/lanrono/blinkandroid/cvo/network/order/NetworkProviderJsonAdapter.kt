/*
 * Reads and writes NetworkProvider as a JSON object of seven string keys, all handled by one
 * nullable String adapter. fromJson collects the values into locals and marks each key seen by
 * clearing a bit in a mask. When all seven keys appear it calls the constructor; otherwise it
 * hands the mask to the reflective defaults constructor cached in constructorRef. toJson emits the
 * seven keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class NetworkProviderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkProvider>() {
  /**
   * These names fix selectName's indices 0–6, which must match the when branches and the mask
   * bits; "full_name" at index 1 fills the property called name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider_id", "full_name",
      "address1", "address2", "city", "state", "zip")

  /**
   * One adapter serves all seven fields because each is a String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "providerId")

  @Volatile
  private var constructorRef: Constructor<NetworkProvider>? = null

  override fun fromJson(reader: JsonReader): NetworkProvider {
    var providerId: String? = null
    var name: String? = null
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    // Bit i is cleared when option i is read, and a null value still counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          providerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          address1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          address2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          zip = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value drops unknown keys, so extra fields don't break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has bits 0–6 clear, meaning all seven keys were read; a body with only
    // provider_id and zip gives mask0 = 0xffffffbe, so the defaults constructor fills in the other
    // five fields.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters present, invoke the constructor.
      return NetworkProvider(
          providerId = providerId,
          name = name,
          address1 = address1,
          address2 = address2,
          city = city,
          state = state,
          zip = zip)
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<NetworkProvider>? = this.constructorRef
      if (localConstructor == null) {
        // Seven String types, then the int mask and the marker; this list must track
        // NetworkProvider's property list, or the lookup throws.
        localConstructor =
            NetworkProvider::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      return localConstructor!!.newInstance(
          providerId,
          name,
          address1,
          address2,
          city,
          state,
          zip,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws here, so callers that write nullable providers need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: NetworkProvider?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider_id")
    nullableStringAdapter.toJson(writer, value.providerId)
    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("address1")
    nullableStringAdapter.toJson(writer, value.address1)
    writer.name("address2")
    nullableStringAdapter.toJson(writer, value.address2)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value.zip)
    writer.endObject()
  }

  /**
   * 37 is exactly the length of "GeneratedJsonAdapter(NetworkProvider)".
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("NetworkProvider").append(')')
  }
}
