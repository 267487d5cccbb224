/*
 * Returns the medication list of the session account. doAction puts the list under
 * "success_object" with code 200. With no account, it returns code -1 and "Account is not
 * available." without setting the key. notifyListeners then posts a
 * GetAccountMedicationFromDbEvent, whose list is null in that case.
 */
package com.lanrono.blinkandroid.service.components.db.accountmedication;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class GetAllAccountMedicationsServiceAction extends ServiceAction {
    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args) {
        Account account = BlinkSession.get().getBlinkAccount();
        ServiceActionResult result;
        if(account != null) {
            List<AccountMedication> accountMedications = account.getAccountMedications();
            // The cast is needed because putSerializable takes a Serializable; a list type that
            // does not implement it throws ClassCastException here.
            args.putSerializable("success_object", (Serializable) accountMedications);
            result = new ServiceActionResult(true, 200, null, args);
        } else {
            result = new ServiceActionResult(true, -1, "Account is not available.", args);
        }
        return result;
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        // This unchecked cast relies on "success_object" having been written by this action's
        // doAction as a medication list.
        eventBus.post(new GetAccountMedicationFromDbEvent((List<AccountMedication>)
                sn.args.getSerializable("success_object")));
    }

    public static class GetAccountMedicationFromDbEvent {
        public final List<AccountMedication> medications;

        public GetAccountMedicationFromDbEvent(List<AccountMedication> medications) {
            this.medications = medications;
        }
    }
}
