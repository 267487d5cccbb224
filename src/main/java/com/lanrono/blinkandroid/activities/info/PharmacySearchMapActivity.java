/*
 * Shows a map and a sliding list of pharmacies found by a search. The user can search by zip text,
 * by pharmacy name, by the map's centre or by device location. Each search goes through
 * MedicationComponent.SEARCH, and results come back to the onEventMainThread handlers. Those pass
 * them to handleResults, which stores mResults, redraws markers and camera in
 * setViewRegionForResults, then rebuilds the RecyclerView rows in swapListCursor. mMap stays null
 * until onMapReady, so location searches and marker drawing do nothing before then. The list
 * drawer is parked below the screen after first layout and slid in or out by animating its
 * translationY between its measured height and zero.
 */
package com.lanrono.blinkandroid.activities.info;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.json.responses.PharmacyLocationResponse;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.search.SearchPharmacyByLatLngServiceAction;
import com.lanrono.blinkandroid.service.components.medication.search.SearchPharmacyServiceAction;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.StringUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own InfoWindowAdapter, so getInfoWindow below supplies the popup shown when a marker
 * is tapped.
 */
public class PharmacySearchMapActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.InfoWindowAdapter {

    /**
     * Request code that onRequestPermissionsResult compares against to recognise the answer to
     * showPermissionDialog's request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 12;

    /**
     * Fallback coordinates for the search sent from onRequestPermissionsResult when fine location
     * is not granted, kept as strings to match the string-based lat/lng search call.
     */
    private static final String DEFAULT_LAT = "39.448542";
    private static final String DEFAULT_LNG = "-99.397979";

    TextView mZipText;
    TextView mNameText;
    FloatingActionButton mFAB;

    RecyclerView mRecyclerView;

    View mListDrawer;
    View mShowInList;

    TextView mShowText;

    PharmacySearchAdapter mAdapter;

    List<PharmacyLocationResponse> mResults;

    /**
     * Measured height of the list drawer; stays zero until setupListDrawer runs after the first
     * layout pass, and while zero the bottom bar ignores taps.
     */
    int mListDrawerHeight = 0;

    /**
     * mListShown is flipped when a slide animation starts, not when it ends; it decides what the
     * back key does and the "view" value sent with search tracking.
     */
    boolean mListShown = false;
    /**
     * Set once the camera has been framed on the first non-empty result set, after which camera
     * moves depend on repositionMap.
     */
    boolean mMapInit = false;

    private LocationManager mLocationManager;
    private GoogleMap mMap;
    private LayoutInflater inflater;

    /**
     * Links each marker added in setViewRegionForResults to its pharmacy so an info-window tap can
     * pass the full response on; it is cleared together with the map's markers to keep the two in
     * step.
     */
    private HashMap<Marker, PharmacyLocationResponse> mResponseMap = new HashMap<>();

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the BaseActivity overload, which sets the content view before
        // any findViewById call below.
        super.onCreate(savedInstanceState, R.layout.activity_maps, false);

        // Kept for getInfoWindow, which inflates a new popup view every time a marker is tapped.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // set up map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously; onMapReady is called later and is the only place mMap is
        // assigned.
        mapFragment.getMapAsync(this);

        GoodToolBar toolBar = getGoodToolBar();

        toolBar.setTitle(R.string.settings_find_your_pharmacy);
        toolBar.setBackIconEnabled(true);
        toolBar.setInvertColors(true);
        toolBar.setTitleLeft();

