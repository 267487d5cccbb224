/*
 * Shows participating pharmacies as map markers and as a list in a panel that slides over the
 * screen. Searches run by name and ZIP or city, by the map's camera centre, or by the device's
 * last known location. Map setup runs in a fixed order: onCreate requests the map, onMapReady
 * stores it and waits for the map view's first layout, then configureMap and the permission check
 * start the first search. Every search goes through searchService, returns on the main thread and
 * ends in showPharmacies, which stores the list and refreshes both the markers and the adapter
 * rows. pharmacyByMarker links each marker back to its pharmacy for the detail screen.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.AddressFormatter;
import app.util.LocationPermissions;
import app.util.LocationProvider;
import app.util.PharmacyMarkers;
import app.util.PhoneDialer;
import app.util.PhoneNumberFormatter;
import app.util3.ErrorMapper;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.core.pharmacy.Coordinates;
import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyLocation;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult;
import com.lanrono.blinkandroid.ui.base.BaseViewHolder;
import com.lanrono.blinkandroid.ui.info.AcceptedPharmacyActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import pharmacy.search.PharmacyRepository;
import timber.log.Timber;

public class PharmacySearchMapActivity extends PharmacySearchBaseActivity
    implements OnMapReadyCallback, GoogleMap.InfoWindowAdapter, ViewTreeObserver.OnGlobalLayoutListener {

    private SupportMapFragment mapFragment;
    protected GoogleMap map;
    /**
     * Set through PharmacySearchMapMembersInjector together with searchService, and read for the
     * last searched city.
     */
    LocationProvider lastSearchStore;

    TextView zipText;
    TextView nameText;
    View bottomBar;
    View holder;
    View searchHolder;
    FloatingActionButton refreshButton;
    View myLocationButton;
    TextView showText;
    RecyclerView recyclerView;
    PharmacySearchAdapter adapter;
    PharmacyRepository searchService;

    private LayoutInflater layoutInflater;
    private LocationManager locationManager;

    /**
     * Measured height of holder after its first layout. It stays 0 until then, and the show/hide
     * toggle is ignored while it is 0.
     */
    int holderHeight = 0;
    /**
     * True after showMap has slid holder up to translation 0. The back key and the show button use
     * it to slide holder away again.
     */
    boolean mapShown = false;
    /**
     * Lets renderPharmacies jump the camera without animation for the first result set only.
     */
    boolean initialRegionSet = false;
    /**
     * Camera target and zoom that configureMap applies before any results arrive.
     */
    private LatLng defaultCenter = new LatLng(38.81, -97.85);
    private Float defaultZoom = 3.0f;

    /**
     * These final fields have constant initializers, so they are compile-time constants and can
     * serve as case labels in the adapter's switches.
     */
    public final int emptyViewType = 0;
    public final int resultViewType = 1;
    /**
     * Null until the first result. A null list shows the empty-state row, while an empty list
     * shows no rows at all.
     */
    protected List<NetworkPharmacy> pharmacies;

    /**
     * Filled by renderPharmacies only for pharmacies with coordinates, and cleared together with
     * the map, so an info-window click can find its pharmacy.
     */
    protected HashMap<Marker, NetworkPharmacy> pharmacyByMarker = new HashMap<>();

    /**
     * Collects every search subscription so that onDestroy can drop all pending callbacks at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    // VISUAL

    private void showList() {
        // Slides holder from translation 0 down by its full height over 200 ms, moving it out of
        // view. For example, with holderHeight 600, translationY goes from 0 to 600. The refresh
        // button is shown again.
        refreshButton.show();
        showText.setText(R.string.phar_map_show_list);
        ValueAnimator animator = ValueAnimator.ofInt(0, holderHeight).setDuration(200);
        animator.addUpdateListener(this::updateListTranslation);
        animator.start();
        mapShown = false;
    }

    private void updateListTranslation(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        holder.setTranslationY(value);
    }

    private void showMap() {
        // Reverse of showList: makes holder visible, slides it from holderHeight up to 0 and hides
        // the refresh button.
        refreshButton.hide();
        showText.setText(R.string.phar_show_map);
        holder.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(holderHeight,0).setDuration(200);
        animator.addUpdateListener(this::updateHolderTranslation);
        animator.start();
        mapShown = true;
    }

    private void showConfirmDialog(String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        // OK and Cancel each run the listener passed in for them.
        new AlertDialog.Builder(this, R.style.BlinkAlertDialogStyle)
            .setMessage(message)
            .setPositiveButton(R.string.ok, ok)
            .setNegativeButton(R.string.cancel, cancel)
            .create()
            .show();
    }

    /**
     * Uses a single emptyViewType item, which is bound with no click listener.
     */
    private void showEmptyState() {
        List<SearchItem> items = new ArrayList<>();
        items.add(new SearchItem(emptyViewType));
        adapter.setItems(items);
    }

    /**
     * Builds one resultViewType row per pharmacy in list order. A null list falls back to the
     * empty-state row.
     */
    private void rebuildAdapterItems() {
        if (pharmacies == null) {
            showEmptyState();
            return;
        }
        List<SearchItem> items = new ArrayList<>();
        for (NetworkPharmacy pharmacy : pharmacies) {
            SearchItem searchItem = new SearchItem(resultViewType);
            searchItem.setPharmacy(pharmacy);
            items.add(searchItem);
        }
        adapter.setItems(items);
    }


    private void showError(Throwable error) {
        Toast.makeText(this, ErrorMapper.INSTANCE.errorCategory(error), Toast.LENGTH_SHORT).show();
    }

    private void captureHolderHeight() {
        // Runs once from onCreate's layout listener. holder starts pushed down by its own height,
        // which matches mapShown being false.
        holderHeight = holder.getHeight();
        holder.setTranslationY(holderHeight);
    }

    private void setSearchHeaderHeight(int height) {
        // Gives the header background the same height as the measured search holder.
        View headerBackground = findViewById(R.id.search_header_background);
        headerBackground.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
    }




    protected void requestLocationPermission() {
        // Request code 12 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION }, 12);

    }

    protected void showPharmacies(List<NetworkPharmacy> pharmacies, boolean moveRegion) {
        // When the intent extra opioid_restricted is true, drops any pharmacy whose lowercased
        // name contains a fixed brand string; each name must be non-null there or requireNonNull
        // throws. Markers are rendered before the list rows are rebuilt, and both read the stored
        // field.
        if (getIntent().getBooleanExtra("opioid_restricted", false)) {
            this.pharmacies = pharmacies.stream().filter(PharmacySearchMapActivity::isNotWalmart).collect(Collectors.toList());
        } else {
            this.pharmacies = pharmacies;
        }
        renderPharmacies(moveRegion);
        rebuildAdapterItems();
    }

    /** Opens the map of participating pharmacies. */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PharmacySearchMapActivity.class));
    }

    private static boolean isNotWalmart(NetworkPharmacy pharmacy) {
        // Case-insensitive substring test that uses the device's default locale.
        return !Objects.requireNonNull(pharmacy.getName()).toLowerCase(Locale.getDefault()).contains("walmart");
    }

    protected void loadSavedZipOrLocate() {
        // A saved city goes into the ZIP field and is searched with no name filter. Without one,
        // the search falls back to the device location.
        String city = lastSearchStore.getCity();
        if (city != null) {
            zipText.setText(city);
            searchZip(null, city);
        } else {
            searchCurrentLocation();
        }
    }

    protected CameraUpdate buildBounds(List<NetworkPharmacy> pharmacies) {
        // Includes only pharmacies that have a location, coordinates, and both lat and lng.
        // Padding 0 fits the bounds exactly to the map edges. renderPharmacies returns before
        // calling this when the list is empty.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (NetworkPharmacy pharmacy : pharmacies) {
            if (pharmacy.getLocation() != null) {
                Coordinates coordinates = pharmacy.getLocation().getCoordinates();
                if (coordinates != null) {
                    if (coordinates.getLng() != null && coordinates.getLat() != null) {
                        builder.include(new LatLng(coordinates.getLat().doubleValue(), coordinates.getLng().doubleValue()));
                    }
                }
            }
        }
        return CameraUpdateFactory.newLatLngBounds(builder.build(), 0);
    }

    protected void showResults(List<NetworkPharmacy> pharmacies, boolean moveTheRegion) {
        // Shared by both search-result callbacks; passes the camera flag through unchanged.
        showPharmacies(pharmacies, moveTheRegion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maps);
        // Map loading starts here, but the map reference only arrives later in onMapReady, so map
        // stays null until then.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_find_your_pharmacy);

        zipText = findViewById(R.id.zip_text);
        nameText = findViewById(R.id.name_text);
        bottomBar = findViewById(R.id.bottombar);
        holder = findViewById(R.id.holder);
        searchHolder = findViewById(R.id.search_holder);
        refreshButton = findViewById(R.id.refresh);

        myLocationButton = findViewById(R.id.my_location);
        showText = findViewById(R.id.show_text);
        recyclerView = findViewById(R.id.recycler_view);

        // The search key on either field runs the same search logic.
        zipText.setOnEditorActionListener(this::onSearchAction);
        nameText.setOnEditorActionListener(this::onSearchAction);


        showText.setOnClickListener(this::onShowButtonClick);
        // One-shot listeners: each removes itself on the first layout pass, once the views have
        // real heights.
        holder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                captureHolderHeight();
            }
        });
        searchHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                searchHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setSearchHeaderHeight(searchHolder.getHeight());
            }
        });

        refreshButton.setOnClickListener(this::onRefreshClick);
        myLocationButton.setOnClickListener(this::onMyLocationClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PharmacySearchAdapter();
        recyclerView.setAdapter(adapter);
        // The list shows the empty-state row until results arrive.
        showEmptyState();
    }


    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps late search results from touching the views of a
        // destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // Fires once, after the map fragment's view is laid out, so camera updates such as
        // newLatLngBounds run on a map that has a size. It then configures the map and starts the
        // permission and search flow.
        mapFragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        configureMap(map);

        onMapReadyLayout(map);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Only stores the map; the rest of the setup waits for the map view's next layout pass.
        this.map = map;
        mapFragment.getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // EVENTS
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the IME search action is handled. Other actions return false, so the field keeps
        // its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // A ZIP shorter than five characters together with an empty name is treated as no
            // query, so the device location is searched instead. For example, ZIP 123 with no name
            // searches nearby, while ZIP 123 with name abc calls searchZip("abc", "123").
            if (zipText.getText().length() < 5 && TextUtils.isEmpty(nameText.getText())) {
                searchCurrentLocation();
            } else {
                searchZip(
                    nameText.getText().toString(), zipText.getText().toString());
            }

            handled = true;
        }
        return handled;
    }

    private void onShowButtonClick(View v) {
        // Does nothing until results exist and holder has been measured; otherwise it toggles
        // between showMap and showList.
        if (pharmacies != null && pharmacies.size() > 0) {
            if (!mapShown && holderHeight > 0) {
                showMap();
            } else
                if (holderHeight > 0) {
                showList();
            }
        }
    }
    @SuppressWarnings("ConstantConditions")
    private void onRefreshClick(View v) {
        if (map != null) {
            // Uses the camera target, the point at the centre of the visible map, as the search
            // origin.
            LatLng currentLocation = map.getCameraPosition().target;
            searchNear(currentLocation.latitude, currentLocation.longitude);
        }
    }

    private void openAppSettings(View v) {
        // Opens the system details page for this app's package, where its permissions can be
        // changed.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void onMyLocationClick(View v) {
        // With permission, searches the device location. Without it on API 23+, a false rationale
        // flag shows a long snackbar with a settings action, and a true flag requests the
        // permission again. Below API 23 without permission, nothing happens.
        if (LocationPermissions.hasLocationPermission(this)) {
            searchCurrentLocation();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar snackbar =
                    Snackbar.make(findViewById(R.id.coordinator), R.string.location_permission_denied, Snackbar.LENGTH_LONG)
                        .setAction(R.string.open_app_settings, this::openAppSettings);
                TextView snackbarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                // White text and up to ten lines, so the denial message is not cut off at the
                // snackbar's default line limit.
                snackbarTextView.setTextColor(Color.WHITE);
                snackbarTextView.setMaxLines(10);
                snackbar.show();
            } else {
                requestLocationPermission();
            }
        }
    }

    @SuppressWarnings("unused")
    private void onRequestPermissionConfirmed(DialogInterface dialog, int which) {
        requestLocationPermission();
    }

    @SuppressWarnings("ConstantConditions")
    private void onUseSavedZip(DialogInterface dialog, int which) {
        String lastSearchedZip = lastSearchStore.getCity();
        if (lastSearchedZip != null) {
            zipText.setText(lastSearchedZip);
            searchZip(null, lastSearchedZip);
        }
    }

    @SuppressWarnings("unused")
    private void onNearbyResult(PharmacySearchResult result) throws Exception {
        // Both result handlers pass true, so after the first region is set, renderPharmacies
        // animates the camera to each new result set.
        showResults(result.getPharmacies(), true);
    }

    @SuppressWarnings("unused")
    private void onNearbyError(Throwable e) throws Exception {
        showError(e);
    }

    @SuppressWarnings("unused")
    private void onZipResult(PharmacySearchResult result) throws Exception {
        showResults(result.getPharmacies(), true);
    }

    @SuppressWarnings("unused")
    private void onZipError(Throwable e) throws Exception {
        showError(e);
    }

    private void openPharmacyDetail(Marker marker) {
        // Info-window click handler. The marker must be one that renderPharmacies added, because
        // buildDetailIntent needs its pharmacy.
        startActivity(buildDetailIntent(pharmacyByMarker.get(marker)));
    }

    private void updateHolderTranslation(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        holder.setTranslationY(value);
    }

    protected void onMapReadyLayout(GoogleMap map) {

        ensureLocationPermission();
    }

    /**
     * Each row is a SearchItem whose viewType picks the empty-state or the result layout. setItems
     * replaces the whole list at once.
     */
    class PharmacySearchAdapter extends RecyclerView.Adapter<PharmacySearchAdapter.SearchItemViewHolder> {
        List<SearchItem> items;

        private void openPhone(PharmacyLocation location, View v) {
            // Dials the location's phone number through PhoneDialer.
            PhoneDialer.dial(PharmacySearchMapActivity.this, location.getPhone());
        }

        private void openDetail(NetworkPharmacy pharmacy, View v) {
            Intent detail = buildDetailIntent(pharmacy);
            startActivity(detail);
        }

        private void setItems(List<SearchItem> items) {
            // Replaces the list and redraws every row, with no per-item diffing.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(SearchItemViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case emptyViewType: {

                    // The empty-state row is not clickable.
                    holder.itemView.setOnClickListener(null);
                    break;
                }
                case resultViewType: {
                    PharmacySearchResultViewHolder resultHolder = (PharmacySearchResultViewHolder) holder;
                    NetworkPharmacy pharmacy = items.get(position).pharmacy;
                    // Views are filled only when the pharmacy has a location; tapping the phone
                    // text dials it, and tapping the row opens the detail screen.
                    PharmacyLocation pharmacyLocation = pharmacy.getLocation();
                    if (pharmacyLocation != null) {
                        resultHolder.location.setText(AddressFormatter.formatNetworkAddress(pharmacyLocation.getAddressV2()));
                        resultHolder.name.setText(pharmacy.getName());
                        resultHolder.phoneNumber.setText(PhoneNumberFormatter.format(pharmacyLocation.getPhone()));
                        resultHolder.phoneNumber.setOnClickListener(v -> openPhone(pharmacyLocation, v));
                        resultHolder.itemView.setOnClickListener(v -> openDetail(pharmacy, v));
                    }

                    break;
                }
            }

        }

        @Override
        public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because RecyclerView attaches the view itself. An
            // unknown view type returns null.
            switch (viewType) {
                case emptyViewType: {
                    View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_pharmacy_search_empty_state, parent, false);
                    return new EmptyStateViewHolder(v);
                }

                case resultViewType: {
                    View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_pharmacy_search_result, parent, false);
                    return new PharmacySearchResultViewHolder(v);
                }

                default:
                    return null;
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows before the first setItems call.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (items == null) {
                return emptyViewType;
            } else {
                return items.get(position).viewType;
            }

        }

        public class SearchItemViewHolder extends BaseViewHolder {
            public SearchItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class PharmacySearchResultViewHolder extends SearchItemViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.location)
            TextView location;
            @BindView(R.id.phone_number)
            TextView phoneNumber;

            public PharmacySearchResultViewHolder(View itemView) {
                super(itemView);
            }
        }



        public class EmptyStateViewHolder extends SearchItemViewHolder {
            public EmptyStateViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    protected void loadSavedZip() {
        // Called once location permission is known to be granted.
        loadSavedZipOrLocate();
    }

    protected void ensureLocationPermission() {
        // With location permission, goes straight to the saved city or the device location.
        // Otherwise it asks first with a dialog whose OK requests the permission and whose Cancel
        // uses the saved city.
        if (LocationPermissions.hasLocationPermission(this)) {
            loadSavedZip();
        } else {
            showConfirmDialog(getString(R.string.location_permission_rationale),
                    this::onRequestPermissionConfirmed,
                    this::onUseSavedZip);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fine location granted for request 12 loads the saved city or location and returns. Any
        // other outcome, including a denial, empty result arrays or a different request code,
        // searches around the fixed default point.
        if (requestCode == 12) {
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                int grantResult = grantResults[index];
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                        && grantResult == PackageManager.PERMISSION_GRANTED) {
                    loadSavedZip();
                    return;
                }
            }
        }
        // without the location permission, search around a fixed default point
        searchNear(39.448542, -99.397979);
    }

    protected void searchNear(double lat, double lng) {
        searchNearAt(lat, lng, false);
    }

    protected void searchNearAt(double lat, double lng, boolean moveTheRegion) {
        // Subscribes to searchByLocation and delivers results on the main thread, because the
        // handlers update views. The subscription is kept in disposables.
        disposables.add(
            searchService
                .searchByLocation(lat, lng)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onNearbyResult(result), e -> onNearbyError(e)));
    }

    protected void searchZip(String name, String zip) {
        searchZipAt(name, zip, false);
    }

    protected void searchZipAt(String name, String zip, boolean moveTheRegion) {
        // Same flow through searchByName. name is null when a saved city is searched.
        disposables.add(
            searchService
                .searchByName(name, zip)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onZipResult(result), e -> onZipError(e)));
    }

    @SuppressLint("MissingPermission")
    protected void searchCurrentLocation() {
        // Needs both a ready map and the permission. Enables the map's location dot and searches
        // near the best last known fix. If no provider has a cached fix, no search is made.
        if (map != null) {
            if (LocationPermissions.hasLocationPermission(this)) {
                map.setMyLocationEnabled(true);
                Location location = findLastKnownLocation();
                if (location != null) {
                    searchNear(location.getLatitude(), location.getLongitude());
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private Location findLastKnownLocation() {
        // Checks every enabled provider and keeps the fix with the smallest accuracy radius; for
        // example, fixes of 50 m and 12 m give the 12 m one. Returns null without permission or
        // when no provider has a fix.
        Location res = null;
        if (LocationPermissions.hasLocationPermission(this)) {
            for (String provider : getLocationManager().getProviders(true)) {
                Location location = getLocationManager().getLastKnownLocation(provider);
                if (location != null && (res == null || location.getAccuracy() < res.getAccuracy())) {
                    res = location;
                }
            }
        }
        return res;
    }

    private LocationManager getLocationManager() {
        // Created lazily from the application context and then reused.
        if (locationManager == null) {
            locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        }
        return locationManager;
    }

    protected void renderPharmacies(boolean showResults) {
        // Does nothing until both the results and the map exist. Clears old markers and the marker
        // lookup first, so an empty result leaves a blank map. The parameter only decides whether
        // later result sets animate the camera; the first set always jumps there directly.
        if (pharmacies != null && map != null) {
            map.clear();
            pharmacyByMarker.clear();
            if (pharmacies.size() == 0) {
                return;
            }

            for (NetworkPharmacy pharmacy : pharmacies) {
                Coordinates coordinates = null;
                if (pharmacy.getLocation() != null) {
                    coordinates = pharmacy.getLocation().getCoordinates();
                }
                int markerResource = PharmacyMarkers.markerForBrand(this, pharmacy.getBrand());
                // A resource id of 0 means no brand icon was found, so the icon is looked up from
                // the pharmacy name instead.
                if (markerResource == 0) {
                    Timber.e("setViewRegionForResults(): Could not find pin using brand! Falling back to name parsing...");
                    markerResource = PharmacyMarkers.markerForPharmacyName(pharmacy.getName());
                }
                // Pharmacies without coordinates get no marker and are left out of
                // pharmacyByMarker, but they still appear in the list.
                if (coordinates != null) {
                    Marker mapMarker = map.addMarker(
                        new MarkerOptions()
                            .position(new LatLng(coordinates.getLat().doubleValue(), coordinates.getLng().doubleValue()))
                            .title(pharmacy.getName())
                            .icon(BitmapDescriptorFactory.fromResource(markerResource)));
                    pharmacyByMarker.put(mapMarker, pharmacy);
                }
            }
            CameraUpdate bnds = buildBounds(pharmacies);
            if (!initialRegionSet) {
                map.moveCamera(bnds);
                initialRegionSet = true;
            } else if (showResults) {
                map.animateCamera(bnds);
            }
        }
    }

    protected void configureMap(GoogleMap map) {
        // Applies the default camera, hides the built-in location and toolbar buttons, sends
        // info-window clicks to the detail screen, and has this activity supply the info-window
        // content.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultCenter, defaultZoom));
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setOnMarkerClickListener(PharmacySearchMapActivity::markerClickNotHandled);
        map.setOnInfoWindowClickListener(this::openPharmacyDetail);
        map.setInfoWindowAdapter(this);
    }

    private static boolean markerClickNotHandled(Marker marker) {
        // Returning false keeps the map's default marker-click behaviour, which opens the info
        // window.
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null keeps the default window frame, with getInfoContents supplying the inside.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated without a parent; the info window shows only the marker title.
        View v = layoutInflater.inflate(R.layout.map_info_window, null);
        TextView textView = v.findViewById(R.id.text);
        textView.setText(marker.getTitle());
        return v;
    }

    @Override
    public void onBackPressed() {
        // While holder is slid up, the back key slides it away instead of leaving the screen.
        if (mapShown) {
            showList();
        } else {
            super.onBackPressed();
        }
    }

    public class SearchItem {
        /**
         * pharmacy is null for the empty-state row and set for result rows.
         */
        public NetworkPharmacy pharmacy;
        public int viewType;

        public SearchItem(int viewType) {
            this.viewType = viewType;
        }

        public void setPharmacy(NetworkPharmacy pharmacy) {
            this.pharmacy = pharmacy;
        }
    }

    private Intent buildDetailIntent(NetworkPharmacy pharmacy) {
        // Requires a location with coordinates and non-null lat and lng. The address and phone are
        // formatted the same way as in the list row.
        Intent detail = new Intent(this, AcceptedPharmacyActivity.class);
        detail.putExtra(AcceptedPharmacyActivity.keyName, pharmacy.getName());
        detail.putExtra(
            AcceptedPharmacyActivity.keyLocation, AddressFormatter.formatNetworkAddress(pharmacy.getLocation().getAddressV2()));
        detail.putExtra(
            AcceptedPharmacyActivity.keyPhoneNumber,
            PhoneNumberFormatter.format(pharmacy.getLocation().getPhone()));
        detail.putExtra(
            AcceptedPharmacyActivity.keyLat, pharmacy.getLocation().getCoordinates().getLat().doubleValue());
        detail.putExtra(
            AcceptedPharmacyActivity.keyLng, pharmacy.getLocation().getCoordinates().getLng().doubleValue());
        return detail;
    }

}
