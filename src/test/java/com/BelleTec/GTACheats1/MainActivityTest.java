/*
 * Checks the main screen: the platform strip with its selection marker and the grid it fills, the
 * intent a game tap starts, the Settings control, and App Indexing tied to start and stop. Each
 * test gets its own MainActivity, built through setup in the field initializer. withDescription is
 * shared with CodeListingTest to find controls by content description.
 */
package com.BelleTec.GTACheats1;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.appindexing.AppIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so no activity is shared between tests.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    static View withDescription(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) throws when nothing matches, so a missing control fails the test.
        return found.get(0);
    }

    private static float marker(RecyclerView strip, int position) {
        // The marker's alpha is 1 on the selected platform and 0 on the others.
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.selected_view).getAlpha();
    }

    @Test
    public void pickingAPlatformMovesTheMarkerAndFillsTheGrid() {
        RecyclerView strip = (RecyclerView) main.findViewById(R.id.horizontal_recycler_view);
        GridView grid = (GridView) main.findViewById(R.id.grid);
        assertEquals(14, strip.getAdapter().getItemCount());
        assertEquals(1f, marker(strip, 0), 0);
        // At start the first platform is selected and its eight games fill the grid.
        assertEquals(8, grid.getAdapter().getCount());

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(0f, marker(strip, 0), 0);
        assertEquals(1f, marker(strip, 1), 0);
        // The second platform lists two games, San Andreas at index 1.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("San Andreas", grid.getAdapter().getItem(1));
    }

    @Test
    public void tappingAGameOpensItsListing() {
        GridView grid = (GridView) main.findViewById(R.id.grid);
        grid.getChildAt(3).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CodeListing.class.getName(), started.getComponent().getClassName());
        // The key joins platform and game: the fourth game of the first platform gives "PC-VICE
        // CITY".
        assertEquals("PC-VICE CITY", started.getStringExtra("Game/Platform"));
    }

    @Test
    public void theSettingsControlOpensSettings() {
        withDescription(main.getWindow().getDecorView(), "Settings").performClick();

        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appIndexingRunsFromStartToStop() {
        // viewing is static, and the field's activity has already added its url, so it is cleared
        // first for the singleton check.
        AppIndex.AppIndexApi.viewing.clear();
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Collections.singletonList(Uri.parse("https://play.google.com/store/apps/details?id=com.BelleTec.GTACheats1")),
                AppIndex.AppIndexApi.viewing);

        // Stopping ends the indexing action, which removes its url.
        started.stop();
        assertTrue(AppIndex.AppIndexApi.viewing.isEmpty());
    }
}
