/*
 * Contract for pharmacy searches by name and ZIP or by coordinates, each returning a single
 * asynchronous result.
 */
package pharmacy.search

import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult
import io.reactivex.Single

interface PharmacyRepository {

    fun searchByName(
        name: String?,
        zip: String?
    ): Single<PharmacySearchResult>

    fun searchByLocation(
        lat: Double?,
        lng: Double?
    ): Single<PharmacySearchResult>
}
