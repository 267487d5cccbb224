/*
 * Implements pharmacy searches through one API endpoint, setting only name and ZIP or latitude and
 * longitude and leaving the other arguments null. Each response is unwrapped into a
 * PharmacySearchResult by unwrapOrThrow.
 */
package pharmacy.search

import app.api.PharmacyApi
import app.converters2.PharmacySearchConverter
import app.network.result.unwrapOrThrow
import io.reactivex.schedulers.Schedulers
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import io.reactivex.Single

class PharmacySearchRepository(
    private val pharmacyApiService: PharmacyApi,
    private val pharmacySearchResultConverter: PharmacySearchConverter
): PharmacyRepository {


    private fun toLocationResult(response: GenericApiResponse<PharmacySearchResult>): PharmacySearchResult {
        return response.unwrapOrThrow()
    }

    private fun toNameResult(response: GenericApiResponse<PharmacySearchResult>): PharmacySearchResult {
        return response.unwrapOrThrow()
    }

    override fun searchByName(name: String?, zip: String?): Single<PharmacySearchResult> {
          // The arguments are positional: zip is the third and name the fifth.
          return pharmacyApiService.searchPharmacies(
                null, null, zip, null, name, null, null, null, null, null
          ).observeOn(Schedulers.io())
              .map { toNameResult(it) }

    }



    override fun searchByLocation(lat: Double?, lng: Double?): Single<PharmacySearchResult> {
       return pharmacyApiService.searchPharmacies(lat, lng, null, null, null, null, null, null, null, null)
           .observeOn(Schedulers.io())
           .map { toLocationResult(it) }

    }

}
