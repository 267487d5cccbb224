/*
 * Declares the Retrofit endpoints for accounts, login, addresses, patient profiles, payment cards,
 * invites, signatures and medical search. Each call returns an RxJava Single, Completable or
 * Flowable that sends its HTTP request only when subscribed. Relative paths resolve against the
 * Retrofit instance's base URL, except uploadSignature, which takes an absolute URL. Several paths
 * are shared by two methods that differ only in verb, in body type or in whether the reply is
 * kept.
 */
package app.api

import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.lanrono.blinkandroid.cvo.network.account.AccountResponse
import com.lanrono.blinkandroid.cvo.network.account.AccountSignUpRequest
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest
import com.lanrono.blinkandroid.cvo.network.account.AddStripeTokenRequest
import com.lanrono.blinkandroid.cvo.network.account.AddStripeTokenResponse
import com.lanrono.blinkandroid.cvo.network.account.AllergenSearchResult
import com.lanrono.blinkandroid.cvo.network.account.CardResponse
import com.lanrono.blinkandroid.cvo.network.account.ChangePasswordRequest
import com.lanrono.blinkandroid.cvo.network.account.EmailRequest
import com.lanrono.blinkandroid.cvo.network.account.GetInviteCodeCopyResponse
import com.lanrono.blinkandroid.cvo.network.account.GetPaymentMethodsResponse
import com.lanrono.blinkandroid.cvo.network.account.InviteStatsResponse
import com.lanrono.blinkandroid.cvo.network.account.LoginRequest
import com.lanrono.blinkandroid.cvo.network.account.MarkAccountAsReverieRequest
import com.lanrono.blinkandroid.cvo.network.account.MedicalConditionSearchResult
import com.lanrono.blinkandroid.cvo.network.account.NetworkWalletBalance
import com.lanrono.blinkandroid.cvo.network.account.PersistSignatureRequest
import com.lanrono.blinkandroid.cvo.network.account.ResetPasswordRequest
import com.lanrono.blinkandroid.cvo.network.account.ReverieAccountSignUpRequest
import com.lanrono.blinkandroid.cvo.network.account.SettingsResponse
import com.lanrono.blinkandroid.cvo.network.account.SignatureUploadCredentialsResponse
import com.lanrono.blinkandroid.cvo.network.account.SimpleMedication
import com.lanrono.blinkandroid.cvo.network.account.SubscriptionResponse
import com.lanrono.blinkandroid.cvo.network.account.UpdateAccountRequest
import com.lanrono.blinkandroid.cvo.network.account.UserPatientProfile
import com.lanrono.blinkandroid.cvo.network.account.UserResponse
import com.lanrono.blinkandroid.cvo.network.account.VerifyCodeRequest
import com.lanrono.blinkandroid.cvo.network.account.VerifyRequest
import com.lanrono.blinkandroid.cvo.network.location.AddressVerificationResult
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress
import com.lanrono.blinkandroid.cvo.network.otp.OtpSendRequest
import com.lanrono.blinkandroid.cvo.network.otp.OtpToken
import com.lanrono.blinkandroid.cvo.network.otp.VerificationSendRequest

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A non-2xx reply reaches the caller as an error on the returned stream rather than as a value,
 * and Completable methods ignore any response body.
 */
interface AccountApi {

    @POST("v2/user/account/signup/phantom")
    fun signUpPhantomAccount(): Single<GenericApiResponse<AccountResponse>>

    @POST("v3/user/account/login")
    fun login(@Body loginRequest: LoginRequest): Single<GenericApiResponse<UserResponse>>

    /**
     * Uses a v2/reverie/api path and returns a Single, while signUpAccount returns a Flowable that
     * emits its one response and then completes.
     */
    @POST("v2/reverie/api/user/account/signup")
    fun signUpReverieAccount(@Body signupReq: ReverieAccountSignUpRequest): Single<GenericApiResponse<AccountResponse>>

    @POST("v2/user/account/signup")
    fun signUpAccount(@Body signupReq: AccountSignUpRequest): Flowable<GenericApiResponse<AccountResponse>>

    /**
     * The onboarding_source=mobile query is fixed in the annotation, so every call sends it along
     * with the body; this path has no v2 prefix.
     */
    @PUT("reverie/api/map_exit_token?onboarding_source=mobile")
    fun markAccountAsReverie(@Body markAccountAsReverieReq: MarkAccountAsReverieRequest): Completable

    /**
     * POST and PUT on v2/user/account/verify are separate calls: this one decodes a plain string
     * map with no GenericApiResponse wrapper, and verifyAccountCode returns the user.
     */
    @POST("v2/user/account/verify")
    fun verifyAccount(@Body verifyRequest: VerifyRequest): Single<Map<String, String>>

    @PUT("v2/user/account/verify")
    fun verifyAccountCode(@Body verifyCodeRequest: VerifyCodeRequest): Single<GenericApiResponse<UserResponse>>

    /**
     * patchAccount and updateAccount both PATCH v2/user/account with different request types; only
     * patchAccount keeps the returned AccountResponse.
     */
    @PATCH("v2/user/account")
    fun patchAccount(@Body request: AccountUpdateRequest): Single<GenericApiResponse<AccountResponse>>

    @PATCH("v2/user/account")
    fun updateAccount(@Body updateAccountRequest: UpdateAccountRequest): Completable

