/*
 * Declares the HTTP calls that Retrofit turns into requests against its base URL. Each path has no
 * leading slash, so it is appended to the base URL's path, and each {name} is replaced by the
 * matching @Path argument, URL-encoded. A Single or Completable sends nothing until subscribed and
 * sends a new request on each subscription. A Single emits the converted body and a Completable
 * only completes; a non-2xx response arrives as an error on either. Request bodies are serialized
 * by the converter the Retrofit instance was built with.
 */
package app.api

import com.lanrono.blinkandroid.core.reverie.api.CancelTaltaZoBody
import com.lanrono.blinkandroid.core.reverie.api.JwtToken
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayload
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayloads
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestations
import com.lanrono.blinkandroid.core.reverie.api.PatientAuthorizationForm
import com.lanrono.blinkandroid.core.reverie.api.RequestPriceBody
import com.lanrono.blinkandroid.core.reverie.api.RequestRxResponse
import com.lanrono.blinkandroid.core.reverie.api.ReverieAddItem
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.core.reverie.api.ReverieTaltaZoDelayRequestBody
import com.lanrono.blinkandroid.core.reverie.api.ReverieTaltaZoRequestBody
import com.lanrono.blinkandroid.core.reverie.api.SpecialInstructionsPayload
import com.lanrono.blinkandroid.core.reverie.api.UpdatePriceRequest
import com.lanrono.blinkandroid.core.reverie.api.VerifyCodeBody
import com.lanrono.blinkandroid.core.reverie.api.VerifyInsuranceBody
import com.lanrono.blinkandroid.core.reverie.api.VerifyUserBody
import com.lanrono.blinkandroid.core.reverie.api.VerifyUserResponse
import com.lanrono.blinkandroid.core.reverie.common.FulfillmentOptions
import com.lanrono.blinkandroid.core.reverie.common.ReveriePatientDetailsResponse
import com.lanrono.blinkandroid.core.reverie.common.SetFulfillmentOptionBody
import com.lanrono.blinkandroid.core.reverie.common.SystemMessageResponse
import com.lanrono.blinkandroid.core.reverie.prescriptions.PrescriptionsResult
import com.lanrono.blinkandroid.core.reverie.prescriptions.RequestPriceResponse
import com.lanrono.blinkandroid.core.reverie.prescriptions.V3PrescriptionsResponse
import com.lanrono.blinkandroid.cvo.core.survey.SurveysResponse
import com.lanrono.blinkandroid.cvo.core.survey.UpdateSurveyQuestionRequest
import com.lanrono.blinkandroid.cvo.core.survey.UpdateSurveyRequest
import com.lanrono.blinkandroid.cvo.core.survey.UpdateSurveyResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The prescription service (the pharmacy experience): prescriptions, exit-token onboarding,
 * orders and their items, fulfillment, attestations, surveys, system messages, auto-refill and chat
 * identity. Written from ReverieRepositoryImpl's calls; the paths sit beside AccountApi's
 * `v2/reverie/api/...` ones.
 */
interface ReverieApi {

    /**
     * Differs from prescriptionsV3 only in the version segment of the path and in the response
     * type it is parsed into.
     */
    @GET("v2/reverie/api/patients/{patientId}/prescriptions")
    fun loadPrescriptions(@Path("patientId") patientId: String): Single<PrescriptionsResult>

    @GET("v3/reverie/api/patients/{patientId}/prescriptions")
    fun prescriptionsV3(@Path("patientId") patientId: String): Single<V3PrescriptionsResponse>

    /**
     * A null exitToken makes Retrofit leave the exit_token query parameter out, so the request
     * goes to the bare path. getVerificationCode takes a non-null token, so it always sends the
     * parameter.
     */
    @GET("v2/reverie/api/exit/prescriptions")
    fun getSplashCopy(@Query("exit_token") exitToken: String?): Single<PrescriptionsResult>

