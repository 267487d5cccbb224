/*
 * Wraps the app's Retrofit service, BlinkApiService, in RxJava streams for login, account,
 * medication, order, wallet, payment, cart, coupon, pharmacy and address calls, and many of these
 * write their results into local storage through PersistenceManager. Most calls pass the server's
 * GenericApiResponse envelope through handleGenericResponse, which logs failures to CrashUtil and
 * unwraps the result. The account-scoped loaders first record the caller's account id in
 * mCurrentAccountId, and their save steps read that field only when data arrives. Later calls that
 * save without taking an id (Stripe token, experiments, order details) therefore use whichever id
 * was set last. The medication, order, wallet balance and wallet activity streams are built once,
 * shared, and returned again on every later call.
 */
package com.lanrono.blinkandroid.api;

import android.text.TextUtils;

import com.lanrono.blinkandroid.cvo.network.order.CartPurchaseRequest;
import com.lanrono.blinkandroid.common.Optional;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v1.PaymentCard;
import com.lanrono.blinkandroid.db.models.v1.ReferralStats;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.db.models.v2.V2OrderItem;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2UserData;
import com.lanrono.blinkandroid.db.models.v2.V2WalletActivityItem;
import com.lanrono.blinkandroid.db.models.v2.V2WalletBalance;
import com.lanrono.blinkandroid.json.SimpleOrderSuccess;
import com.lanrono.blinkandroid.json.requests.AddStripeTokenRequest;
import com.lanrono.blinkandroid.json.requests.EmailOnlyRequest;
import com.lanrono.blinkandroid.json.requests.GuestAccountLoginRequest;
import com.lanrono.blinkandroid.json.requests.PostPushTokenRequest;
import com.lanrono.blinkandroid.json.requests.ResetPasswordRequest;
import com.lanrono.blinkandroid.cvo.network.coupon.SearchCouponRequest;
import com.lanrono.blinkandroid.json.responses.AddTokenSuccess;
import com.lanrono.blinkandroid.json.responses.CouponAddedSuccessResponse;
import com.lanrono.blinkandroid.json.responses.CouponInformationResponse;
import com.lanrono.blinkandroid.json.responses.GetInviteCodeCopyResponse;
import com.lanrono.blinkandroid.json.responses.RefillResponse;
import com.lanrono.blinkandroid.json.responses.RefillResponseMedication;
import com.lanrono.blinkandroid.json.responses.SearchMedicationBySlugSuccess;
import com.lanrono.blinkandroid.managers.AppManager;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress;
import com.lanrono.blinkandroid.models.AccountLoginRequest;
import com.lanrono.blinkandroid.cvo.network.account.AccountResponse;
import com.lanrono.blinkandroid.cvo.network.account.AccountSignUpRequest;
import com.lanrono.blinkandroid.cvo.network.account.EmailRequest;
import com.lanrono.blinkandroid.cvo.network.account.AccountTypeResponse;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import com.lanrono.blinkandroid.cvo.network.order.AddCartItem;
import com.lanrono.blinkandroid.cvo.network.order.AddCartItemsRequest;
import com.lanrono.blinkandroid.models.AddressSearchResult;
import com.lanrono.blinkandroid.cvo.network.location.AddressVerificationResult;
import com.lanrono.blinkandroid.cvo.network.account.AllergenSearchResult;
import com.lanrono.blinkandroid.models.ApiError;
import com.lanrono.blinkandroid.models.Cart;
import com.lanrono.blinkandroid.models.CartComparisonResult;
import com.lanrono.blinkandroid.models.ClientCartItem;
import com.lanrono.blinkandroid.models.DeliverySummary;
import com.lanrono.blinkandroid.models.DrugQuantity;
import com.lanrono.blinkandroid.models.DrugStatus;
import com.lanrono.blinkandroid.models.DrugSummary;
import com.lanrono.blinkandroid.models.EnrollmentResponse;
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse;
import com.lanrono.blinkandroid.models.GuestAccountSignupRequest;
import com.lanrono.blinkandroid.cvo.network.account.MedicalConditionSearchResult;
import com.lanrono.blinkandroid.models.PatchCartItemsRequest;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.ui.telemed.PharmacyListMapper;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult;
import com.lanrono.blinkandroid.cvo.network.order.ProviderSearchResult;
import com.lanrono.blinkandroid.cvo.network.account.SimpleMedication;
import com.lanrono.blinkandroid.models.UserDrugDetails;
import com.lanrono.blinkandroid.models.UserPatientProfile;
import com.lanrono.blinkandroid.models.UserResponse;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.util.CrashUtil;
import com.lanrono.blinkandroid.util.TraceUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * A single process-wide instance reached through get(); apart from the current account id and the
 * cached shared streams it keeps no state between calls.
 */
