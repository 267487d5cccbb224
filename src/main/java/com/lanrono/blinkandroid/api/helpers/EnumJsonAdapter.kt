package com.lanrono.blinkandroid.api.helpers

import com.squareup.moshi.JsonAdapter

/**
 * Enum adapters for the legacy API client: an unknown value reads as null.
 */
object EnumJsonAdapter {
    @JvmStatic
    fun <T : Enum<T>> createWithNullFallback(enumType: Class<T>): JsonAdapter<T> =
        com.squareup.moshi.adapters.EnumJsonAdapter.create(enumType).withUnknownFallback(null).nullSafe()
}
