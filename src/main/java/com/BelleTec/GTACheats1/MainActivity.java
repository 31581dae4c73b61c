/*
 * Main screen where the user chooses a platform from a horizontal strip of icons and then a game
 * from a grid. Choosing a platform marks it as selected in horizontalList and passes its game list
 * and name to GTAGameAdapter, which opens CodeListing with a "Platform-GAME" string. The activity
 * also starts the ad SDK, loads a banner, and opens and closes an App Indexing view action in step
 * with onStart and onStop.
 */
package com.BelleTec.GTACheats1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    HorizontalAdapter horizontalAdapter;
    RecyclerView horizontal_recycler_view;
    ArrayList<Platform> horizontalList;
    GTAGameAdapter gameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The client is only built here; it connects in onStart and disconnects in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // The ad SDK is started before loadBannerAd runs at the end of onCreate.
        MobileAds.initialize(this.getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);

        // setupPlatforms must run first, because the next line marks entry 0 (PC) as selected.
        setupPlatforms();
        horizontalList.get(0).selected = true;
        horizontalAdapter = new HorizontalAdapter(horizontalList);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

        // Setup the gridview and its adapter
        GridView gridview = (GridView) findViewById(R.id.grid);
        gameAdapter = new GTAGameAdapter(this);
        // "PC" matches entry 0, whose games are shown first; this name becomes the prefix of the
        // string CodeListing receives.
        gameAdapter.updateGames(horizontalList.get(0).games, "PC");
        if (gridview != null) {
            gridview.setAdapter(gameAdapter);
        }

        loadBannerAd();
    }

    /**
     * Builds the App Indexing action describing this screen.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("GTA Cheats")
                .setUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.BelleTec.GTACheats1"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // Started after connect and ended in onStop before disconnect, so each view action is
        // closed while the client is still connected.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Will be called from onclick of the settings drawable. Opens up settings activity.
     * @param view The selected view
     */
    public void goToSettings(View view){
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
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

    // Setup the different platforms a user can select
    private void setupPlatforms() {
        horizontalList = new ArrayList<>();

        // The order of this list must match the images array in HorizontalAdapter, index by index,
        // since icons are looked up by position. Game names are later upper-cased, so "Vice city"
        // is passed on as "VICE CITY".
        horizontalList.add(new Platform("PC", new String[]{"V", "IV", "San Andreas", "Vice city", "III", "II", "London", "I"}));
        horizontalList.add(new Platform("PS4", new String[]{"V", "San Andreas"}));
        horizontalList.add(new Platform("Xbox One", new String[]{"V"}));
        horizontalList.add(new Platform("PS3", new String[]{"V", "IV", "Vice City Stories", "Liberty City Stories", "San Andreas"}));
        horizontalList.add(new Platform("Xbox 360", new String[]{"V", "IV", "San Andreas", "III"}));
        horizontalList.add(new Platform("PS2", new String[]{"Vice City Stories", "Liberty City Stories", "San Andreas", "Vice city", "III", "II"}));
        horizontalList.add(new Platform("Xbox", new String[]{"San Andreas", "Vice city", "III"}));
        horizontalList.add(new Platform("PS1", new String[]{"II", "London", "I"}));
        horizontalList.add(new Platform("Game Boy", new String[]{"Advance", "II", "I"}));
        horizontalList.add(new Platform("PSP", new String[]{"Chinatown Wars", "Vice City Stories", "Liberty City Stories"}));
        horizontalList.add(new Platform("iOS & Android", new String[]{"Chinatown Wars", "III"}));
        horizontalList.add(new Platform("OS X", new String[]{"Vice city"}));
        horizontalList.add(new Platform("Nintendo DS", new String[]{"Chinatown Wars"}));
        horizontalList.add(new Platform("Dreamcast", new String[]{"II"}));
    }

    /**
     * Adapter to display the different game platforms we support
     */
    private class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        /**
         * The 14 icons line up with the 14 platforms from setupPlatforms; adding a platform needs
         * an icon at the same index.
         */
        private Integer[] images = {R.drawable.pc, R.drawable.ps4, R.drawable.xbox_one,
                R.drawable.ps3, R.drawable.xbox_360, R.drawable.ps2, R.drawable.xbox,
                R.drawable.ps1, R.drawable.game_boy, R.drawable.psp, R.drawable.phone, R.drawable.os_x,
                R.drawable.nintendo_ds, R.drawable.dreamcast};
        private List<Platform> horizontalList;

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgView;
            View selectedView;

            MyViewHolder(View view) {
                super(view);
                imgView = (ImageView) view.findViewById(R.id.platform_cell);
                selectedView = view.findViewById(R.id.selected_view);
            }
        }

        HorizontalAdapter(List<Platform> horizontalList) {
            this.horizontalList = horizontalList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.clickable_column, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.imgView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), images[holder.getAdapterPosition()]));
            // The highlight is drawn from the stored selected flag, so a row that scrolls back
            // into view shows the right state.
            holder.selectedView.setAlpha(horizontalList.get(holder.getAdapterPosition()).selected ? 1:0);
            // Animate the view to gradually appear
            Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            holder.itemView.startAnimation(fadeIn);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Update the value such that our UI is showing only 1 item as selected
                    for (int i = 0; i < horizontalList.size(); i++) {
                        // getAdapterPosition is read at click time rather than the captured
                        // position, which can be out of date after changes to the adapter.
                        horizontalList.get(i).selected = i == holder.getAdapterPosition();

                        if (horizontalList.get(i).selected) {
                            holder.selectedView.setAlpha(1);
                            // Updating the grid refreshes the games shown through
                            // notifyDataSetChanged in GTAGameAdapter.
                            gameAdapter.updateGames(horizontalList.get(i).games, horizontalList.get(i).name);
                        }
                        else {
                            // Only rows currently on screen have a holder; for the others this
                            // returns null, and their highlight is cleared when onBindViewHolder
                            // reads the flag again.
                            RecyclerView.ViewHolder viewHolder = horizontal_recycler_view.findViewHolderForAdapterPosition(i);
                            if (viewHolder != null) {
                                viewHolder.itemView.findViewById(R.id.selected_view).setAlpha(0);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }

    /**
     * Class to help create a data set to display in the HorizontalAdapter
     */
    private class Platform {
        /**
         * Only one platform is true at a time, after the click loop has run; entry 0 starts as
         * true in onCreate.
         */
        Boolean selected;
        String name;
        String[] games;

        Platform(String name, String[] games) {
            this.name = name;
            this.games = games;
            selected = false;
        }
    }
}
