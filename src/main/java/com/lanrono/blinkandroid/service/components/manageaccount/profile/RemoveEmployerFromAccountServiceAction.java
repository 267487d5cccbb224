/*
 * Removes an employer from the signed-in account. createCall reads the employer ID from the args
 * and issues the API delete. onSuccess then deletes the matching local employer row and logs how
 * many employers the session account still holds. notifyListeners posts a RemoveEmployerEvent that
 * wraps the service notification. The ID lives in a field between the two steps, so createCall
 * must run on the same instance before onSuccess.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.Employer;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;
import com.lanrono.blinkandroid.util.log.SLog;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;

public class RemoveEmployerFromAccountServiceAction extends BaseRetrofitServiceAction<Void> {
    public static final String ARG_EMPLOYER_ID = "employer_id";

    /**
     * Set by createCall and read by onSuccess to choose which local employer row to delete.
     */
    String mEmployerId;

    @Override
    public Call<Void> createCall(BlinkApiService api, Bundle args) {
        mEmployerId = args.getString(ARG_EMPLOYER_ID);
        // Null and empty IDs are rejected before any request is built, so no delete call is made
        // for them.
        if (TextUtils.isEmpty(mEmployerId))
            throw new IllegalArgumentException("You must provide an employer code to call PostEmployerCodeServiceAction");

        return api.deleteEmployer(mEmployerId);
    }

    @Override
    protected void onSuccess(Bundle args, Void response) {
        BlinkDatabaseHelper.deleteEmployerByEmployerId(mEmployerId);
        Account account = BlinkSession.get().getBlinkAccount();

        List<Employer> employers = account.getEmployers();
        SLog.i("employers left: " + employers.size());
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        // The event carries only the notification, so listeners get no employer data from it and
        // must read the outcome from sn.
        eventBus.post(new RemoveEmployerEvent(sn));
    }

    public static class RemoveEmployerEvent {
        public final ServiceNotification sn;

        public RemoveEmployerEvent(ServiceNotification sn) {
            this.sn = sn;
        }
    }
}
