/*
 * Declares Retrofit calls for looking up user location, updating drug quantity and fetching drug
 * and MDV content, each as an RxJava Single. Paths that start with a slash resolve from the host
 * root and drop any path in the base URL. The v2/... paths are appended to the base URL's path
 * instead, so the two groups can reach different prefixes.
 */
package app.api

import com.lanrono.blinkandroid.cvo.core.mdv.DrugQuantity
import com.lanrono.blinkandroid.cvo.core.mdv.MdvDetailsResult
import com.lanrono.blinkandroid.cvo.core.mdv.MdvLocationInfo
import com.lanrono.blinkandroid.cvo.core.mdv.MedInfo
import com.lanrono.blinkandroid.cvo.core.mdv.UserDrugDetails
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MdvApi {

    @GET("/api/v2/user/location")
    fun getLocation(): Single<GenericApiResponse<MdvLocationInfo>>

    @GET("/api/v2/user/location/search")
    fun searchLocationByZip(@Query("zip_code") zipCode: String): Single<GenericApiResponse<MdvLocationInfo>>

    /**
     * Shares its path with getInferredLocation, which sends no coordinates; each Double is written
     * in its toString form, e.g. 40.7 as lat=40.7.
     */
    @GET("/api/v2/user/location/infer")
    fun inferLocationByCoords(@Query("lat") latitude: Double, @Query("lon") longitude: Double): Single<GenericApiResponse<MdvLocationInfo>>

    @PUT("v2/user/drugs/detail/{slug}/dosage/{dosage_id}/quantity/{quantity}")
    fun updateDrugQuantity(@Path("slug") drugSlug: String, @Path("dosage_id") dosageId: String, @Path("quantity") drugQuantity: String): Single<GenericApiResponse<DrugQuantity>>

    @GET("/api/directory/{slug}")
    fun getMedInfo(@Path("slug") slug: String): Single<MedInfo>

    @GET("/api/v2/user/location/infer")
    fun getInferredLocation(): Single<GenericApiResponse<MdvLocationInfo>>

    @GET("v2/user/drugs/detail/{slug}")
    fun getUserDrugDetails(@Path("slug") slug: String): Single<GenericApiResponse<UserDrugDetails>>

    @GET("v2/content/mdv")
    fun getMdvDetails(): Single<GenericApiResponse<MdvDetailsResult>>

}
