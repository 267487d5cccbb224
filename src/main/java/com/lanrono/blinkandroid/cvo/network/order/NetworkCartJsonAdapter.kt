/*
 * Converts NetworkCart to and from a JSON object with eight keys, passing each value to a nested
 * Moshi adapter that the constructor fetches once. fromJson reads the keys in any order into
 * locals and clears one bit of a mask for each key it sees. If all eight keys were seen, it calls
 * the constructor directly. Otherwise it passes the mask to Kotlin's synthetic defaults
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes the same
 * eight keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.lanrono.blinkandroid.cvo.core.pricing.PurchasePrice
import com.lanrono.blinkandroid.cvo.network.coupon.Coupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class NetworkCartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkCart>() {
  /**
   * selectName returns the indices 0–7 of these names, so this order must match the when branches
   * and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coupon", "id", "items",
      "pharmacy", "reimbursement_consent_message", "reimbursement_consent_required",
      "total_price", "wallet_credit")

  /**
   * Shared by coupon and wallet_credit, since both hold Coupon values.
   */
  private val nullableCouponAdapter: JsonAdapter<Coupon?> = moshi.adapter(Coupon::class.java,
      emptySet(), "coupon")

  /**
   * Used for both id and reimbursement_consent_message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableListOfNetworkCartItemAdapter:
      JsonAdapter<List<NetworkCartItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      NetworkCartItem::class.java), emptySet(), "items")

  private val nullableNetworkPharmacyAdapter: JsonAdapter<NetworkPharmacy?> =
      moshi.adapter(NetworkPharmacy::class.java, emptySet(), "pharmacy")

  /**
   * The boxed Boolean type lets a JSON null read back as null instead of failing on a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "reimbursementConsentRequired")

  private val nullablePurchasePriceAdapter: JsonAdapter<PurchasePrice?> =
      moshi.adapter(PurchasePrice::class.java, emptySet(), "totalPrice")

  @Volatile
  private var constructorRef: Constructor<NetworkCart>? = null

  override fun fromJson(reader: JsonReader): NetworkCart {
    var coupon: Coupon? = null
    var id: String? = null
    var items: List<NetworkCartItem>? = null
    var pharmacy: NetworkPharmacy? = null
    var reimbursementConsentMessage: String? = null
    var reimbursementConsentRequired: Boolean? = null
    var totalPrice: PurchasePrice? = null
    var walletCredit: Coupon? = null
    // Starts with all 32 bits set, and each key read clears its own bit (bit 0 for coupon through
    // bit 7 for wallet_credit); a key that appears twice keeps its later value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // taking its default.
          coupon = nullableCouponAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          items = nullableListOfNetworkCartItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pharmacy = nullableNetworkPharmacyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          reimbursementConsentMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          reimbursementConsentRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          totalPrice = nullablePurchasePriceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          walletCredit = nullableCouponAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops an unknown key together with its value, so extra fields don't stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 has bits 0–7 all clear, meaning every key appeared; a body with only "id" leaves
    // mask0 = 0xfffffffd, so the else branch runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters present, invoke the constructor.
      return NetworkCart(
          coupon = coupon,
          id = id,
          items = items,
          pharmacy = pharmacy,
          reimbursementConsentMessage = reimbursementConsentMessage,
          reimbursementConsentRequired = reimbursementConsentRequired,
          totalPrice = totalPrice,
          walletCredit = walletCredit)
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<NetworkCart>? = this.constructorRef
      if (localConstructor == null) {
        // Eight property types, then the int mask and a DefaultConstructorMarker slot; this list
        // must follow NetworkCart's property order and types, or getDeclaredConstructor throws
        // NoSuchMethodException.
        localConstructor = NetworkCart::class.java.getDeclaredConstructor(Coupon::class.java,
            String::class.java, List::class.java, NetworkPharmacy::class.java, String::class.java,
            Boolean::class.javaObjectType, PurchasePrice::class.java, Coupon::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      // Each set bit in mask0 tells the constructor to use that parameter's own default, so with
      // only "id" read the other seven get defaults; the trailing null fills the marker slot.
      return localConstructor!!.newInstance(
          coupon,
          id,
          items,
          pharmacy,
          reimbursementConsentMessage,
          reimbursementConsentRequired,
          totalPrice,
          walletCredit,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws here, so callers that write nullable carts must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: NetworkCart?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether nulls reach the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("coupon")
    nullableCouponAdapter.toJson(writer, value.coupon)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("items")
    nullableListOfNetworkCartItemAdapter.toJson(writer, value.items)
    writer.name("pharmacy")
    nullableNetworkPharmacyAdapter.toJson(writer, value.pharmacy)
    writer.name("reimbursement_consent_message")
    nullableStringAdapter.toJson(writer, value.reimbursementConsentMessage)
    writer.name("reimbursement_consent_required")
    nullableBooleanAdapter.toJson(writer, value.reimbursementConsentRequired)
    writer.name("total_price")
    nullablePurchasePriceAdapter.toJson(writer, value.totalPrice)
    writer.name("wallet_credit")
    nullableCouponAdapter.toJson(writer, value.walletCredit)
    writer.endObject()
  }

  /**
   * 33 is exactly the length of "GeneratedJsonAdapter(NetworkCart)".
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("NetworkCart").append(')')
  }
}
