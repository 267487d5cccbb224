/*
 * Converts between a JSON object with five optional price keys and a DrugPrice, reading and
 * writing every key through one shared adapter for nullable NetworkBasePrice. fromJson records
 * which keys appeared in a bit mask. When all five appeared it calls the constructor directly;
 * otherwise it passes the mask to a constructor found by reflection, which is looked up once and
 * cached in constructorRef. toJson writes all five names in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrugPriceJsonAdapter(moshi: Moshi) : JsonAdapter<DrugPrice>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * 0 to 4 must follow this order.
     */
    private val options = JsonReader.Options.of("edlp", "local", "retail", "delivery", "magic")

    private val nullableNetworkBasePriceAdapter = moshi.adapter<NetworkBasePrice?>(NetworkBasePrice::class.java, emptySet(),
        "edlp")

    /**
     * Set after the first reflective lookup; volatile so other threads see the stored constructor,
     * and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DrugPrice>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DrugPrice)"

    override fun fromJson(reader: JsonReader): DrugPrice {
        // A set bit means the parameter was absent and keeps its default value.
        var mask0 = -1
        reader.beginObject()
        var edlp: NetworkBasePrice? = null
        var local: NetworkBasePrice? = null
        var retail: NetworkBasePrice? = null
        var delivery: NetworkBasePrice? = null
        var magic: NetworkBasePrice? = null
        while (reader.hasNext()) {
            // For an unknown name selectName returns -1 without consuming it, so both the name and
            // its value are skipped explicitly.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    edlp = nullableNetworkBasePriceAdapter.fromJson(reader)
                    // Each key clears its own bit, from bit 0 for edlp to bit 4 for magic; a
                    // repeated key clears the same bit again and its later value wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    local = nullableNetworkBasePriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    retail = nullableNetworkBasePriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    delivery = nullableNetworkBasePriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    magic = nullableNetworkBasePriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // All five low bits cleared from -1 gives 0xffffffe0 and allows the plain call; JSON with
        // only edlp and retail leaves 0xfffffffa and takes the reflective path.
        return if (mask0 == 0xffffffe0.toInt()) {
            DrugPrice(
                edlp = edlp,
                local = local,
                retail = retail,
                delivery = delivery,
                magic = magic
            )
        } else {
            // The lookup types are five NetworkBasePrice, an int mask and the marker class; they
            // must match the declared constructor exactly or getDeclaredConstructor throws.
            val localConstructor: Constructor<DrugPrice> = this.constructorRef ?:
            DrugPrice::class.java.getDeclaredConstructor(NetworkBasePrice::class.java, NetworkBasePrice::class.java,
                NetworkBasePrice::class.java, NetworkBasePrice::class.java, NetworkBasePrice::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .apply { this@DrugPriceJsonAdapter.constructorRef = this }
            localConstructor.newInstance(
                edlp,
                local,
                retail,
                delivery,
                magic,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DrugPrice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("edlp")
        nullableNetworkBasePriceAdapter.toJson(writer, value.edlp)
        writer.name("local")
        nullableNetworkBasePriceAdapter.toJson(writer, value.local)
        writer.name("retail")
        nullableNetworkBasePriceAdapter.toJson(writer, value.retail)
        writer.name("delivery")
        nullableNetworkBasePriceAdapter.toJson(writer, value.delivery)
        writer.name("magic")
        nullableNetworkBasePriceAdapter.toJson(writer, value.magic)
        writer.endObject()
    }
}