        // Shared by the zip and name fields, so pressing the keyboard's search key in either one
        // runs the same search.
        TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trackSearchRequest("Text Input");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // A zip of fewer than five characters, such as an empty field or "1234",
                    // searches around the device location with the name filter; five or more
                    // characters send both texts to the zip search instead.
                    if (mZipText.getText().length() < 5 && mNameText.getText() != null) {
                        searchCurrentLocation();
                    } else {
                        MedicationComponent.SEARCH.searchPharmacy(mAppController, mZipText.getText().toString(), mNameText.getText().toString(), true);
                    }
                    // Returning true consumes the search action so the keyboard does not apply its
                    // own default handling as well.
                    handled = true;
                }
                return handled;
            }
        };

        mZipText = (EditText) findViewById(R.id.zip_text);
        mNameText = (EditText) findViewById(R.id.name_text);

        mZipText.setOnEditorActionListener(listener);
        mNameText.setOnEditorActionListener(listener);

        mShowInList = findViewById(R.id.bottombar);
        mShowInList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer only when there are results to show and its height has been
                // measured; otherwise the tap is ignored.
                if (mResults != null && mResults.size() > 0) {
                    if (!mListShown && mListDrawerHeight > 0)
                        showListDrawer();
                    else if (mListDrawerHeight > 0) {
                        hideListDrawer();
                    }
                }
            }
        });

        mListDrawer = findViewById(R.id.holder);

        // The drawer's height is only known after layout, so measuring and hiding it waits for the
        // first global layout pass.
        mListDrawer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove layout listener to prevent multiple calls
                mListDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Runs exactly once, because the listener has already removed itself.
                setupListDrawer();
            }
        });

        final View searchBarsHolder = findViewById(R.id.search_holder);
        searchBarsHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove layout listener to prevent multiple calls
                searchBarsHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Sizes the list's header background to the search bars' measured height so the
                // list rows start below the search fields.
                setupListHeader(searchBarsHolder.getHeight());
            }
        });

        mFAB = (FloatingActionButton) findViewById(R.id.refresh);
        mFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches around the current camera centre, so the user can pan the map and
                // refresh for that area; does nothing before the map is ready.
                if (mMap != null) {
                    LatLng center = mMap.getCameraPosition().target;
                    MedicationComponent.SEARCH.searchPharmacyByLatLng(mAppController, String.valueOf(center.latitude), String.valueOf(center.longitude), mNameText.getText().toString(), true);
                    trackSearchRequest("Refresh Button");
                }
            }
        });

        View myLocation = findViewById(R.id.my_location);
        myLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Pharmacy Search My Location Clicked");
                // Three paths: permission granted searches at once; on API 23 and up, a false
                // rationale shows a snackbar leading to app settings and a true one asks again;
                // below API 23, a missing permission does nothing here.
                int permissionCheck = ContextCompat.checkSelfPermission(PharmacySearchMapActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    searchCurrentLocation();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

                    if (!showRationale) {
                        // User has checked never ask again for the permission (or permission denied through admin)
                        // send them to permission in app settings
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator), R.string.location_permission_denied,
                                Snackbar.LENGTH_LONG).setAction("Open App Settings", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" URI with this app's package name makes the
                                // details-settings intent open this app's own settings page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                        // The snackbar's text view is looked up by the design library's id so its
                        // colour can be set and long messages can wrap to up to ten lines.
                        TextView tv = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                        tv.setTextColor(Color.WHITE);
                        tv.setMaxLines(10);
                        snackbar.show();
                    } else
                        showPermissionDialog();
                }

            }
        });

        mShowText = (TextView) findViewById(R.id.show_text);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new PharmacySearchAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The list starts with a single empty-state row until the first results arrive.
        swapEmptyCursor();

        // Registers this activity with the session listener; the onEventMainThread methods below
        // are the handlers this class offers for search events.
        mAppSessionListener.register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtils.trackView("Pharmacy Search");
    }

    /**
     * Replaces the header's layout params with a full-width box of the given height; any other
     * RelativeLayout rules the header had are dropped.
     */
    private void setupListHeader(int height) {
        View header = findViewById(R.id.search_header_background);
        header.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Translating the drawer down by its own height moves it just off its resting place while it
     * stays laid out, so later animations only change translationY.
     */
    private void setupListDrawer() {
        mListDrawerHeight = mListDrawer.getHeight();
        mListDrawer.setTranslationY(mListDrawerHeight);
    }

    private void showListDrawer() {
        mFAB.hide();
        mShowText.setText(R.string.phar_show_map);
        mListDrawer.setVisibility(View.VISIBLE);
        // Slides from the drawer's full height to zero in 200 ms; for a 600 px drawer,
        // translationY goes from 600 down to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mListDrawerHeight, 0).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mListDrawer.setTranslationY((int) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
        mListShown = true;
        TrackingUtils.trackEvent("Pharmacy Search Show In List Clicked");
    }

    private void hideListDrawer() {
        // The refresh button is hidden while the list covers the map and comes back here.
        mFAB.show();
        mShowText.setText(R.string.phar_map_show_list);
        // Reverses the show animation; the drawer keeps VISIBLE and is simply moved off screen
        // again.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mListDrawerHeight).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mListDrawer.setTranslationY((int) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
        mListShown = false;

        TrackingUtils.trackEvent("Pharmacy Search Back To Map Clicked");
    }

    @Override
    public void onBackPressed() {
        // The back key first closes an open list drawer and only leaves the screen when the map is
        // showing.
        if (mListShown)
            hideListDrawer();
        else
            super.onBackPressed();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // Map's own location button and toolbar are turned off; the my_location view set up in
        // onCreate takes the place of the button.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                TrackingUtils.trackEvent("Pharmacy Search Pharamacy Clicked", "view", "Map");
                // Returning false keeps the map's default marker behaviour of centring the camera
                // and opening the info window.
                return false;
            }
        });
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(PharmacySearchMapActivity.this, AcceptedPharmacyActivity.class);
                // A marker that is not in mResponseMap yields a null extra.
                intent.putExtra("pharm_location_response", mResponseMap.get(marker));
                startActivity(intent);
            }
        });
        mMap.setInfoWindowAdapter(this);

        // With permission already granted the first search uses the device location; otherwise the
        // request's answer arrives in onRequestPermissionsResult, which searches either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            searchCurrentLocation();
        else
            showPermissionDialog();
    }

    /**
     * The map only asks for contents when getInfoWindow returns null, and getInfoWindow below
     * always returns a view, so this is not used for display.
     */
    public View getInfoContents(Marker marker) {
        return null;
    }

    public View getInfoWindow(Marker marker) {
        // Inflated with no parent because the map draws the returned view as an image of its own,
        // not as part of the view tree.
        View v = inflater.inflate(R.layout.map_info_window, null);

        TextView title = (TextView) v.findViewById(R.id.text);
        title.setText(marker.getTitle());

        return v;
    }

    private void searchCurrentLocation() {

        // setMyLocationEnabled needs the fine-location permission, so this checks it first; when
        // no provider has a last known fix, no search is sent at all.
        if(mMap != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            Location location = getLastKnownLocation();
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                MedicationComponent.SEARCH.searchPharmacyByLatLng(mAppController, String.valueOf(latitude), String.valueOf(longitude), mNameText.getText().toString(), true);
                trackSearchRequest("Current Location");
            }
        }
    }

    private Location getLastKnownLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            // Only enabled providers are asked, and each may return a null fix, which is skipped.
            List<String> providers = getLocationManager().getProviders(true);
            Location bestLocation = null;

            for (String provider : providers) {
                Location l = getLocationManager().getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // A smaller accuracy value means a tighter radius: fixes of 8 m and 40 m keep the
                // 8 m one, whatever order the providers come in.
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
            return bestLocation;
        } else {
            return null;
        }

    }

    /**
     * Created lazily from the application context and then reused for every later lookup.
     */
    private LocationManager getLocationManager() {
        if (mLocationManager == null)
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return mLocationManager;
    }

    private void showPermissionDialog() {
        ActivityCompat.requestPermissions(PharmacySearchMapActivity.this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        }, REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_LOCATION_PERMISSION) {
            // permissions and grantResults are parallel arrays; a cancelled request gives empty
            // arrays, so the loop body never runs.
            for(int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantPermission = grantResults[i];
                if(permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantPermission == PackageManager.PERMISSION_GRANTED) {
                    searchCurrentLocation();
                    return;
                }
            }
        }

        // Reached for a denial, an empty result, or any other request code, and searches the fixed
        // default coordinates with the current name text.
        MedicationComponent.SEARCH.searchPharmacyByLatLng(mAppController, DEFAULT_LAT, DEFAULT_LNG, mNameText.getText().toString(), true);
    }

    private void setViewRegionForResults(boolean repositionMap) {
        if (mResults != null && mMap != null) {

            // Old markers and their mapping are removed before re-adding so pins from earlier
            // searches do not linger; with null results nothing is cleared.
            mMap.clear();
            mResponseMap.clear();

            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (PharmacyLocationResponse response : mResults) {
                // Every result widens the bounds; the isEmpty checks below matter because building
                // bounds with no points throws an IllegalStateException.
                builder.include(new LatLng(response.lat, response.lng));

                int iconResource = getPharmacyPinResource(response.name);

                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(response.lat, response.lng))
                        .title(response.name)
                        .icon(BitmapDescriptorFactory.fromResource(iconResource)));

                mResponseMap.put(marker, response);
            }
            // The first non-empty set of results always moves the camera with no animation, whatever
            // repositionMap says, so the map starts framed on the results. Later results animate
            // only when repositionMap is true. Padding 0 fits the bounds exactly to the map view.
            if (!mResults.isEmpty() && !mMapInit) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
                mMapInit = true;
            } else if (repositionMap && !mResults.isEmpty()) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
            }
        }
    }

    /**
     * Chooses a pin by checking the lowercased name for a fixed series of chain-name substrings in
     * order; the first match wins, and names with no match get the generic rx pin. A null name
     * throws at toLowerCase.
     */
    public static int getPharmacyPinResource(String pharmacyName) {

        SLog.dWithTag("marker", pharmacyName);

        int iconResource;

        // toLowerCase uses the default locale.
        String name = pharmacyName.toLowerCase();

        if (name.contains("cvs")) {
            iconResource = R.drawable.map_marker_cvs;

        } else if (name.contains("heb")) {
            iconResource = R.drawable.map_marker_heb;

        } else if (name.contains("walmart")) {
            iconResource = R.drawable.map_marker_walmart;

        } else if (name.contains("walgreens")) {
            iconResource = R.drawable.map_marker_walgreens;

        } else if (name.contains("kroger")) {
            iconResource = R.drawable.map_marker_kroger;

        } else if (name.contains("target")) {
            iconResource = R.drawable.map_marker_target;

        } else if (name.contains("rite aid")) {
            iconResource = R.drawable.map_marker_rite_aid;

        } else if (name.contains("safeway")) {
            iconResource = R.drawable.map_marker_safeway;

        } else if (name.contains("duane reade")) {
            iconResource = R.drawable.map_marker_duane_reede;

        } else {
            iconResource = R.drawable.map_marker_rx;
        }
        return iconResource;
    }

    /**
     * Create a new adapter to display the cursor data
     */
    private class PharmacySearchAdapter extends RecyclerView.Adapter<PharmacySearchAdapter.ViewHolder> {
        /**
         * Rows currently shown; null counts as zero rows.
         */
        List<PharmacyItemWrapper> mData;

        /**
         * Swaps in the whole list and redraws every row, with no per-item change notices.
         */
        private void swapCursor(List<PharmacyItemWrapper> data) {
            mData = data;
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Binding follows the row's view type; the empty-state row has its click listener
            // cleared since a recycled view may carry one from before.
            switch (holder.getItemViewType()) {
                case TYPE_EMPTY_STATE: {
                    holder.itemView.setOnClickListener(null);
                    break;
                }

                case TYPE_PHARMACY: {
                    PharmacySearchResultViewHolder pharmacyViewHolder = (PharmacySearchResultViewHolder) holder;
                    // Captured as final so this row's click listeners call and open this row's own
                    // pharmacy even after the view is rebound.
                    final PharmacyLocationResponse response = mData.get(position).pharmacyLocationResponse;
                    pharmacyViewHolder.location.setText(response.getLocationString());
                    pharmacyViewHolder.name.setText(response.name);
                    // Shows the formatted number, while the tap handler dials the raw value from
                    // the response.
                    pharmacyViewHolder.phoneNumber.setText(StringUtils.formatStringAsPhoneNumber(response.physical_location_phone_number));
                    pharmacyViewHolder.phoneNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.callNumber(PharmacySearchMapActivity.this, response.physical_location_phone_number);
                        }
                    });
                    pharmacyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackingUtils.trackEvent("Pharmacy Search Pharamacy Clicked", "view", "List");
                            Intent intent = new Intent(PharmacySearchMapActivity.this, AcceptedPharmacyActivity.class);
                            intent.putExtra("pharm_location_response", response);
                            startActivity(intent);
                        }
                    });
                    break;
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = null;

            switch (viewType) {
                case TYPE_EMPTY_STATE: {
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_pharmacy_search_empty_state, parent, false);

                    holder = new EmptyStateViewHolder(v);
                    break;
                }
                case TYPE_PHARMACY: {
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_pharmacy_search_result, parent, false);

                    holder = new PharmacySearchResultViewHolder(v);
                    break;
                }
            }

            return holder;
        }

        @Override
        public int getItemCount() {
            // Null data gives zero rows, so getItemViewType is not called for any position.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null list maps to 0, the same value as TYPE_EMPTY_STATE.
            return mData == null ? 0 : mData.get(position).type;
        }

        /**
         * Shared base type for both row kinds so the adapter can take one holder type;
         * onBindViewHolder casts to the subtype for pharmacy rows.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Holds the three text views looked up once at creation so binding avoids repeated
         * findViewById calls.
         */
        public class PharmacySearchResultViewHolder extends ViewHolder {
            final TextView name;
            final TextView location;
            final TextView phoneNumber;

            public PharmacySearchResultViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                location = (TextView) view.findViewById(R.id.location);
                phoneNumber = (TextView) view.findViewById(R.id.phone_number);
            }
        }

        public class EmptyStateViewHolder extends ViewHolder {
            public EmptyStateViewHolder(View view) {
                super(view);

            }
        }
    }

    /**
     * Pairs a row type with an optional pharmacy; empty-state rows leave the response null.
     */
    public class PharmacyItemWrapper {
        public PharmacyLocationResponse pharmacyLocationResponse;
        public int type;

        public PharmacyItemWrapper(int type) {
            this.type = type;
        }

        public void setResponse(PharmacyLocationResponse response) {
            pharmacyLocationResponse = response;
        }
    }

    /**
     * Null results, as from a failed or empty search response, show the empty-state row; otherwise
     * each result becomes one pharmacy row in result order.
     */
    private void swapListCursor() {
        if (mResults == null) {
            swapEmptyCursor();
        } else {
            List<PharmacyItemWrapper> data = new ArrayList<>();
            for (PharmacyLocationResponse locationResponse : mResults) {
                PharmacyItemWrapper pharmacyItemWrapper = new PharmacyItemWrapper(TYPE_PHARMACY);
                pharmacyItemWrapper.setResponse(locationResponse);
                data.add(pharmacyItemWrapper);
                mAdapter.swapCursor(data);
            }
        }
    }

    /**
     * Builds a one-row list holding just the empty-state item.
     */
    private void swapEmptyCursor() {
        List<PharmacyItemWrapper> data = new ArrayList<>();
        data.add(new PharmacyItemWrapper(TYPE_EMPTY_STATE));
        mAdapter.swapCursor(data);
    }


    /**
     * Instance constants used as RecyclerView view types; 0 for the empty state matches the
     * default returned by getItemViewType.
     */
    public final int TYPE_EMPTY_STATE = 0;
    public final int TYPE_PHARMACY = 1;

    /**
     * A missing response or missing results list is handled as no results: handleResults gets
     * null, which shows the empty-state row and leaves the map as it was.
     */
    public void onEventMainThread(SearchPharmacyByLatLngServiceAction.SearchPharmacyByLatLngEvent event) {

        if (event.pharmacySearchResponse == null || event.pharmacySearchResponse.results == null) {
            SLog.dWithTag("mapsearch", "something was null...");
            handleResults(null, true);
        } else {
            // On success the event's own repositionMap flag decides whether the camera animates
            // after the first framing.
            handleResults(event.pharmacySearchResponse.results, event.repositionMap);
        }
    }

    /**
     * Same handling as the lat/lng event, for zip-and-name searches; this event names its flag
     * respositionMap.
     */
    public void onEventMainThread(SearchPharmacyServiceAction.SearchPharmacyEvent event) {
        if (event.pharmacySearchResponse == null || event.pharmacySearchResponse.results == null) {
            SLog.dWithTag("mapsearch", "something was null...");
            handleResults(null, true);
        } else {
            handleResults(event.pharmacySearchResponse.results, event.respositionMap);
        }
    }

    /**
     * Map markers are updated before the list, both from the same mResults set here.
     */
    private void handleResults(List<PharmacyLocationResponse> results, boolean respositionMap) {
        mResults = results;
        setViewRegionForResults(respositionMap);
        swapListCursor();
    }

    /**
     * The "view" value records whether the list or the map was showing when the search was made.
     */
    private void trackSearchRequest(String trigger) {
        TrackingUtils.trackEvent("Pharmacy Search Action", "location", mZipText.getText().toString(),
                "pharmacy", mNameText.getText().toString(), "trigger", trigger,
                "view", mListShown ? "List" : "Map");
    }

}
