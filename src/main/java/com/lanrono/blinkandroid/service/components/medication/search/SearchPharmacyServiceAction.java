/*
 * Searches for pharmacies by ZIP code with an optional name filter, using the same bundle round
 * trip as the lat/lng search. createCall validates the ZIP and builds the searchPharmacy call.
 * onSuccess stores the response under "success_object", and notifyListeners posts it in a
 * SearchPharmacyEvent with the reposition flag that createCall copied into the instance field.
 */
package com.lanrono.blinkandroid.service.components.medication.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.responses.PharmacySearchResponse;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;

import retrofit2.Call;

public class SearchPharmacyServiceAction extends BaseRetrofitServiceAction<PharmacySearchResponse> {

    public static final String ARG_ZIP = "zipcode";
    public static final String ARG_SEARCH_STRING = "searchString";
    public static final String ARG_REPOSITION_MAP = "repositionMap";
    /**
     * The initial true is seen only if notifyListeners runs before any createCall; createCall
     * overwrites it, with false when the bundle lacks the key.
     */
    public boolean mReposition = true;

    @Override
    public Call<PharmacySearchResponse> createCall(BlinkApiService apiService, Bundle args) {

        String zipcode = args.getString(ARG_ZIP);
        String searchString = args.getString(ARG_SEARCH_STRING);
        // The flag is read before validation, so it is updated even when the ZIP check below
        // throws.
        mReposition = args.getBoolean(ARG_REPOSITION_MAP);

        // Only the length is checked: "1234" throws, while "12345" and "12345-6789" pass; no digit
        // check is made.
        if (TextUtils.isEmpty(zipcode) || zipcode.length() < 5) {
            throw new IllegalArgumentException("zipcode not valid, not making api request");
        }

        HashMap<String, String> m = new HashMap<>();
        m.put("zip_code", zipcode);
        // Without a search string, only zip_code is sent.
        if (!TextUtils.isEmpty(searchString)) {
            m.put("name", searchString);
        }

        return apiService.searchPharmacy(m);

    }

    @Override
    protected void onSuccess(Bundle b, PharmacySearchResponse response) {
        // On a null response nothing is stored, and the event carries null.
        if (response != null) {
            b.putSerializable("success_object", response);
        }
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        eventBus.post(
                new SearchPharmacyEvent((PharmacySearchResponse) sn.args.getSerializable("success_object"),
                                        mReposition));
    }

    public static class SearchPharmacyEvent implements Serializable {
        public final PharmacySearchResponse pharmacySearchResponse;
        public final boolean respositionMap;

        public SearchPharmacyEvent(PharmacySearchResponse pharmacySearchResponse, boolean respositionMap) {
            this.pharmacySearchResponse = pharmacySearchResponse;
            this.respositionMap = respositionMap;
        }
    }
}