public class ApiManager {

  /**
   * Created lazily by the first get() call and kept for the life of the process.
   */
  private static ApiManager sInstance;

  private final BlinkApiService mApi;
  /**
   * Built by the first getWalletBalance call; because of share(), subscribers that overlap in time
   * ride one request, while one arriving after completion starts a fresh request.
   */
  private Flowable<V2WalletBalance> mWalletBalanceFlowable;
  private Flowable<List<V2WalletActivityItem>> mWalletActivityFlowable;
  /**
   * The account that the save steps file data under; it is read when a response arrives, not when
   * a stream is built, and stays null until some account-scoped call has set it.
   */
  private String mCurrentAccountId;
  /**
   * Built by the first updateOrders call and reused afterwards, whatever account id later calls
   * pass.
   */
  private Flowable<List<V2Order>> updateOrdersFlowable;

  private final PersistenceManager mPersistenceManager;

  /**
   * Built by the first updateMyMedications call and reused afterwards; later calls only move
   * mCurrentAccountId.
   */
  private Flowable<List<V2MyMedication>> updateMedsFlowable;

  /**
   * The null check has no lock; the first caller builds the instance, which fetches the API
   * service and persistence manager once.
   */
  public static ApiManager get() {
    if (sInstance == null) {
      sInstance = new ApiManager();
    }
    return sInstance;
  }

  private ApiManager() {
    mApi = AppManager.getApiService();
    mPersistenceManager = PersistenceManager.get();
  }

  /**
   * Sends the credentials, unwraps the envelope and stores the user, so subscribers get the saved
   * V2UserData rather than the raw response; nothing is stored when the request fails.
   */
  public Flowable<V2UserData> loginUser(String username, String password) {
    AccountLoginRequest login = new AccountLoginRequest();
    login.setEmail(username);
    login.setPassword(password);

    return mApi.login(login)
            .map(handleGenericResponse())
            .map(userResponse -> {
              V2UserData savedUserData = mPersistenceManager.saveUserResponse(userResponse);
              Timber.d("loginUser(): savedUserData = [%s]", savedUserData);
              return savedUserData;
            });
  }

  /**
   * Emits completion only; nothing local is cleared here.
   */
  public Completable logoutUser() {
    return mApi.logout()
            .doOnComplete(() -> Timber.d("logoutUser(): Success!"));
  }

  /**
   * Only the zip code is set; the other seven arguments of the eight-argument updateAccount are
   * null.
   */
  public Flowable<V2Account> updateZipCode(String zipCode) {
    return updateAccount(null, null, null, null, null, zipCode,
            null, null);
  }

  /**
   * Only the password is set; every other field of the request stays null.
   */
  public Flowable<V2Account> updatePassword(String password) {
    return updateAccount(null, null, null, null,
            password, null, null, null);
  }

  /**
   * Every updateAccount overload ends here, and subscribers receive the V2Account returned by
   * saveAccountResponse, not the server's response object.
   */
  public Flowable<V2Account> updateAccount(AccountUpdateRequest request) {
    return mApi.updateAccount(request)
            .map(handleGenericResponse())
            .map(accountResponse -> mPersistenceManager.saveAccountResponse(accountResponse));
  }

  /**
   * Copies each argument into a new request, nulls included; the boxed Booleans let callers leave
   * the opt-in flags null instead of forcing true or false.
   */
  public Flowable<V2Account> updateAccount(String dob, String firstName, String lastName,
                                           String mobileNumber, String password,
                                           String zipCode,
                                           Boolean smsOptIn, Boolean medInfoOptIn) {
    AccountUpdateRequest req = new AccountUpdateRequest();
    req.setDob(dob);
    req.setFirstName(firstName);
    req.setLastName(lastName);
    req.setMobileNumber(mobileNumber);
    req.setPassword(password);
    req.setZipCode(zipCode);
    req.setSmsOptIn(smsOptIn);
    req.setMedInfoOptIn(medInfoOptIn);

    return updateAccount(req);
  }

  /**
   * Same unwrap-then-save path as updateAccount, with no request body.
   */
  public Flowable<V2Account> createPhantomAccount() {
    return mApi.createPhantomAccount()
            .map(handleGenericResponse())
            .map(accountResponse -> mPersistenceManager.saveAccountResponse(accountResponse));
  }

