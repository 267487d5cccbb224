package pharmacy.search

import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult
import io.reactivex.Single as x_2

interface PharmacyRepository {

    /**
     * Both arguments are nullable and are forwarded to the search as given.
     */
    fun searchByName(
        name: String?,
        zip: String?
    ): x_2<PharmacySearchResult>

    fun searchByLocation(
        lat: Double?,
        lng: Double?
    ): x_2<PharmacySearchResult>
}
