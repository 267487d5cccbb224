package com.lanrono.blinkandroid.ui.base;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.lanrono.blinkandroid.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Base activity that requires a map in some shape or another.
 */
public abstract class BaseMapActivity extends BaseActivity implements OnMapReadyCallback, ViewTreeObserver.OnGlobalLayoutListener {

  protected GoogleMap mMap;
  protected SupportMapFragment mMapView;

  @Override
  protected void createWithLayout(Bundle savedInstanceState, int layoutResTag, boolean setHomeUp) {
    super.createWithLayout(savedInstanceState, layoutResTag, setHomeUp);

    // Obtain the SupportMapFragment and get notified when the map is ready to be used
    mMapView = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    // findFragmentById returns null if the layout has no R.id.map fragment, and this line would
    // then throw.
    mMapView.getMapAsync(this);
  }


  @Override
  public void onMapReady(GoogleMap googleMap) {
    // The map is stored first so that onGlobalLayout can pass it to the subclass hooks.
    mMap = googleMap;

    // wait for the map view's layout before setting up the map
    mMapView.getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  /**
   * Called after the layout has been inflated, so this can be called to execute code that needs to manipulate the view
   */
  @Override
  public void onGlobalLayout() {
    // The listener is removed before anything else so the setup runs only once, even though global
    // layout fires again on later layout passes.
    mMapView.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

    // setupMap always runs before onMapAndLayoutReady, so subclasses can rely on the map being
    // configured by then.
    setupMap(mMap);
    onMapAndLayoutReady(mMap);
  }

  /**
   * Override this in subclasses if you want to have the map not request the location permission.
   *
   * @return boolean
   */
  protected boolean shouldRequestLocationPermission() {
    return true;
  }

  protected abstract void setupMap(GoogleMap map);

  protected abstract void onMapAndLayoutReady(GoogleMap mMap);

}
