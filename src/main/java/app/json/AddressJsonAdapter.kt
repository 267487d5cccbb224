/*
 * Reads and writes Address objects as JSON objects with snake_case keys, using moshi's String
 * adapters for each value. fromJson collects the six fields in any order and builds an Address
 * only when the four required ones are present. toJson writes all six keys in a fixed order. The
 * nested Factory gives Moshi this adapter for the Address type, wrapped so that a JSON null maps
 * to a null Address.
 */
package app.json

import com.lanrono.blinkandroid.core.reverie.common.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
  /**
   * selectName returns an index into this list, so the order here fixes which branch in fromJson
   * handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address_1", "address_2", "city",
      "name", "state", "zip_code")

  private val address1Adapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "address1")

  private val address2Adapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "address2")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Address? {
    reader.beginObject()
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var name: String? = null
    var state: String? = null
    var zipCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address1 = address2Adapter.fromJson(reader)
        1 -> address2 = address2Adapter.fromJson(reader)
        2 -> city = address2Adapter.fromJson(reader)
        3 -> name = address2Adapter.fromJson(reader)
        4 -> state = address2Adapter.fromJson(reader)
        5 -> zipCode = address2Adapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name must be skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // address1, city, state and zipCode are required, and if any is absent the result is null
    // rather than an exception; for example, an object with no zip_code yields null. address2 and
    // name may stay null.
    return Address(address1 ?: return null, address2, city ?: return null, name, state
        ?: return null, zipCode ?: return null)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Address?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address_1")
    address1Adapter.toJson(writer, value.address1)
    writer.name("address_2")
    address2Adapter.toJson(writer, value.address2)
    writer.name("city")
    address1Adapter.toJson(writer, value.city)
    writer.name("name")
    address2Adapter.toJson(writer, value.name)
    writer.name("state")
    address1Adapter.toJson(writer, value.state)
    writer.name("zip_code")
    address1Adapter.toJson(writer, value.zipCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Address)"

  object Factory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> ? {
      // A qualifier annotation on the requested type means this adapter does not apply.
      if (annotations.isNotEmpty()) return null
      return when (Types.getRawType(type)) {
        // nullSafe handles null before this adapter runs, so the NullPointerException in toJson is
        // only reached by direct callers.
        Address::class.java -> AddressJsonAdapter(moshi).nullSafe()
        else -> null
      }
    }
  }
}
