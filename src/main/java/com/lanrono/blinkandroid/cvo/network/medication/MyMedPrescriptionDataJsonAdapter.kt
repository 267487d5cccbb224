/*
 * Converts MyMedPrescriptionData to and from JSON objects with Moshi. fromJson matches keys
 * against a fixed options table and passes each value to one shared nullable-string adapter. It
 * also records in a bit mask which keys appeared. toJson writes all five keys in a fixed order,
 * writing nulls as well. The reflective default-argument constructor is looked up once and cached
 * for later reads that lack some keys.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyMedPrescriptionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyMedPrescriptionData>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, so reordering these
   * strings means reordering those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "prescribing_doctor", "last_filled", "expiration_date", "quantity", "refills_remaining")

  /**
   * One adapter serves all five fields because each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "prescribingDoctor")

  /**
   * Volatile so a constructor cached by one thread is visible to others; if two threads race, the
   * lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<MyMedPrescriptionData>? = null

  override fun fromJson(reader: JsonReader): MyMedPrescriptionData {
    var prescribingDoctor: String? = null
    var lastFilled: String? = null
    var expirationDate: String? = null
    var quantity: String? = null
    var refillsRemaining: String? = null
    // Each cleared bit marks a field that was present in the JSON; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          prescribingDoctor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lastFilled = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          expirationDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          quantity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          refillsRemaining = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown keys are skipped rather than rejected, so extra server fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five low bits cleared, leaving exactly 0xffffffe0, means every key was present, so the
    // plain constructor can be called with no defaults needed.
    return if (mask0 == 0xffffffe0.toInt()) {
      MyMedPrescriptionData(
          prescribingDoctor = prescribingDoctor,
          lastFilled = lastFilled,
          expirationDate = expirationDate,
          quantity = quantity,
          refillsRemaining = refillsRemaining
      )
    } else {
      // Otherwise the Kotlin default-argument constructor takes the mask, and each bit still set
      // makes that parameter use its declared default. For example, if only "quantity" arrived,
      // the mask is 0xfffffff7, and the other four fields get null.
      val localConstructor = this.constructorRef
          ?: MyMedPrescriptionData::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          prescribingDoctor,
          lastFilled,
          expirationDate,
          quantity,
          refillsRemaining,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MyMedPrescriptionData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prescribing_doctor")
    nullableStringAdapter.toJson(writer, value.prescribingDoctor)
    writer.name("last_filled")
    nullableStringAdapter.toJson(writer, value.lastFilled)
    writer.name("expiration_date")
    nullableStringAdapter.toJson(writer, value.expirationDate)
    writer.name("quantity")
    nullableStringAdapter.toJson(writer, value.quantity)
    writer.name("refills_remaining")
    nullableStringAdapter.toJson(writer, value.refillsRemaining)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MyMedPrescriptionData").append(')')
    }
}
