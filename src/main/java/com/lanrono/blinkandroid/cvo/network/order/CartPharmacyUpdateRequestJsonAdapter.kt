/*
 * Converts CartPharmacyUpdateRequest to and from a JSON object with the keys pharmacy_id and
 * force. fromJson clears one mask bit for each key it reads. When both keys are present the plain
 * constructor is used; otherwise the cached defaults constructor fills in the missing ones, which
 * matters for force because its declared default is true. toJson writes both keys.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartPharmacyUpdateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartPharmacyUpdateRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pharmacy_id", "force")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "pharmacyId"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "force"
    )

    @Volatile
    private var constructorRef: Constructor<CartPharmacyUpdateRequest>? = null

    override fun fromJson(reader: JsonReader): CartPharmacyUpdateRequest {
        var result: CartPharmacyUpdateRequest?
        var pharmacyId: String? = null
        // This false is only a placeholder: if force is absent, its mask bit stays set and the
        // defaults constructor uses the declared true instead.
        var force: Boolean? = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pharmacyId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit JSON null for force is rejected with an error naming the
                    // property and the reader's path, since the property is a non-null Boolean.
                    force = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "force", "force",
                        reader
                    )
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys appeared; for example, {"pharmacy_id":"p1"} leaves
        // mask at 0xFFFFFFFD and goes to the defaults constructor, which produces force = true.
        if (mask == 0xFFFFFFFC.toInt()) {
            @Suppress("UNCHECKED_CAST")
            result = CartPharmacyUpdateRequest(
                pharmacyId = pharmacyId,
                force = force!!
            )
        } else {
            // Some fields were absent: the synthetic constructor applies their defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list mirrors the properties followed by the Int mask and the
                // marker type, with force as a primitive boolean.
                localConstructor = CartPharmacyUpdateRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            result = localConstructor!!.newInstance(
                pharmacyId, force, mask, null
            )
        }
        return result!!
    }

    override fun toJson(writer: JsonWriter, value_: CartPharmacyUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pharmacy_id")
        nullableStringAdapter.toJson(writer, value_.pharmacyId)
        writer.name("force")
        booleanAdapter.toJson(writer, value_.force)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CartPharmacyUpdateRequest").append(')')
    }
}
