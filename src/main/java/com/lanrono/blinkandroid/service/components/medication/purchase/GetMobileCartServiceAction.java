/*
 * Sends a cart's items to the mobile-cart endpoint. createCall turns the serialized cart items in
 * the args into a list of PurchaseRequests wrapped in a MultiplePurchaseRequest. onSuccess stores
 * the returned GetMobileCartResponse under "success_object", and notifyListeners casts it back
 * from the notification's args and posts it in a GetMobileCartEvent. purchaseRequests is
 * package-visible and takes the key as a parameter, so other actions in the package can build the
 * same list from their own key.
 */
package com.lanrono.blinkandroid.service.components.medication.purchase;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment.AccountMedicationCartItem;
import com.lanrono.blinkandroid.json.requests.MultiplePurchaseRequest;
import com.lanrono.blinkandroid.json.requests.PurchaseRequest;
import com.lanrono.blinkandroid.json.responses.GetMobileCartResponse;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;

public class GetMobileCartServiceAction extends BaseRetrofitServiceAction<GetMobileCartResponse> {
    public static final String ARG_MEDS_LIST = "meds_list";

    @Override
    public Call<GetMobileCartResponse> createCall(BlinkApiService apiService, Bundle args) {
        ArrayList<PurchaseRequest> medsList = purchaseRequests(args, ARG_MEDS_LIST);
        MultiplePurchaseRequest multiplePurchaseRequest = new MultiplePurchaseRequest();
        multiplePurchaseRequest.purchase_requests = medsList;
        return apiService.getMobileCart(multiplePurchaseRequest);
    }

    /** The callers put the cart's items under the key; each is sent as a PurchaseRequest. */
    static ArrayList<PurchaseRequest> purchaseRequests(Bundle args, String key) {
        ArrayList<PurchaseRequest> requests = new ArrayList<>();
        // The key must hold an ArrayList of AccountMedicationCartItem, because the cast is
        // unchecked; if the key is absent, getSerializable yields null and there is no list to
        // loop over, so callers must always supply it.
        for (AccountMedicationCartItem item : (ArrayList<AccountMedicationCartItem>) args.getSerializable(key)) {
            PurchaseRequest request = new PurchaseRequest();
            request.med_id = item.medId;
            // Quantities are kept as strings on the cart item and parsed here. For example, "2"
            // becomes 2.0, while text that is not a number makes parseDouble throw
            // NumberFormatException, and no call is created.
            request.quantity = Double.parseDouble(item.quantity);
            requests.add(request);
        }
        return requests;
    }

    @Override
    protected void onSuccess(Bundle args, GetMobileCartResponse getMobileCartResponse) {
        args.putSerializable("success_object", getMobileCartResponse);
    }

    @Override
    public void notifyListeners(EventBus eventbus, ServiceNotification sn) {
        Serializable serializable = sn.args.getSerializable("success_object");
        GetMobileCartEvent event = new GetMobileCartEvent(sn, (GetMobileCartResponse) serializable);
        eventbus.post(event);
    }

    public static class GetMobileCartEvent {
        public final ServiceNotification sn;
        public final GetMobileCartResponse mobileCartResponse;

        public GetMobileCartEvent(ServiceNotification sn, GetMobileCartResponse mobileCartResponse) {
            this.sn = sn;
            this.mobileCartResponse = mobileCartResponse;
        }
    }

}
