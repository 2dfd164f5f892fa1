/*
 * Lets the user search for an address and returns the chosen place's coordinates to the calling
 * activity. Typing is debounced through a Handler, and once the query settles, an autocomplete
 * request fills PlaceSearchAdapter with Predictions. Picking one triggers a place-details request
 * for its geometry. The activity then finishes with RESULT_OK carrying a Location and a formatted
 * address, or with RESULT_CANCELED on back. Both requests first check connectivity and the fleet's
 * Google key, and llSearch is shown while a request is in flight.
 */
package obvalin.utility.placeapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Dependencies;
import obvalin.location.LocationUtils;
import obvalin.model.Map;
import obvalin.model.subtask.Location;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.NetworkUtils;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

public class PlaceSearchActivity extends BaseActivity implements
        PlaceSearchAdapter.OnItemListener, TextWatcher, View.OnClickListener {

    private RecyclerView rvSearchList;
    private AppCompatEditText etSearch;
    private LinearLayout llSearch;
    /**
     * The list the adapter currently shows; onListRefreshed replaces it rather than mutating it,
     * and it may become null.
     */
    private ArrayList<Predictions> predictionList;
    private View vLogoSeperator;
    private AppCompatImageButton ivDelete;
    private RelativeLayout rlNoSearchResult;
    private TextView tvNoSearchResults;
    private LinearLayout llAddressListParent;
    private PlaceSearchAdapter placeSearchAdapter;
    /**
     * Debounce pair: afterTextChanged cancels and reposts searchRunnable, so only the last edit
     * within 800 ms triggers a request.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * Text of the most recent query actually sent. It is used to skip re-sending an unchanged
     * query and is reset to empty when the field is cleared.
     */
    private String lastSearch = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_place_search);
        initViews();
    }


    private void initViews() {
        predictionList = new ArrayList<>();
        rvSearchList = findViewById(R.id.rvSearchList);
        etSearch = findViewById(R.id.etSearch);
        ivDelete = findViewById(R.id.ivDelete);
        llSearch = findViewById(R.id.llSearch);
        rlNoSearchResult = findViewById(R.id.rlNoSearchResult);
        tvNoSearchResults = findViewById(R.id.tvNoSearchResults);
        vLogoSeperator = findViewById(R.id.vLogoSeperator);
        llAddressListParent = findViewById(R.id.llAddressListParent);

        // initial state
        vLogoSeperator.setVisibility(View.GONE);
        rvSearchList.setVisibility(View.VISIBLE);
        rlNoSearchResult.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps llSearch's space in the layout; it becomes visible only
        // while a request runs.
        llSearch.setVisibility(View.INVISIBLE);
        etSearch.addTextChangedListener(this);

        // Only the delete button and the back area get click handling, and both are routed to
        // onClick.
        Utils.setOnClickListener(this, ivDelete, findViewById(R.id.llBack));

        placeSearchAdapter = new PlaceSearchAdapter(this, predictionList);
        rvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchList.setAdapter(placeSearchAdapter);

        // Stores the current text in lastSearch before searching, so afterTextChanged can
        // recognise a repeat of the query already sent.
        searchRunnable = () -> onSearchUpdate(lastSearch = Utils.get(etSearch));
        searchHandler = new Handler();
        etSearch.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // Backing out reports RESULT_CANCELED with no data.
        setResult(Activity.RESULT_CANCELED);
        Transition.exit(this);
    }

    @Override
    public void onAddressSelected(Predictions predictions) {
        getPlaceDetails(predictions);
    }

    /**
     * Runs one autocomplete query for value, biased toward LocationUtils' current latitude and
     * longitude with a radius of 25000. It shows the in-progress area while the list stays
     * visible, and sends nothing when offline or without a Google key.
     */
    private void onSearchUpdate(String value) {
        if (isInternetAndMapKeyNotAvailable())
            return;

        CommonParams commonParams = new CommonParams.Builder()
                .add("input", value)
                .add("location", LocationUtils.LATITUDE + "," + LocationUtils.LONGITUDE)
                .add("key", AppManager.getInstance().getFleetInfo().getMap().getGoogleKey())
                .add("radius", 25000)
                .add("channel", Dependencies.getChannel(this))
                .build();

        llSearch.setVisibility(View.VISIBLE);
        rvSearchList.setVisibility(View.VISIBLE);
        llAddressListParent.setVisibility(View.VISIBLE);
        rlNoSearchResult.setVisibility(View.GONE);
        vLogoSeperator.setVisibility(View.GONE);

        RestClient.getGoogleApiInterface(this)
                .getAddressFromGooglePlaceApi(commonParams.getMap())
                .enqueue(new Callback<AutoComplete>() {
                    @Override
                    public void onResponse(Call<AutoComplete> call, Response<AutoComplete> response) {
                        // The in-progress area is hidden on every response, before the body is
                        // inspected.
                        llSearch.setVisibility(View.INVISIBLE);
                        try {
                            if (response.body() != null) {
                                AutoComplete autoComplete = response.body();

                                // Statuses are compared case-insensitively. OK with a non-empty
                                // list replaces the results, while OK with an empty list leaves
                                // the old list in place. ZERO_RESULTS swaps in the no-results
                                // panel with the query appended, for example the no_results_for
                                // text followed by "abc". REQUEST_DENIED shows the invalid-key
                                // message, and any other status is shown verbatim.
                                if (autoComplete.getStatus().equalsIgnoreCase("OK")) {
                                    if (autoComplete.getPredictions() != null && !autoComplete.getPredictions().isEmpty()) {
                                        onListRefreshed(autoComplete.getPredictions());
                                    }
                                } else if (autoComplete.getStatus().equalsIgnoreCase("ZERO_RESULTS")) {
                                    rvSearchList.setVisibility(View.GONE);
                                    llAddressListParent.setVisibility(View.GONE);
                                    rlNoSearchResult.setVisibility(View.VISIBLE);
                                    tvNoSearchResults.setText(getString(R.string.no_results_for) + " " + value);
                                    onListRefreshed(null);
                                } else if (autoComplete.getStatus().equalsIgnoreCase("REQUEST_DENIED")) {
                                    Utils.snackBar(PlaceSearchActivity.this, getString(R.string.invalid_google_map_key));
                                } else {
                                    Utils.snackBar(PlaceSearchActivity.this, autoComplete.getStatus());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body, such as a null status, is only
                            // printed, and the screen stays as it was apart from the hidden
                            // progress area.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<AutoComplete> call, Throwable throwable) {
                        // On transport failure the list is hidden and cleared, and the throwable's
                        // message is shown.
                        llSearch.setVisibility(View.INVISIBLE);
                        rvSearchList.setVisibility(View.GONE);
                        Utils.snackBar(PlaceSearchActivity.this, throwable.getMessage());
                        onListRefreshed(null);
                    }
                });
    }

    /**
     * Accepts null or empty to mean no results. In that case the separator is hidden and the
     * delete button becomes invisible. The adapter receives the same list reference that
     * predictionList now holds.
     */
    private void onListRefreshed(ArrayList<Predictions> predictions) {
        this.predictionList = predictions;
        vLogoSeperator.setVisibility((predictions == null || predictions.isEmpty()) ? View.GONE : View.VISIBLE);
        ivDelete.setVisibility((predictions == null || predictions.isEmpty()) ? View.INVISIBLE : View.VISIBLE);


        if (placeSearchAdapter == null) {
            placeSearchAdapter = new PlaceSearchAdapter(this, predictions);
            rvSearchList.setAdapter(placeSearchAdapter);
        } else {
            placeSearchAdapter.refreshAdapterDataSet(predictions);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every edit first cancels any pending search. Text longer than 2 characters that differs from
     * lastSearch schedules a search 800 ms later. Empty text resets lastSearch and clears the
     * list, and 1 or 2 characters only cancel. For example, after "abc" was searched, typing
     * "abcd" and then deleting back to "abc" within 800 ms cancels the "abcd" search and schedules
     * nothing, since "abc" equals lastSearch.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchHandler.removeCallbacks(searchRunnable);
        if (s.toString().length() > 2) {
            if (!lastSearch.equalsIgnoreCase(Utils.get(etSearch))) {
                if (searchHandler != null && searchRunnable != null) {
                    searchHandler.postDelayed(searchRunnable, 800L);
                }
            }
        } else if (s.toString().isEmpty()) {
            lastSearch = "";
            onListRefreshed(null);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivDelete) {
            onDeleteSearch();
        } else if (id == R.id.llBack) {
            onBackPressed();
        }
    }

    /**
     * Clearing the field fires afterTextChanged with empty text, which already resets lastSearch
     * and clears the list; the explicit onListRefreshed(null) repeats the clearing.
     */
    private void onDeleteSearch() {
        vLogoSeperator.setVisibility(View.GONE);
        etSearch.setText("");
        onListRefreshed(null);
    }

    /**
     * Shows a snackbar and returns true when the device is offline or the fleet map has no Google
     * key, so callers abort before building a request; returns false when both are present.
     */
    private boolean isInternetAndMapKeyNotAvailable() {
        if (!NetworkUtils.isDeviceOnline(PlaceSearchActivity.this)) {
            Utils.snackBar(this, getString(R.string.not_connected_to_internet_text));
            return true;
        }
        Map map = AppManager.getInstance().getFleetInfo().getMap();
        if (map == null || Utils.isEmpty(map.getGoogleKey())) {
            Utils.snackBar(this, getString(R.string.google_map_key_is_empty));
            return true;
        }
        return false;
    }

    /**
     * Requests only the geometry field for the prediction's place id; the keyboard is hidden 200
     * ms later rather than immediately.
     */
    private void getPlaceDetails(final Predictions value) {

        if (isInternetAndMapKeyNotAvailable())
            return;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideSoftKeyboard(PlaceSearchActivity.this, etSearch);
            }
        }, 200);

        CommonParams commonParams = new CommonParams.Builder()
                .add("placeid", value.getPlaceID())
                .add("fields", "geometry")
                .add("key", AppManager.getInstance().getFleetInfo(this).getMap().getGoogleKey())
                .add("channel", Dependencies.getChannel(this))
                .build();

        llSearch.setVisibility(View.VISIBLE);
        RestClient.getGoogleApiInterface(this)
                .getPlaceDetailsFromPlaceID(commonParams.getMap())
                .enqueue(new Callback<PlaceDetails>() {
                    @Override
                    public void onResponse(Call<PlaceDetails> call, Response<PlaceDetails> response) {
                        llSearch.setVisibility(View.INVISIBLE);
                        try {
                            if (response.body() != null) {

                                PlaceDetails resDetails = response.body();

                                // Unlike the autocomplete status, this one is matched
                                // case-sensitively; any status other than OK is shown in a
                                // snackbar and the activity stays open.
                                if (resDetails.getStatus().equals("OK")) {

                                    Location locationArg = resDetails.getResult()
                                            .getGeometry().getLocation();

                                    Bundle bundle = new Bundle();

                                    // The address is the secondary text with the main text
                                    // prefixed, unless it already contains the main text. For
                                    // example, main "Central Park" and secondary "New York, NY"
                                    // give "Central Park, New York, NY". A null or empty secondary
                                    // text is passed on as is.
                                    String address = value.getStructuredFormatting().getSecondaryText();

                                    if (address != null
                                            && !address.isEmpty()
                                            && !address.contains(value.getStructuredFormatting().getMainText())) {
                                        address = value.getStructuredFormatting().getMainText() + ", " + address;
                                    }

                                    // Callers read the Location under Location's class name and
                                    // the text under "address".
                                    bundle.putParcelable(Location.class.getName(), locationArg);
                                    bundle.putString("address", address);

                                    Intent mIntent = new Intent();
                                    mIntent.putExtras(bundle);
                                    setResult(Activity.RESULT_OK, mIntent);
                                    Transition.exit(PlaceSearchActivity.this);

                                } else
                                    Utils.snackBar(PlaceSearchActivity.this, resDetails.getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceDetails> call, Throwable t) {
                        // On failure only the progress area is hidden and the suggestion list
                        // cleared; no message is shown and the activity stays open.
                        llSearch.setVisibility(View.INVISIBLE);
                        onListRefreshed(null);
                    }
                });
    }
}