  /**
   * On the first call only, builds the shared stream; a later call with another id returns the
   * same stream, whose save step then files the next response under the new id.
   */
  public Flowable<List<V2MyMedication>> updateMyMedications(String accountId) {
    Timber.d("updateMyMedications() called with: accountId = [" + accountId + "]");
    updateAccountIdIfNecessary(accountId);
    if (updateMedsFlowable == null) {
      Timber.d("updateMyMedications(): Initing updateMedsFlowable...");
      // share() lets subscribers that overlap in time use one request and one save; each value
      // passes through unwrap and then saveMyMedicationResponse.
      updateMedsFlowable = TraceUtils.instrument("JaldeRo", mApi.getJaldeRo())
              .map(handleGenericResponse())
              .map(myMedicationResponses -> {
                Timber.d("updateMyMedications(): Saving medications for accountId %s", mCurrentAccountId);
                return mPersistenceManager.saveMyMedicationResponse(mCurrentAccountId,
                        myMedicationResponses);
              })
              .share();
    }
    return updateMedsFlowable;
  }

  /**
   * Synchronized so the compare and the write happen together; TextUtils.equals treats two nulls
   * as equal, so passing null changes nothing while no id is set, but clears an id that was set.
   */
  synchronized private void updateAccountIdIfNecessary(String accountId) {
    if (!TextUtils.equals(accountId, mCurrentAccountId)) {
      Timber.d("updateAccountIdIfNecessary(): Updating current account id from %s to %s", mCurrentAccountId, accountId);
      mCurrentAccountId = accountId;
    }
  }

  /**
   * Traced through TraceUtils and unwrapped; nothing is saved locally.
   */
  public Flowable<UserDrugDetails> getUserDrugDetails(String drugId) {
    return TraceUtils.instrument("DrugDetails", mApi.getUserDrugDetails(drugId))
            .map(handleGenericResponse());
  }

  /**
   * Returns the DrugQuantity the server computes for one quantity option and a desired quantity,
   * which is sent as the string given.
   */
  public Flowable<DrugQuantity> getCustomQuantityInformation(String drugId, String quantityId, String desiredQuantity) {
    return mApi.getCustomQuantityInformation(drugId, quantityId, desiredQuantity)
            .map(handleGenericResponse());
  }

  /**
   * The new pinned flag and the price category travel together in one DrugStatus body; subscribers
   * get the server's updated DrugQuantity.
   */
  public Flowable<DrugQuantity> updatePinnedStatus(String drugId,
                                                   String quantityId,
                                                   String quantity,
                                                   PriceCategory priceCategory,
                                                   boolean newPinnedStatus) {
    DrugStatus drugStatus = new DrugStatus(newPinnedStatus, priceCategory);
    return TraceUtils.instrument("UpdatePinnedStatus", mApi.updateDrugStatus(drugId, quantityId,
            quantity, drugStatus))
            .map(handleGenericResponse());
  }

  public Flowable<DrugQuantity> updateSelectedQuantity(String drugId, String quantityId,
                                                       String newQuantity) {
    // Traced and unwrapped like updatePinnedStatus; the new quantity is sent as the string given.
    return TraceUtils.instrument("UpdateQuantity", mApi.updateSelectedQuantity(drugId, quantityId,
            newQuantity))
            .map(handleGenericResponse());
  }

  /**
   * Same caching pattern as updateMyMedications, but observeOn(Schedulers.io()) moves each
   * unwrapped list to an I/O thread before saveOrders runs, so the storage write happens off the
   * thread the network layer emits on.
   */
  public Flowable<List<V2Order>> updateOrders(String accountId) {
    updateAccountIdIfNecessary(accountId);
    if (updateOrdersFlowable == null) {
      updateOrdersFlowable = TraceUtils.instrument("UpdateOrders", mApi.getOrders())
              .map(handleGenericResponse())
              .observeOn(Schedulers.io())
              .map(orders -> {
                Timber.d("updateOrders(): Saving orders for account: %s", mCurrentAccountId);
                return mPersistenceManager.saveOrders(mCurrentAccountId, orders);
              })
              .share();
    }

    return updateOrdersFlowable;
  }

  /**
   * Logs the envelope to CrashUtil when it lacks a result or reports an error, yet still returns
   * getResult(); a null result then ends the stream with an error, since RxJava 2's map does not
   * allow null values.
   */
  private static <T> Function<GenericApiResponse<T>, T> handleGenericResponse() {
    return response -> {
      if (response.getResult() == null || response.hasError()) {
        CrashUtil.logApiException(response);
      }
      return response.getResult();
    };
  }

