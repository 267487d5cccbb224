/*
 * Reads and writes PatchCartItemsRequest as a JSON object with a single items array, handing each
 * element to the adapter Moshi resolves for PatchCartItem. While reading, bit 0 of mask records
 * whether items appeared, and unknown keys are skipped. A present key, even one set to null, goes
 * through the plain constructor. An absent key goes through the cached defaults-aware constructor,
 * so the declared default applies.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PatchCartItemsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchCartItemsRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter for
   * PatchCartItem rather than for a raw List.
   */
  private val nullableListOfPatchCartItemAdapter: JsonAdapter<List<PatchCartItem>?> =
      moshi.adapter<List<PatchCartItem>?>(Types.newParameterizedType(List::class.java, PatchCartItem::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<PatchCartItemsRequest>? = null

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  override fun fromJson(reader: JsonReader): PatchCartItemsRequest {
    var mask = -1
    var items: List<PatchCartItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          items = this.nullableListOfPatchCartItemAdapter.fromJson(reader)
          mask = mask and (0xfffffffe.toInt())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With items absent, mask stays -1 and the synthetic constructor sees bit 0 set, so it applies
    // the default. With {"items": null}, the bit is cleared and this branch is taken.
    if (mask == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PatchCartItemsRequest(
          items = items
      )
    } else {
      val localConstructor: Constructor<PatchCartItemsRequest> = kotlin.run {
      val constructorRef = this.constructorRef
        if (constructorRef == null) {
          // The signature is the list, the int mask and the DefaultConstructorMarker, which
          // matches what Kotlin emits for one defaulted parameter.
          val tempRef = PatchCartItemsRequest::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
          this.constructorRef = tempRef
          return@run tempRef
        }
        constructorRef
      }
      // Call the synthetic constructor with the positional arguments and the constructor marker.
      return localConstructor.newInstance(
          items,
          mask,
          null
      )
    }
  }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  override fun toJson(writer: JsonWriter, value_: PatchCartItemsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    this.nullableListOfPatchCartItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String {
    // 43 is 21 + 21 + 1 characters.
    return buildString(43) {
      append("GeneratedJsonAdapter(")
      append("PatchCartItemsRequest")
      append(')')
    }
  }
}
