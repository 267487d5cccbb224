/*
 * Reads and writes PurchasePrice as a JSON object with four snake_case keys. It hands the two
 * nested prices to the NetworkBasePrice adapter that the Moshi instance supplies, and the category
 * to that instance's PriceCategory adapter. fromJson skips unknown keys and clears one mask bit
 * for each key it sees. Because every property has a default, any absent key sends construction
 * through the cached defaults-aware constructor, which fills the set bits with null. toJson writes
 * all four keys in a fixed order and rejects a null value.
 */
package com.lanrono.blinkandroid.cvo.core.pricing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.fulfillment.FulfillmentType as PriceCategory

class PurchasePriceJsonAdapter(moshi: Moshi) : JsonAdapter<PurchasePrice>() {
    /**
     * The index order must match the when branches below: 0 is base_price, 1 is price_category, 2
     * is price_with_coupons and 3 is consultation_price.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("base_price",
            "price_category", "price_with_coupons", "consultation_price")

    /**
     * One adapter is shared by base_price and price_with_coupons, which have the same type.
     */
    private val nullableNetworkBasePriceAdapter: JsonAdapter<NetworkBasePrice?> =
            moshi.adapter(NetworkBasePrice::class.java, emptySet(), "networkBasePrice")

    private val nullablePriceCategoryAdapter: JsonAdapter<PriceCategory?> =
            moshi.adapter(PriceCategory::class.java, emptySet(), "priceCategory")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "consultationPrice")

    @Volatile
    private var constructorRef: Constructor<PurchasePrice>? = null
    override fun fromJson(reader: JsonReader): PurchasePrice? {
        reader.beginObject()
        // Bits 0 to 3 stand for the four constructor parameters in order; each starts set, meaning
        // not yet seen.
        var mask0 = -1
        var networkBasePrice: NetworkBasePrice? = null
        var priceCategory: PriceCategory? = null
        var priceWithCouponsNetwork: NetworkBasePrice? = null
        var consultationPrice: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
          reader.skipName()
          reader.skipValue()
        }
                0 -> {
          networkBasePrice = nullableNetworkBasePriceAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
                1 -> {
          priceCategory = nullablePriceCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
                2 -> {
          priceWithCouponsNetwork = nullableNetworkBasePriceAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
                3 -> {
          consultationPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
            }
        }
        reader.endObject()
        // 0xfffffff0 has exactly the low four bits clear, so the plain call runs only when all
        // four keys appeared, even if their values were null. For example, a body with only
        // base_price leaves mask0 at 0xfffffffe, so the other three properties take their defaults
        // below.
        if (mask0 == 0xfffffff0.toInt()) {
            return PurchasePrice(networkBasePrice, priceCategory,
    priceWithCouponsNetwork, consultationPrice)
        }
        // Some defaulted fields were absent: use the synthetic defaults constructor with the mask
        var localConstructorRef = constructorRef
        // The constructor is cached the same way as in the field above; the lookup names the four
        // parameter types, then the Int mask and the marker type.
        if (localConstructorRef == null) {
            localConstructorRef =
                    PurchasePrice::class.java.getDeclaredConstructor(NetworkBasePrice::class.java,
                    PriceCategory::class.java, NetworkBasePrice::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        // The trailing null fills the marker parameter.
        return localConstructorRef!!.newInstance(networkBasePrice, priceCategory,
        priceWithCouponsNetwork, consultationPrice, mask0, null)
    }

    override fun toJson(writer: JsonWriter, price: PurchasePrice?) {
        if (price == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("base_price")
        nullableNetworkBasePriceAdapter.toJson(writer, price.networkBasePrice)
        writer.name("price_category")
        nullablePriceCategoryAdapter.toJson(writer, price.priceCategory)
        writer.name("price_with_coupons")
        nullableNetworkBasePriceAdapter.toJson(writer, price.priceWithCouponsNetwork)
        writer.name("consultation_price")
        nullableStringAdapter.toJson(writer, price.consultationPrice)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(35).append("GeneratedJsonAdapter(").append("PurchasePrice")
            .append(')').toString()
}