  /**
   * Unlike handleGenericResponse, a missing result alone is not logged; only hasError() triggers
   * logging, and the result, possibly null, is wrapped in the app's Optional instead of being
   * emitted directly.
   */
  private static <T> Function<GenericApiResponse<T>, Optional<T>> handleGenericResponseWithOptional() {
    return response -> {
      if (response.hasError()) {
        CrashUtil.logApiException(response);
      }
      return Optional.of(response.getResult());
    };
  }

  /**
   * Cancels one item of one order; subscribers get the V2OrderItem as saved by PersistenceManager.
   */
  public Flowable<V2OrderItem> cancelPurchase(String orderId, String itemId) {
    return mApi.cancelPurchase(orderId, itemId)
            .map(handleGenericResponse())
            .map(orderItem -> mPersistenceManager.saveOrderItem(orderItem));
  }

  /**
   * This endpoint returns no envelope, so there is no unwrap step; the response is stored through
   * UserManager and passed on unchanged.
   */
  public Flowable<GetInviteCodeCopyResponse> getInviteCodeCopy() {
    return mApi.getMyInviteCodeInfo().map(response -> {
      UserManager.saveUserInviteCodeInfo(response);
      return response;
    });
  }

  /**
   * Subscribes at once and keeps no Disposable, so callers can neither wait for nor cancel the
   * load; the outcome is only logged.
   */
  public void updateInviteCodeCopy() {
    getInviteCodeCopy().subscribe(getInviteCodeCopyResponse -> {
      Timber.d("updateInviteCodeCopy(): Successfully loaded invite code data: %s",
              getInviteCodeCopyResponse);
    }, throwable -> {
      Timber.e(throwable, "updateInviteCodeCopy(): Error getting invoede code copy:");
    });
  }

  /**
   * No envelope here either; the raw response is saved against the given account and the saved
   * cards are emitted.
   */
  public Flowable<List<PaymentCard>> getPaymentMethods(V2Account currentAccount) {
    return mApi.getPaymentMethodsRx()
            .map(response -> mPersistenceManager.savePaymentMethodResponse(
                    currentAccount, response));
  }

  /**
   * Subscribes at once and only logs, like updateInviteCodeCopy.
   */
  public void updatePaymentMethods(V2Account account) {
    getPaymentMethods(account)
            .subscribe(paymentCards -> {
              Timber.d("updatePaymentMethods(): paymentCards = [%s]", paymentCards);
            }, throwable -> {
              Timber.e(throwable, "updatePaymentMethods(): Error loading payment methods:");
            });
  }

  /**
   * The card the server returns is saved under mCurrentAccountId, which is whatever the last
   * account-scoped call set and may be null if none has run.
   */
  public Flowable<AddTokenSuccess> addStripeToken(String tokenId) {
    AddStripeTokenRequest addStripeTokenRequest = new AddStripeTokenRequest();
    addStripeTokenRequest.stripe_card_token = tokenId;
    return mApi.addStripeTokenV2(addStripeTokenRequest)
            .map(addTokenSuccess -> {
              mPersistenceManager.savePaymentCardResponse(mCurrentAccountId, addTokenSuccess.card);
              return addTokenSuccess;
            });
  }

  /**
   * Only unwraps; unlike loginUser, the AccountResponse is handed back without being saved.
   */
  public Flowable<AccountResponse> createAccount(AccountSignUpRequest accountRequest) {
    return mApi.createAccount(accountRequest)
            .map(handleGenericResponse());
  }

  /**
   * Same as createAccount for a guest signup request; nothing is saved.
   */
  public Flowable<AccountResponse> createGuestAccount(GuestAccountSignupRequest accountSignupRequest) {
    return mApi.createGuestAccount(accountSignupRequest)
            .map(handleGenericResponse());
  }

  /**
   * redirectTitle is passed straight to the service; the UserResponse is returned unsaved.
   */
  public Flowable<UserResponse> refreshAccount(String redirectTitle) {
    return mApi.refreshAccountV2(redirectTitle)
            .map(handleGenericResponse());
  }

  /**
   * The Completable carries no body; success is only logged.
   */
  public Completable forgotPassword(EmailOnlyRequest emailOnlyRequest) {
    return mApi.forgotPassword(emailOnlyRequest)
            .doOnComplete(() -> Timber.d("forgotPassword(): Forgot password succeeded"));
  }

