/*
 * Opens CodeListing directly with a "Game/Platform" key, the same extra the main screen sends, and
 * checks the title, the three tabs and their lists, image codes, the Info and Back controls, state
 * after recreation and the once-a-day fullscreen ad. The visibility check in firstCode depends on
 * the real TabHost showing one page at a time. Ads come from the stub classes, which show the word
 * "Ad" in the banner and in a dialog. The ad test reads and writes the "CodeListing" preferences
 * that the activity stores its day in.
 */
package com.BelleTec.GTACheats1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.BelleTec.GTACheats1.MainActivityTest.withDescription;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeListingTest {
    /**
     * setup runs create, start and resume; the controller is returned so a test can recreate the
     * activity.
     */
    private static ActivityController<CodeListing> open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeListing.class).putExtra("Game/Platform", key);
        return Robolectric.buildActivity(CodeListing.class, intent).setup();
    }

    private static String title(CodeListing listing) {
        // The title puts the game before the platform: key "PC-SAN ANDREAS" gives "SAN ANDREAS -
        // PC".
        return ((TextView) listing.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /**
     * Indexed by tab: 0 Player, 1 Vehicles, 2 World.
     */
    private static final int[] LISTS = {R.id.code_listview_1, R.id.code_listview_2, R.id.code_listview_3};

    /** The code cell of the first row in the tab's list, after the tab is chosen; only its list shows. */
    private static ViewGroup firstCode(CodeListing listing, int tab) {
        ((TabHost) listing.findViewById(R.id.tab_host)).setCurrentTab(tab);
        // Idling runs the layout posted by the tab change, so the row view holders exist below.
        shadowOf(listing.getMainLooper()).idle();
        for (int list = 0; list < LISTS.length; list++) {
            assertEquals(list == tab, listing.findViewById(LISTS[list]).isShown());
        }
        RecyclerView view = (RecyclerView) listing.findViewById(LISTS[tab]);
        // The holder is null if row 0 is not laid out; the code cell holds a TextView for a text
        // code or one ImageView per token.
        return (ViewGroup) view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.code_view);
    }

    @Test
    public void textCodesShowAsTextInTheThreeTabs() {
        CodeListing listing = open("PC-SAN ANDREAS").get();

        assertEquals("SAN ANDREAS - PC", title(listing));
        TabWidget strip = ((TabHost) listing.findViewById(R.id.tab_host)).getTabWidget();
        assertEquals(3, strip.getTabCount());
        String[] names = {"Player", "Vehicles", "World"};
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(names[tab], ((TextView) strip.getChildTabViewAt(tab).findViewById(android.R.id.title)).getText().toString());
        }
        // A text code is one TextView as the cell's first child.
        assertEquals("HESOYAM", ((TextView) firstCode(listing, 0).getChildAt(0)).getText().toString());
        assertEquals("AIWPRTON", ((TextView) firstCode(listing, 1).getChildAt(0)).getText().toString());
        assertEquals("CPKTNWT", ((TextView) firstCode(listing, 2).getChildAt(0)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void imageCodesShowOneImagePerTokenAllWithinTheScreen() {
        CodeListing listing = open("PS2-VICE CITY").get();
        ViewGroup code = firstCode(listing, 0);

        // r1,r2,l1,circle,left,down,right,up,left,down,right,up: nine columns on 360dp
        assertEquals(12, code.getChildCount());
        // Images follow token order: child 0 is r1 and child 3 is circle.
        assertEquals(R.drawable.r1, shadowOf(((ImageView) code.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.circle, shadowOf(((ImageView) code.getChildAt(3)).getDrawable()).getCreatedFromResId());
        int[] at = new int[2];
        code.getChildAt(8).getLocationOnScreen(at);
        // At xhdpi 360dp is 720 pixels; the ninth image, ending the first row, must end within
        // that width.
        assertTrue(at[0] + code.getChildAt(8).getWidth() <= listing.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void theInfoControlShowsTheDescription() {
        CodeListing listing = open("PC-IV").get();
        withDescription(listing.getWindow().getDecorView(), "Info").performClick();

        // The Info control opens a dialog whose message is the game's description.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Dial the number on the in-game phone.", message.getText().toString());
    }

    @Test
    public void backFinishesTheListing() {
        CodeListing listing = open("PC-III").get();
        withDescription(listing.getWindow().getDecorView(), "Back").performClick();

        assertTrue(listing.isFinishing());
    }

    @Test
    public void rotationKeepsTheTitleAndTheLists() {
        ActivityController<CodeListing> controller = open("Xbox 360-V");
        CodeListing before = controller.get();
        // recreate destroys and rebuilds the activity as a rotation would; the lists are compared
        // by equals, entry by entry.
        CodeListing after = controller.recreate().get();

        assertEquals("V - Xbox 360", title(after));
        assertEquals(before.arrPlayer, after.arrPlayer);
        assertEquals(before.arrVehicles, after.arrVehicles);
        assertEquals(before.arrWorld, after.arrWorld);
    }

    private static SharedPreferences adPreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CodeListing", Context.MODE_PRIVATE);
    }

    @Test
    public void theFullscreenAdShowsAtMostOnceADay() {
        Calendar today = Calendar.getInstance();
        // The values the activity is expected to store after showing the ad.
        int week = today.get(Calendar.WEEK_OF_YEAR), day = today.get(Calendar.DAY_OF_WEEK);

        // The first opening stores today and shows nothing; the banner loads, as on the main screen.
        CodeListing first = open("PS3-V").get();
        // With no stored day the first opening stores today without showing the ad.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(day, adPreferences().getInt("day_of_week", -1));
        assertEquals("Ad", ((TextView) first.findViewById(R.id.adView)).getText().toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adView)).getText().toString());

        // Another day stored: the ad shows and today is stored.
        adPreferences().edit().putInt("day_of_week", day % 7 + 1).commit();
        open("PS3-V");
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        // The stub's show opens a dialog whose message is "Ad".
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
        assertEquals(day, adPreferences().getInt("day_of_week", -1));
        assertEquals(week, adPreferences().getInt("week_of_year", -1));

        // Today stored: no more ads.
        ad.dismiss();
        // reset clears the latest dialog, so the assertion below sees only a dialog from the third
        // opening.
        ShadowAlertDialog.reset();
        open("PS3-V");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
