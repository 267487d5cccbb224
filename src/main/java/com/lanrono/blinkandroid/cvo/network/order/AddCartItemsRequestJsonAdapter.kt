/*
 * Reads and writes AddCartItemsRequest as a JSON object through Moshi, with one adapter per field
 * type, including a List<AddCartItem> adapter for items. fromJson records in an int mask which of
 * the seven keys appeared. With all seven present it calls the constructor directly. Otherwise the
 * cached Kotlin defaults constructor receives the mask, so missing fields take their declared
 * defaults, and a missing clear becomes true. toJson writes every key in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddCartItemsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddCartItemsRequest>() {
    /**
     * Seven names give option indexes 0 to 6, which select the matching branch and mask bit below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clear_coupons",
            "force", "clear", "items", "pharmacy_brand", "pharmacy_id", "auto_transfer")

    /**
     * Boxed Boolean adapter shared by clear_coupons, force and auto_transfer; a JSON null for any
     * of them becomes a null property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "clearCoupons")

    /**
     * Non-null adapter, used only for clear, whose property type cannot hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "clear")

    /**
     * Built from a parameterized List<AddCartItem> type so that Moshi resolves an element adapter
     * for AddCartItem.
     */
    private val nullableListOfAddCartItemAdapter:
            JsonAdapter<List<AddCartItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AddCartItem::class.java),
            emptySet(), "items")

    /**
     * Shared by pharmacy_brand and pharmacy_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "pharmacyBrand")

    /**
     * Defaults constructor cache, filled the first time a request arrives with any of the seven
     * keys missing.
     */
    @Volatile
    private var constructorRef: Constructor<AddCartItemsRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"AddCartItemsRequest"})"

    override fun fromJson(reader: JsonReader): AddCartItemsRequest {
        var clearCoupons: Boolean? = null
        var force: Boolean? = null
        // This false never reaches the object when clear is absent: bit 2 stays set and the
        // constructor substitutes the default true.
        var clear: Boolean? = false
        var items: List<AddCartItem>? = null
        var pharmacyBrand: String? = null
        var pharmacyId: String? = null
        var autoTransfer: Boolean? = null
        // Bits 0 to 6 track the seven parameters; each stays set until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name that is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    clearCoupons = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    force = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for clear raises a JsonDataException that names both the
                    // property and the JSON key.
                    clear = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("clear", "clear", reader)


                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit null list and a missing key both give null items, but only the
                    // missing key leaves bit 3 set.
                    items = nullableListOfAddCartItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    pharmacyBrand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    pharmacyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    autoTransfer = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values and do not touch the
                    // mask.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has the low seven bits cleared, reached only when all seven keys were present;
        // e.g. omitting items leaves 0xffffff88.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AddCartItemsRequest(
                clearCoupons = clearCoupons,
                force = force,
                clear = clear!!,
                items = items,
                pharmacyBrand = pharmacyBrand,
                pharmacyId = pharmacyId,
                autoTransfer = autoTransfer
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    AddCartItemsRequest::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, List::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow the getDeclaredConstructor order: the seven values, then the mask,
            // then null for the marker parameter.
            return localConstructor.newInstance(
                clearCoupons,
                force,
                clear,
                items,
                pharmacyBrand,
                pharmacyId,
                autoTransfer,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddCartItemsRequest?) {
        // Null requests are refused here; writing JSON null needs the adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clear_coupons")
        nullableBooleanAdapter.toJson(writer, value.clearCoupons)
        writer.name("force")
        nullableBooleanAdapter.toJson(writer, value.force)
        writer.name("clear")
        // clear always goes out as a plain boolean, while the three nullable flags next to it may
        // be written as null.
        booleanAdapter.toJson(writer, value.clear)
        writer.name("items")
        nullableListOfAddCartItemAdapter.toJson(writer, value.items)
        writer.name("pharmacy_brand")
        nullableStringAdapter.toJson(writer, value.pharmacyBrand)
        writer.name("pharmacy_id")
        nullableStringAdapter.toJson(writer, value.pharmacyId)
        writer.name("auto_transfer")
        nullableBooleanAdapter.toJson(writer, value.autoTransfer)
        writer.endObject()
    }
}
