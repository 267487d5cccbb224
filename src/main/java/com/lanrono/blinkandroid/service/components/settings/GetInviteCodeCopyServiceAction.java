/*
 * Looks up an invite code on the server. createCall requires a non-empty code under "invite_code".
 * onSuccess wraps the response in an event, stores it under "success_object" and saves it through
 * UserManager. notifyListeners then posts that stored event, or one holding a null response when
 * nothing was stored, so subscribers always get exactly one event.
 */
package com.lanrono.blinkandroid.service.components.settings;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.responses.GetInviteCodeCopyResponse;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import java.io.Serializable;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class GetInviteCodeCopyServiceAction extends BaseRetrofitServiceAction<GetInviteCodeCopyResponse> {

    public static final String ARG_INVITE_CODE = "invite_code";

    @Override
    public Call<GetInviteCodeCopyResponse> createCall(BlinkApiService service, Bundle args) {
        String inviteCode = args.getString(ARG_INVITE_CODE);
        // A missing key gives null and is rejected just like an empty string, before any request
        // is built.
        if (TextUtils.isEmpty(inviteCode)) {
            throw new IllegalArgumentException("Invite code was empty in request");
        }
        return service.getInviteCodeInfo(inviteCode);
    }

    @Override
    protected void onSuccess(Bundle args, GetInviteCodeCopyResponse result) {
        args.putSerializable("success_object", new GetInviteCodeCopyEvent(result));
        UserManager.saveUserInviteCodeInfo(result);
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification notification) {
        Serializable event = notification.args.getSerializable("success_object");
        if (event == null) {
            // Subscribers must treat a null response as "no result", since onSuccess did not store
            // one.
            event = new GetInviteCodeCopyEvent(null);
        }
        eventBus.post(event);
    }

    public static class GetInviteCodeCopyEvent implements Serializable {
        public final GetInviteCodeCopyResponse getInviteCodeCopyResponse;

        public GetInviteCodeCopyEvent(GetInviteCodeCopyResponse getInviteCodeCopyResponse) {
            this.getInviteCodeCopyResponse = getInviteCodeCopyResponse;
        }
    }
}
