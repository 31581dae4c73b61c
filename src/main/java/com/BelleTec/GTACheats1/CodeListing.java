/*
 * Shows the cheat list for one platform and game, passed in as a "Platform-GAME" string, in three
 * tabs (Player, Vehicles, World), with a banner ad and an interstitial ad limited to one showing a
 * day. onCreate runs the steps in a fixed order: getExtra reads the platform string and restores
 * saved lists, setupTabs builds the tabs, a PlistParser loads the description and the three
 * category lists, and setupListviews binds each list to its RecyclerView. The shown day is kept in
 * the day and weekOfYear fields and in the activity's private shared preferences.
 * onSaveInstanceState writes the platform string and the lists under the same keys that getExtra
 * reads back.
 */
package com.BelleTec.GTACheats1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import xmlwise.XmlParseException;

public class CodeListing extends AppCompatActivity {

    /**
     * One list per tab; each map is a cheat that ListingAdapter reads by PlistParser.Keys strings.
     */
    ArrayList<Map<String, Object>> arrPlayer, arrVehicles, arrWorld;
    InterstitialAd mInterstitialAd;
    /**
     * Day of week and week of year of the last interstitial showing, read from preferences in
     * getExtra and compared in shouldShowFullscreenAd.
     */
    int day = 0, weekOfYear = 0;
    /**
     * Platform and game joined by "-", for example "PC-SAN ANDREAS"; the toolbar title, the parser
     * and isPc all depend on it.
     */
    String gamePlatform ;
    String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_listview);
        // getExtra must come before the parser, because it sets gamePlatform, and after
        // setContentView, because it looks up the toolbar title view.
        getExtra(savedInstanceState);
        setupTabs();
        // The interstitial is created here, so mInterstitialAd is non-null by the time
        // shouldShowFullscreenAd attaches its listener.
        requestNewInterstitial();

        try {
            // On IOException or XmlParseException, description and any lists not yet assigned keep
            // their earlier values, and setupListviews is skipped, so the tabs stay empty.
            PlistParser parser = new PlistParser(CodeListing.this, gamePlatform);
            description = parser.getTopDescription();
            arrPlayer   = parser.getCheatsInCategory(PlistParser.Categories.PLAYER);
            arrVehicles = parser.getCheatsInCategory(PlistParser.Categories.VEHICLES);
            arrWorld    = parser.getCheatsInCategory(PlistParser.Categories.WORLD);
            setupListviews();
        } catch (IOException | XmlParseException e) {
            e.printStackTrace();
        }
        loadBannerAd();
        shouldShowFullscreenAd();
    }

    /**
     * Load the banner ad shown at the bottom of the screen
     */
    private void loadBannerAd() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Show the fullscreen ad once it has loaded, at most once a day
     */
    private void shouldShowFullscreenAd() {
        // Today's date is captured once, when the listener is attached; onAdLoaded compares it
        // with the stored date.
        final Calendar c = Calendar.getInstance();
        final int dayNow = c.get(Calendar.DAY_OF_WEEK);
        final int week = c.get(Calendar.WEEK_OF_YEAR);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown when the day or the week differs from the last stored showing.
                // For example, stored day 3 of week 10 and today day 4 of week 10 gives a showing,
                // and then 4 and 10 are stored.
                if (day != dayNow || week != weekOfYear) {
                    mInterstitialAd.show();
                    SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Storing the date both in preferences and in the fields blocks a second
                    // showing, both in this activity and in later launches on the same day.
                    editor.putInt(getString(R.string.week_of_year), Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
                    editor.putInt(getString(R.string.day_of_week), Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
                    editor.apply();
                    weekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
                    day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                }
            }

        });
    }

    /**
     * Load the fullscreen ad that can be shown once a day
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource, so it can be changed without editing the
        // code.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.real_interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Show the description of the selected platform
     */
    public void showDescription(View v) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(CodeListing.this, R.style.AppCompatAlertDialogStyle);

        builder.setTitle("Description")
                .setMessage(description)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Setup the tabs and customize their appearance
     */
    private void setupTabs() {
        final TabHost tabs = (TabHost)findViewById(R.id.tab_host);

        // When the layout has no tab host, the method leaves before setup(), and no tabs or
        // colours are applied.
        if (null == tabs) return;
        tabs.setup();

        TabHost.TabSpec spec;
        spec = tabs.newTabSpec("Player");
        spec.setContent(R.id.player);
        spec.setIndicator("Player");
        tabs.addTab(spec);

        spec = tabs.newTabSpec("Vehicles");
        spec.setContent(R.id.vehicles);
        spec.setIndicator("Vehicles");
        tabs.addTab(spec);

        spec = tabs.newTabSpec("World");
        spec.setContent(R.id.world);
        spec.setIndicator("World");
        tabs.addTab(spec);

        // Customize the text colors of the tabs
        for (int i=0; i < tabs.getTabWidget().getChildCount(); i++) {
            // The title TextView inside each tab indicator is looked up so it can be given the
            // colour state list; indicators without one are skipped.
            TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

            if (tv != null) {
                // From API 23 the theme-aware overload is used; older releases only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv.setTextColor(getResources().getColorStateList(R.color.text_tab_indicator, null));
                }
                else {
                    tv.setTextColor(getResources().getColorStateList(R.color.text_tab_indicator));
                }
            }
        }
    }

    private void getExtra(Bundle savedInstanceState){
        // On orientation change, don't parse the XML file
        // Rather pull in all of the data from the previous instance
        if (savedInstanceState == null) {
            // On a fresh start the platform string comes from the launching intent under
            // "Game/Platform", the same key GTAGameAdapter writes.
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                gamePlatform = null;
            } else {
                gamePlatform = extras.getString("Game/Platform");
            }
        } else {
            // After a rotation the lists come back from the bundle, and these casts rely on
            // onSaveInstanceState having stored ArrayLists under these keys.
            gamePlatform      = (String)savedInstanceState.getSerializable("Game/Platform");
            arrWorld          = (ArrayList<Map<String, Object>>) savedInstanceState.getSerializable("arrWorld");
            arrPlayer         = (ArrayList<Map<String, Object>>) savedInstanceState.getSerializable("arrPlayer");
            arrVehicles       = (ArrayList<Map<String, Object>>) savedInstanceState.getSerializable("arrVehicles");
        }

        if(gamePlatform != null) {   // Just a formality, shouldn't ever be null
            // The title reverses the two parts, so "PS3-IV" is shown as "IV - PS3". A string with
            // no "-" has no second element and would throw here.
            String[] subString = gamePlatform.split("-");
            TextView title = (TextView) findViewById(R.id.toolbar_title);
            title.setText(subString[1] + " - " + subString[0]);
        }

        // getPreferences is private to this activity, so the stored day is shared only with
        // shouldShowFullscreenAd.
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        int defaultValue = getResources().getInteger(R.integer.default_error_code);

        // If this is the first runtime then set the week and day of the existing shared preferences.
        // Otherwise, set the struct values equal to the saved shared values
        if (sharedPref.getInt(getString(R.string.week_of_year), defaultValue) ==  -1 ||
            sharedPref.getInt(getString(R.string.day_of_week), defaultValue) ==  -1) {
            // When a stored value reads as -1, today's date is written as if already shown, so no
            // interstitial appears until the day or week changes.
            SharedPreferences.Editor editor = sharedPref.edit();

            editor.putInt(getString(R.string.week_of_year), Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
            editor.putInt(getString(R.string.day_of_week), Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
            editor.apply();
            weekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
            day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        }
        else {
            weekOfYear = sharedPref.getInt(getString(R.string.week_of_year), defaultValue);
            day = sharedPref.getInt(getString(R.string.day_of_week), defaultValue);
            // A stored -1 is treated as missing and replaced with today's date, without writing it
            // back.
            if (weekOfYear == -1 || day == -1) {
                weekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
                day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            }
        }
    }

    private void setupListviews() {
        // Setup the listviews; we use a RecylerView as the UI element underneath
        RecyclerView playerView   = (RecyclerView) findViewById(R.id.code_listview_1);
        RecyclerView vehiclesView = (RecyclerView) findViewById(R.id.code_listview_2);
        RecyclerView worldView    = (RecyclerView) findViewById(R.id.code_listview_3);

        // Each RecyclerView gets its own LayoutManager, because one LayoutManager cannot be
        // attached to two RecyclerViews at once.
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext());
        RecyclerView.LayoutManager mLayoutManager3 = new LinearLayoutManager(getApplicationContext());

        // isPc is worked out once and shared by all three adapters; it needs gamePlatform to be
        // non-null.
        Boolean isPc = isPc();

        playerView.setLayoutManager(mLayoutManager1);
        playerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        playerView.setItemAnimator(new DefaultItemAnimator());
        playerView.setAdapter(new ListingAdapter(arrPlayer, isPc));

        vehiclesView.setLayoutManager(mLayoutManager2);
        vehiclesView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        vehiclesView.setItemAnimator(new DefaultItemAnimator());
        vehiclesView.setAdapter(new ListingAdapter(arrVehicles, isPc));

        worldView.setLayoutManager(mLayoutManager3);
        worldView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        worldView.setItemAnimator(new DefaultItemAnimator());
        worldView.setAdapter(new ListingAdapter(arrWorld, isPc));
    }

    /**
     * Check if a platform is actually a PC platform and not a console platform
     * @return True if the gamePlatform variable represent a pc platform
     */
    private Boolean isPc() {
        // Matching is by substring on the whole "Platform-GAME" string, so "Dream" matches
        // "Dreamcast-II", "iOS" matches "iOS & Android-III", and "IV" matches any platform with
        // game "IV". A true result makes ListingAdapter show the code as text instead of button
        // images.
        return gamePlatform.contains("PC")
            || gamePlatform.contains("Dream")
            || gamePlatform.contains("OS X")
            || gamePlatform.contains("iOS")
            || gamePlatform.contains("Game Boy-I")
            || gamePlatform.contains("PS1")
            || gamePlatform.equals("PSP-II")
            || gamePlatform.equals("PSP-II")
            || gamePlatform.contains("IV");
    }

    /**
     * Save our data if our phone is rotated
     * @param savedInstanceState Bundle to be saved
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The keys "Game/Platform", "arrWorld", "arrPlayer" and "arrVehicles" must stay the same
        // as the ones getExtra reads.
        savedInstanceState.putSerializable("weekOfYear", weekOfYear);
        savedInstanceState.putSerializable("day", day);
        savedInstanceState.putSerializable("Game/Platform", gamePlatform);
        savedInstanceState.putSerializable("arrWorld", arrWorld);
        savedInstanceState.putSerializable("arrPlayer", arrPlayer);
        savedInstanceState.putSerializable("arrVehicles", arrVehicles);
    }
}
