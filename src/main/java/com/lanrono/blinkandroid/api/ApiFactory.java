package com.lanrono.blinkandroid.api;

import app.api.MedicationApi;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.db.models.v2.V2OrderItem;
import com.lanrono.blinkandroid.json.responses.AddTokenSuccess;
import com.lanrono.blinkandroid.managers.AppManager;
import com.lanrono.blinkandroid.models.ApiError;
import com.lanrono.blinkandroid.models.DeliverySummary;
import com.lanrono.blinkandroid.models.DrugQuantity;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/**
 * The ui/ screens' single entry to the API: orders, deliveries, payments, pins, pharmacy search
 * and eligibility, each handed on to ApiManager or the Retrofit service that serves it.
 */
public class ApiFactory {

    private static ApiFactory instance;

    private MedicationApi medicationApi;

    public static synchronized ApiFactory getInstance() {
        if (instance == null) {
            instance = new ApiFactory();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    public static ApiFactory getService() {
        return getInstance();
    }

    public static ApiFactory getPharmacyService() {
        return getInstance();
    }

    private ApiManager api() {
        return ApiManager.get();
    }

    private synchronized MedicationApi medicationApi() {
        if (medicationApi == null) {
            medicationApi = AppManager.getRetrofit().create(MedicationApi.class);
        }
        return medicationApi;
    }

    public Flowable<List<V2Order>> fetchOrders(String userId) {
        return api().updateOrders(userId);
    }

    public Flowable<DeliverySummary> getDeliverySummary(String orderId) {
        return api().getDeliveryInformation(orderId);
    }

    public Flowable<V2OrderItem> cancelPurchase(String orderId, String orderItemId) {
        return api().cancelPurchase(orderId, orderItemId);
    }

    public Flowable<AddTokenSuccess> addPaymentToken(String tokenId) {
        return api().addStripeToken(tokenId);
    }

    public Flowable<DrugQuantity> pinMedication(String medSlug, String medId, String quantity,
                                                PriceCategory priceCategory, boolean pinned) {
        return api().updatePinnedStatus(medSlug, medId, quantity, priceCategory, pinned);
    }

    public Flowable<com.lanrono.blinkandroid.models.PharmacySearchResult> searchByZip(String zipCode, boolean openNow) {
        return api().searchPharmacyByZip(zipCode, openNow);
    }

    /** Completes when the medication may be had without a prescription in the given state. */
    public Completable checkStateEligibility(String medNameId, String stateCode) {
        return medicationApi().checkTelemedEligibility(medNameId, stateCode);
    }

    /** The server decides from the medication alone (the one caller passes no state). */
    public Completable checkEligibility(String medNameId, String stateCode) {
        return medicationApi().checkTelemedEligibilityByMed(medNameId);
    }

    /** An API call's failure: the HTTP status and the server's error. */
    public abstract static class ApiException extends RuntimeException {
        public abstract int getStatusCode();

        public abstract ApiError getError();
    }
}
