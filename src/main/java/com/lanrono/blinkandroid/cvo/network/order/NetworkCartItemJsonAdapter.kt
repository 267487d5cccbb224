/*
 * Converts NetworkCartItem to and from JSON with Moshi. fromJson walks the object's keys, matches
 * each against a fixed name table, and decodes the value with a per-type delegate adapter. It
 * records which properties were present in a bitmask. When every property was present it calls the
 * primary constructor directly; otherwise it uses Kotlin's defaults-aware constructor, looked up
 * once and cached, so missing keys get the data class defaults. toJson writes all properties in
 * the same fixed key order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pricing.PurchasePrice
import com.lanrono.blinkandroid.cvo.network.coupon.Coupon
import com.lanrono.blinkandroid.cvo.network.medication.NetworkUserMessage
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class NetworkCartItemJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkCartItem>() {
  /**
   * A name's position in this list is the index that selectName returns, and fromJson's when
   * branches rely on that index. Reordering or inserting a name here without renumbering those
   * branches would route values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coupon",
      "formatted_description", "formatted_name", "id", "image_url", "med_id", "med_name_id",
      "price", "quantity", "slug", "user_message", "warning", "prescription",
      "rx_src_pharmacy_id", "rx_src_provider_id", "rx_src_type", "is_telemed_eligible",
      "is_recurring", "is_auto_refill_eligible")

  /**
   * Each delegate adapter is created once per adapter instance and shared by every property of its
   * type. For example, the single nullableStringAdapter serves all nine String properties. The
   * last argument is only a property name that Moshi uses when reporting errors.
   */
  private val nullableCouponAdapter: JsonAdapter<Coupon?> = moshi.adapter(Coupon::class.java,
      emptySet(), "coupon")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "formattedDescription")

  private val nullablePurchasePriceAdapter: JsonAdapter<PurchasePrice?> =
      moshi.adapter(PurchasePrice::class.java, emptySet(), "price")

  /**
   * javaObjectType asks for the boxed Float, so a JSON null decodes to null instead of failing as
   * a primitive would.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "quantity")

  private val nullableNetworkUserMessageAdapter: JsonAdapter<NetworkUserMessage?> =
      moshi.adapter(NetworkUserMessage::class.java, emptySet(), "userMessage")

  private val nullablePrescriptionDataAdapter: JsonAdapter<PrescriptionData?> =
      moshi.adapter(PrescriptionData::class.java, emptySet(), "prescriptionData")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTelemedEligible")

  /**
   * This adapter uses the primitive Boolean type and so returns null for a JSON null. fromJson
   * turns that null into an unexpectedNull exception for the two non-nullable flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRecurring")

  @Volatile
  private var constructorRef: Constructor<NetworkCartItem>? = null

  /**
   * Keys may arrive in any order; unknown keys are skipped. If a key is repeated, the later value
   * overwrites the earlier one, and its mask bit stays cleared.
   */
  override fun fromJson(reader: JsonReader): NetworkCartItem {
    var coupon: Coupon? = null
    var formattedDescription: String? = null
    var formattedName: String? = null
    var id: String? = null
    var imageUrl: String? = null
    var medId: String? = null
    var medNameId: String? = null
    var price: PurchasePrice? = null
    var quantity: Float? = null
    var slug: String? = null
    var userMessage: NetworkUserMessage? = null
    var warning: String? = null
    var prescriptionData: PrescriptionData? = null
    var pharmacyId: String? = null
    var providerId: String? = null
    var sourceType: String? = null
    var isTelemedEligible: Boolean? = null
    // These start as false rather than null, so the fast path's !! cannot fail: each flag is
    // either false or a non-null decoded value.
    var isRecurring: Boolean? = false
    var isTaltaZoEligible: Boolean? = false
    // A cleared bit marks a field read from JSON; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1, so the name is not in options. Both the name and its value
          // must be consumed to keep the reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          coupon = nullableCouponAdapter.fromJson(reader)
          // Each branch clears the bit for its option index: bit n for index n, so 0xfffffffe
          // clears bit 0 for coupon and 0xfffbffff clears bit 18 for is_auto_refill_eligible.
          mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
          formattedDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> {
          formattedName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
          }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
          }
        4 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
          }
        5 -> {
          medId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
          }
        6 -> {
          medNameId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
          }
        7 -> {
          price = nullablePurchasePriceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
          }
        8 -> {
          quantity = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
          }
        9 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
          }
        10 -> {
          userMessage = nullableNetworkUserMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
          }
        11 -> {
          warning = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
          }
        12 -> {
          prescriptionData = nullablePrescriptionDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
          }
        13 -> {
          pharmacyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
          }
        14 -> {
          providerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
          }
        15 -> {
          sourceType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
          }
        16 -> {
          isTelemedEligible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
          }
        17 -> {
          // A present but null is_recurring throws a JsonDataException naming both the Kotlin
          // property and the JSON key. It is not treated as the default false.
          isRecurring = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("isRecurring", "is_recurring", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
          }
        18 -> {
          isTaltaZoEligible = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("isTaltaZoEligible", "is_auto_refill_eligible", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
          }
        else -> {
        }
      }
    }
    reader.endObject()
    // All 19 low bits are cleared only if every key was read, which leaves exactly 0xfff80000. For
    // example, JSON with only "id" and "is_recurring" clears just bits 3 and 17, so the check
    // fails and the defaults-aware constructor below is used.
    if (mask0 == 0xfff80000.toInt()) {
      return NetworkCartItem(
          coupon = coupon,
          formattedDescription = formattedDescription,
          formattedName = formattedName,
          id = id,
          imageUrl = imageUrl,
          medId = medId,
          medNameId = medNameId,
          price = price,
          quantity = quantity,
          slug = slug,
          userMessage = userMessage,
          warning = warning,
          prescriptionData = prescriptionData,
          pharmacyId = pharmacyId,
          providerId = providerId,
          sourceType = sourceType,
          isTelemedEligible = isTelemedEligible,
          isRecurring = isRecurring!!,
          isTaltaZoEligible = isTaltaZoEligible!!
      )
    }
    // Reading the volatile field once into a local avoids a second volatile read and keeps the
    // null check and the use consistent.
    val localConstructorRef = this.constructorRef
    val constructor: Constructor<NetworkCartItem>
    if (localConstructorRef == null) {
      // The parameter list must match the data class's primary constructor types, in order,
      // followed by the Int mask and the marker. Adding, removing or retyping a property without
      // updating this list makes the lookup throw NoSuchMethodException.
      constructor = NetworkCartItem::class.java.getDeclaredConstructor(Coupon::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, PurchasePrice::class.java, Float::class.javaObjectType,
          String::class.java, NetworkUserMessage::class.java, String::class.java,
          PrescriptionData::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Boolean::class.java, Boolean::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    } else {
      constructor = localConstructorRef
    }
    // The constructor uses the default for every parameter whose mask bit is still set and ignores
    // the value passed for it. That is why the placeholder false for an absent flag does no harm.
    // The trailing null fills the marker parameter.
    return constructor.newInstance(coupon, formattedDescription, formattedName, id, imageUrl,
        medId, medNameId, price, quantity, slug, userMessage, warning, prescriptionData,
        pharmacyId, providerId, sourceType, isTelemedEligible, isRecurring, isTaltaZoEligible,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: NetworkCartItem?) {
    // Null is rejected rather than written as JSON null; callers needing nullable output must wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always emitted, even when its property is null. The nullable delegates write a
    // JSON null, and whether that entry appears in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("coupon")
    nullableCouponAdapter.toJson(writer, value_.coupon)
    writer.name("formatted_description")
    nullableStringAdapter.toJson(writer, value_.formattedDescription)
    writer.name("formatted_name")
    nullableStringAdapter.toJson(writer, value_.formattedName)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("med_id")
    nullableStringAdapter.toJson(writer, value_.medId)
    writer.name("med_name_id")
    nullableStringAdapter.toJson(writer, value_.medNameId)
    writer.name("price")
    nullablePurchasePriceAdapter.toJson(writer, value_.price)
    writer.name("quantity")
    nullableFloatAdapter.toJson(writer, value_.quantity)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("user_message")
    nullableNetworkUserMessageAdapter.toJson(writer, value_.userMessage)
    writer.name("warning")
    nullableStringAdapter.toJson(writer, value_.warning)
    writer.name("prescription")
    nullablePrescriptionDataAdapter.toJson(writer, value_.prescriptionData)
    writer.name("rx_src_pharmacy_id")
    nullableStringAdapter.toJson(writer, value_.pharmacyId)
    writer.name("rx_src_provider_id")
    nullableStringAdapter.toJson(writer, value_.providerId)
    writer.name("rx_src_type")
    nullableStringAdapter.toJson(writer, value_.sourceType)
    writer.name("is_telemed_eligible")
    nullableBooleanAdapter.toJson(writer, value_.isTelemedEligible)
    writer.name("is_recurring")
    booleanAdapter.toJson(writer, value_.isRecurring)
    writer.name("is_auto_refill_eligible")
    booleanAdapter.toJson(writer, value_.isTaltaZoEligible)
    writer.endObject()
  }

  /**
   * The label names only the target type, which helps identify this adapter in logs and error
   * messages.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NetworkCartItem").append(')')
    }
}
