/*
 * Launches MainActivity with the package's launch intent on a 1280dp-wide screen and prints the
 * platform strip and the game grid to standard output, asserting nothing. Each strip cell is named
 * by the drawable its icon was created from, starred where the marker's alpha is 1.
 */
package com.BelleTec.GTACheats1;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher icon would, on a screen wide enough for the whole strip, and
 * prints what the main screen shows: `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class Start {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        RecyclerView strip = (RecyclerView) main.findViewById(R.id.horizontal_recycler_view);
        System.out.println("Platforms (* selected):");
        // getChildCount counts only laid-out cells, so the wide screen lets the whole strip print.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View cell = strip.getChildAt(i);
            ImageView icon = (ImageView) cell.findViewById(R.id.platform_cell);
            // The shadow records the resource id the drawable was made from, and
            // getResourceEntryName turns it into its name.
            int image = shadowOf(icon.getDrawable()).getCreatedFromResId();
            System.out.println((cell.findViewById(R.id.selected_view).getAlpha() == 1 ? " * " : "   ")
                    + app.getResources().getResourceEntryName(image));
        }
        GridView grid = (GridView) main.findViewById(R.id.grid);
        System.out.println("Games:");
        // As with the strip, only grid cells that are laid out are printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("   " + ((TextView) grid.getChildAt(i).findViewById(R.id.game_name)).getText());
        }
    }
}
