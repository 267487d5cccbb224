/*
 * Declares Retrofit pharmacy searches that return RxJava Singles of PharmacySearchResult inside
 * GenericApiResponse, with each result limit fixed in the path's query string.
 */
package app.api

import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface PharmacyApi {

    /**
     * Retrofit leaves out any query parameter passed as null and appends the rest after limit=50,
     * so passing only zipCode 10001 requests v2/pharmacies?limit=50&zip_code=10001.
     */
    @GET("v2/pharmacies?limit=50")
    fun searchPharmacies(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("zip_code") zipCode: String?,
        @Query("radius") radius: Int?,
        @Query("name") name: String?,
        @Query("brands") brands: String?,
        @Query("exclude_brands") excludeBrands: String?,
        @Query("only_supersaver") onlySuperSaver: Boolean?,
        @Query("allow_out_of_network") allowOutOfNetwork: Boolean?,
        @Query("network_ids") networkIds: String?
    ): Single<GenericApiResponse<PharmacySearchResult>>

    @GET("v2/pharmacies/full?limit=100")
    fun searchFullPharmacies(
        @Query("search") searchTerm: String
    ): Single<GenericApiResponse<PharmacySearchResult>>

    @GET("v2/pharmacies/mdv")
    fun getMdvPharmacies(): Single<GenericApiResponse<PharmacySearchResult>>
}
