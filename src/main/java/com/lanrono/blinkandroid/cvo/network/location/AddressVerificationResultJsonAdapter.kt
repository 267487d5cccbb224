/*
 * Converts AddressVerificationResult to and from JSON for Moshi. fromJson reads the single
 * suggestions key through a list adapter that Moshi builds for List<VerifiedAddress>. It records
 * in a bitmask whether that key appeared, then calls the constructor either directly or by
 * reflection. toJson writes the list back under the same key. The reflective constructor is looked
 * up once and cached in constructorRef.
 */
package com.lanrono.blinkandroid.cvo.network.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressVerificationResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressVerificationResult>() {
  /**
   * Matching through Options lets selectName return an index, 0 for suggestions, instead of
   * comparing strings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestions")

  private val nullableListOfVerifiedAddressAdapter: JsonAdapter<List<VerifiedAddress>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VerifiedAddress::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<AddressVerificationResult>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AddressVerificationResult").append(')') }

  public override fun fromJson(reader: JsonReader): AddressVerificationResult {
    var results: List<VerifiedAddress>? = null
    // Every bit starts set, and bit 0 is cleared only when suggestions is present, even with a
    // null value, so 0xfffffffe means the key was seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableListOfVerifiedAddressAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AddressVerificationResult(
          results = results
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AddressVerificationResult> =
          this.constructorRef ?: AddressVerificationResult::class.java.getDeclaredConstructor(
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Passing mask0 with bit 0 still set makes the constructor use the declared default for
      // results, which is null; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          results,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AddressVerificationResult?): Unit {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("suggestions")
      nullableListOfVerifiedAddressAdapter.toJson(writer, value_.results)
      writer.endObject()
  }

}
