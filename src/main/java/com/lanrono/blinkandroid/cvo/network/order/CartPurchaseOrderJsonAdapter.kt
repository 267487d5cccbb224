/*
 * Converts CartPurchaseOrder to and from a JSON object with six keys, using one shared string
 * adapter for five text fields and a list adapter for medications. Reading fills local variables
 * and records in a bitmask which keys appeared. It then calls the constructor directly, or, when
 * any key was absent, calls the Kotlin defaults constructor found by reflection and cached.
 * Writing emits all six keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartPurchaseOrderJsonAdapter(moshi: Moshi) : JsonAdapter<CartPurchaseOrder>() {

    /**
     * Index order here must match the when branches in fromJson, because selectName returns the
     * position of the matched key, or -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "created_on",
            "medications",
            "subtotal",
            "total",
            "shared_accounts_consultation_link"
        )

    /**
     * Although it is requested under the name id, this one adapter reads and writes all five
     * string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfOrderMedicationAdapter: JsonAdapter<List<OrderMedication>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderMedication::class.java), emptySet(), "medications")

    /**
     * The defaults constructor is looked up lazily and kept here; Volatile lets a value stored by
     * one thread be seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CartPurchaseOrder>? = null

    override fun fromJson(reader: JsonReader): CartPurchaseOrder? {
        // All bits start set, and each key read clears its own bit, from 0x1 for id up to 0x20 for
        // the consultation link.
        var mask0 = -1
        var id: String? = null
        var createdOn: String? = null
        var medications: List<OrderMedication>? = null
        var subtotal: String? = null
        var total: String? = null
        var sharedAccountsConsultationLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so id is passed as read instead
                    // of being left to its default.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    createdOn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    medications = nullableListOfOrderMedicationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    subtotal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    total = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    sharedAccountsConsultationLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown keys are consumed with both name and value, so the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all six low bits cleared the mask is 0xffffffc0, meaning every key was present and
        // no default is needed.
        return if (mask0 == 0xffffffc0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            CartPurchaseOrder(
                id,
                createdOn,
                medications,
                subtotal,
                total,
                sharedAccountsConsultationLink
            )
        } else {
            // Parameters are the six properties, then the int mask and the marker. For example, a
            // body with only id and total leaves the mask at 0xffffffee, whose set bits 0x2, 0x4,
            // 0x8 and 0x20 tell the constructor to default the other four properties.
            val localConstructor: Constructor<CartPurchaseOrder> =
                this.constructorRef ?: CartPurchaseOrder::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                id,
                createdOn,
                medications,
                subtotal,
                total,
                sharedAccountsConsultationLink,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartPurchaseOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(value_) {
            writer.beginObject()
            // Keys are written in the same order as options, whatever the property values are.
            writer.name("id")
            nullableStringAdapter.toJson(writer, id)
            writer.name("created_on")
            nullableStringAdapter.toJson(writer, createdOn)
            writer.name("medications")
            nullableListOfOrderMedicationAdapter.toJson(writer, medications)
            writer.name("subtotal")
            nullableStringAdapter.toJson(writer, subtotal)
            writer.name("total")
            nullableStringAdapter.toJson(writer, total)
            writer.name("shared_accounts_consultation_link")
            nullableStringAdapter.toJson(writer, sharedAccountsConsultationLink)
            writer.endObject()
        }
    }

    /**
     * Capacity 39 is the exact length of the result: 21 prefix characters, 17 for
     * CartPurchaseOrder and the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CartPurchaseOrder").append(')')
    }
}
