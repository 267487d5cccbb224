/*
 * Reads and writes NetworkBasePrice as a JSON object keyed by five snake_case names. fromJson
 * matches each name against a prebuilt options table and skips unknown keys. It records in a bit
 * mask which of the three defaulted properties appeared. When all three appeared it calls the
 * plain constructor; otherwise it uses a cached defaults-aware constructor and passes the mask, so
 * missing properties take their declared defaults. toJson writes all five names in a fixed order
 * and rejects a null value.
 */
package com.lanrono.blinkandroid.cvo.core.pricing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkBasePriceJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkBasePrice>() {
    /**
     * The order here fixes the indices selectName returns, from 0 for price_id through 4 for
     * display_value_with_consultation.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price_id",
    "display_value", "quantity", "raw_value", "display_value_with_consultation")

    /**
     * One String adapter serves all three string properties; the last argument only names a
     * property for error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "priceId")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
            "quantity")

    @Volatile
    private var constructorRef: Constructor<NetworkBasePrice>? = null
    override fun fromJson(reader: JsonReader): NetworkBasePrice? {
        reader.beginObject()
        // Every bit starts set, and clearing bit n marks parameter n as present, so a bit still
        // set later asks the constructor to use that parameter's default.
        var mask0 = -1
        var priceId: String? = null
        var displayValue: String? = null
        var quantity: Float? = null
        var rawValue: Float? = null
        var displayValueWithConsultation: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
          reader.skipName()
          reader.skipValue()
        }
                0 -> {
          priceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
                // display_value has no default, so no bit is cleared; if the key is absent the
                // value stays null.
                1 -> displayValue = nullableStringAdapter.fromJson(reader)
                2 -> {
          quantity = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
                3 -> rawValue = nullableFloatAdapter.fromJson(reader)
                4 -> {
          displayValueWithConsultation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
            }
        }
        reader.endObject()
        // 0xffffffea has only bits 0, 2 and 4 cleared, which are the three defaulted parameters.
        // For example, if quantity is missing, mask0 ends as 0xffffffee, bit 2 stays set, and the
        // branch below gives quantity its default null.
        if (mask0 == 0xffffffea.toInt()) {
            return NetworkBasePrice(priceId, displayValue, quantity, rawValue,
    displayValueWithConsultation)
        }
        // Some defaulted fields were absent: use the synthetic defaults constructor with the mask
        var localConstructorRef = constructorRef
        // The constructor is looked up once and stored in the volatile field, so later calls skip
        // reflection.
        if (localConstructorRef == null) {
            localConstructorRef =
                    NetworkBasePrice::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Float::class.javaObjectType, Float::class.javaObjectType, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        return localConstructorRef!!.newInstance(priceId, displayValue, quantity, rawValue,
        displayValueWithConsultation, mask0, null)
    }

    override fun toJson(writer: JsonWriter, price: NetworkBasePrice?) {
        if (price == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("price_id")
        nullableStringAdapter.toJson(writer, price.priceId)
        writer.name("display_value")
        nullableStringAdapter.toJson(writer, price.displayValue)
        writer.name("quantity")
        nullableFloatAdapter.toJson(writer, price.quantity)
        writer.name("raw_value")
        nullableFloatAdapter.toJson(writer, price.rawValue)
        writer.name("display_value_with_consultation")
        nullableStringAdapter.toJson(writer, price.displayValueWithConsultation)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(38).append("GeneratedJsonAdapter(").append("NetworkBasePrice")
            .append(')').toString()
}
