package com.lanrono.blinkandroid.network.adapters

import com.lanrono.blinkandroid.cvo.network.account.Allergen
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/*
This class is used to serialize the properties that are intended to pass null values.
*/
class AllergenAdapter {
    @ToJson
    fun toJson(writer: JsonWriter,  allergen: Allergen?, delegate: JsonAdapter<Allergen>) {
        // Save the writer's setting so the caller's choice is restored even if the delegate
        // throws.
        val old = writer.serializeNulls
        writer.serializeNulls = true
        try {
            // With serializeNulls on, null allergen fields are written as JSON null instead of
            // being dropped.
            delegate.toJson(writer, allergen)
        } finally {
            writer.serializeNulls = old
        }
    }
}
