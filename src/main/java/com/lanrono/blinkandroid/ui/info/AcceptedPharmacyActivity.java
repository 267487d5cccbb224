package com.lanrono.blinkandroid.ui.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.maps.camera.CameraMoveListenerHolder;
import app.maps.camera.CameraUpdates;
import app.maps.camera.MapController;
import app.maps.marker.MapMarker;
import app.maps.marker.MarkerIcons;
import app.maps.marker.MarkerOptions;
import app.util.PharmacyMarkers;
import app.util.PhoneDialer;

import com.lanrono.blinkandroid.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

public class AcceptedPharmacyActivity extends HiltInfoActivity
    implements CameraMoveListenerHolder {
  public static String keyName = "key_name";
  public static String keyLocation = "key_location";
  public static String keyPhoneNumber = "key_phone_number";
  public static String keyLat = "key_lat";
  public static String keyLng = "key_lng";
  TextView nameView;
  TextView locationView;
  TextView phoneView;
  private MapController mapController;
  private String name;
  private String location;
  private String phoneNumber;
  private Double lat;
  private Double lng;

  private static boolean onMarkerClick(MapMarker marker) {
    return true;
  }

  private void callPhone(View view) {
    PhoneDialer.dial(this, phoneNumber);
  }

  // Sets up the map once it is available
  @Override
  public void setListener(MapController mapController) {
    this.mapController = mapController;

    int markerDrawableId = PharmacyMarkers.markerForPharmacyName(name);

    this.mapController.addMarker(
        new MarkerOptions()
            .position(new LatLng(lat, lng))
            .title(name)
            .icon(MarkerIcons.fromResource(markerDrawableId)));

    this.mapController.moveCamera(CameraUpdates.newLatLngZoom(new LatLng(lat, lng), 15));
    this.mapController.settings().setToolbarEnabled(false);
    this.mapController.setMarkerClickListener(AcceptedPharmacyActivity::onMarkerClick);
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
    this.lat = getIntent().getDoubleExtra(keyLat, 0);
    this.lng = getIntent().getDoubleExtra(keyLng, 0);

    if (name != null) {
      nameView.setText(name);
    }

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
      Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT)
          .show();
      finish();
    }
  }
}
