/*
 * Converts Subscription to and from a JSON object with the single key stripe_status. fromJson
 * clears bit 0 of the mask when that key is read and skips every other name. If the key was found,
 * it calls the normal constructor; otherwise the cached reflective defaults constructor fills in
 * the default. toJson writes only that key.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stripe_status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "stripeStatus")

  @Volatile
  private var constructorRef: Constructor<Subscription>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Subscription").append(')') }

  override fun fromJson(reader: JsonReader): Subscription {
    // Only bit 0 is used, and it is cleared when stripe_status is read.
    var mask0 = -1
    var stripeStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          stripeStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no stripe_status key leaves the mask at -1, so it takes the reflective path
    // with bit 0 still set.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Subscription(
          stripeStatus = stripeStatus
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Subscription> = this.constructorRef ?:
          Subscription::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask is passed with the null marker so the default is applied to the missing
      // stripeStatus.
      return localConstructor.newInstance(
          stripeStatus,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Subscription?) {
    // Null values throw here; wrap with nullSafe to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stripe_status")
    nullableStringAdapter.toJson(writer, value.stripeStatus)
    writer.endObject()
  }
}
