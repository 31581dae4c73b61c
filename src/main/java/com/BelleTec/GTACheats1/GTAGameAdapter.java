package com.BelleTec.GTACheats1;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The gridview adapter when picking a game to show a code listing for
 */
class GTAGameAdapter extends BaseAdapter {
    /**
     * Built as "<platform>-<GAME>" in getView and opened by CodeListing under the "Game/Platform"
     * extra.
     */
    private String platform;
    private Context context;
    private String[] games;

    GTAGameAdapter(Context c) {
        context = c;
        // getCount dereferences games, so updateGames must be called before the adapter is set on
        // a view.
        games = null;
    }

    void updateGames(String[] games, String platform) {
        this.games = games;
        this.platform = platform;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.length;
    }

    @Override
    public Object getItem(int position) {
        return games[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final String name = games[position];

        // inflate the layout
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.game_cell, null);
        }

        // Animate the view to gradually appear
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        // Runs on every bind, including recycled views, so cells fade in again when scrolled back
        // into view.
        convertView.startAnimation(fadeIn);

        // set the game name
        TextView nameTextView = (TextView) convertView.findViewById(R.id.game_name);
        nameTextView.setText(name);

        // Replaced on each bind so a recycled cell opens the game it shows now, not the one it
        // first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper-casing the game name gives keys like "PC-VICE CITY" that CodeListing
                // splits on "-".
                goToCodeListing(parent, platform + "-" + name.toUpperCase());
            }
        });

        return convertView;
    }

    /**
     * Opens the code listing with the specified platform
     * @param view unused
     * @param gamePlatform the platform and game to open the code listing with, as <platform>-<GAME>
     */
    private void goToCodeListing(View view, String gamePlatform){
        Intent intent = new Intent(context, CodeListing.class);
        intent.putExtra("Game/Platform", gamePlatform);
        context.startActivity(intent);
    }
}
