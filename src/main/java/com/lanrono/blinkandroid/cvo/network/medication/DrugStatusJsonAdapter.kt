/*
 * Reads and writes DrugStatus JSON while honouring constructor defaults. fromJson records in mask0
 * which keys appeared. When both did, it calls the constructor directly. Otherwise it calls the
 * defaults-aware constructor, found by reflection and cached in constructorRef, and passes the
 * mask so absent parameters take their defaults. toJson writes both names every time.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.fulfillment.FulfillmentType as PriceCategory

class DrugStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrugStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pinned",
      "price_category")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinned")

  private val nullablePriceCategoryAdapter: JsonAdapter<PriceCategory?> =
      moshi.adapter(PriceCategory::class.java, emptySet(), "priceCategory")

  @Volatile
  private var constructorRef: Constructor<DrugStatus>? = null

  override fun fromJson(reader: JsonReader): DrugStatus {
    var pinned: Boolean? = null
    var priceCategory: PriceCategory? = null
    // A set bit means the parameter was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pinned = nullableBooleanAdapter.fromJson(reader)
          // A key clears its bit even when its value is JSON null, so an explicit null overrides
          // the default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          priceCategory = nullablePriceCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set) and clearing 0x1 and 0x2 leaves binary ...11111100, which is
    // -4.
    if (mask0 == -4) {
      // Every parameter was present, so the primary constructor is used directly.
      return DrugStatus(
          pinned = pinned,
          priceCategory = priceCategory
      )
    }
    val localConstructor: Constructor<DrugStatus> = this.constructorRef
        ?: DrugStatus::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            PriceCategory::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: with only pinned present, mask0 = -1 and 0x1.inv() = -2. Bit 0x2 stays set, so
    // priceCategory takes its default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(pinned, priceCategory, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: DrugStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pinned")
    nullableBooleanAdapter.toJson(writer, value.pinned)
    writer.name("price_category")
    nullablePriceCategoryAdapter.toJson(writer, value.priceCategory)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("DrugStatus").append(')')
  }
}
