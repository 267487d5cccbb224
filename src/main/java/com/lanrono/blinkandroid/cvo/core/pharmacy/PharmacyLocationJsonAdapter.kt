/*
 * Converts PharmacyLocation to and from a JSON object with the keys address, coordinates, fax, id
 * and phone, using Moshi. fromJson reads each known key through a child adapter for its type and
 * records in a bit mask which of the five constructor parameters it saw. If all five were seen, it
 * calls the plain constructor; if any was absent, it calls the Kotlin default-arguments
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes all five
 * keys back in the same order, and the address key comes from the addressV2 property.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PharmacyLocation].
 */
class PharmacyLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PharmacyLocation>() {

    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches in fromJson and mask bits 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "coordinates", "fax", "id", "phone")

    /**
     * Reads the "address" key into addressV2; the last argument is the property name that appears
     * in Moshi error messages.
     */
    private val nullableV2NetworkAddressAdapter: JsonAdapter<V2NetworkAddress?> =
        moshi.adapter(V2NetworkAddress::class.java, emptySet(), "addressV2")
    private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
        moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")
    /**
     * Shared by fax, id and phone, since all three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fax")

    /**
     * Looked up on the first object that lacks a key; concurrent first calls may each do the
     * lookup, which only repeats the reflection work.
     */
    @Volatile
    private var constructorRef: Constructor<PharmacyLocation>? = null

    override fun fromJson(reader: JsonReader): PharmacyLocation {
        var addressV2: V2NetworkAddress? = null
        var coordinates: Coordinates? = null
        var fax: String? = null
        var id: String? = null
        var phone: String? = null
        // Starts with every bit set, and each key read clears its own bit (bit 0 for address
        // through bit 4 for phone), so a bit still set means that parameter was absent and takes
        // its default.
        var mask: Int? = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key given as JSON null still clears its bit, so null is passed instead of the
            // default; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    addressV2 = nullableV2NetworkAddressAdapter.fromJson(reader)
                    mask = mask!! and -0x2
                }
                1 -> {
                    coordinates = nullableCoordinatesAdapter.fromJson(reader)
                    mask = mask!! and -0x3
                }
                2 -> {
                    fax = nullableStringAdapter.fromJson(reader)
                    mask = mask!! and -0x5
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask!! and -0x9
                }
                4 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask!! and -0x11
                }
            }
        }
        reader.endObject()
        // Example: with only id and phone present the mask is -1 and ~8 and ~16 = 0xFFFFFFE7,
        // which is not 0xFFFFFFE0, so the branch below runs with bits 0 to 2 set and address,
        // coordinates and fax take their defaults.
        if (mask == 0xFFFFFFE0.toInt()) {
            // All parameters present, signature matches, when we can call the parameterful constructor.
            return PharmacyLocation(
                addressV2,
                coordinates,
                fax,
                id,
                phone
            )
        } else {
            // There's an optional argument somewhere, fetch the default value
            // constructor and the synthetic mask constructor marker.
            // This should be cached when there is an optional parameter, so retrieve it from cache
            // after iterating through our reader.
            val defaultConstructor: Constructor<PharmacyLocation> = constructorRef
                ?: PharmacyLocation::class.java.getDeclaredConstructor(
                    V2NetworkAddress::class.java,
                    Coordinates::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }

            // The trailing null fills the DefaultConstructorMarker slot, which only serves to give
            // this constructor a distinct signature.
            val result = defaultConstructor.newInstance(
                addressV2,
                coordinates,
                fax,
                id,
                phone,
                mask,  /*DefaultConstructorMarker*/
                null
            )
            return result
        }
    }

    /**
     * Accepts non-null values only; callers that need null support wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PharmacyLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        // Null properties go to the child adapters, so whether a null key is emitted depends on
        // the writer's serializeNulls setting.
        nullableV2NetworkAddressAdapter.toJson(writer, value_.addressV2)
        writer.name("coordinates")
        nullableCoordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("fax")
        nullableStringAdapter.toJson(writer, value_.fax)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact text length: 21 for the prefix, 16 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PharmacyLocation").append(')')
    }
}
