/*
 * Turns a map from keys to lists of messages into display text: either one key's messages joined
 * by newlines, or every list joined with a separator the caller chooses.
 */
package com.lanrono.blinkandroid.models.error

import android.text.TextUtils

class ValidationErrors(internalData: Map<String, List<String?>?>?) : AbstractTypedDataBag<List<String?>?>(internalData) {

    /**
     * @return the list stored for [key] joined with newlines, null if the key is absent
     */
    fun getMerged(key: String?): String? {
        return if (internalData.containsKey(key)) {
            val list = internalData[key]!!

            TextUtils.join("\n", list)
        } else {
            null
        }
    }

    operator fun get(key: String?): String? = getMerged(key)

    fun joinAll(separator: String?): String {
        val sb = StringBuilder()

        for (v in internalData.values) {
            if (sb.isNotEmpty())
                sb.append(separator)

            sb.append(v.toString())
        }
        // Each list's toString looks like [a, b], so stripping every bracket turns the lists [a,
        // b] and [c], with separator "; ", into "a, b; c".
        return sb
                .toString()
                .replace("[\\[\\]]".toRegex(), "")
    }
}