  /**
   * Same unwrap-then-save path as loginUser, fed by a guest login request instead of email and
   * password.
   */
  public Flowable<V2UserData> validateMagicLink(GuestAccountLoginRequest loginRequestParam) {
    return mApi.validateMagicLink(loginRequestParam)
            .map(handleGenericResponse())
            .map(userResponse -> {
              V2UserData savedUserData = mPersistenceManager.saveUserResponse(userResponse);
              Timber.d("validateMagicLink(): savedUserData = [%s]", savedUserData);
              return savedUserData;
            });
  }

  /**
   * Completes when the service call completes; nothing is stored.
   */
  public Completable requestMagicLink(EmailOnlyRequest emailOnlyRequest) {
    return mApi.requestMagicLink(emailOnlyRequest)
            .doOnComplete(() -> Timber.d("requestMagicLink(): Success"));
  }

  /**
   * Same caching pattern as updateMyMedications; the saved balance, not the raw result, is
   * emitted.
   */
  public Flowable<V2WalletBalance> getWalletBalance(String accountId) {
    updateAccountIdIfNecessary(accountId);
    if (mWalletBalanceFlowable == null) {
      mWalletBalanceFlowable = TraceUtils.instrument("WalletBalance", mApi.getWalletBalance())
              .map(handleGenericResponse())
              .map(walletBalance -> {
                Timber.d("getWalletBalance(): Saving balance information for account %s", mCurrentAccountId);
                return mPersistenceManager.saveWalletBalance(mCurrentAccountId, walletBalance);
              })
              .share();
    }
    return mWalletBalanceFlowable;
  }

  /**
   * Synchronized so two callers cannot both see the field null and build two streams; the
   * unwrapped result is a wrapper whose getActivityItems() list is what gets saved.
   */
  public synchronized Flowable<List<V2WalletActivityItem>> getWalletActivity(String accountId) {
    updateAccountIdIfNecessary(accountId);
    if (mWalletActivityFlowable == null) {
      mWalletActivityFlowable = TraceUtils.instrument("WalletActivity", mApi.getWalletActivityV2())
              .map(handleGenericResponse())
              .map(walletActivityItems -> {
                Timber.d("getWalletActivity(): Saving wallet activity for account %s", mCurrentAccountId);
                return mPersistenceManager.saveWalletActivity(mCurrentAccountId, walletActivityItems.getActivityItems());
              })
              .share();
    }
    return mWalletActivityFlowable;
  }

  /**
   * Subscribes at once and only logs; the error is logged as its toString() text, without the
   * throwable itself.
   */
  public void updateWalletBalance(String accountId) {
    getWalletBalance(accountId)
            .subscribe(balance -> {
              Timber.d("updateWalletBalance(): Successfully updated wallet balance: %s",
                      balance);
            }, e -> {
              Timber.e("updateWalletBalance(): Unable to update wallet balance: %s",
                      e.toString());
            });
  }

  /**
   * Same as updateWalletBalance, for the shared wallet activity stream.
   */
  public void updateWalletActivity(String accountId) {
    getWalletActivity(accountId)
            .subscribe(items -> {
              Timber.d("updateWalletActivity(): Successfully updated wallet activity: %s",
                      items);
            }, e -> {
              Timber.e("updateWalletActivity(): Unable to update wallet activity: %s",
                      e.toString());
            });
  }

  /**
   * Passed straight through, with no unwrap or logging.
   */
  public Completable postPushToken(PostPushTokenRequest postPushTokenRequest) {
    return mApi.postPushTokenV2(postPushTokenRequest);
  }

  /**
   * These search calls return Observable rather than Flowable and only unwrap the envelope;
   * nothing is stored.
   */
  public Observable<AllergenSearchResult> searchAllergenByName(String searchQuery) {
    return mApi.searchAllergenByName(searchQuery)
            .map(handleGenericResponse());
  }

  public Observable<MedicalConditionSearchResult> searchMedicalConditionByName(String searchQuery) {
    return mApi.searchMedicalConditionByName(searchQuery)
            .map(handleGenericResponse());
  }

  /**
   * Same unwrap-only path; the list of SimpleMedication is emitted as the server sends it.
   */
  public Observable<List<SimpleMedication>> searchForDrugSimple(String searchQuery) {
    return mApi.searchForDrugSimple(searchQuery).map(handleGenericResponse());
  }

  /**
   * searchPharmacy takes nine positional arguments; only latitude and longitude (first two) and
   * openNow (eighth) are set, the other six are null.
   */
  public Flowable<PharmacySearchResult> searchPharmacyByLatLng(Double latitude,
                                                               Double longitude,
                                                               boolean openNow) {
    return mApi.searchPharmacy(latitude, longitude,
            null, null, null, null, null,
            openNow, null)
            .map(handleGenericResponse());
  }

