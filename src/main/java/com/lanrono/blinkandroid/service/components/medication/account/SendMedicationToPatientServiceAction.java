/*
 * Sends a medication to a patient's phone number. createCall reads the med name ID, med ID,
 * quantity and phone from the args and requires only the med ID and phone to be non-empty. It
 * passes the med name ID as its own call argument and puts the rest in the request body. onSuccess
 * keeps nothing, and notifyListeners posts a SendMedicationToPatientEvent that carries only the
 * service notification.
 */
package com.lanrono.blinkandroid.service.components.medication.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.requests.SendToPatientPostRequest;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class SendMedicationToPatientServiceAction extends BaseRetrofitServiceAction<Void> {
    public static final String ARG_MED_NAME_ID = "med_name_id";
    public static final String ARG_MED_ID = "med_id";
    public static final String ARG_PHONE = "phone";
    public static final String ARG_QUANTITY = "quantity";

    @Override
    public Call<Void> createCall(BlinkApiService api, Bundle args) {
        String medicationId = args.getString(ARG_MED_ID);
        String quantity = args.getString(ARG_QUANTITY);
        String patientPhoneNumber = args.getString(ARG_PHONE);
        String medNameId = args.getString(ARG_MED_NAME_ID);

        // Quantity and med name ID are not checked here, so either may reach the request as null.
        if (TextUtils.isEmpty(medicationId) || TextUtils.isEmpty(patientPhoneNumber)) {
            throw new IllegalArgumentException("Need medId and phone number to send to patient");
        }

        SendToPatientPostRequest sendToPatientPostRequest = new SendToPatientPostRequest();
        sendToPatientPostRequest.med_id = medicationId;
        sendToPatientPostRequest.quantity = quantity;
        sendToPatientPostRequest.phone = patientPhoneNumber;

        // The med name ID is passed apart from the request body, which holds only the med ID,
        // quantity and phone.
        return api.sendMedicationToPatient(medNameId, sendToPatientPostRequest);
    }

    @Override
    protected void onSuccess(Bundle args, Void response) {
        // ignore
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        // With no response body, listeners must take the outcome from sn.
        eventBus.post(new SendMedicationToPatientEvent(sn));
    }

    public static class SendMedicationToPatientEvent {
        public final ServiceNotification sn;

        public SendMedicationToPatientEvent(ServiceNotification serviceNotification) {
            this.sn = serviceNotification;
        }
    }
}
