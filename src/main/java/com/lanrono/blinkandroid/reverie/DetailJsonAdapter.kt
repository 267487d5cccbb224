/*
 * Converts between snake_case JSON objects and Detail values using Moshi. fromJson reads the
 * object once, matches each key to an index in the options table and decodes its value with one of
 * six delegate adapters made once from the Moshi instance. It then builds Detail only after
 * checking that every required property arrived. toJson writes the same fifteen keys in a fixed
 * order through the same delegates.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [Detail].
 */
public class DetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Detail>() {
  /**
   * The position of each name is the index selectName returns, and the branches in fromJson depend
   * on it: auto_refill_opted_in is 0 and status is 14. Reordering or inserting names without
   * renumbering those branches would send values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auto_refill_opted_in",
      "days_supply", "description", "dosage", "form", "is_privia", "med_id", "med_name", "ndc",
      "plan_classification", "quantity", "retail_price", "rxos_order_id", "rxos_prescription_id",
      "status")

  /**
   * The boxed Boolean type lets a JSON null be read. The final argument is only the label Moshi
   * uses in its error message if no adapter exists for the type.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
      "taltaZoOptedIn")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "daysSupply")

  /**
   * This one String adapter reads every required string property, not just description, and its
   * label only affects Moshi's lookup error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "dosage")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isPrivia")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "retailPrice")

  public override fun toString(): String = "GeneratedJsonAdapter(Detail)"

  /**
   * Each local starts as null, meaning not yet seen, and a repeated key overwrites it, so the last
   * value wins. Required properties are checked twice: a JSON null fails as soon as it is read,
   * and an absent key fails after the loop.
   */
  public override fun fromJson(reader: JsonReader): Detail {
    var taltaZoOptedIn: Boolean? = null
    var daysSupply: Double? = null
    var description: String? = null
    var dosage: String? = null
    var form: String? = null
    var isPrivia: Boolean? = null
    var medId: String? = null
    var medName: String? = null
    var ndc: String? = null
    var planClassification: String? = null
    var quantity: Double? = null
    var retailPrice: Int? = null
    var rxosOrderId: String? = null
    var rxosPrescriptionId: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, "days_supply": 30 makes selectName return 1, so daysSupply becomes 30.0. An
      // unrecognised key returns -1.
      when (reader.selectName(options)) {
        0 -> taltaZoOptedIn = nullableBooleanAdapter.fromJson(reader)
        // A null result fails here with the 'was null' message and the current reader path, before
        // the rest of the object is read.
        1 -> daysSupply = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'daysSupply' was null at ${reader.path}")
        2 -> description = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'description' was null at ${reader.path}")
        // Optional properties accept null and stay null when their key is absent.
        3 -> dosage = nullableStringAdapter.fromJson(reader)
        4 -> form = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'form' was null at ${reader.path}")
        5 -> isPrivia = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'isPrivia' was null at ${reader.path}")
        6 -> medId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'medId' was null at ${reader.path}")
        7 -> medName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'medName' was null at ${reader.path}")
        8 -> ndc = nullableStringAdapter.fromJson(reader)
        9 -> planClassification = nullableStringAdapter.fromJson(reader)
        10 -> quantity = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'quantity' was null at ${reader.path}")
        11 -> retailPrice = nullableIntAdapter.fromJson(reader)
        12 -> rxosOrderId = nullableStringAdapter.fromJson(reader)
        13 -> rxosPrescriptionId = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'rxosPrescriptionId' was null at ${reader.path}")
        14 -> status = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'status' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName passes only the key, while skipValue consumes its
          // value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required checks below, so a failure there leaves the reader
    // already past this object.
    reader.endObject()
    // Arguments are evaluated in order, so only the first absent required key listed is reported:
    // an object lacking both form and status fails naming form.
    return Detail(
        taltaZoOptedIn = taltaZoOptedIn,
        daysSupply = daysSupply ?: throw JsonDataException(
            "Required property 'daysSupply' missing at ${reader.path}"),
        description = description ?:
            throw JsonDataException("Required property 'description' missing at ${reader.path}"),
        dosage = dosage,
        form = form ?: throw JsonDataException("Required property 'form' missing at ${reader.path}"),
        isPrivia = isPrivia ?: throw JsonDataException(
            "Required property 'isPrivia' missing at ${reader.path}"),
        medId = medId ?: throw JsonDataException("Required property 'medId' missing at ${reader.path}"),
        medName = medName ?: throw JsonDataException(
            "Required property 'medName' missing at ${reader.path}"),
        ndc = ndc,
        planClassification = planClassification,
        quantity = quantity ?: throw JsonDataException(
            "Required property 'quantity' missing at ${reader.path}"),
        retailPrice = retailPrice,
        rxosOrderId = rxosOrderId,
        rxosPrescriptionId = rxosPrescriptionId ?:
            throw JsonDataException("Required property 'rxosPrescriptionId' missing at ${reader.path}"),
        status = status ?: throw JsonDataException(
            "Required property 'status' missing at ${reader.path}")
    )
  }

  /**
   * Callers that need to write null must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: Detail?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written on each call, in options order, including nullable ones holding null;
    // whether such null pairs appear depends on the writer's serializeNulls setting.
    writer.name("auto_refill_opted_in")
    nullableBooleanAdapter.toJson(writer, value.taltaZoOptedIn)
    writer.name("days_supply")
    doubleAdapter.toJson(writer, value.daysSupply)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("dosage")
    nullableStringAdapter.toJson(writer, value.dosage)
    writer.name("form")
    stringAdapter.toJson(writer, value.form)
    writer.name("is_privia")
    booleanAdapter.toJson(writer, value.isPrivia)
    writer.name("med_id")
    stringAdapter.toJson(writer, value.medId)
    writer.name("med_name")
    stringAdapter.toJson(writer, value.medName)
    writer.name("ndc")
    nullableStringAdapter.toJson(writer, value.ndc)
    writer.name("plan_classification")
    nullableStringAdapter.toJson(writer, value.planClassification)
    writer.name("quantity")
    doubleAdapter.toJson(writer, value.quantity)
    writer.name("retail_price")
    nullableIntAdapter.toJson(writer, value.retailPrice)
    writer.name("rxos_order_id")
    nullableStringAdapter.toJson(writer, value.rxosOrderId)
    writer.name("rxos_prescription_id")
    stringAdapter.toJson(writer, value.rxosPrescriptionId)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
