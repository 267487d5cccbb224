/*
 * Runs a medication search by name. createCall turns the bundle's name into query parameters for
 * searchByName. onSuccess stores the result list in the argument bundle under "success_object",
 * and notifyListeners reads that key back from the notification's args to post a
 * SearchByNameEvent, so both keys must stay in step.
 */
package com.lanrono.blinkandroid.service.components.medication.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.responses.MedicationSearchResult;
import com.lanrono.blinkandroid.json.responses.MedicationSearchSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;

public class SearchByNameServiceAction extends BaseRetrofitServiceAction<MedicationSearchSuccess> {

    public static final String ARG_NAME = "name";

    /**
     * Returning true opts this action into the base class's prior-request cancelling, which the
     * other search actions here do not override.
     */
    @Override
    protected boolean cancelPriorRequests() {
        return true;
    }

    @Override
    public Call<MedicationSearchSuccess> createCall(BlinkApiService apiService, Bundle args) {
        String name = args.getString(ARG_NAME);
        // A null or empty name fails here, before any request is built.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name is empty.");
        }

        // LinkedHashMap keeps the parameters in insertion order: name first, then v2.
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("v2", "1");
        return apiService.searchByName(m);
    }

    @Override
    protected void onSuccess(Bundle args, MedicationSearchSuccess response) {
        // With a null response nothing is stored, so the posted event later carries null results.
        if (response != null) {
            // The cast succeeds only if the runtime list type implements Serializable.
            args.putSerializable("success_object", (Serializable) response.results);
        }
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        eventBus.post(new SearchByNameEvent(sn, (List<MedicationSearchResult>) sn.args.getSerializable("success_object")));
    }

    public static class SearchByNameEvent {
        public final ServiceNotification sn;
        public final List<MedicationSearchResult> results;

        public SearchByNameEvent(ServiceNotification sn, List<MedicationSearchResult> results) {
            this.sn = sn;
            this.results = results;
        }

    }
}
