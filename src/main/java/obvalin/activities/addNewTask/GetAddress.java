/*
 * Lets the user choose an address, either by dragging a map or by searching for a place, and
 * returns the coordinates and address text. The static currentLatLng holds the chosen point: it is
 * set from the extras or a default location, replaced by a search result, and replaced by the
 * camera target whenever the map settles. SetAddress then reverse-geocodes it off the UI thread.
 * isFromPlaceAutoComplete marks camera moves caused by a search, so the searched address is kept
 * instead of being geocoded again. The pick button is shown only while there is address text, and
 * picking returns RESULT_OK with the point, the address and the echoed position.
 */
package obvalin.activities.addNewTask;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Restring;
import obvalin.location.LocationUtils;
import obvalin.mapfiles.LocationDialogs;
import obvalin.mapfiles.MapStateListener;
import obvalin.mapfiles.TouchableMapFragment;
import obvalin.metering.utils.MapUtils;
import obvalin.model.Map;
import obvalin.model.subtask.Location;
import obvalin.structure.BaseActivity;
import obvalin.utility.Log;
import obvalin.utility.NetworkUtils;
import obvalin.utility.Transition;
import obvalin.utility.Utils;
import obvalin.utility.placeapi.PlaceSearchActivity;

public final class GetAddress extends BaseActivity
        implements View.OnClickListener, OnMapReadyCallback {
    private String TAG = GetAddress.class.getName();
    /**
     * Static, so it is shared by every instance and outlives this screen; onMapReady centers the
     * camera on it, and both the pick result and SetAddress read it.
     */
    public static LatLng currentLatLng;

    private GoogleMap map;
    private Button btnPickThisLocation;
    private TextView tvAddress;

    /**
     * Read from the extras only for an edited task and otherwise left at 0; it is returned
     * unchanged so the caller can tell which entry was edited.
     */
    int position;
    /**
     * Starting true means the first settle reported by the map listener is used up without reverse
     * geocoding, unless a touch or moveMap changes the flag first.
     */
    private boolean isFromPlaceAutoComplete = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tkn_content_main);

        btnPickThisLocation = (Button) findViewById(R.id.btnPickThisLocation);
        btnPickThisLocation.setOnClickListener(this);

        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchAddressActivity();
            }
        });


        findViewById(R.id.llBack).setOnClickListener(this);

        final TextView title = (TextView) findViewById(R.id.title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final String addressType = bundle.getString("address_type");
            if (bundle.getBoolean("is_edit_task")) {
                position = bundle.getInt("position");
            }
            if (!Utils.isEmpty(addressType)) {
                switch (addressType) {
                    case "pickup":
                        title.setText(Restring.getString(this,R.string.pickup_address));
                        break;

                    case "delivery":
                        title.setText(Restring.getString(this,R.string.delivery_address));
                        break;

                    default:
                        title.setText(Restring.getString(this,R.string.address));
                        break;
                }
            }

            // Only both coordinates at exactly 0.0 count as no location and fall back to the
            // default. For example, (0.0, 12.5) is kept as given.
            if (bundle.getDouble("obvalin_latitude") == 0.0 && bundle.getDouble("obvalin_longitude") == 0.0) {
                currentLatLng = new LatLng(LocationUtils.LATITUDE, LocationUtils.LONGITUDE);
            } else {
                currentLatLng = new LatLng(bundle.getDouble("obvalin_latitude"), bundle.getDouble("obvalin_longitude"));
            }

            // With no address passed in, one is fetched for currentLatLng when online. Otherwise
            // the given text is kept and the pick button is shown.
            tvAddress.setText(Utils.assign(bundle.getString("address")));
            if (tvAddress.getText().toString().isEmpty()) {
                if (NetworkUtils.isDeviceOnline(this)) {
                    new SetAddress().execute();
                } else {
                    Utils.snackBar(this, R.string.not_connected_to_internet_text);
                }
            } else {
                managePickLocationVisibility();
            }
        }
        // Runs on every launch and shows one of two alerts, depending on whether Google Play
        // services reports success.
        checkLocationRequirements();
        initializeMap();
        setStrings();
    }

    private void setStrings() {
        btnPickThisLocation.setText(Restring.getString(this,R.string.pick_this_location));
    }

    private void initializeMap() {
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    private void checkLocationRequirements() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status != ConnectionResult.SUCCESS) {
            Log.e("Google Play Service", "=" + status);
            new LocationDialogs().showGooglePlayErrorAlert(this);
        } else {
            new LocationDialogs().showLocationSettingsAlert(this);
        }
    }

    /**
     * Place search opens only when the fleet's map settings hold a non-empty Google key; otherwise
     * a message explains why.
     */
    public void startSearchAddressActivity() {
        Map map = AppManager.getInstance().getFleetInfo().getMap();
        if (map != null && !Utils.isEmpty(map.getGoogleKey()))
            Transition.transitForResult(this, PlaceSearchActivity.class, Codes.Request.PLACE_AUTOCOMPLETE_REQUEST_CODE, null);
        else {
            Utils.snackBar(this, getString(R.string.google_map_key_is_empty));
        }
    }

    private void managePickLocationVisibility() {
        // Hides the pick button while the address text is null or equal to the empty string, so a
        // location cannot be returned without an address.
        btnPickThisLocation.setVisibility(tvAddress.getText() == null || tvAddress.getText().equals("") ? View.GONE : View.VISIBLE);
    }

    /**
     * Posted to the UI thread because it touches views and the map. A non-empty address sets the
     * flag, so the settle that follows animateCamera keeps this address. An empty address clears
     * the flag, so that settle geocodes the new target.
     */
    private void moveMap(final LatLng searchLatLng, final String address) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (searchLatLng != null) {
                    isFromPlaceAutoComplete = !Utils.isEmpty(address);
                    if (isFromPlaceAutoComplete) {
                        tvAddress.setText(address);
                        managePickLocationVisibility();
                    }
                    map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(searchLatLng.latitude, searchLatLng.longitude)));
                }
            }
        });
    }

    private boolean checkLocationPermissions() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        return AppManager.getInstance().askUserToGrantPermission(this, permissions, Restring.getString(this,R.string.please_grant_permission_location_text), Codes.Permission.LOCATION);
    }

    @Override
    public void onBackPressed() {
        performBackAction();
    }

    /**
     * Cancels with an empty extras bundle, so the caller gets no location.
     */
    private void performBackAction() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        setResult(RESULT_CANCELED, intent);
        Transition.exit(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPickThisLocation) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Returns the point as it was last set, either by the last map settle or by a search
            // result.
            bundle.putParcelable("selected_latlng", currentLatLng);
            bundle.putString("selected_address", tvAddress.getText().toString());
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            Transition.exit(this);

        } else if (id == R.id.llBack) {
            performBackAction();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Codes.Request.PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The button is hidden until moveMap sets the searched address. If the result
                // lacks a location or an address, it stays hidden until a later settle fills the
                // text.
                findViewById(R.id.btnPickThisLocation).setVisibility(View.GONE);
                final Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String address = bundle.getString("address");
                    Location location = bundle.getParcelable(Location.class.getName());
                    if (location != null && !Utils.isEmpty(address)) {
                        // The search result replaces the shared point before the camera moves to
                        // it.
                        moveMap(currentLatLng = location.getLatLng(), address);
                        Log.e(TAG, "address :: " + address);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        TouchableMapFragment mCustomMapFrag = ((TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        if (map != null) {
            // Zoom gestures and controls are disabled, so the map stays at the zoom level 17 set
            // below.
            map.getUiSettings().setZoomGesturesEnabled(false);
            map.getUiSettings().setZoomControlsEnabled(false);
            // The my-location layer is enabled only when the permission check passes; a
            // SecurityException is still caught in case permission is missing.
            if (checkLocationPermissions()) {
                try {
                    map.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
            map.getUiSettings().setTiltGesturesEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 17));

            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Log.e("arg0", "=" + latLng);
                }
            });

            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning true consumes marker taps, so the map's default marker handling
                    // does not run.
                    return true;
                }
            });

            // The map listener turns drags into address updates. A touch clears the address and
            // hides the pick button, and the next settle geocodes the new center.
            MapStateListener mapStateListener = new MapStateListener(map, mCustomMapFrag, this) {
                @Override
                public void onMapTouched() {
                    tvAddress.setText("");
                    // A user drag cancels any pending keep-the-searched-address mark, so the
                    // following settle always geocodes.
                    isFromPlaceAutoComplete = false;
                    Log.e(TAG, "On Map Touched");
                    managePickLocationVisibility();
                }

                @Override
                public void onMapReleased() {
                    Log.e("Map released", "===");
                }

                @Override
                public void onMapUnsettled() {
                    Log.e("Map unsettled", "===");
                }

                @Override
                public void onMapSettled() {
                    // A camera move caused by a picked place keeps the picked address
                    if (isFromPlaceAutoComplete) isFromPlaceAutoComplete = false;
                    else {
                        // The camera center becomes the chosen point before it is geocoded.
                        currentLatLng = map.getCameraPosition().target;
                        if (NetworkUtils.isDeviceOnline(GetAddress.this)) {
                            new SetAddress().execute();
                        } else {
                            Utils.snackBar(GetAddress.this, R.string.not_connected_to_internet_text);
                        }
                    }
                }
            };
        }
    }

    /**
     * Reverse-geocodes the shared point on a background thread. It reads currentLatLng when it
     * runs, not when it is created.
     */
    private class SetAddress extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... uri) {
            Log.i("doInBackground", "doInBackground");
            return MapUtils.getGAPIAddress(GetAddress.this, currentLatLng);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread; a null or empty result hides the pick button through
            // managePickLocationVisibility.
            tvAddress.setText(result);
            managePickLocationVisibility();
        }
    }
}
