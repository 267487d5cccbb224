/*
 * Fetches the formulations for one medication name id. createCall builds the call from ARG_ID,
 * onSuccess stores the whole FormulationGetSuccess in the args under "success_object", and
 * notifyListeners casts it back from the notification's args and posts it in a
 * FormulationsByMedNameIdEvent.
 */
package com.lanrono.blinkandroid.service.components.medication.formulations;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.responses.FormulationGetSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class FormulationsByMedNameIdServiceAction extends BaseRetrofitServiceAction<FormulationGetSuccess> {

    public static final String ARG_ID = "med_name_id";

    @Override
    public Call<FormulationGetSuccess> createCall(BlinkApiService apiService, Bundle args) {
        String id = args.getString(ARG_ID);
        // Both null and "" fail here, so no request is built without an id.
        if(TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("ID is empty.");
        }
        return apiService.getFormulations(id);
    }

    @Override
    protected void onSuccess(Bundle args, FormulationGetSuccess formulationGetSuccess) {
        args.putSerializable("success_object", formulationGetSuccess);
    }

    @Override
    public void notifyListeners(EventBus eventbus, ServiceNotification sn) {
        FormulationsByMedNameIdEvent event = new FormulationsByMedNameIdEvent(sn, (FormulationGetSuccess) sn.args
            .getSerializable("success_object"));
        eventbus.post(event);
    }

    public static class FormulationsByMedNameIdEvent {
        public final FormulationGetSuccess results;
        public final ServiceNotification sn;

        public FormulationsByMedNameIdEvent(ServiceNotification sn, FormulationGetSuccess results) {
            this.results = results;
            this.sn = sn;
        }
    }

}
