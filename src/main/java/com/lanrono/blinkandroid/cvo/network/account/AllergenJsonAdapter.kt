/*
 * Converts an Allergen to and from a JSON object with three optional keys. fromJson reads keys in
 * any order and skips unknown ones. It clears one mask bit per parameter it sees: when all three
 * were seen it calls the constructor directly, otherwise it calls the reflective default-arguments
 * constructor, which is cached after the first lookup. toJson writes all three keys in a fixed
 * order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AllergenJsonAdapter(moshi: Moshi) : JsonAdapter<Allergen>() {
    /**
     * Indices 0, 1 and 2 here match the when branches and mask bits 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "allergen_id",
            "allergen_id_type_code", "description")

    /**
     * The boxed Integer type lets id and typeCode hold null; the same adapter serves both fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(),
            "description")

    @Volatile
    private var constructorRef: Constructor<Allergen>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Allergen)"

    override fun fromJson(reader: JsonReader): Allergen {
        reader.beginObject()
        var id: Int? = null
        var typeCode: Int? = null
        var description: String? = null
        // A set bit marks a parameter that was absent and keeps its default
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0 (id), 0xfffffffd clears bit 1 (typeCode) and
                    // 0xfffffffb clears bit 2 (description), so each bit follows constructor
                    // order.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    typeCode = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the three low bits cleared, meaning every field was read. For example, a
        // JSON object with only id and description leaves 0xfffffffa, so the reflective path
        // supplies the default for typeCode.
        return if (mask == 0xfffffff8.toInt()) {
            Allergen(
                    id = id,
                    typeCode = typeCode,
                    description = description
            )
        } else {
            // The argument types follow Allergen's constructor order (Integer, Integer, String),
            // then the mask and the marker; changing the field order in Allergen requires changing
            // this list.
            val localConstructor: Constructor<Allergen> = this.constructorRef ?:
                    Allergen::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    id,
                    typeCode,
                    description,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Allergen?) {
        // Null input throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allergen_id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("allergen_id_type_code")
        nullableIntAdapter.toJson(writer, value_.typeCode)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
