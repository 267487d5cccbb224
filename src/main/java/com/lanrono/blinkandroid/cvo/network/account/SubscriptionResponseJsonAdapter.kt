/*
 * Turns a JSON object holding a "result" array into a SubscriptionResponse and back, reading each
 * list element with the Subscription adapter that Moshi supplies. On reading, a bit mask records
 * whether "result" appeared, and that decides between calling the constructor directly and calling
 * the Kotlin defaults constructor found by reflection and cached in constructorRef.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class SubscriptionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableListOfSubscriptionAdapter: JsonAdapter<List<Subscription>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java),
      emptySet(), "subscriptions")

  @Volatile
  private var constructorRef: Constructor<SubscriptionResponse>? = null

  override fun fromJson(reader: JsonReader): SubscriptionResponse {
    var subscriptions: List<Subscription>? = null
    // Every bit starts set, meaning "use the declared default"; bit 0 stands for subscriptions and
    // is cleared once "result" is read, even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subscriptions = nullableListOfSubscriptionAdapter.fromJson(reader)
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
    // This matches only when bit 0 was cleared; for an empty object {} the mask stays -1, so the
    // reflective path runs and subscriptions takes its declared default rather than the local
    // null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriptionResponse(
          subscriptions = subscriptions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          (SubscriptionResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it })
      return localConstructor.newInstance(
          subscriptions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableListOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SubscriptionResponse").append(')')
  }
}