    @POST("v2/reverie/api/exit/verification_code")
    fun getVerificationCode(@Query("exit_token") exitToken: String): Completable

    @POST("v2/reverie/api/exit/verify_code")
    fun verifyCode(@Body body: VerifyCodeBody): Completable

    @POST("v2/reverie/api/exit/verify_user")
    fun verifyUser(@Body body: VerifyUserBody): Single<VerifyUserResponse>

    /**
     * Mixes a query parameter with a request body. As with getSplashCopy, a null exitToken drops
     * the query parameter.
     */
    @POST("v2/reverie/api/exit/insurance")
    fun verifyInsurance(@Query("exit_token") exitToken: String?, @Body body: VerifyInsuranceBody): Completable

    /**
     * The placeholder is named accountId here, but it fills the same patients/{...} segment that
     * the other patient calls fill with a patientId.
     */
    @GET("v2/reverie/api/patients/{accountId}/details")
    fun getPatientDetails(@Path("accountId") accountId: String): Single<ReveriePatientDetailsResponse>

    @GET("v2/reverie/api/patients/{patientId}/orders")
    fun getPatientOrders(@Path("patientId") patientId: String): Single<List<ReverieOrder>>

    /** The patient's open order, created when there is none. */
    @POST("v2/reverie/api/patients/{patientId}/orders")
    fun getOrCreateOrder(@Path("patientId") patientId: String): Single<ReverieOrder>

    /**
     * Answers with the whole ReverieOrder, as updatePrice and setReverieTaltaZo do, so a caller
     * can replace its copy of the order instead of fetching it again.
     */
    @POST("v2/reverie/api/orders/{orderId}/items")
    fun addMedication(@Path("orderId") orderId: String, @Body item: ReverieAddItem): Single<ReverieOrder>

    /**
     * removeItem and cancelOrder both take an order id and an item id and return Completable. They
     * differ in method and path: DELETE on the item versus POST to its cancel action.
     */
    @DELETE("v2/reverie/api/orders/{orderId}/items/{itemId}")
    fun removeItem(@Path("orderId") orderId: String, @Path("itemId") itemId: String): Completable

    @PATCH("v2/reverie/api/orders/{orderId}/items/{itemId}/price")
    fun updatePrice(
        @Path("orderId") orderId: String,
        @Path("itemId") itemId: String,
        @Body body: UpdatePriceRequest
    ): Single<ReverieOrder>

    @PATCH("v2/reverie/api/orders/{orderId}/items/{itemId}/auto_refill")
    fun setReverieTaltaZo(
        @Path("orderId") orderId: String,
        @Path("itemId") itemId: String,
        @Body body: ReverieTaltaZoRequestBody
    ): Single<ReverieOrder>

    @POST("v2/reverie/api/orders/{orderId}/items/{itemId}/cancel")
    fun cancelOrder(@Path("orderId") orderId: String, @Path("itemId") itemId: String): Completable

    /**
     * Reading uses GET on the plural fulfillment_options, while setFulfillmentOption writes with
     * PUT to the singular fulfillment_option. Swapping the two names gives a different URL.
     */
    @GET("v2/reverie/api/orders/{orderId}/fulfillment_options")
    fun loadFulfillmentOptions(@Path("orderId") orderId: String): Single<FulfillmentOptions>

    @PUT("v2/reverie/api/orders/{orderId}/fulfillment_option")
    fun setFulfillmentOption(@Path("orderId") orderId: String, @Body body: SetFulfillmentOptionBody): Completable

    @PUT("v2/reverie/api/orders/{orderId}/special_instructions")
    fun connectSpecialInstructions(@Path("orderId") orderId: String, @Body body: SpecialInstructionsPayload): Completable

    /**
     * The body parameter comes before the path parameter. Retrofit matches parameters by
     * annotation, not position, so the order has no effect on the request.
     */
    @POST("v2/reverie/api/orders/{orderId}/submit")
    fun submitOrder(@Body payloads: PatientAttestationPayloads, @Path("orderId") orderId: String): Single<ReverieOrder>

