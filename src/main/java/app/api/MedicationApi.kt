/*
 * Declares Retrofit calls for drug search, telemedicine eligibility, the user's medications and
 * schedules, and drug status updates. Each is an RxJava stream that makes its request when
 * subscribed. searchDrugsByName returns a Flowable that emits one response and completes; the
 * other methods return a Single or a Completable.
 */
package app.api

import com.lanrono.blinkandroid.cvo.core.mdv.DrugQuantity
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.lanrono.blinkandroid.cvo.network.medication.DrugStatus
import com.lanrono.blinkandroid.cvo.network.medication.DrugSummary
import com.lanrono.blinkandroid.cvo.network.medication.MyMedicationResponse
import com.lanrono.blinkandroid.cvo.network.medication.SchedulesResponse

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MedicationApi {

    @GET("v2/drugs/search/name/{name}")
    fun searchDrugsByName(@Path("name") name: String): Flowable<GenericApiResponse<List<DrugSummary>>>

    @GET("v2/drugs/search/category/popular")
    fun getPopularDrugs(): Single<GenericApiResponse<List<DrugSummary>>>

    /**
     * Both eligibility methods use the same path and report only success or failure, with a
     * non-2xx reply delivered as an error. The second method leaves out state_code.
     */
    @GET("v2/telemed/eligibility")
    fun checkTelemedEligibility(@Query("med_id") medId: String,
                                @Query("state_code") stateAbv: String,): Completable

    @GET("v2/telemed/eligibility")
    fun checkTelemedEligibilityByMed(
        @Query("med_id") medId: String,
    ): Completable

    // my meds
    @GET("v2/user/my_meds")
    fun getMyMedications(): Single<GenericApiResponse<List<MyMedicationResponse>>>

    // schedules
    @GET("v1/schedules/")
    fun getSchedules(): Single<SchedulesResponse>

    @PATCH("v1/schedules/{scheduleId}/cancel")
    fun cancelSchedule(@Path("scheduleId") scheduleId: String): Completable

    /**
     * Uses the same PUT path as MdvApi.updateDrugQuantity but also sends a DrugStatus as the
     * request body. The quantity is a String path segment, so "30" yields .../quantity/30.
     */
    @PUT("v2/user/drugs/detail/{slug}/dosage/{dosage_id}/quantity/{quantity}")
    fun updateDrugStatus(
        @Path("slug") slug: String,
        @Path("dosage_id") dosageId: String,
        @Path("quantity") quantity: String,
        @Body newStatus: DrugStatus
    ): Single<GenericApiResponse<DrugQuantity>>
}