    /**
     * changePassword PATCHes and resetPassword PUTs the same path, while requestPasswordReset
     * posts to account/password_reset without the v2 prefix.
     */
    @PATCH("v2/user/account/password")
    fun changePassword(@Body changePasswordRequest: ChangePasswordRequest): Completable

    @POST("account/password_reset")
    fun requestPasswordReset(@Body emailOnlyRequest: EmailRequest): Completable

    @PUT("v2/user/account/password")
    fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Completable

    @GET("v2/user")
    fun getUser(): Single<GenericApiResponse<UserResponse>>

    /**
     * Retrofit writes the Boolean as text, so true sends shipping_default=true.
     */
    @GET("v2/user/account/address")
    fun getAddress(@Query("shipping_default") requestShippingDefault: Boolean): Single<GenericApiResponse<NetworkAddress>>

    @POST("v2/user/account/address")
    fun updateAddress(@Body updateRequest: NetworkAddress): Single<GenericApiResponse<NetworkAddress>>

    /**
     * Retrofit URL-encodes each query value, so spaces in a street name are encoded; this path has
     * no user segment, unlike the other address calls.
     */
    @GET("v2/account/address/verify")
    fun verifyAddress(
        @Query("street") street: String,
        @Query("city")city:String,
        @Query("state") state: String): Single<GenericApiResponse<AddressVerificationResult>>

    @POST("v2/user/patient_profile")
    fun createPatientProfile(@Body profile: UserPatientProfile): Single<GenericApiResponse<UserPatientProfile>>

    @GET("v2/user/patient_profile")
    fun getPatientProfile(): Single<GenericApiResponse<UserPatientProfile>>

    @POST("v2/user/account/logout")
    fun logout(): Completable


    // Cards EP
    @GET("cards")
    fun getPaymentMethods(@Query("owning_partner") owningPartner:String?) : Single<GetPaymentMethodsResponse>
    @GET("wallet")
    fun getWalletBalance(): Single<NetworkWalletBalance>
    /**
     * Posts to the same cards path that getPaymentMethods reads; getPaymentMethods leaves out
     * owning_partner when given null, because Retrofit skips null query values.
     */
    @POST("cards")
    fun addStripeToken(@Body addStripeTokenRequest: AddStripeTokenRequest) : Single<AddStripeTokenResponse>

    /**
     * Retrofit URL-encodes cardId as a single path segment, so a slash in the id is sent as %2F.
     */
    @DELETE("cards/{cardId}")
    fun deleteCard(@Path("cardId")cardId: String) : Completable

    @PUT("cards/{cardId}/default")
    fun setDefaultCard(@Path("cardId") cardId: String): Single<CardResponse>

    // copy lookup
    @GET("invites/invite_code/{inviteCode}")
    fun getInviteCodeCopy(@Path("inviteCode") inviteCode: String): Single<GetInviteCodeCopyResponse>

    // invites
    @GET("invites/stats")
    fun getInviteStats(): Single<InviteStatsResponse>

    // settings
    @GET("settings")
    fun getSettings(): Single<SettingsResponse>

    // signatures
    @GET("patient-service/external/signature/upload_credentials/")
    fun getSignatureUploadCredentials(): Single<SignatureUploadCredentialsResponse>

    /**
     * Shares the patient-service/external/signature/ prefix with getSignatureUploadCredentials,
     * and Retrofit keeps the trailing slash of both paths.
     */
    @PUT("patient-service/external/signature/")
    fun saveSignature(@Body persistSignatureRequest: PersistSignatureRequest): Completable

    @Multipart
    @POST
    fun uploadSignature(@Url url: String,
                        @Part key: MultipartBody.Part?,
                        @Part xAmzAlgorithm: MultipartBody.Part?,
                        @Part xAmzCredential: MultipartBody.Part?,
                        @Part xAmzDate: MultipartBody.Part?,
                        @Part xAmzSecurityToken: MultipartBody.Part?,
                        @Part policy: MultipartBody.Part?,
                        @Part xAmzSignature: MultipartBody.Part?,
                        @Part signaturePng: MultipartBody.Part?) : Completable

    @GET("v2/subscription")
    fun getSubscription() : Single<SubscriptionResponse>

    /**
     * The three search calls send raw user text as the search query; searchMedications wraps a
     * bare list rather than a result object.
     */
    @GET("v2/allergens")
    fun searchAllergens(@Query("search") query: String): Single<GenericApiResponse<AllergenSearchResult>>

    @GET("v2/medical_conditions")
    fun searchMedicalConditions(@Query("search") query: String): Single<GenericApiResponse<MedicalConditionSearchResult>>

    @GET("v2/drugs/search/category/med_name")
    fun searchMedications(@Query("search") query: String): Single<GenericApiResponse<List<SimpleMedication>>>

    /**
     * sendOtp yields an OtpToken and verifyOtp an AccountResponse, whereas login yields a
     * UserResponse.
     */
    @POST("v2/user/account/otp/login/send")
    fun sendOtp(@Body otpSendRequest: OtpSendRequest): Single<GenericApiResponse<OtpToken>>

    @POST("v2/user/account/otp/login/verify")
    fun verifyOtp(@Body verificationSendRequest: VerificationSendRequest): Single<GenericApiResponse<AccountResponse>>
}
