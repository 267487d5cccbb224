/*
 * Reads and writes a DrugQuantity as a JSON object with five snake_case keys, using one typed
 * adapter per field, including a DrugPrice adapter for the nested price. Four fields are required.
 * While reading, a JSON null for one of them throws unexpectedNull, and an absent one throws
 * missingProperty once the whole object has been read. Only formatted_description may be left out.
 * Its presence decides between a direct constructor call and a cached reflective constructor that
 * receives the bit mask.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrugQuantityJsonAdapter(moshi: Moshi) : JsonAdapter<DrugQuantity>() {
    /**
     * The order here sets the indices 0 to 4 that fromJson matches.
     */
    private val options = JsonReader.Options.of("display_quantity",
        "formatted_description", "is_custom_quantity", "price", "raw_quantity")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "displayQuantity")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "formattedDescription")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isCustomQuantity")

    private val drugPriceAdapter = moshi.adapter<DrugPrice>(DrugPrice::class.java, emptySet(), "price")

    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "rawQuantity")

    @Volatile
    private var constructorRef: Constructor<DrugQuantity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DrugQuantity)"

    override fun fromJson(reader: JsonReader): DrugQuantity {
        // A set bit means the parameter was absent and keeps its default value.
        var mask0 = -1
        reader.beginObject()
        var displayQuantity: String? = null
        var formattedDescription: String? = null
        var isCustomQuantity: Boolean? = null
        var price: DrugPrice? = null
        var rawQuantity: Float? = null
        while (reader.hasNext()) {
            // Unknown names come back as -1 unconsumed, so both the name and its value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required field: an explicit JSON null fails here with the property name, the
                // JSON key and the reader path, before the object ends.
                0 -> displayQuantity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayQuantity",
                    "display_quantity", reader)
                1 -> {
                    formattedDescription = nullableStringAdapter.fromJson(reader)
                    // Only bit 1 is ever cleared, because formattedDescription is the one
                    // parameter with a default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> isCustomQuantity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCustomQuantity",
                    "is_custom_quantity", reader)
                3 -> price = drugPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                4 -> rawQuantity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawQuantity", "raw_quantity",
                    reader)
            }
        }
        reader.endObject()
        // The mask is either 0xfffffffd, when the description was present and the direct call is
        // used, or still -1, when it was absent and the reflective constructor receives -1 and
        // applies the null default.
        return if (mask0 == 0xfffffffd.toInt()) {
            DrugQuantity(
                displayQuantity = displayQuantity ?: throw Util.missingProperty("displayQuantity",
                    "display_quantity", reader),
                formattedDescription = formattedDescription,
                isCustomQuantity = isCustomQuantity ?: throw Util.missingProperty("isCustomQuantity",
                    "is_custom_quantity", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                rawQuantity = rawQuantity ?: throw Util.missingProperty("rawQuantity", "raw_quantity", reader)
            )
        } else {
            // Boolean and Float are looked up as primitive types to match the declared parameters;
            // boxed classes would make the lookup fail.
            val localConstructor: Constructor<DrugQuantity> = this.constructorRef ?:
            DrugQuantity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, DrugPrice::class.java, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .apply { this@DrugQuantityJsonAdapter.constructorRef = this }
            // Required values are still checked for absence before the call, and the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                displayQuantity ?: throw Util.missingProperty("displayQuantity", "display_quantity", reader),
                formattedDescription,
                isCustomQuantity ?: throw Util.missingProperty("isCustomQuantity", "is_custom_quantity", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                rawQuantity ?: throw Util.missingProperty("rawQuantity", "raw_quantity", reader),
                mask0,
                null
            )
        }
    }

    /**
     * All five keys are written in the same order, and formattedDescription is handed to
     * nullableStringAdapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: DrugQuantity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_quantity")
        stringAdapter.toJson(writer, value.displayQuantity)
        writer.name("formatted_description")
        nullableStringAdapter.toJson(writer, value.formattedDescription)
        writer.name("is_custom_quantity")
        booleanAdapter.toJson(writer, value.isCustomQuantity)
        writer.name("price")
        drugPriceAdapter.toJson(writer, value.price)
        writer.name("raw_quantity")
        floatAdapter.toJson(writer, value.rawQuantity)
        writer.endObject()
    }
}
