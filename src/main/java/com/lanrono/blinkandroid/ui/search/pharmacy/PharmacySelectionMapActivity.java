/*
 * Shows a single pharmacy, passed in through the intent, on a map together with a detail panel of
 * its name, address and zip. The view mode decides between the search controls and the detail
 * panel; updateViewState applies the visibilities and then either refreshes the search or draws
 * the selected pharmacy. It is entered from onCreate, from the map-ready callback and from
 * refreshViewState. Marker taps fill the detail panel from the marker's location, a single
 * pharmacy gets a fixed close zoom, and camera moves and submitted queries are passed on to the
 * parent's search methods.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.entities.pharmacy.Coordinates;
import com.lanrono.blinkandroid.db.entities.pharmacy.Pharmacy2;
import com.lanrono.blinkandroid.util.AddressFormatter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Collections;
import java.util.List;

public class PharmacySelectionMapActivity extends PharmacySearchMapActivity {

    @BindView(R.id.pharmacy_detail_holder)
    View mPharmacyDetailHolder;
    @BindView(R.id.pharmacy_name)
    TextView mPharmacyName;
    @BindView(R.id.pharmacy_address)
    TextView mPharmacyAddress;
    @BindView(R.id.update_pharmacy)
    TextView mUpdatePharmacy;
    @BindView(R.id.button_close)
    View mCloseButton;

    /**
     * Chooses between search controls and the detail panel in updateViewState; it starts in
     * ShowDetails.
     */
    private ViewMode viewMode = ViewMode.ShowDetails;
    /**
     * Null when the intent carries no "pharmacy_location" extra; the details and map pin are then
     * skipped.
     */
    private Pharmacy2 selectedLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.smart_deal_pharmacy);

        selectedLocation = (Pharmacy2) getIntent().getSerializableExtra("pharmacy_location");
        // Hides the search controls and tries to show the passed pharmacy right after creation.
        showDetailsMode();
    }

    private void showSelectedPharmacy() {
        // Guards against a missing intent extra; nothing is drawn in that case.
        if (selectedLocation != null) {
            showPharmacyDetails(selectedLocation);
            // A one-element list makes getCameraUpdate pick the fixed close-up zoom.
            showLocations(Collections.singletonList(selectedLocation), true);
        }
    }

    private void showDetailsMode() {
        viewMode = ViewMode.ShowDetails;

        updateViewState();
    }

    // Search controls and the detail panel are shown alternately
    private void updateViewState() {
        // In ShowDetails mode the refresh button, search bars and list toggle are set to GONE and
        // the detail panel to VISIBLE; Search mode does the reverse.
        final boolean showSearch = viewMode == ViewMode.Search;

        mFAB.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        mSearchBarsHolder.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        mShowInList.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        mPharmacyDetailHolder.setVisibility(showSearch ? View.GONE : View.VISIBLE);

        // The visibility changes run before the content is loaded, so either branch draws into the
        // views that were just made visible.
        if (viewMode == ViewMode.Search) {
            refreshSearchResults();
        } else {
            showSelectedPharmacy();
        }
    }

    private void showPharmacyDetails(final Pharmacy2 loc) {
        // Returns without touching the panel when no location is given, such as a marker with no
        // entry in markerLocations.
        if (loc == null) {
            return;
        }

        mPharmacyName.setText(loc.getName());
        mPharmacyAddress.setText(AddressFormatter.format(loc.getLocation()));
        // The zip is inserted into a string resource and parsed as HTML, so the resource may carry
        // markup such as bold text.
        final Spanned zip = Html.fromHtml(BlinkApplication.getInstance().getString(R.string.pharmacy_map_detail_zip, loc.getLocation().address.zip));
        mUpdatePharmacy.setText(zip);
        // Makes the panel visible even if updateViewState had hidden it, for example when a marker
        // is tapped.
        mPharmacyDetailHolder.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupMap(GoogleMap googleMap) {
        UiSettings ui = googleMap.getUiSettings();
        ui.c(false);
        ui.b(false);
        ui.a(false);
        ui.d(true);
        ui.e(true);
        // Returning true marks the tap as handled, so the map's default marker handling does not
        // run; only the detail panel updates.
        googleMap.setOnMarkerClickListener(marker -> {
            showPharmacyDetails(markerLocations.get(marker));
            return true;
        });
        googleMap.a(this);
    }

    @Override
    protected void refreshViewState() {
        updateViewState();
    }

    protected boolean isSearchMode() {
        return viewMode == ViewMode.Search;
    }

    /**
     * Example: one pharmacy gives a camera centred on its coordinates at zoom 17; an empty list or
     * two or more pharmacies go to the parent's framing.
     */
    @Override
    protected CameraUpdate getCameraUpdate(final List<Pharmacy2> locations) {
        // A single pharmacy gets a fixed close-up zoom
        if (locations.size() == 1) {
            final Coordinates coords = locations.get(0).getLocation().coordinates;
            // The stored coordinates are converted with doubleValue because LatLng takes primitive
            // doubles.
            final LatLng latLng = new LatLng(coords.latitude.doubleValue(), coords.longitude.doubleValue());
            return CameraUpdateFactory.newLatLngZoom(latLng, 17.0F);
        } else {
            final CameraUpdate cameraUpdate = super.getCameraUpdate(locations);
            return cameraUpdate;
        }
    }

    @Override
    protected void moveCamera(final double lat, final double lng) {
        // Does not move the camera itself; it starts a nearby search at the given coordinates
        // through the parent.
        super.searchNear(lat, lng, true);
    }

    @Override
    public View b(final Marker marker) {
        return null;
    }

    @Override
    protected void onMapInitialized(GoogleMap googleMap) {
        // Once the map is ready, details mode goes through refreshViewState, so the selected
        // pharmacy's pin and zoom are drawn on the live map.
        if (isSearchMode()) {
            refreshSearchResults();
        } else {
            refreshViewState();
        }
    }

    @Override
    protected void onSearchSubmitted(final String query, final String cursorToken) {
        // Forwards the query and its cursor token to the parent's pharmacy search unchanged.
        super.searchPharmacies(query, cursorToken, true);
    }

    /**
     * The two screen states updateViewState switches between.
     */
    private enum ViewMode {
        ShowDetails, Search
    }
}
