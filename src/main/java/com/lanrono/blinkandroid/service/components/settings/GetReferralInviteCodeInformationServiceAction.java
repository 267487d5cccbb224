/*
 * Reuses the parent's createCall, so the same invite-code request and the same empty-code check
 * apply. It differs in two ways: it posts a ReferralInviteCodeInformationEvent, and it saves only
 * the new-user incentive amount.
 */
package com.lanrono.blinkandroid.service.components.settings;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.responses.GetInviteCodeCopyResponse;
import com.lanrono.blinkandroid.managers.UserManager;

import java.io.Serializable;

import de.greenrobot.event.EventBus;

public class GetReferralInviteCodeInformationServiceAction extends GetInviteCodeCopyServiceAction {

    @Override
    protected void onSuccess(Bundle args, GetInviteCodeCopyResponse result) {
        args.putSerializable("success_object", new ReferralInviteCodeInformationEvent(result));
        // Only this one field is persisted, not the whole response as the parent does.
        UserManager.saveReferralCodeValue(result.new_user_incentive_amount);
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification notification) {
        Serializable event =
            notification.args
                .getSerializable("success_object");
        if (event == null) {
            // As in the parent, a null response tells subscribers that no result was stored.
            event = new ReferralInviteCodeInformationEvent(null);
        }
        eventBus.post(event);
    }

    public static class ReferralInviteCodeInformationEvent implements Serializable {
        public final GetInviteCodeCopyResponse getInviteCodeCopyResponse;

        public ReferralInviteCodeInformationEvent(GetInviteCodeCopyResponse getInviteCodeCopyResponse) {
            this.getInviteCodeCopyResponse = getInviteCodeCopyResponse;
        }
    }

}
