/*
 * Stand-in for the Places SDK (com.google.android.libraries.places, a Google service, not served
 * here): the place search screen. What is typed is looked up with the platform Geocoder; the
 * address tapped is returned as a Place with RESULT_OK, a failed lookup ends the screen with
 * RESULT_ERROR, Back with RESULT_CANCELED. The app's manifest declares this activity.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private static final int MAX_RESULTS = 5;
    private static final long TYPING_DELAY_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Address> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Runnable pendingSearch;
    private int searchNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen always fills the whole window, whatever mode was asked for, while the real
        // screen can also show as an overlay.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        EditText query = new EditText(this);
        query.setSingleLine(true);
        query.setHint("Search");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> finishWith(addresses.get(position)));
        root.addView(query, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                scheduleSearch(s.toString().trim());
            }
        });
        String initial = getIntent().getStringExtra(Autocomplete.EXTRA_QUERY);
        if (initial != null) {
            query.setText(initial);
        }
    }

    private void scheduleSearch(String text) {
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        pendingSearch = () -> search(text);
        handler.postDelayed(pendingSearch, TYPING_DELAY_MS);
    }

    /** Looks the text up off the main thread; only the answer to the latest search is shown. */
    private void search(String text) {
        int number = ++searchNumber;
        if (text.isEmpty()) {
            show(number, new ArrayList<>());
            return;
        }
        // Searches go to the platform Geocoder instead of the Places service, so a device without
        // one ends the screen with an error at its first non-empty search.
        if (!Geocoder.isPresent()) {
            finishWithError(new Status(7, "No geocoder on this device"));
            return;
        }
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        executor.execute(() -> {
            try {
                List<Address> found = geocoder.getFromLocationName(text, MAX_RESULTS);
                handler.post(() -> show(number, found != null ? found : new ArrayList<>()));
            } catch (IOException e) {
                handler.post(() -> finishWithError(new Status(7, e.getMessage())));
            }
        });
    }

    private void show(int number, List<Address> found) {
        if (number != searchNumber || isFinishing()) {
            return;
        }
        addresses.clear();
        adapter.clear();
        for (Address address : found) {
            if (address.hasLatitude() && address.hasLongitude()) {
                addresses.add(address);
                adapter.add(describe(address));
            }
        }
    }

    private static String nameOf(Address address) {
        if (address.getLocality() != null) {
            return address.getLocality();
        }
        if (address.getFeatureName() != null) {
            return address.getFeatureName();
        }
        return address.getAddressLine(0);
    }

    private static String describe(Address address) {
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        return line != null ? line : nameOf(address);
    }

    private void finishWith(Address address) {
        // The id is the coordinates joined by a comma, for example "48.85,2.35" for latitude 48.85
        // and longitude 2.35. It is not a Places place id, so it can't be looked up with the real
        // SDK.
        Place place = Place.builder()
                .setId(address.getLatitude() + "," + address.getLongitude())
                .setName(nameOf(address))
                .setAddress(describe(address))
                .setLatLng(new LatLng(address.getLatitude(), address.getLongitude()))
                .build();
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }

    private void finishWithError(Status status) {
        if (isFinishing()) {
            return;
        }
        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        executor.shutdownNow();
        super.onDestroy();
    }
}
