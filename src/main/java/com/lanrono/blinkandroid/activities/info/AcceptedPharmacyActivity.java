/*
 * Shows one accepted pharmacy, passed in the launching intent as a serialized
 * PharmacyLocationResponse, with its name, address, a tappable phone number and a fixed map with
 * one pin. The map loads asynchronously, and onMapReady draws the pin only if onCreate found a
 * response. When the extra is missing, onCreate shows a toast and finishes. The button returns to
 * PagerMainActivity and asks it to show search.
 */
package com.lanrono.blinkandroid.activities.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.json.responses.PharmacyLocationResponse;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.StringUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class AcceptedPharmacyActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Intent extra key under which callers put the PharmacyLocationResponse to display.
     */
    public static final String KEY_PHARM_LOCATION_RESPONSE = "pharm_location_response";
    PharmacyLocationResponse mPharmacyLocationResponse;
    private GoogleMap mMap;

    @SuppressLint("MissingSuperCall")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_accepted_pharmacy, false);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later, and by then mPharmacyLocationResponse is either set or null.
        mapFragment.getMapAsync(this);
        GoodToolBar goodToolBar = getGoodToolBar();
        goodToolBar.setTitle("Accepted pharmacy");
        goodToolBar.setBackIconEnabled(true);
        goodToolBar.setInvertColors(true);
        goodToolBar.setTitleLeft();
        View button = findViewById(R.id.button);
        // A missing response shows a short error, closes the screen and returns, so none of the
        // views below are filled.
        mPharmacyLocationResponse = (PharmacyLocationResponse) getIntent().getExtras().getSerializable(KEY_PHARM_LOCATION_RESPONSE);
        if (mPharmacyLocationResponse == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        TextView name = (TextView) findViewById(R.id.name);
        TextView location = (TextView) findViewById(R.id.location);
        TextView phoneNumber = (TextView) findViewById(R.id.phone_number);
        name.setText(mPharmacyLocationResponse.name);
        location.setText(mPharmacyLocationResponse.getLocationString());
        // The number is formatted only for display; tapping it dials the raw stored value.
        phoneNumber.setText(StringUtils.formatStringAsPhoneNumber(mPharmacyLocationResponse.physical_location_phone_number));
        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.callNumber(AcceptedPharmacyActivity.this, mPharmacyLocationResponse.physical_location_phone_number);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                TrackingUtils.trackEvent("Pharmacy Search Pharmacy Details Find My Meds Clicked");
                Intent searchIntent = new Intent(AcceptedPharmacyActivity.this, PagerMainActivity.class);
                // CLEAR_TOP removes any activities above an existing PagerMainActivity, this one
                // included, instead of stacking a new screen on top.
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                searchIntent.putExtra("show_search", true);
                startActivity(searchIntent);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (mPharmacyLocationResponse == null) {
            return;
        }
        // The pin icon is chosen from the pharmacy name by PharmacySearchMapActivity's helper.
        int iconRes = PharmacySearchMapActivity.getPharmacyPinResource(mPharmacyLocationResponse.name);
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(mPharmacyLocationResponse.lat, mPharmacyLocationResponse.lng))
                .title(mPharmacyLocationResponse.name)
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
        );

        // Centers on the pin at zoom level 15, the same coordinates used for the marker.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(mPharmacyLocationResponse.lat, mPharmacyLocationResponse.lng), 15));
        // Turning off all gestures keeps the map fixed on the pin as a static preview.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        mMap.setOnMarkerClickListener(
                new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return true; // consume the click so no info window opens
                    }
                });
    }

    @Override protected void onResume() {
        super.onResume();
        TrackingUtils.trackView("Pharmacy Search Details");
    }
}
