/*
 * Converts CartComparisonEntry to and from a JSON object with the keys total_price, items and
 * removed_meds. fromJson reads the object in one pass and hands each value to a nested adapter
 * obtained from Moshi when this adapter is built. It also tracks in a bit mask which keys
 * appeared, so that absent ones receive the class defaults. toJson always writes the three keys in
 * the same order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartComparisonEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartComparisonEntry>() {
    /**
     * The index that selectName returns for a key picks both the when branch and the mask bit, so
     * this order must match them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total_price", "items", "removed_meds")

    private val nullableNetworkBasePriceAdapter: JsonAdapter<NetworkBasePrice?> =
        moshi.adapter(
            NetworkBasePrice::class.java,
            emptySet(), "totalPriceNetwork"
        )
    private val nullableListOfNetworkCartItemAdapter:
            JsonAdapter<List<NetworkCartItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NetworkCartItem::class.java),
            emptySet(), "items"
        )

    /**
     * Cached after the first lookup; concurrent first calls may each perform the lookup, which
     * only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<CartComparisonEntry>? = null

    override fun fromJson(reader: JsonReader): CartComparisonEntry {
        var result: CartComparisonEntry?
        var totalPriceNetwork: NetworkBasePrice? = null
        var items: List<NetworkCartItem>? = null
        var removedMeds: List<NetworkCartItem>? = null
        // All bits start set, and each key that is read clears its own bit: total_price is bit 0,
        // items is bit 1 and removed_meds is bit 2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value instead of failing
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalPriceNetwork = nullableNetworkBasePriceAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    items = nullableListOfNetworkCartItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    removedMeds = nullableListOfNetworkCartItemAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        if (mask == 0xFFFFFFF8.toInt()) {
            result = CartComparisonEntry(
                totalPriceNetwork = totalPriceNetwork, items = items,
                removedMeds = removedMeds
            )
        } else {
            // Some fields were absent: the synthetic constructor applies their defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CartComparisonEntry::class.java.getDeclaredConstructor(
                    NetworkBasePrice::class.java,
                    List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Bits that are still set select the declared defaults: if only items appeared, mask
            // is 0xFFFFFFFD, so bits 0 and 2 make totalPriceNetwork and removedMeds null.
            result = localConstructor!!.newInstance(
                totalPriceNetwork, items, removedMeds, mask, null
            )
        }
        return result!!
    }

    override fun toJson(writer: JsonWriter, value_: CartComparisonEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_price")
        nullableNetworkBasePriceAdapter.toJson(writer, value_.totalPriceNetwork)
        writer.name("items")
        nullableListOfNetworkCartItemAdapter.toJson(writer, value_.items)
        writer.name("removed_meds")
        nullableListOfNetworkCartItemAdapter.toJson(writer, value_.removedMeds)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the result: a 21-character prefix, the 19-character class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CartComparisonEntry").append(')')
    }
}
