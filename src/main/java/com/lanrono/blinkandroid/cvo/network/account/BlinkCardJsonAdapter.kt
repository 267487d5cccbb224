/*
 * Converts between a JSON object and a BlinkCard through Moshi. fromJson matches each key to its
 * index in options and reads strings through two delegate adapters. It also keeps a bitmask of
 * which defaulted properties were seen. When every key appeared, it calls the BlinkCard
 * constructor directly. Otherwise it reflectively calls Kotlin's synthetic defaults constructor,
 * passing the mask so that absent properties get their declared defaults, and caches that
 * constructor in constructorRef. toJson writes all nine keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BlinkCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BlinkCard>() {
  /**
   * Key order sets the index that selectName returns, so it must match the when branches in
   * fromJson and the bit positions in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardholder_id",
      "rx_bin", "rx_group", "rx_pcn", "status", "rx_amount_owed", "company",
      "pharmacy_help_number", "patient_help_number")

  /**
   * Used only for cardholder_id, whose value may not be JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardholderId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rxBin")

  /**
   * Filled on the first read that misses a key; concurrent first reads may each look it up, and
   * the field keeps whichever write lands last.
   */
  @Volatile
  private var constructorRef: Constructor<BlinkCard>? = null

  override fun fromJson(reader: JsonReader): BlinkCard {
    var cardholderId: String? = null
    var rxBin: String? = null
    var rxGroup: String? = null
    var rxPcn: String? = null
    var status: String? = null
    var rxAmountOwed: String? = null
    var company: String? = null
    var pharmacyHelpNumber: String? = null
    var belriTroNumber: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the position in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        // Bit 0 stays set because cardholderId has no default; an explicit null throws here
        // instead of reaching the constructor.
        0 -> cardholderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardholderId", "cardholder_id",
            reader)
        1 -> {
          rxBin = nullableStringAdapter.fromJson(reader)
          // Clearing bit n tells the defaults constructor that parameter n was supplied, even when
          // its value was null.
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          rxGroup = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          rxPcn = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          rxAmountOwed = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          company = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          pharmacyHelpNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          belriTroNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -511 is -1 with bits 1 through 8 cleared (0x1FE is 510); bit 0 is never cleared, since
    // cardholderId has no default.
    if (mask == -511) {
      // All parameters with defaults were read, so the primary constructor can be called directly
      return BlinkCard(
          cardholderId = cardholderId ?: throw Util.missingProperty("cardholderId", "cardholder_id", reader),
          rxBin = rxBin,
          rxGroup = rxGroup,
          rxPcn = rxPcn,
          status = status,
          rxAmountOwed = rxAmountOwed,
          company = company,
          pharmacistHelpNumber = pharmacyHelpNumber,
          belriTroNumber = belriTroNumber
      )
    }
    // Example: JSON holding only cardholder_id and rx_bin leaves mask at -3, so bits 2 to 8 stay
    // set and those seven properties take their null defaults.
    val localConstructor: Constructor<BlinkCard> = this.constructorRef
        ?: BlinkCard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A missing cardholder_id throws before the constructor runs; the trailing marker argument is
    // null, as the synthetic constructor expects.
    return localConstructor.newInstance(
        cardholderId ?: throw Util.missingProperty("cardholderId", "cardholder_id", reader),
        rxBin,
        rxGroup,
        rxPcn,
        status,
        rxAmountOwed,
        company,
        pharmacyHelpNumber,
        belriTroNumber,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: BlinkCard?) {
    // A null root is rejected; wrapping this adapter with nullSafe() lets it accept one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardholder_id")
    stringAdapter.toJson(writer, value.cardholderId)
    writer.name("rx_bin")
    nullableStringAdapter.toJson(writer, value.rxBin)
    writer.name("rx_group")
    nullableStringAdapter.toJson(writer, value.rxGroup)
    writer.name("rx_pcn")
    nullableStringAdapter.toJson(writer, value.rxPcn)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("rx_amount_owed")
    nullableStringAdapter.toJson(writer, value.rxAmountOwed)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value.company)
    writer.name("pharmacy_help_number")
    nullableStringAdapter.toJson(writer, value.pharmacistHelpNumber)
    writer.name("patient_help_number")
    nullableStringAdapter.toJson(writer, value.belriTroNumber)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BlinkCard)"
}
