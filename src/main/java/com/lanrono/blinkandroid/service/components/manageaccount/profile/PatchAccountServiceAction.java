/*
 * Sends a PatchAccountRequest, merges the returned account with the stored one and makes the
 * result the session account. createCall reads the request and an optional page key from args and
 * keeps the key in mPageKey. onSuccess writes that key back into args next to the merged account,
 * so listeners can read both from the notification's args. notifyListeners posts a
 * PatchAccountCompleteEvent with the account stored under "success_object".
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.json.requests.PatchAccountRequest;
import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

/**
 * This service action is for hitting the REST endpoint
 * in order to patch an account
 */

public class PatchAccountServiceAction extends BaseRetrofitServiceAction<AccountActionSuccess> {
    public static final String ARG_PATCH_REQUEST = "patch_request";
    /**
     * Optional caller tag that is echoed back under the same key when the patch succeeds.
     */
    public static final String ARG_PAGE_KEY = "page_key";

    /**
     * State shared between createCall and onSuccess, so createCall must run first on this
     * instance; it defaults to "" when the argument is missing.
     */
    public String mPageKey;

    @Override
    public Call<AccountActionSuccess> createCall(BlinkApiService apiService, Bundle args) {
        final PatchAccountRequest request = (PatchAccountRequest)args.getSerializable(ARG_PATCH_REQUEST);
        // The key is read before the null check, so even a missing request updates mPageKey before
        // the exception is thrown.
        mPageKey = args.getString(ARG_PAGE_KEY, "");
        if (request == null) {
            throw new IllegalArgumentException("Request object is missing");
        }
        return apiService.patchAccount(request);
    }

    @Override
    protected void onSuccess(Bundle args, AccountActionSuccess success) {
        // The account built from the reply is merged with the stored account, and the merged
        // result replaces the session account.
        final Account blinkAccount = new Account(success).mergeWithExisting();
        BlinkSession.get().setBlinkAccount(blinkAccount);
        args.putParcelable("success_object", blinkAccount);
        // This overwrites any earlier value with the key captured in createCall.
        args.putString(ARG_PAGE_KEY, mPageKey);
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        bus.post(new PatchAccountCompleteEvent((Account)sn.args.getParcelable("success_object"), sn));
    }

    /**
     * Bus event carrying the merged account and the notification.
     */
    public static class PatchAccountCompleteEvent {

        public final Account account;
        public final ServiceNotification sn;

        public PatchAccountCompleteEvent(Account account, ServiceNotification sn) {
            this.account = account;
            this.sn = sn;
        }
    }
}
