/*
 * Reads and writes PurchaseOption JSON with Moshi, one pass per object. fromJson collects each
 * recognised entry into a local nullable variable, then builds the data class once endObject has
 * consumed the closing brace, and toJson writes all thirteen names in the order of options. Three
 * properties are required: eligible_for_auto_refill, price_copy and price_data fail on an explicit
 * null while being read, and fail on absence when the object is built. Nested types go through
 * adapters fetched from the Moshi instance at construction.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseOptionJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseOption>() {
  /**
   * Position decides the when branch, so "price_copy" is index 4 and "pharmacy_type" is index 12;
   * entries must be added or moved together with their branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eligible_for_auto_refill", "key", "show_attestation",
      "price", "price_copy", "price_data", "rxos_offer_id", "type", "auto_refill_enrollment", "pharma_partner",
      "is_my_med_hidden", "is_initially_selected", "pharmacy_type")

  /**
   * This adapter is looked up with the primitive Boolean::class.java, unlike the javaObjectType
   * used for nullableBooleanAdapter, and only the required eligible_for_auto_refill flag uses it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "eligibleForTaltaZo")

  /**
   * Shared by key, rxos_offer_id, type and pharmacy_type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter<String?>(String::class.java, emptySet(), "key")

  /**
   * Shared by show_attestation, is_my_med_hidden and is_initially_selected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "showAttestation")

  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "price")

  private val priceCopyAdapter: JsonAdapter<PriceCopy> =
    moshi.adapter<PriceCopy>(PriceCopy::class.java, emptySet(), "priceCopy")

  private val priceDataAdapter: JsonAdapter<PriceData> =
    moshi.adapter<PriceData>(PriceData::class.java, emptySet(), "priceData")

  private val nullableTaltaZoEnrollmentAdapter: JsonAdapter<TaltaZoEnrollment?> =
    moshi.adapter<TaltaZoEnrollment?>(TaltaZoEnrollment::class.java, emptySet(), "taltaZoEnrollment")

  private val nullablePharmaPartnerAdapter: JsonAdapter<PharmaPartner?> =
    moshi.adapter<PharmaPartner?>(PharmaPartner::class.java, emptySet(), "pharmaPartner")

  override fun fromJson(reader: JsonReader): PurchaseOption {
    // Even required properties start as nullable locals, so that an absent key can be detected
    // after the loop; a repeated key overwrites the earlier value.
    var eligibleForTaltaZo: Boolean? = null
    var key: String? = null
    var showAttestation: Boolean? = null
    var price: Int? = null
    var priceCopy: PriceCopy? = null
    var priceData: PriceData? = null
    var rxosOfferId: String? = null
    var type: String? = null
    var taltaZoEnrollment: TaltaZoEnrollment? = null
    var pharmaPartner: PharmaPartner? = null
    var isMyMedHidden: Boolean? = null
    var isInitiallySelected: Boolean? = null
    var pharmacyType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here through unexpectedNull, which names the Kotlin property,
          // the JSON key and the reader's path.
          eligibleForTaltaZo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibleForTaltaZo", "eligible_for_auto_refill", reader)
        }
        1 ->
          key = nullableStringAdapter.fromJson(reader)
        2 ->
          showAttestation = nullableBooleanAdapter.fromJson(reader)
        3 ->
          price = nullableIntAdapter.fromJson(reader)
        4 -> {
          priceCopy = priceCopyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceCopy", "price_copy", reader)
        }
        5 -> {
          priceData = priceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceData", "price_data", reader)
        }
        6 ->
          rxosOfferId = nullableStringAdapter.fromJson(reader)
        7 ->
          type = nullableStringAdapter.fromJson(reader)
        8 ->
          taltaZoEnrollment = nullableTaltaZoEnrollmentAdapter.fromJson(reader)
        9 ->
          pharmaPartner = nullablePharmaPartnerAdapter.fromJson(reader)
        10 ->
          isMyMedHidden = nullableBooleanAdapter.fromJson(reader)
        11 ->
          isInitiallySelected = nullableBooleanAdapter.fromJson(reader)
        12 ->
          pharmacyType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must run first, since selectName leaves an unmatched name unconsumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with price_copy and price_data but no eligible_for_auto_refill arrives
    // here with eligibleForTaltaZo still null, so missingProperty is thrown. Arguments are
    // evaluated in order, so the first missing required property in this list is the one reported.
    return PurchaseOption(
        eligibleForTaltaZo = eligibleForTaltaZo ?: throw Util.missingProperty("eligibleForTaltaZo", "eligible_for_auto_refill", reader),
        key = key,
        showAttestation = showAttestation,
        price = price,
        priceCopy = priceCopy ?: throw Util.missingProperty("priceCopy", "price_copy", reader),
        priceData = priceData ?: throw Util.missingProperty("priceData", "price_data", reader),
        rxosOfferId = rxosOfferId,
        type = type,
        taltaZoEnrollment = taltaZoEnrollment,
        pharmaPartner = pharmaPartner,
        isMyMedHidden = isMyMedHidden,
        isInitiallySelected = isInitiallySelected,
        pharmacyType = pharmacyType
    )
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The names follow the order of options, and null values pass through the nullable adapters;
    // whether those entries appear in the output depends on the writer's serializeNulls setting.
    writer.name("eligible_for_auto_refill")
    booleanAdapter.toJson(writer, value_.eligibleForTaltaZo)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("show_attestation")
    nullableBooleanAdapter.toJson(writer, value_.showAttestation)
    writer.name("price")
    nullableIntAdapter.toJson(writer, value_.price)
    writer.name("price_copy")
    // priceCopy and priceData are non-null properties, so these two adapters never receive null
    // from this method.
    priceCopyAdapter.toJson(writer, value_.priceCopy)
    writer.name("price_data")
    priceDataAdapter.toJson(writer, value_.priceData)
    writer.name("rxos_offer_id")
    nullableStringAdapter.toJson(writer, value_.rxosOfferId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("auto_refill_enrollment")
    nullableTaltaZoEnrollmentAdapter.toJson(writer, value_.taltaZoEnrollment)
    writer.name("pharma_partner")
    nullablePharmaPartnerAdapter.toJson(writer, value_.pharmaPartner)
    writer.name("is_my_med_hidden")
    nullableBooleanAdapter.toJson(writer, value_.isMyMedHidden)
    writer.name("is_initially_selected")
    nullableBooleanAdapter.toJson(writer, value_.isInitiallySelected)
    writer.name("pharmacy_type")
    nullableStringAdapter.toJson(writer, value_.pharmacyType)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "PurchaseOption" + ")"
  }
}