  /** Pharmacies by name, supersaver ones only when asked (the pharmacy search dialog). */
  public Observable<com.lanrono.blinkandroid.models.PharmacySearchResult> searchPharmacy(String query, boolean onlySupersaver) {
    return mApi.searchPharmacies(query, null, onlySupersaver).map(handleGenericResponse());
  }

  /**
   * The pharmacies near the user, for the tele-visit pharmacy search (ui/telemed): no name or zip, the
   * server places the search; answered on the main thread, where the screen subscribes.
   */
  public Observable<List<Pharmacy>> loadNearbyPharmacies() {
    return searchPharmacy(null, false).map(PharmacyListMapper.INSTANCE::apply)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /** Supersaver (smart deal) pharmacies by name or zip code. */
  public Observable<com.lanrono.blinkandroid.models.PharmacySearchResult> searchSuperSmartDeal(String name, String zip) {
    return mApi.searchPharmacies(name, zip, true).map(handleGenericResponse());
  }

  /**
   * A separate name endpoint from searchPharmacy, returning the core PharmacySearchResult type.
   */
  public Observable<PharmacySearchResult> searchPharmacyByName(String query) {
    return mApi.searchPharmacyByName(query)
            .map(handleGenericResponse());
  }

  public Flowable<PharmacySearchResult> searchPharmacyByNameOrZip(String name, String zip,
                                                                  boolean openNow) {
    // Same nine-argument call as searchPharmacyByLatLng, with zip in the third slot, name in the
    // fifth and openNow in the eighth; coordinates are null.
    return mApi.searchPharmacy(null, null, zip, null, name, null, null,
            openNow, null)
            .map(handleGenericResponse());
  }

  /** Its callers (the medication screen, its zip dialog) read the results as the app's Pharmacy. */
  public Flowable<com.lanrono.blinkandroid.models.PharmacySearchResult> searchPharmacyByZip(String zipCode, boolean openNow) {
    // The service returns an Observable; toFlowable with LATEST keeps only the newest result when
    // the subscriber falls behind.
    return mApi.searchPharmacies(null, zipCode, openNow)
            .map(handleGenericResponse()).toFlowable(io.reactivex.BackpressureStrategy.LATEST);
  }

  /**
   * Of inferPharmacy's five arguments only zip (third) and openNow (fifth) are set; openNow is
   * boxed here and may be null.
   */
  public Flowable<Pharmacy> inferPharmacyByZip(String zipCode, Boolean openNow) {
    return mApi.inferPharmacy(null, null, zipCode, null, openNow)
            .map(handleGenericResponse());
  }

  /**
   * Unwrap only; the cart is not saved locally.
   */
  public Flowable<Cart> getCart() {
    return mApi.getCart().map(handleGenericResponse());
  }

  /**
   * Each client item becomes an AddCartItem with its med id, price id and raw quantity as a
   * BigDecimal, and the fourth flag false; a null pharmacy sends a null id, and an empty list
   * sends an empty item list.
   */
  public Flowable<Cart> addItemsToCart(List<ClientCartItem> addItems,
                                       V2Pharmacy pharmacy,
                                       boolean force) {
    String pharmacyId = pharmacy != null ? pharmacy.getId() : null;

    List<AddCartItem> addCartItems = new ArrayList<>();
    for (ClientCartItem addItem : addItems) {
      addCartItems.add(new AddCartItem(addItem.getMedId(), addItem.getPriceId(),
              BigDecimal.valueOf(addItem.getRawQuantity()), false));
    }
    // force is passed through, the third argument is fixed to true, and the first and fifth are
    // null.
    AddCartItemsRequest request = new AddCartItemsRequest(null, force, true, addCartItems, null, pharmacyId);
    return mApi.addItemsToCart(request)
            .map(handleGenericResponse());
  }

  /**
   * Builds items as addItemsToCart does but sends no force flag and no pharmacy id, to the
   * cart-states endpoint, returning a CartComparisonResult instead of a Cart.
   */
  public Flowable<CartComparisonResult> getCartStates(List<ClientCartItem> checkItems) {
    List<AddCartItem> addCartItems = new ArrayList<>();
    for (ClientCartItem checkItem : checkItems) {
      addCartItems.add(new AddCartItem(checkItem.getMedId(), checkItem.getPriceId(),
              BigDecimal.valueOf(checkItem.getRawQuantity()), false));
    }
    AddCartItemsRequest request = new AddCartItemsRequest(null, null, true, addCartItems, null, null);
    return mApi.getCartStates(request)
            .map(handleGenericResponse());
  }

  public Flowable<Cart> patchCartItems(PatchCartItemsRequest request) {
    return mApi.patchCartItems(request).map(handleGenericResponse());
  }

  /**
   * The constructor takes walletApplied first, the reverse of this method's parameters:
   * makePurchase(true, false) builds CartPurchaseRequest(false, true). The response is returned
   * without unwrap or save.
   */
  public Flowable<SimpleOrderSuccess> makePurchase(boolean insuranceApplied,
                                                   boolean walletApplied) {
    final CartPurchaseRequest request = new CartPurchaseRequest(walletApplied, insuranceApplied);
    return mApi.purchaseCart(request);
  }

  /**
   * Stores the response's banner_message through UserManager before passing the response on; there
   * is no envelope to unwrap.
   */
  public Flowable<CouponInformationResponse> getCouponInformation(String couponCode) {
    return mApi.getCouponInformation(couponCode).map(couponInformationResponse -> {
      UserManager.saveCouponBannerMessage(couponInformationResponse.banner_message);
      return couponInformationResponse;
    });
  }

  /**
   * Wraps the code in a SearchCouponRequest; the response is returned unchanged.
   */
  public Flowable<CouponAddedSuccessResponse> applyCoupon(String couponCode) {
    return mApi.applyCoupon(new SearchCouponRequest(couponCode));
  }

  /**
   * Sets the current account id, then saves the raw invite stats under it; this stream is built
   * fresh on every call, not cached.
   */
  public Flowable<ReferralStats> getInviteStats(String accountId) {
    updateAccountIdIfNecessary(accountId);
    return mApi.getInviteStats()
            .map(inviteStatsResponse -> {
              Timber.d("getInviteStats(): Saving invite stats for account %s", mCurrentAccountId);
              ReferralStats savedReferralStats =
                      mPersistenceManager.saveInviteStats(mCurrentAccountId, inviteStatsResponse);
              return savedReferralStats;
            });
  }

  /**
   * Subscribes at once and only logs, like the other update methods.
   */
  public void updateInviteStats(String accountId) {
    getInviteStats(accountId).subscribe(referralStats -> {
      Timber.d("updateInviteStats(): referralStats = [%s]", referralStats);
    }, throwable -> {
      Timber.e(throwable, "updateInviteStats(): ");
    });
  }

  /**
   * Calls inferPharmacy with no zip or other lookup argument, only openNow.
   */
  public Flowable<Pharmacy> inferPharmacy(boolean openNow) {
    return mApi.inferPharmacy(null, null, null, null, openNow)
            .map(handleGenericResponse());
  }

  /**
   * Looks the drug up by its med name id and emits the unwrapped DrugSummary.
   */
  public Flowable<DrugSummary> convertMedNameIdToSlug(String medNameId) {
    return mApi.getDrugFromMedNameId(medNameId)
            .map(handleGenericResponse());
  }

  /** The account's medications and whether each can be refilled now. */
  public Flowable<List<RefillResponseMedication>> getRefillMedications() {
    // Runs the blocking execute() inside fromCallable on an I/O thread; a failed status or missing
    // body becomes an HttpException for the subscriber, and a null medications list becomes an
    // empty list, so null is never emitted.
    return Flowable.fromCallable(() -> {
              retrofit2.Response<RefillResponse> response = mApi.getRefills().execute();
              if (!response.isSuccessful() || response.body() == null) {
                throw new retrofit2.HttpException(response);
              }
              List<RefillResponseMedication> medications = response.body().medications;
              return medications != null ? medications : Collections.<RefillResponseMedication>emptyList();
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /** The med_name_id of the medication a web link's slug names; empty when it names none (the callers then open the link). */
  public Flowable<String> getMedNameId(String slug) {
    // Failure is folded into the value: a failed status, missing body or null med_name_id all
    // yield an empty string, while an IOException thrown by execute() still reaches the subscriber
    // as an error.
    return Flowable.fromCallable(() -> {
              retrofit2.Response<SearchMedicationBySlugSuccess> response = mApi.searchMedBySlug(slug).execute();
              if (!response.isSuccessful() || response.body() == null) {
                return "";
              }
              return response.body().med_name_id != null ? response.body().med_name_id : "";
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Unwrap only; the AccountTypeResponse is not stored.
   */
  public Flowable<AccountTypeResponse> checkAccountType(EmailRequest request) {
    return mApi.checkAccountType(request)
            .map(handleGenericResponse());
  }

  /**
   * The three strings are copied into the request's public fields as given; no check here that
   * password and confirm_password match.
   */
  public Completable resetPassword(String token, String password, String confirm_password) {
    ResetPasswordRequest req = new ResetPasswordRequest();
    req.token = token;
    req.password = password;
    req.confirm_password = confirm_password;
    return mApi.resetPassword(req);
  }

  public Flowable<List<DrugSummary>> searchForDrug(String query) {
    return mApi.searchForDrug(query)
            .map(handleGenericResponse());
  }


  /**
   * Takes no arguments; the unwrapped list is emitted unsaved.
   */
  public Flowable<List<DrugSummary>> getPopularDrugs() {
    return mApi.getPopularDrugs()
            .map(handleGenericResponse());
  }

  public Observable<ProviderSearchResult> searchProviderByName(String queryParam) {
    return mApi.searchProviderByName(queryParam)
            .map(handleGenericResponse());
  }

  /**
   * Each prefix query is one request; results are unwrapped and not stored.
   */
  public Observable<AddressSearchResult> searchAddressByPrefix(String queryParam) {
    return mApi.searchAddressByPrefix(queryParam)
            .map(handleGenericResponse());
  }

  /**
   * Sends the three address fields as given and emits the unwrapped verification result.
   */
  public Observable<AddressVerificationResult> validateAddress(String address1, String state, String zip) {
    return mApi.verifyAddress(address1, state, zip)
            .map(handleGenericResponse());
  }

  /**
   * The address the server returns is emitted; nothing is saved locally.
   */
  public Observable<NetworkAddress> updateAccountAddress(NetworkAddress address) {
    return mApi.updateAddress(address)
            .map(handleGenericResponse());
  }

  /**
   * Uses the Optional variant, so an envelope without an address is not logged as a failure.
   */
  public Observable<Optional<NetworkAddress>> getUserAddress() {
    return mApi.getUserAddress()
            .map(handleGenericResponseWithOptional());
  }

  /**
   * Sends the whole profile and emits the profile the server returns.
   */
  public Observable<UserPatientProfile> updatePatientProfile(UserPatientProfile profile) {
    return mApi.updatePatientProfile(profile)
            .map(handleGenericResponse());
  }

  public Observable<UserPatientProfile> getUserPatientProfile() {
    return mApi.getPatientProfile()
            .map(handleGenericResponse());
  }

  /**
   * Unwrap only, for one order's delivery data.
   */
  public Flowable<DeliverySummary> getDeliveryInformation(String orderId) {
    return mApi.getDeliveryInformation(orderId)
            .map(handleGenericResponse());
  }

  @NotNull
  public Flowable<EnrollmentResponse> enrollInExperiment(String experimentId) {
    // Saves the response's experiments under mCurrentAccountId, set by an earlier account-scoped
    // call, then emits the whole response.
    return mApi.enrollInExperiment(experimentId)
            .map(handleGenericResponse())
            .map(response -> {
              mPersistenceManager.saveExperiments(mCurrentAccountId, response.getExperiments());
              return response;
            });
  }

  /**
   * Saves the single order through the list-based saveOrders and takes element 0 of its result, so
   * it relies on saveOrders returning one saved order for each order given.
   */
  public Flowable<V2Order> getOrderDetails(String orderId) {
    return mApi.getOrderDetails(orderId)
            .map(handleGenericResponse())
            .map(order -> mPersistenceManager.saveOrders(mCurrentAccountId, Collections.singletonList(order)).get(0));
  }

  /**
   * Carries the HTTP status, request path and parsed ApiError of a failed call; getResponseCode
   * and getStatusCode return the same value.
   */
  public static class ApiErrorException extends ApiFactory.ApiException {

    private int responseCode;
    private String path;
    private ApiError error;

    /**
     * The arguments are stored as given; error may be null.
     */
    public ApiErrorException(int responseCode, String path, ApiError error) {
      this.path = path;
      this.responseCode = responseCode;
      this.error = error;
    }

    public int getResponseCode() {
      return responseCode;
    }

    @Override
    public int getStatusCode() {
      return responseCode;
    }

    public String getPath() {
      return path;
    }

    @Override
    public ApiError getError() {
      return error;
    }

    /**
     * The server's ApiError message wins whenever an error was parsed; otherwise the superclass
     * message is used.
     */
    @Override
    public String getMessage() {
      if (error != null) {
        return error.getMessage();
      } else {
        return super.getMessage();
      }
    }
  }
}
