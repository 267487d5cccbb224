/*
 * Searches for pharmacies near a latitude and longitude, optionally filtered by name. createCall
 * reads the bundle, copies the reposition flag into the instance field and builds the
 * searchPharmacyByLatLng call. onSuccess stores the whole response under "success_object", and
 * notifyListeners posts it together with the flag recorded earlier. Because the flag lives on the
 * instance, notifyListeners reports whatever the latest createCall on this instance read.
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

public class SearchPharmacyByLatLngServiceAction extends BaseRetrofitServiceAction<PharmacySearchResponse> {

    public static final String ARG_LAT = "latitude";
    public static final String ARG_LNG = "longitude";
    public static final String ARG_NAME = "arg_name";
    /**
     * Shared between createCall and notifyListeners, and false until createCall runs.
     */
    public boolean mReposition;
    public static final String ARG_REPOSITION_MAP = "reposition_map";

    @Override
    public Call<PharmacySearchResponse> createCall(BlinkApiService apiService, Bundle args) {

        // Coordinates are passed on as strings without checks; a missing key gives null, which
        // goes into the map as a null value.
        String latitude = args.getString(ARG_LAT);
        String longitude = args.getString(ARG_LNG);
        String name = args.getString(ARG_NAME);
        // Bundle.getBoolean returns false when the key is absent, so the event asks for no
        // repositioning unless the caller set it.
        mReposition = args.getBoolean(ARG_REPOSITION_MAP);

        HashMap<String, String> m = new HashMap<>();
        m.put("lat", latitude);
        m.put("lng", longitude);
        // The name is optional: for null or "" only lat and lng are sent.
        if (!TextUtils.isEmpty(name)) {
            m.put("name", name);
        }

        return apiService.searchPharmacyByLatLng(m);

    }

    @Override
    protected void onSuccess(Bundle b, PharmacySearchResponse response) {
        // A null response stores nothing, so the event carries a null response.
        if (response != null) {
            b.putSerializable("success_object", response);
        }
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        eventBus.post(new SearchPharmacyByLatLngEvent((PharmacySearchResponse) sn.args.getSerializable("success_object"),
                                                      mReposition));
    }

    public static class SearchPharmacyByLatLngEvent implements Serializable {
        public final PharmacySearchResponse pharmacySearchResponse;
        public final boolean repositionMap;

        public SearchPharmacyByLatLngEvent(PharmacySearchResponse pharmacySearchResponse, boolean repositionMap) {
            this.pharmacySearchResponse = pharmacySearchResponse;
            this.repositionMap = repositionMap;
        }

    }

}
