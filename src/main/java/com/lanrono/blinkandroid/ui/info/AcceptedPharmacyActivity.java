/*
 * Shows one accepted pharmacy. Its name, address and phone number come from intent extras, and a
 * map fragment draws a single marker at its coordinates. onCreate reads the extras and requests
 * the map; onMapReady later uses the same name, lat and lng fields to place the marker and center
 * the camera. Tapping the phone number passes it to the dialer helper. If any required extra is
 * missing, or either coordinate is zero, the page shows an error toast and closes.
 */
package com.lanrono.blinkandroid.ui.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.util.PharmacyMarkers;
import app.util.PhoneDialer;

import com.lanrono.blinkandroid.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class AcceptedPharmacyActivity extends HiltInfoActivity
    implements OnMapReadyCallback {
  /**
   * Extra keys a caller must set when launching this page; keyLat and keyLng carry doubles and the
   * others carry strings.
   */
  public static String keyName = "key_name";
  public static String keyLocation = "key_location";
  public static String keyPhoneNumber = "key_phone_number";
  public static String keyLat = "key_lat";
  public static String keyLng = "key_lng";
  TextView nameView;
  TextView locationView;
  TextView phoneView;
  private GoogleMap mapController;
  private String name;
  private String location;
  private String phoneNumber;
  private Double lat;
  private Double lng;

  /**
   * Returning true marks the tap as handled, so the map skips its default behavior of showing the
   * marker's title window and moving the camera.
   */
  private static boolean onMarkerClick(Marker marker) {
    return true;
  }

  private void callPhone(View view) {
    PhoneDialer.dial(this, phoneNumber);
  }

  // Sets up the map once it is available
  @Override
  public void onMapReady(GoogleMap mapController) {
    this.mapController = mapController;

    // The marker icon is a drawable resource chosen by pharmacy name.
    int markerDrawableId = PharmacyMarkers.markerForPharmacyName(name);

    this.mapController.addMarker(
        new MarkerOptions()
            .position(new LatLng(lat, lng))
            .title(name)
            .icon(BitmapDescriptorFactory.fromResource(markerDrawableId)));

    // Centers the camera on the marker's own position at zoom level 15.
    this.mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
    this.mapController.getUiSettings().setMapToolbarEnabled(false);
    this.mapController.setOnMarkerClickListener(AcceptedPharmacyActivity::onMarkerClick);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_accepted_pharmacy);

    nameView = findViewById(R.id.name);
    locationView = findViewById(R.id.location);
    phoneView = findViewById(R.id.phone_number);

    SupportMapFragment mapFragment =
        (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    mapFragment.getMapAsync(this);

    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle(getString(R.string.accepted_pharmacy));

    this.name = getIntent().getStringExtra(keyName);
    this.location = getIntent().getStringExtra(keyLocation);
    this.phoneNumber = getIntent().getStringExtra(keyPhoneNumber);
    // A missing coordinate extra falls back to 0, which the check below treats as missing data.
    this.lat = getIntent().getDoubleExtra(keyLat, 0);
    this.lng = getIntent().getDoubleExtra(keyLng, 0);

    if (name != null) {
      nameView.setText(name);
    }

    // Address and phone are filled in only when both are present, and the tap handler is attached
    // only then, so phoneNumber is non-null whenever callPhone runs.
    if (location != null && phoneNumber != null) {
      locationView.setText(location);
      phoneView.setText(phoneNumber);
      phoneView.setOnClickListener(this::callPhone);
    }

    // if required data is not present, something went wrong. close the page
    if (name == null ||
        location == null ||
        phoneNumber == null ||
        lat == 0 ||
        lng == 0) {
      // For example, an intent with a name, address and phone but no key_lat extra gives lat 0, so
      // the toast appears and the activity finishes.
      Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT)
          .show();
      finish();
    }
  }
}
