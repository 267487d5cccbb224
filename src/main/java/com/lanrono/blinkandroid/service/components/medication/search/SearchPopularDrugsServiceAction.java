/*
 * Fetches the popular-drug list as a raw response body and saves its text in shared preferences
 * under "popular_drugs" instead of parsing it. The posted SearchPopularDrugsEvent always has null
 * results, so listeners get the data by reading that preference, not from the event.
 */
package com.lanrono.blinkandroid.service.components.medication.search;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.responses.MedicationSearchResult;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SearchPopularDrugsServiceAction extends BaseRetrofitServiceAction<ResponseBody> {

    @Override
    public Call<ResponseBody> createCall(BlinkApiService apiService, Bundle args) {
        return apiService.searchPopularDrugs();
    }

    @Override
    protected void onSuccess(Bundle args, ResponseBody response) {
        try {
            // string() reads the whole body into memory; on IOException the error is only logged
            // and the stored value is left unchanged.
            String s = response.string();
            SharedPreferencesUtils.putString("popular_drugs", s);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        eventBus.post(new SearchPopularDrugsEvent(sn, null));
    }

    public static class SearchPopularDrugsEvent {
        public final ServiceNotification sn;
        public final List<MedicationSearchResult> results;

        public SearchPopularDrugsEvent(ServiceNotification sn, List<MedicationSearchResult> results) {
            this.sn = sn;
            this.results = results;
        }

    }
}
