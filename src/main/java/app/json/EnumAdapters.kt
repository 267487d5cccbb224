package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter

/**
 * Enum adapters that read each constant by its @Json name. A value the app doesn't know reads
 * as null (create) or as the given default (createWithDefault) instead of failing the response.
 */
object EnumAdapters {
    fun <T : Enum<T>> create(enumType: Class<T>): JsonAdapter<T> =
        EnumJsonAdapter.create(enumType).withUnknownFallback(null).nullSafe()

    fun <T : Enum<T>> createWithDefault(enumType: Class<T>, default: T): JsonAdapter<T> =
        EnumJsonAdapter.create(enumType).withUnknownFallback(default).nullSafe()
}
