/*
 * Walks every platform in the main screen's strip and every game in its grid, taps each game to
 * capture the intent the main screen starts, and opens a CodeListing with that intent to check
 * what it parsed. The "Game/Platform" extra names a plist asset under cheats/, and comma-separated
 * codes name drawables, so a missing asset, description or image fails with the key in the
 * message.
 */
package com.BelleTec.GTACheats1;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheatDataTest {
    /** Every game of every platform opens a listing with its description, and with cheats unless that says none are listed. */
    @Test
    public void everyGameOpensItsCheatsAndDescription() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = (RecyclerView) main.findViewById(R.id.horizontal_recycler_view);
        GridView grid = (GridView) main.findViewById(R.id.grid);
        int keys = 0;
        for (int platform = 0; platform < strip.getAdapter().getItemCount(); platform++) {
            // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
            // the strip is scrolled and the looper idled before the cell is clicked.
            strip.scrollToPosition(platform);
            shadowOf(main.getMainLooper()).idle();
            strip.findViewHolderForAdapterPosition(platform).itemView.performClick();
            // keys counts games across all platforms; the click above refills the grid, so
            // getCount is read again for each platform.
            for (int game = 0; game < grid.getAdapter().getCount(); game++, keys++) {
                grid.getAdapter().getView(game, null, grid).performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                String key = intent.getStringExtra("Game/Platform");
                // Opening throws when no plist exists for the key, failing the test before
                // CodeListing is built.
                main.getAssets().open("cheats/" + key + ".plist").close();
                CodeListing listing = Robolectric.buildActivity(CodeListing.class, intent).setup().get();

                assertNotNull(key, listing.description);
                ArrayList<Map<String, Object>> cheats = new ArrayList<>(listing.arrPlayer);
                cheats.addAll(listing.arrVehicles);
                cheats.addAll(listing.arrWorld);
                assertTrue(key, !cheats.isEmpty() || listing.description.startsWith("No cheats"));
                for (Map<String, Object> cheat : cheats) {
                    String code = cheat.get("code").toString();
                    // Only codes with commas and no spaces are button lists: "r1,r2,l1" checks the
                    // drawables r1, r2 and l1, while a text code such as "HESOYAM" is skipped.
                    if (code.contains(",") && !code.contains(" ")) {
                        for (String token : code.split(",")) {
                            // getIdentifier returns 0 when no drawable has that name.
                            assertNotEquals(key + " " + token, 0, main.getResources().getIdentifier(token, "drawable", main.getPackageName()));
                        }
                    }
                }
            }
        }
        // The total of games over every platform, so adding or removing a game changes it.
        assertEquals(43, keys);
    }
}
