/*
 * Repository that wraps the MDV, pharmacy and medication API services and exposes each call as an
 * RxJava Single. Most methods map the raw response through unwrapOrThrow; if that throws, RxJava
 * delivers the exception as the Single's error instead of a value. The three pharmacy searches
 * share one shape: they unwrap the result, then pair its zip code with the converted pharmacy
 * list. The two DrugStatus updates and getMedInfo return the service's result without any
 * unwrapping step.
 */
package app.repository

import app.api.MdvApi
import app.api.MedicationApi
import app.api.PharmacyApi
import app.converters2.PharmacySearchConverter
import app.fulfillment.FulfillmentType
import app.network.result.unwrapOrThrow
import app.pharmacy.model.Pharmacy
import com.lanrono.blinkandroid.cvo.core.mdv.DrugQuantity
import com.lanrono.blinkandroid.cvo.core.mdv.MdvDetailsResult
import com.lanrono.blinkandroid.cvo.core.mdv.MdvLocationInfo
import com.lanrono.blinkandroid.cvo.core.mdv.MedInfo
import com.lanrono.blinkandroid.cvo.core.mdv.UserDrugDetails
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.lanrono.blinkandroid.cvo.network.medication.DrugStatus
import io.reactivex.Single
import javax.inject.Inject

class MdvRepository @Inject constructor(
    private val mdvApiService: MdvApi,
    private val pharmacyApiService: PharmacyApi,
    private val medicationApiService: MedicationApi,
    private val pharmacySearchResultConverter: PharmacySearchConverter

) {
    fun getUserDrugDetails(slug: String): Single<UserDrugDetails> {
        return mdvApiService
            .getUserDrugDetails(slug)
            .map { it.unwrapOrThrow() }
    }

    /**
     * Takes no zip argument; the zip code in the returned pair comes from the response itself.
     */
    fun getAllPharmacies(): Single<Pair<String, List<Pharmacy>>> {
        return pharmacyApiService
            .getMdvPharmacies()
            .map { it.unwrapOrThrow() }
            .map { searchResult ->
                return@map Pair(searchResult.zipCode.orEmpty(), pharmacySearchResultConverter.convert(searchResult))
            }

    }

    fun getZipPharmacies(zipCode: String): Single<Pair<String, List<Pharmacy>>> {
        return pharmacyApiService
            .searchFullPharmacies(zipCode)
            .map { it.unwrapOrThrow() }
            .map { searchResult ->
                return@map Pair(searchResult.zipCode.orEmpty(), pharmacySearchResultConverter.convert(searchResult))
            }
    }

    fun updateDrugPriceCategory(
        slug: String,
        dosageId: String,
        quantity: String,
        priceCategory: FulfillmentType
    ): Single<GenericApiResponse<DrugQuantity>> {
        // Sends a DrugStatus with the flag true and the chosen category, whereas
        // updateDrugQuantityEdlp sends false with EDLP. The GenericApiResponse reaches the caller
        // still wrapped.
        return medicationApiService.updateDrugStatus(
            slug,
            dosageId,
            quantity,
            DrugStatus(true, priceCategory)
        )
    }

    fun searchLocations(zipCode: String): Single<MdvLocationInfo> {
        return mdvApiService
            .searchLocationByZip(zipCode)
            .map { it.unwrapOrThrow() }
    }

    fun updateDrugQuantityEdlp(
        slug: String,
        dosageId: String,
        quantity: String
    ): Single<GenericApiResponse<DrugQuantity>> {
        return medicationApiService.updateDrugStatus(
            slug,
            dosageId,
            quantity,
            DrugStatus(false, FulfillmentType.EDLP)
        )
    }

    /**
     * Unlike the two DrugStatus updates, this goes through the MDV service and unwraps the
     * response down to the DrugQuantity.
     */
    fun updateSelectedDrugQuantity(slug: String, dosageId: String, quantity: String): Single<DrugQuantity> {
        return mdvApiService
            .updateDrugQuantity(slug, dosageId, quantity)
            .map { it.unwrapOrThrow() }

    }

    fun getLocationInfo(): Single<MdvLocationInfo> {
        return mdvApiService
            .getInferredLocation()
            .map { it.unwrapOrThrow() }
    }

    /**
     * Coordinates are forwarded as given, with no range check here.
     */
    fun getLocationByCoordinates(latitude: Double, longitude: Double): Single<MdvLocationInfo> {
        return mdvApiService
            .inferLocationByCoords(latitude, longitude)
            .map { it.unwrapOrThrow() }
    }

    fun getCityLocationInfo(): Single<MdvLocationInfo> {
        return mdvApiService
            .getLocation()
            .map { it.unwrapOrThrow() }
            .doOnSuccess {
            }
    }

    fun getMdvInfo(): Single<MdvDetailsResult> {
        return mdvApiService
            .getMdvDetails()
            .map { it.unwrapOrThrow() }
    }

    fun getMedInfo(slug: String): Single<MedInfo> {
        // The service's Single is returned as it is, without the unwrapOrThrow step the other MDV
        // calls apply.
        return mdvApiService
            .getMedInfo(slug)
    }

    fun getNetworkPharmacies(zipCode: String, networkIds: String?): Single<Pair<String, List<Pharmacy>>> {
        // Only the zip code and networkIds carry caller values; a null networkIds is forwarded
        // unchanged.
        return pharmacyApiService
            .searchPharmacies(null, null, zipCode, null, null, null, null, false, false, networkIds)
            .map { it.unwrapOrThrow() }
            .map { searchResult ->
               return@map Pair(searchResult.zipCode.orEmpty(), pharmacySearchResultConverter.convert(searchResult))
            }
    }
}
