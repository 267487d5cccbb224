/*
 * RxJava mapping function that reduces a pharmacy search result to its results list, usable with
 * operators such as map.
 */
package com.lanrono.blinkandroid.ui.telemed

import com.lanrono.blinkandroid.models.Pharmacy
import com.lanrono.blinkandroid.models.PharmacySearchResult
import io.reactivex.functions.Function

internal object PharmacyListMapper : Function<PharmacySearchResult, List<Pharmacy>> {
    override fun apply(result: PharmacySearchResult) = result.results
}