    @GET("v2/reverie/api/orders/{orderId}/receipt")
    fun downloadOrderReceipt(@Path("orderId") orderId: String): Call<ResponseBody>

    @GET("v2/reverie/api/patients/{patientId}/system_messages")
    fun systemMessages(@Path("patientId") patientId: String): Single<SystemMessageResponse>

    @POST("v2/reverie/api/system_messages/{messageId}/dismiss")
    fun dismissSystemMessage(@Path("messageId") messageId: String): Completable

    @POST("v2/reverie/api/system_messages/{messageId}/request_rx")
    fun requestRx(@Path("messageId") messageId: String): Single<RequestRxResponse>

    @POST("v2/reverie/api/price_requests")
    fun requestPrice(@Body body: RequestPriceBody): Single<RequestPriceResponse>

    /**
     * Cancelling sends its details in CancelTaltaZoBody under the patient. delayTaltaZo also names
     * the medication through medNameId in the path.
     */
    @POST("v2/reverie/api/patients/{patientId}/auto_refill/cancel")
    fun cancelTaltaZo(@Path("patientId") patientId: String, @Body body: CancelTaltaZoBody): Completable

    @POST("v2/reverie/api/patients/{patientId}/auto_refill/{medNameId}/delay")
    fun delayTaltaZo(
        @Path("patientId") patientId: String,
        @Path("medNameId") medNameId: String,
        @Body body: ReverieTaltaZoDelayRequestBody
    ): Completable

    @GET("v2/reverie/api/attestations/pending")
    fun pendingAttestations(): Single<PatientAttestations>

    @GET("v2/reverie/api/attestations")
    fun patientAttestations(): Single<PatientAttestations>

    @GET("v2/reverie/api/orders/{orderId}/attestations")
    fun getOrderAttestations(@Path("orderId") orderId: String): Single<PatientAttestations>

    /** The form's path comes from the attestation that links to it. */
    @GET
    fun getAuthorizationForm(@Url path: String): Single<PatientAuthorizationForm>

    /**
     * updateAttestation PUTs to an existing attestation by its id, while submitAttestation POSTs
     * the same payload type to the collection with no id.
     */
    @PUT("v2/reverie/api/attestations/{attestationId}")
    fun updateAttestation(@Path("attestationId") attestationId: String, @Body payload: PatientAttestationPayload): Completable

    @POST("v2/reverie/api/attestations")
    fun submitAttestation(@Body payload: PatientAttestationPayload): Completable

    @GET("v2/reverie/api/patients/{patientId}/surveys")
    fun getSurveys(@Path("patientId") patientId: String): Single<SurveysResponse>

    /**
     * Updating a whole survey returns UpdateSurveyResponse. updateSurveyQuestion addresses one
     * question by template id and question id and returns no body.
     */
    @PUT("v2/reverie/api/patients/{patientId}/surveys/{surveyId}")
    fun updateSurveyResponse(
        @Path("patientId") patientId: String,
        @Path("surveyId") surveyId: String,
        @Body body: UpdateSurveyRequest
    ): Single<UpdateSurveyResponse>

    @PATCH("v2/reverie/api/patients/{patientId}/surveys/{templateId}/questions/{questionId}")
    fun updateSurveyQuestion(
        @Path("patientId") patientId: String,
        @Path("templateId") templateId: String,
        @Path("questionId") questionId: String,
        @Body body: UpdateSurveyQuestionRequest
    ): Completable

    /**
     * Both chat calls send an empty POST and return a JwtToken. They differ only in the identify
     * versus identify_live path.
     */
    @POST("v2/reverie/api/chat/identify")
    fun identifyChatUser(): Single<JwtToken>

    @POST("v2/reverie/api/chat/identify_live")
    fun identifyLiveUser(): Single<JwtToken>
}
