/*
 * Sends a card token to the API to attach it to the member account, then marks the session account
 * as able to purchase. createCall builds the request from the "token" argument. onSuccess stores
 * the updated account under "success_object", but only when the reply carries a card. onError
 * copies a message from the JSON error body into "error_message". notifyListeners posts an
 * AddStripeTokenCompleteEvent with whatever account is under "success_object", which is null when
 * none was stored.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.json.requests.AddStripeTokenRequest;
import com.lanrono.blinkandroid.json.responses.AddTokenSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This service action is for hitting the REST endpoint
 * in order to add a stripe token
 * to a member account.
 */

public class AddStripeTokenServiceAction extends BaseRetrofitServiceAction<AddTokenSuccess> {
    /**
     * Bundle key for the token string; if the key is absent, getString yields null and that null
     * becomes the request's stripe_card_token.
     */
    public static final String ARG_TOKEN = "token";

    @Override
    protected boolean cancelPriorRequests() {
        return true;
    }

    @Override
    public Call<AddTokenSuccess> createCall(BlinkApiService apiService, Bundle args) {
        String token = args.getString(ARG_TOKEN);
        AddStripeTokenRequest addStripeTokenRequest = new AddStripeTokenRequest();
        addStripeTokenRequest.stripe_card_token = token;
        return apiService.addStripeToken(addStripeTokenRequest);
    }

    @Override
    protected void onSuccess(Bundle args, AddTokenSuccess addTokenSuccess) {
        // A reply without a card leaves "success_object" unset and canPurchase unchanged, so the
        // posted event's account is null.
        if (addTokenSuccess != null && addTokenSuccess.card != null) {
            Account account = BlinkSession.get().getBlinkAccount();
            // This changes the session's own Account object, so every holder of that same
            // reference sees canPurchase as true.
            account.canPurchase = true;
            args.putParcelable("success_object", account);
        }
    }

    @Override
    protected void onError(Bundle args, Response response) throws IOException {
        // string() can throw IOException, which propagates out of this method.
        String error = response.errorBody().string();
        try {
            JSONObject jsonError = new JSONObject(error);
            // Two error shapes are handled: {"error": {"message": "..."}} and {"error": "..."};
            // for example {"error":"card declined"} stores "card declined".
            JSONObject jsonErrorObj = jsonError.optJSONObject("error");
            if (jsonErrorObj != null) {
                // 'error' is an object
                (args).putSerializable("error_message", jsonErrorObj.getString("message"));
            } else {
                String errorString = jsonError.optString("error");
                (args).putSerializable("error_message", errorString);
            }
        } catch (JSONException e) {
            // If the body is not valid JSON, or the error object has no "message", the exception
            // is only printed and "error_message" stays unset.
            e.printStackTrace();
        }
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        bus.post(new AddStripeTokenCompleteEvent(sn, (Account)sn.args.getParcelable("success_object")));
    }

    /**
     * Bus event carrying the notification and the account with canPurchase set, or null when no
     * account was stored.
     */
    public static class AddStripeTokenCompleteEvent {

        public final ServiceNotification sn;
        public final Account account;

        public AddStripeTokenCompleteEvent(ServiceNotification sn, Account account) {
            this.sn = sn;
            this.account = account;
        }
    }

}
