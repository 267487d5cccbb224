/*
 * Declares the app's HTTP API as a Retrofit interface: each method becomes one request whose path
 * is relative to the Retrofit base URL, with @Path and @Query values filled from the arguments and
 * any @Body serialized by the registered converter. Unversioned endpoints mostly return Call, and
 * v2 endpoints mostly return RxJava types, most with the payload wrapped in GenericApiResponse. A
 * Call sends nothing until execute or enqueue, and a non-2xx answer arrives as an unsuccessful
 * Response rather than an exception. The RxJava types are cold and issue a new request per
 * subscription, signalling non-2xx answers as errors; a Completable keeps only success or failure.
 */
package com.lanrono.blinkandroid.service;

import com.lanrono.blinkandroid.cvo.network.order.CartPurchaseRequest;
import com.lanrono.blinkandroid.json.AccountMedicationResponse;
import com.lanrono.blinkandroid.json.GetOrdersSuccess;
import com.lanrono.blinkandroid.json.SimpleOrderSuccess;
import com.lanrono.blinkandroid.json.requests.AccountAuthenticationRequest;
import com.lanrono.blinkandroid.json.requests.AccountMedicationPutRequest;
import com.lanrono.blinkandroid.json.requests.AddEmployerPostRequest;
import com.lanrono.blinkandroid.json.requests.AddStripeTokenRequest;
import com.lanrono.blinkandroid.json.requests.ChangePasswordRequest;
import com.lanrono.blinkandroid.json.requests.EmailOnlyRequest;
import com.lanrono.blinkandroid.json.requests.ForgotPasswordRequest;
import com.lanrono.blinkandroid.json.requests.FormulationPinRequest;
import com.lanrono.blinkandroid.json.requests.GuestAccountLoginRequest;
import com.lanrono.blinkandroid.json.requests.MultiplePurchaseRequest;
import com.lanrono.blinkandroid.json.requests.PatchAccountRequest;
import com.lanrono.blinkandroid.json.requests.PatchAcknowledgeNotificationRequest;
import com.lanrono.blinkandroid.json.requests.PostPushTokenRequest;
import com.lanrono.blinkandroid.json.requests.ResetPasswordRequest;
import com.lanrono.blinkandroid.json.requests.SendToPatientPostRequest;
import com.lanrono.blinkandroid.cvo.network.coupon.SearchCouponRequest;
import com.lanrono.blinkandroid.json.requests.UpdateAmFormulationToMedIdRequest;
import com.lanrono.blinkandroid.json.requests.autopay.AutoPayCancelOneRequest;
import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.json.responses.AccountPharmacySummary;
import com.lanrono.blinkandroid.json.responses.AddTokenSuccess;
import com.lanrono.blinkandroid.json.responses.CouponAddedSuccessResponse;
import com.lanrono.blinkandroid.json.responses.CouponInformationResponse;
import com.lanrono.blinkandroid.json.responses.EmployerResponse;
import com.lanrono.blinkandroid.json.responses.FormulationGetSuccess;
import com.lanrono.blinkandroid.json.responses.GetAccountMedicationsSuccess;
import com.lanrono.blinkandroid.json.responses.GetAccountWalletTransactionsSuccess;
import com.lanrono.blinkandroid.json.responses.GetAvailableCouponsResponse;
import com.lanrono.blinkandroid.json.responses.GetEmployersSuccess;
import com.lanrono.blinkandroid.json.responses.GetInviteCodeCopyResponse;
import com.lanrono.blinkandroid.json.responses.GetMobileCartResponse;
import com.lanrono.blinkandroid.json.responses.GetNotificationsResponseSuccess;
import com.lanrono.blinkandroid.json.responses.GetPaymentMethodsSuccess;
import com.lanrono.blinkandroid.json.responses.GetPrescriberResponse;
import com.lanrono.blinkandroid.json.responses.InviteStatsResponse;
import com.lanrono.blinkandroid.json.responses.MedicationSearchSuccess;
import com.lanrono.blinkandroid.json.responses.PaymentMethod;
import com.lanrono.blinkandroid.json.responses.PharmacySearchResponse;
import com.lanrono.blinkandroid.json.responses.RefillResponse;
import com.lanrono.blinkandroid.json.responses.SearchMedicationBySlugSuccess;
import com.lanrono.blinkandroid.json.responses.SettingsSuccess;
import com.lanrono.blinkandroid.json.responses.WalletResponse;
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress;
import com.lanrono.blinkandroid.models.AccountLoginRequest;
import com.lanrono.blinkandroid.cvo.network.account.AccountResponse;
import com.lanrono.blinkandroid.cvo.network.account.AccountSignUpRequest;
import com.lanrono.blinkandroid.cvo.network.account.EmailRequest;
import com.lanrono.blinkandroid.cvo.network.account.AccountTypeResponse;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import com.lanrono.blinkandroid.cvo.network.order.AddCartItemsRequest;
import com.lanrono.blinkandroid.models.AddressSearchResult;
import com.lanrono.blinkandroid.cvo.network.location.AddressVerificationResult;
import com.lanrono.blinkandroid.cvo.network.account.AllergenSearchResult;
import com.lanrono.blinkandroid.models.Cart;
import com.lanrono.blinkandroid.models.CartComparisonResult;
import com.lanrono.blinkandroid.models.DeliverySummary;
import com.lanrono.blinkandroid.models.DrugDetailsResponseResult;
import com.lanrono.blinkandroid.models.DrugQuantity;
import com.lanrono.blinkandroid.models.DrugStatus;
import com.lanrono.blinkandroid.models.DrugSummary;
import com.lanrono.blinkandroid.models.EnrollmentResponse;
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse;
import com.lanrono.blinkandroid.models.GuestAccountSignupRequest;
import com.lanrono.blinkandroid.cvo.network.account.MedicalConditionSearchResult;
import com.lanrono.blinkandroid.models.MyMedication;
import com.lanrono.blinkandroid.models.Order;
import com.lanrono.blinkandroid.models.OrderItem;
import com.lanrono.blinkandroid.models.PatchCartItemsRequest;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult;
import com.lanrono.blinkandroid.cvo.network.order.ProviderSearchResult;
import com.lanrono.blinkandroid.models.RefillMedsResponse;
import com.lanrono.blinkandroid.cvo.network.account.SimpleMedication;
import com.lanrono.blinkandroid.models.UserDrugDetails;
import com.lanrono.blinkandroid.models.UserPatientProfile;
import com.lanrono.blinkandroid.models.UserResponse;
import com.lanrono.blinkandroid.models.WalletActivityItems;
import com.lanrono.blinkandroid.models.WalletBalance;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BlinkApiService {

    /**
     * The URLs below carry the literal 50 rather than this constant, so changing it does not
     * change the limit those requests send.
     */
    int PHARMACY_SEARCH_RESULT_LIMIT = 50;

    /**
     * Overloaded with the v2 login below; Java picks the endpoint by the body's static type,
     * AccountAuthenticationRequest here and AccountLoginRequest there.
     */
    @POST("account/login")
    Call<AccountActionSuccess> login(@Body AccountAuthenticationRequest body);


    @POST("v2/user/account/login")
    Flowable<GenericApiResponse<UserResponse>> login(@Body AccountLoginRequest body);

    @POST("v2/user/account/signup")
    Flowable<GenericApiResponse<AccountResponse>> createAccount(@Body AccountSignUpRequest body);

    @POST("v2/user/account/signup/guest")
    Flowable<GenericApiResponse<AccountResponse>> createGuestAccount(@Body GuestAccountSignupRequest body);

    /**
     * Has no body parameter, so Retrofit sends this POST with an empty request body.
     */
    @POST("v2/user/account/signup/phantom")
    Flowable<GenericApiResponse<AccountResponse>> createPhantomAccount();

    /**
     * Same path as requestMagicLink; the HTTP method selects the action, POST here sending a
     * GuestAccountLoginRequest and returning a user, PUT below sending an email and returning only
     * completion.
     */
    @POST("v2/user/account/login/guest")
    Flowable<GenericApiResponse<UserResponse>> validateMagicLink(@Body GuestAccountLoginRequest body);

    @PUT("v2/user/account/login/guest")
    Completable requestMagicLink(@Body EmailOnlyRequest body);

    @PUT("v2/user/account/password")
    Completable resetPassword(@Body ResetPasswordRequest body);

    @POST("v2/user/account/type")
    Flowable<GenericApiResponse<AccountTypeResponse>> checkAccountType(@Body EmailRequest body);

    @PATCH("v2/user/account")
    Flowable<GenericApiResponse<AccountResponse>> updateAccount(@Body AccountUpdateRequest body);

    /**
     * Same GET as enrollInExperiment; both send the xp query and differ only in the model the
     * response is parsed into. A null xp omits the parameter.
     */
    @GET("v2/user")
    Flowable<GenericApiResponse<UserResponse>> refreshAccountV2(@Query("xp") String xp);

    @GET("v2/user")
    Flowable<GenericApiResponse<EnrollmentResponse>> enrollInExperiment(@Query("xp") String xp);

    /**
     * Same request as getAccountMedicationsRx; choose by whether the caller wants a Call or a
     * Flowable.
     */
    @GET("account/medications")
    Call<GetAccountMedicationsSuccess> getAccountMedications();

    @GET("account/medications")
    Flowable<GetAccountMedicationsSuccess> getAccountMedicationsRx();

    @PUT("account/medications")
    Call<AccountMedicationResponse> putAccountMedicationByMedNameId(@Body AccountMedicationPutRequest body);

    /**
     * Shares the PUT account/medications/{id} path with updateAccountMedicationFormulation; only
     * the body type differs. Path values are URL-encoded, so a slash in the id is sent as %2F
     * rather than adding a segment.
     */
    @PUT("account/medications/{accountMedId}")
    Call<AccountMedicationResponse> pinFormulation(@Path("accountMedId") String accountMedId, @Body FormulationPinRequest body);

    @PUT("account/medications/{accountMedicationId}")
    Call<AccountMedicationResponse> updateAccountMedicationFormulation(@Path("accountMedicationId") String accountMedicationId, @Body UpdateAmFormulationToMedIdRequest body);

    @GET("medications/formulations")
    Call<FormulationGetSuccess> getFormulations(@Query("med_name_id") String medNameId);

    /**
     * Same POST coupons request as searchCoupon, returned as a Flowable instead of a Call.
     */
    @POST("coupons")
    Flowable<CouponAddedSuccessResponse> applyCoupon(@Body SearchCouponRequest body);

    @POST("coupons")
    Call<CouponAddedSuccessResponse> searchCoupon(@Body SearchCouponRequest body);

    @POST("account")
    Call<AccountActionSuccess> requestAccount(@Body AccountAuthenticationRequest body);

    @GET("account")
    Call<AccountActionSuccess> refreshAccount();

    /**
     * Both PATCH account variants hit the same endpoint and differ only in the body they
     * serialize.
     */
    @PATCH("account")
    Call<AccountActionSuccess> patchAccount(@Body PatchAccountRequest body);

    @PATCH("account")
    Call<AccountActionSuccess> patchAccountFromPhantom(@Body AccountAuthenticationRequest body);

    /**
     * Same POST cards request as addStripeToken, returned as a Flowable instead of a Call.
     */
    @POST("cards")
    Flowable<AddTokenSuccess> addStripeTokenV2(@Body AddStripeTokenRequest body);

    @POST("cards")
    Call<AddTokenSuccess> addStripeToken(@Body AddStripeTokenRequest body);

    /**
     * Call<Void> discards any response body; success is read from the Response status alone.
     */
    @DELETE("cards/{cardId}")
    Call<Void> deletePaymentMethod(@Path("cardId") String cardId);

    @PUT("cards/{cardId}/default")
    Call<PaymentMethod> postDefaultPaymentMethod(@Path("cardId") String cardId);

    @GET("orders")
    Call<GetOrdersSuccess> getAccountOrders();

    @POST("requisitions/totals")
    Call<GetMobileCartResponse> getMobileCart(@Body MultiplePurchaseRequest body);

    @POST("cart/purchase")
    Flowable<SimpleOrderSuccess> purchaseCart(@Body CartPurchaseRequest body);

    /**
     * Overloaded with the v2 cancel below, which uses POST with both order and item ids and
     * returns the OrderItem; this one takes a single purchase id and discards the body.
     */
    @PUT("account/medications/purchases/{purchaseId}/cancel")
    Call<Void> cancelPurchase(@Path("purchaseId") String purchaseId);

    @POST("v2/orders/{order_id}/order_item/{order_item_id}/cancel")
    Flowable<GenericApiResponse<OrderItem>> cancelPurchase(@Path("order_id") String orderId, @Path("order_item_id") String orderItemId);

    @GET("coupons")
    Call<GetAvailableCouponsResponse> getAvailableCoupons();

    @GET("invites/invite_code/{inviteCode}")
    Call<GetInviteCodeCopyResponse> getInviteCodeInfo(@Path("inviteCode") String inviteCode);

    /**
     * Every v2 cart mutation below returns a Cart in the same GenericApiResponse wrapper as this
     * GET.
     */
    @GET("v2/cart")
    Flowable<GenericApiResponse<Cart>> getCart();

    @POST("v2/cart/items")
    Flowable<GenericApiResponse<Cart>> addItemsToCart(@Body AddCartItemsRequest body);

    @DELETE("v2/cart/items/{cart_item_id}")
    Flowable<GenericApiResponse<Cart>> removeItemFromCart(@Path("cart_item_id") String cartItemId);

    @PATCH("v2/cart/items")
    Flowable<GenericApiResponse<Cart>> patchCartItems(@Body PatchCartItemsRequest body);

    /**
     * Posts the same AddCartItemsRequest as addItemsToCart but to the comparison path, returning a
     * CartComparisonResult instead of a Cart.
     */
    @POST("v2/cart/comparison")
    Flowable<GenericApiResponse<CartComparisonResult>> getCartStates(@Body AddCartItemsRequest body);

    @GET("v2/drugs/search/category/popular")
    Flowable<GenericApiResponse<List<DrugSummary>>> getPopularDrugs();

    /**
     * Observable rather than Flowable; either way one response item is emitted, then completion.
     */
    @GET("v2/drugs/search/category/top")
    Observable<GenericApiResponse<List<DrugSummary>>> getTopDrugs();

    @GET("v2/drugs/search/category/med_name")
    Observable<GenericApiResponse<List<SimpleMedication>>> searchForDrugSimple(@Query("search") String search);

    /**
     * The name goes into the path, so it is URL-encoded as one segment; a space becomes %20.
     */
    @GET("v2/drugs/search/name/{name}")
    Flowable<GenericApiResponse<List<DrugSummary>>> searchForDrug(@Path("name") String name);

    @GET("v2/drugs/search/med_name/{med_name_id}")
    Flowable<GenericApiResponse<DrugSummary>> getDrugFromMedNameId(@Path("med_name_id") String medNameId);

    @GET("v2/drugs/detail/{slug}")
    Flowable<GenericApiResponse<DrugDetailsResponseResult>> getDrugDetails(@Path("slug") String slug);

    /**
     * Overload of getDrugDetails that adds dosage and quantity segments; quantity travels as a
     * String, so callers convert numbers themselves.
     */
    @GET("v2/drugs/detail/{slug}/dosage/{dosage}/quantity/{quantity}")
    Flowable<GenericApiResponse<DrugDetailsResponseResult>> getDrugDetails(@Path("slug") String slug, @Path("dosage") String dosage, @Path("quantity") String quantity);

    @GET("v2/user/my_meds")
    Flowable<GenericApiResponse<List<MyMedication>>> getJaldeRo();

    @GET("v2/user/drugs/detail/{slug}")
    Flowable<GenericApiResponse<UserDrugDetails>> getUserDrugDetails(@Path("slug") String slug);

    @GET("v2/user/drugs/detail/{slug}/dosage/{dosage_id}/quantity/{quantity}")
    Flowable<GenericApiResponse<DrugQuantity>> getCustomQuantityInformation(@Path("slug") String slug, @Path("dosage_id") String dosage_id, @Path("quantity") String quantity);

    /**
     * Same PUT URL as updateDrugStatus; with no body parameter Retrofit sends an empty body, while
     * updateDrugStatus adds a serialized DrugStatus.
     */
    @PUT("v2/user/drugs/detail/{slug}/dosage/{dosage_id}/quantity/{quantity}")
    Flowable<GenericApiResponse<DrugQuantity>> updateSelectedQuantity(@Path("slug") String slug, @Path("dosage_id") String dosage_id, @Path("quantity") String quantity);

    @PUT("v2/user/drugs/detail/{slug}/dosage/{dosage_id}/quantity/{quantity}")
    Flowable<GenericApiResponse<DrugQuantity>> updateDrugStatus(@Path("slug") String slug, @Path("dosage_id") String dosage_id, @Path("quantity") String quantity, @Body DrugStatus body);

    @GET("v2/orders")
    Flowable<GenericApiResponse<List<Order>>> getOrders();

    @GET("v2/orders/{orderId}")
    Flowable<GenericApiResponse<Order>> getOrderDetails(@Path("orderId") String orderId);

    @GET("v2/deliveries/{orderId}")
    Flowable<GenericApiResponse<DeliverySummary>> getDeliveryInformation(@Path("orderId") String orderId);

    @GET("pharmacies/summary")
    Call<AccountPharmacySummary> getAccountPharmacySummary();

    /**
     * Both QueryMap searches send the same request; the map's entries are appended after limit=50,
     * so a "limit" key adds a second limit parameter rather than replacing it. A null key or value
     * in the map makes Retrofit throw while building the request.
     */
    @GET("pharmacies?limit=50")
    Call<PharmacySearchResponse> searchPharmacyByLatLng(@QueryMap Map<String, String> options);

    @GET("pharmacies?limit=50")
    Call<PharmacySearchResponse> searchPharmacy(@QueryMap Map<String, String> options);

    /**
     * A null argument drops its parameter, so a name-only search passes null for lat, lng and the
     * rest. Booleans are sent as true or false and Doubles in Double.toString form, for example
     * 37.5.
     */
    @GET("v2/pharmacies?limit=50")
    Flowable<GenericApiResponse<PharmacySearchResult>> searchPharmacy(@Query("lat") Double lat, @Query("lng") Double lng,
                                                                      @Query("zip_code") String zipCode,
                                                                      @Query("radius") Integer radius, @Query("name") String name,
                                                                      @Query("brands") String brands, @Query("exclude_brands") String exclude_brands,
                                                                      @Query("only_supersaver") Boolean onlySupersaver, @Query("allow_out_of_network") Boolean allowOutOfNetwork);

    /**
     * Name-only pharmacy search; searchPharmacies below parses the same endpoint into
     * models.PharmacySearchResult, which is why it spells that class out in full next to the
     * imported cvo.core.pharmacy type.
     */
    @GET("v2/pharmacies?limit=50")
    Observable<GenericApiResponse<PharmacySearchResult>> searchPharmacyByName(@Query("name") String search);

    /**
     * The pharmacy search dialogs' query, by name or zip code, optionally of supersaver pharmacies only.
     */
    @GET("v2/pharmacies?limit=50")
    Observable<GenericApiResponse<com.lanrono.blinkandroid.models.PharmacySearchResult>> searchPharmacies(
            @Query("name") String name, @Query("zip_code") String zipCode, @Query("only_supersaver") Boolean onlySupersaver);

    /**
     * Takes the location filters of searchPharmacy without the name or brand filters and returns a
     * single Pharmacy; null arguments are omitted from the query.
     */
    @GET("v2/user/pharmacy/infer")
    Flowable<GenericApiResponse<Pharmacy>> inferPharmacy(@Query("lat") Double lat, @Query("lng") Double lng,
                                                         @Query("zip_code") String zipCode,
                                                         @Query("radius") Integer radius,
                                                         @Query("only_supersaver") Boolean onlySupersaver);

    /**
     * Unversioned logout as a Call; logout below targets the v2 path and reports only completion.
     */
    @POST("account/logout")
    Call<Void> logoutAccount();

    @POST("v2/user/account/logout")
    Completable logout();

    @GET("settings")
    Call<SettingsSuccess> checkSettings();

    @GET("directory/{slug}/med_name_id")
    Call<SearchMedicationBySlugSuccess> searchMedBySlug(@Path("slug") String medicationSlug);

    /**
     * Returns the raw body unparsed; the caller must read and close the ResponseBody, or its
     * connection is not released.
     */
    @GET("medications/popular")
    Call<ResponseBody> searchPopularDrugs();

    @POST("account/change_password")
    Call<Void> changePassword(@Body ChangePasswordRequest body);

    /**
     * Two overloads on one endpoint: the EmailOnlyRequest form returns a Completable, the
     * ForgotPasswordRequest form a Call<Void>.
     */
    @POST("account/password_reset")
    Completable forgotPassword(@Body EmailOnlyRequest body);

    @POST("account/password_reset")
    Call<Void> forgotPassword(@Body ForgotPasswordRequest body);

    @GET("medications/names")
    Call<MedicationSearchSuccess> searchByName(@QueryMap Map<String, String> options);

    @GET("wallet")
    Call<WalletResponse> getAccountWallet();

    @GET("wallet/activity")
    Call<GetAccountWalletTransactionsSuccess> getWalletActivity();

    /**
     * Same request as postPushTokenV2; this one is a Call, that one a Completable.
     */
    @POST("account/register_device")
    Call<Void> postPushToken(@Body PostPushTokenRequest body);

    @POST("account/register_device")
    Completable postPushTokenV2(@Body PostPushTokenRequest body);

    @GET("account/notifications")
    Call<GetNotificationsResponseSuccess> getNotifications();

    @PATCH("account/notifications")
    Call<Void> acknowledgeNotification(@Body PatchAcknowledgeNotificationRequest body);

    /**
     * Shares MultiplePurchaseRequest with getMobileCart; that one posts it to requisitions/totals,
     * this one to purchase_many.
     */
    @POST("account/medications/purchase_many")
    Call<GetAccountMedicationsSuccess> purchaseMedications(@Body MultiplePurchaseRequest body);

    @GET("cards")
    Call<GetPaymentMethodsSuccess> getPaymentMethods();

    @GET("cards")
    Flowable<GetPaymentMethodsSuccess> getPaymentMethodsRx();

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment of the base URL that the other endpoints keep.
     */
    @GET("/prescriber/{npi}")
    Call<GetPrescriberResponse> getPrescriberInformation(@Path("npi") String npi);

    @GET("invites/invite_code/me")
    Flowable<GetInviteCodeCopyResponse> getMyInviteCodeInfo();

    @GET("invites/stats")
    Flowable<InviteStatsResponse> getInviteStats();

    @GET("coupons/{code}")
    Flowable<CouponInformationResponse> getCouponInformation(@Path("code") String couponCode);

    @GET("account/employers")
    Call<GetEmployersSuccess> getEmployers();

    @POST("account/employers")
    Call<EmployerResponse> addEmployer(@Body AddEmployerPostRequest body);

    @DELETE("account/employers/{employerId}")
    Call<Void> deleteEmployer(@Path("employerId") String employerId);

    @POST("medications/{medNameId}/send_to_patient")
    Call<Void> sendMedicationToPatient(@Path("medNameId") String medNameId, @Body SendToPatientPostRequest body);

    @POST("account/medications/autopay/cancel")
    Call<Void> cancelAutoPay(@Body AutoPayCancelOneRequest body);

    @GET("account/refills")
    Call<RefillResponse> getRefills();

    /**
     * The one v2 endpoint returning a Call; getOrderMedsRx sends the same request as a Flowable.
     */
    @GET("v2/order_meds")
    Call<GenericApiResponse<RefillMedsResponse>> getOrderMeds();

    @GET("v2/order_meds")
    Flowable<GenericApiResponse<RefillMedsResponse>> getOrderMedsRx();


    /**
     * These search endpoints pass the text as a URL-encoded query value; a null prefix sends the
     * request without the parameter.
     */
    @GET("v2/account/address/autocomplete")
    Observable<GenericApiResponse<AddressSearchResult>> searchAddressByPrefix(@Query("prefix") String prefix);

    @GET("v2/account/address/verify")
    Observable<GenericApiResponse<AddressVerificationResult>> verifyAddress(@Query("street") String street,
                                                                            @Query("city") String city, @Query("state") String state);

    @GET("v2/user/account/address")
    Observable<GenericApiResponse<NetworkAddress>> getUserAddress();

    @POST("v2/user/account/address")
    Observable<GenericApiResponse<NetworkAddress>> updateAddress(@Body NetworkAddress accountAddress);

    @GET("v2/user/patient_profile")
    Observable<GenericApiResponse<UserPatientProfile>> getPatientProfile();

    @POST("v2/user/patient_profile")
    Observable<GenericApiResponse<UserPatientProfile>> updatePatientProfile(@Body UserPatientProfile patientProfile);

    @GET("v2/medical_conditions")
    Observable<GenericApiResponse<MedicalConditionSearchResult>> searchMedicalConditionByName(@Query("search") String prefix);

    @GET("v2/allergens")
    Observable<GenericApiResponse<AllergenSearchResult>> searchAllergenByName(@Query("search") String prefix);

    @GET("v2/providers")
    Observable<GenericApiResponse<ProviderSearchResult>> searchProviderByName(@Query("search") String prefix);

    /**
     * v2 wallet endpoints; the unversioned getAccountWallet and getWalletActivity above parse into
     * WalletResponse and GetAccountWalletTransactionsSuccess instead.
     */
    @GET("v2/user/wallet")
    Flowable<GenericApiResponse<WalletBalance>> getWalletBalance();

    @GET("v2/user/wallet/activity")
    Flowable<GenericApiResponse<WalletActivityItems>> getWalletActivityV2();

}
