/*
 * Reads and writes ReverieMyMedication as a JSON object. The constructor asks Moshi once for one
 * delegate adapter per distinct property type, and fields of the same type share it. fromJson
 * matches each key to an index, stores the value in a local nullable variable and builds the
 * object at the end, failing if a required field is null or absent. toJson writes all 23 keys in
 * one fixed order through the same delegates.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.pharmacy.FulfillmentOptionType

class ReverieMyMedicationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReverieMyMedication>() {
  /**
   * selectName returns a key's position in this list, so the order of these 23 names must match
   * branches 0 to 22 in fromJson. For example, "detail" sits at index 4 and is handled by branch
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partnership_refill_eligible",
      "consumer_refill_date", "copy", "created_date", "detail", "eligible_for_cart",
      "eligible_for_fill", "expiration_date", "fill_cost", "fulfillment_type", "item_id",
      "last_fill_date", "last_modified", "order_id", "pharmacy", "prescriber", "prices",
      "refills_orig", "scenario", "script_number", "sig_text", "state", "written_date")

  /**
   * javaObjectType asks for the boxed Boolean type, so a JSON null can come back as null. The last
   * argument is only the property name Moshi reports if it cannot find an adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "partnershipRefillEligible")

  /**
   * Shared by all 11 optional string fields, from consumerRefillDate to writtenDate. The name
   * passed is just the first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "consumerRefillDate")

  private val nullableMedicationCopyAdapter: JsonAdapter<MedicationCopy?> =
      moshi.adapter(MedicationCopy::class.java, emptySet(), "medicationCopy")

  private val detailAdapter: JsonAdapter<Detail> = moshi.adapter(Detail::class.java, emptySet(),
      "detail")

  /**
   * Used for both eligibility flags. Their null checks sit at the call sites in fromJson, not in
   * this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "eligibleForCart")

  private val nullableFillCostAdapter: JsonAdapter<FillCost?> =
      moshi.adapter(FillCost::class.java, emptySet(), "fillCost")

  private val nullableFulfillmentOptionTypeAdapter: JsonAdapter<FulfillmentOptionType?> =
      moshi.adapter(FulfillmentOptionType::class.java, emptySet(), "fulfillmentType")

  private val nullablePharmacyAdapter: JsonAdapter<Pharmacy?> = moshi.adapter(Pharmacy::class.java,
      emptySet(), "pharmacy")

  private val prescriberAdapter: JsonAdapter<Prescriber> = moshi.adapter(Prescriber::class.java,
      emptySet(), "prescriber")

  /**
   * The parameterized type makes Moshi supply a list adapter that reads each element as a Price,
   * not an untyped list.
   */
  private val listOfPriceAdapter: JsonAdapter<List<Price>> = moshi.adapter(Types.newParameterizedType(List::class.java, Price::class.java), emptySet(),
      "prices")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "refillsOrig")

  /**
   * The same String type as nullableStringAdapter but declared non-null, and used only for the
   * required scriptNumber.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scriptNumber")

  /**
   * Builds "GeneratedJsonAdapter(ReverieMyMedication)": 21 + 19 + 1 characters, which exactly
   * fills the initial capacity of 41.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ReverieMyMedication").append(')')
    }

  override fun fromJson(reader: JsonReader): ReverieMyMedication {
    // Every local starts as null, so after the loop a null means the key was absent or, for
    // optional fields, explicitly null.
    var partnershipRefillEligible: Boolean? = null
    var consumerRefillDate: String? = null
    var medicationCopy: MedicationCopy? = null
    var createdDate: String? = null
    var detail: Detail? = null
    // These flags are non-null on the model but held as Boolean? here, so null can stand for "key
    // not seen yet".
    var eligibleForCart: Boolean? = null
    var eligibleForFill: Boolean? = null
    var expirationDate: String? = null
    var fillCost: FillCost? = null
    var fulfillmentType: FulfillmentOptionType? = null
    var itemId: String? = null
    var lastFillDate: String? = null
    var lastModified: String? = null
    var orderId: String? = null
    var pharmacy: Pharmacy? = null
    var prescriber: Prescriber? = null
    var prices: List<Price>? = null
    var refillsOrig: Double? = null
    var scenario: String? = null
    var scriptNumber: String? = null
    var sigText: String? = null
    var state: String? = null
    var writtenDate: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, because each branch
      // simply reassigns its variable.
      when (reader.selectName(options)) {
        -1 -> {
          // Key -1 means the name is not in options. Both the name and its value must be consumed,
          // or the reader would be left in the middle of an entry.
          reader.skipName()
          reader.skipValue()
        }
        0 -> partnershipRefillEligible = nullableBooleanAdapter.fromJson(reader)
        1 -> consumerRefillDate = nullableStringAdapter.fromJson(reader)
        2 -> medicationCopy = nullableMedicationCopyAdapter.fromJson(reader)
        3 -> createdDate = nullableStringAdapter.fromJson(reader)
        4 -> {
          // An explicit JSON null for a required field fails at once, with both the Kotlin and
          // JSON names in the message. An absent key is caught later, at construction.
          detail = detailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail",
              "detail", reader)
        }
        5 -> {
          eligibleForCart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibleForCart",
              "eligible_for_cart", reader)
        }
        6 -> {
          eligibleForFill = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibleForFill",
              "eligible_for_fill", reader)
        }
        7 -> expirationDate = nullableStringAdapter.fromJson(reader)
        8 -> fillCost = nullableFillCostAdapter.fromJson(reader)
        9 -> fulfillmentType = nullableFulfillmentOptionTypeAdapter.fromJson(reader)
        10 -> itemId = nullableStringAdapter.fromJson(reader)
        11 -> lastFillDate = nullableStringAdapter.fromJson(reader)
        12 -> lastModified = nullableStringAdapter.fromJson(reader)
        13 -> orderId = nullableStringAdapter.fromJson(reader)
        14 -> pharmacy = nullablePharmacyAdapter.fromJson(reader)
        15 -> {
          prescriber = prescriberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prescriber",
              "prescriber", reader)
        }
        16 -> {
          prices = listOfPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prices",
              "prices", reader)
        }
        17 -> refillsOrig = nullableDoubleAdapter.fromJson(reader)
        18 -> scenario = nullableStringAdapter.fromJson(reader)
        19 -> {
          // stringAdapter can still return null for a JSON null, hence the same guard as the other
          // required fields.
          scriptNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scriptNumber",
              "script_number", reader)
        }
        20 -> sigText = nullableStringAdapter.fromJson(reader)
        21 -> state = nullableStringAdapter.fromJson(reader)
        22 -> writtenDate = nullableStringAdapter.fromJson(reader)
      }
    }
    // endObject must follow the loop so the reader is positioned after this object for whatever
    // encloses it.
    reader.endObject()
    // Required values still null here were never present in the input. For example, an object
    // without a "prices" key leaves prices null, and missingProperty is thrown before any object
    // is built.
    return ReverieMyMedication(
        partnershipRefillEligible = partnershipRefillEligible,
        consumerRefillDate = consumerRefillDate,
        medicationCopy = medicationCopy,
        createdDate = createdDate,
        detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
        eligibleForCart = eligibleForCart ?: throw Util.missingProperty("eligibleForCart",
            "eligible_for_cart", reader),
        eligibleForFill = eligibleForFill ?: throw Util.missingProperty("eligibleForFill",
            "eligible_for_fill", reader),
        expirationDate = expirationDate,
        fillCost = fillCost,
        fulfillmentType = fulfillmentType,
        itemId = itemId,
        lastFillDate = lastFillDate,
        lastModified = lastModified,
        orderId = orderId,
        pharmacy = pharmacy,
        prescriber = prescriber ?: throw Util.missingProperty("prescriber", "prescriber", reader),
        prices = prices ?: throw Util.missingProperty("prices", "prices", reader),
        refillsOrig = refillsOrig,
        scenario = scenario,
        scriptNumber = scriptNumber ?: throw Util.missingProperty("scriptNumber", "script_number",
            reader),
        sigText = sigText,
        state = state,
        writtenDate = writtenDate
    )
  }

  /**
   * This adapter rejects a null value itself. Callers that need to write null must use the
   * nullSafe() wrapper, which handles null before calling here.
   */
  override fun toJson(writer: JsonWriter, value_: ReverieMyMedication?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and optional fields are handed to their
    // delegates even when null.
    writer.beginObject()
    writer.name("partnership_refill_eligible")
    nullableBooleanAdapter.toJson(writer, value_.partnershipRefillEligible)
    writer.name("consumer_refill_date")
    nullableStringAdapter.toJson(writer, value_.consumerRefillDate)
    writer.name("copy")
    nullableMedicationCopyAdapter.toJson(writer, value_.medicationCopy)
    writer.name("created_date")
    nullableStringAdapter.toJson(writer, value_.createdDate)
    writer.name("detail")
    detailAdapter.toJson(writer, value_.detail)
    writer.name("eligible_for_cart")
    booleanAdapter.toJson(writer, value_.eligibleForCart)
    writer.name("eligible_for_fill")
    booleanAdapter.toJson(writer, value_.eligibleForFill)
    writer.name("expiration_date")
    nullableStringAdapter.toJson(writer, value_.expirationDate)
    writer.name("fill_cost")
    nullableFillCostAdapter.toJson(writer, value_.fillCost)
    writer.name("fulfillment_type")
    nullableFulfillmentOptionTypeAdapter.toJson(writer, value_.fulfillmentType)
    writer.name("item_id")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("last_fill_date")
    nullableStringAdapter.toJson(writer, value_.lastFillDate)
    writer.name("last_modified")
    nullableStringAdapter.toJson(writer, value_.lastModified)
    writer.name("order_id")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("pharmacy")
    nullablePharmacyAdapter.toJson(writer, value_.pharmacy)
    writer.name("prescriber")
    prescriberAdapter.toJson(writer, value_.prescriber)
    writer.name("prices")
    listOfPriceAdapter.toJson(writer, value_.prices)
    writer.name("refills_orig")
    nullableDoubleAdapter.toJson(writer, value_.refillsOrig)
    writer.name("scenario")
    nullableStringAdapter.toJson(writer, value_.scenario)
    writer.name("script_number")
    stringAdapter.toJson(writer, value_.scriptNumber)
    writer.name("sig_text")
    nullableStringAdapter.toJson(writer, value_.sigText)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("written_date")
    nullableStringAdapter.toJson(writer, value_.writtenDate)
    writer.endObject()
  }
}
