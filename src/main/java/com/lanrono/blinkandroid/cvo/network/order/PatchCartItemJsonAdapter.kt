/*
 * Converts PatchCartItem to and from a JSON object with four nullable string keys and three
 * nullable boolean keys. fromJson stores each recognized value in a local and records in mask
 * which keys appeared. It then picks either the plain constructor or a defaults-aware one, which
 * is loaded by reflection and cached in constructorRef. toJson writes all seven keys in a fixed
 * order. The options list, the mask bits and the constructor parameter order have to stay aligned.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PatchCartItemJsonAdapter(moshi: Moshi) : JsonAdapter<PatchCartItem>() {

  /**
   * Index order here must match the when branches in fromJson: item_id is 0, selected is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "item_id",
      "rx_src_pharmacy_id",
      "rx_src_provider_id",
      "rx_src_type",
      "delete",
      "is_recurring",
      "selected")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "itemId")

  /**
   * Boolean::class.javaObjectType asks for the boxed type, so a JSON null reads as null instead of
   * failing as it would for a primitive boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "delete")

  @Volatile
  private var constructorRef: Constructor<PatchCartItem>? = null

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  override fun fromJson(reader: JsonReader): PatchCartItem {
    // Each bit starts set and is cleared when its field is read, bit 0 for item_id up to bit 6 for
    // selected.
    var mask = -1
    var itemId: String? = null
    var pharmacyId: String? = null
    var providerId: String? = null
    var sourceType: String? = null
    var delete: Boolean? = null
    var isRecurring: Boolean? = null
    var selected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key. A repeated key
      // overwrites the earlier value and clears a bit that is already cleared.
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null is stored and still clears the bit, so the property ends up null
          // instead of taking its declared default.
          itemId = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffe.toInt())
        }
        1 -> {
          pharmacyId = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffd.toInt())
        }
        2 -> {
          providerId = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffb.toInt())
        }
        3 -> {
          sourceType = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffff7.toInt())
        }
        4 -> {
          delete = this.nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xffffffef.toInt())
        }
        5 -> {
          isRecurring = this.nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xffffffdf.toInt())
        }
        6 -> {
          selected = this.nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xffffffbf.toInt())
        }
        -1 -> {
          // Both the name and its value must be consumed so the reader sits at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven low bits cleared means every key was present, so the plain constructor is enough;
    // e.g. missing only delete leaves the mask at 0xffffff90.
    if (mask == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PatchCartItem(
          itemId = itemId,
          pharmacyId = pharmacyId,
          providerId = providerId,
          sourceType = sourceType,
          delete = delete,
          isRecurring = isRecurring,
          selected = selected
      )
    } else {
      // If only item_id arrives, mask is 0xfffffffe, and the six bits still set tell this
      // constructor to use the defaults for those parameters.
      val localConstructor: Constructor<PatchCartItem> = kotlin.run {
      val constructorRef = this.constructorRef
        if (constructorRef == null) {
          // The seven property types come in declaration order, then the int mask and the marker
          // slot; this is the shape Kotlin emits for a constructor with default arguments.
          val tempRef = PatchCartItem::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)
          this.constructorRef = tempRef
          return@run tempRef
        }
        constructorRef
      }
      // Call the synthetic constructor with the positional arguments and the constructor marker.
      return localConstructor.newInstance(
          itemId,
          pharmacyId,
          providerId,
          sourceType,
          delete,
          isRecurring,
          selected,
          mask,
          null
      )
    }
  }

  /**
   * Every key is written even when its value is null; whether null entries reach the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PatchCartItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_id")
    this.nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("rx_src_pharmacy_id")
    this.nullableStringAdapter.toJson(writer, value_.pharmacyId)
    writer.name("rx_src_provider_id")
    this.nullableStringAdapter.toJson(writer, value_.providerId)
    writer.name("rx_src_type")
    this.nullableStringAdapter.toJson(writer, value_.sourceType)
    writer.name("delete")
    this.nullableBooleanAdapter.toJson(writer, value_.delete)
    writer.name("is_recurring")
    this.nullableBooleanAdapter.toJson(writer, value_.isRecurring)
    writer.name("selected")
    this.nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 35 is exactly 21 + 13 + 1 characters of the three appended parts.
    return buildString(35) {
      append("GeneratedJsonAdapter(")
      append("PatchCartItem")
      append(')')
    }
  }
}
