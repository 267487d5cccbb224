/*
 * Reads and writes Pharmacy objects as JSON with the keys address, npi, phone_number and
 * is_privia. The nested address goes through whatever Address adapter moshi supplies. fromJson
 * accepts keys in any order and skips unknown ones, and toJson writes the four keys in a fixed
 * order. The Factory registers this adapter for Pharmacy, wrapped null-safe.
 */
package app.json

import com.lanrono.blinkandroid.core.reverie.common.Address
import com.lanrono.blinkandroid.core.reverie.common.Pharmacy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

class PharmacyJsonAdapter(moshi: Moshi) : JsonAdapter<Pharmacy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address", "npi", "phone_number",
      "is_privia")

  private val addressAdapter: JsonAdapter<Address> = moshi.adapter<Address>(Address::class.java,
      emptySet(), "address")

  private val npiAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "npi")

  private val phoneNumberAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "phoneNumber")

  /**
   * The boxed Boolean type lets a null or missing flag be held as null until the default is
   * applied.
   */
  private val isPriviaAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
      emptySet(), "isPriviaPharmacy")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Pharmacy? {
    reader.beginObject()
    var address: Address? = null
    var npi: String? = null
    var phoneNumber: String? = null
    var isPriviaPharmacy: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = addressAdapter.fromJson(reader)
        1 -> npi = phoneNumberAdapter.fromJson(reader)
        2 -> phoneNumber = phoneNumberAdapter.fromJson(reader)
        3 -> isPriviaPharmacy = isPriviaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is left unread by selectName, so it is skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // address and npi are required, and the absence of either yields null. phone_number may be
    // null. A missing or null is_privia defaults to false, so an object with only address and npi
    // gives a non-Privia pharmacy.
    return Pharmacy(address ?: return null, npi ?: return null, phoneNumber, isPriviaPharmacy
        ?: false)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Pharmacy?) {
    // Callers going through Factory never get here, since the nullSafe wrapper handles null first.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.name("npi")
    npiAdapter.toJson(writer, value.npi)
    writer.name("phone_number")
    phoneNumberAdapter.toJson(writer, value.phoneNumber)
    writer.name("is_privia")
    isPriviaAdapter.toJson(writer, value.isPriviaPharmacy)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Pharmacy)"

  object Factory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> ? {
      if (annotations.isNotEmpty()) return null
      return when (Types.getRawType(type)) {
        Pharmacy::class.java -> PharmacyJsonAdapter(moshi).nullSafe()
        else -> null
      }
    }
  }
}
