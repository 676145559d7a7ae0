/*
 * Tests the thanks screen, wilkinson, which is reached through AppHarness.thanks() after setting a
 * wallpaper. The tests check its texts and rating bar, how the rate button moves once enough
 * actions are stored, the ad from dev31 that replaces the rating, the rate button's store page,
 * store app or configured link, and the exit button that shows a ready dev32 ad or closes the
 * screen.
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThanksTest extends AppHarness {

    /**
     * Reads the text of a TextView on the thanks screen by id.
     */
    private static String text(wilkinson screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * On first use the rating prompt and the rating bar, iowa, are shown with "Exit" and "Rate"
     * buttons; commodity closes the screen.
     */
    @Test
    public void firstUseShowsTheTextsAndTheRatingBarAndCloseCloses() {
        wilkinson screen = thanks().get();

        assertEquals("Sea turtle wallpapers", text(screen, R.id.kennel));
        assertEquals("Do you like these wallpapers? Rate them!", text(screen, R.id.sans));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iowa).getVisibility());
        assertEquals("Exit", text(screen, R.id.cruel));
        assertEquals("Rate", text(screen, R.id.driveway));
        screen.findViewById(R.id.commodity).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * With "agreements" preset to 15 and two more wallpaper sets, the thanks screen hides the exit
     * button and centres rate instead of aligning it right. "substrates" then reads 1.
     */
    @Test
    public void rateButtonIsCentredOnceEnoughActionsWereDone() {
        prefs().edit().putLong("agreements", 15).apply();
        enquiries gallery = start().get();
        gallery.findViewById(R.id.buchanan).performClick();
        gallery.findViewById(R.id.buchanan).performClick();
        wilkinson screen = follow(gallery, wilkinson.class).get();

        assertEquals(View.GONE, screen.findViewById(R.id.cruel).getVisibility());
        RelativeLayout.LayoutParams rate = (RelativeLayout.LayoutParams) screen.findViewById(R.id.driveway).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, rate.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(0, rate.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(1, prefs().getLong("substrates", 0));
    }

    /**
     * A dev31 ad is shown on the thanks screen and counted under "thanks". "Thank you!" replaces
     * the rating prompt and the rating bar is hidden.
     */
    @Test
    public void adFromDev31IsShownInsteadOfTheRating() {
        AdEventDetails config = config();
        config.dev31 = entry("admob", "ca-app-pub-3", 0);
        store(config);
        wilkinson screen = thanks().get();

        assertEquals("ca-app-pub-3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, AdManager.getRequestCount(screen, "thanks"));
        assertEquals("Thank you!", text(screen, R.id.sans));
        assertEquals(View.GONE, screen.findViewById(R.id.iowa).getVisibility());
    }

    /**
     * With no store app resolving, the first rate click opens the web store page for the package
     * and counts one under "durable". The second click opens janith, which starts the gallery and
     * finishes.
     */
    @Test
    public void rateOpensTheWebStorePageFirstThenGoesBackToTheGallery() {
        wilkinson screen = thanks().get();
        screen.findViewById(R.id.driveway).performClick();

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + screen.getPackageName()), store.getData());
        assertEquals(1, prefs().getLong("durable", 0));

        screen.findViewById(R.id.driveway).performClick();
        janith back = follow(screen, janith.class).get();
        assertTrue(back.isFinishing());
        assertEquals(enquiries.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreAppWhenItResolves() {
        wilkinson screen = thanks().get();
        String page = "market://details?id=" + screen.getPackageName();
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.name = "com.android.vending.Details";
        storeApp.activityInfo.applicationInfo = new ApplicationInfo();
        storeApp.activityInfo.applicationInfo.packageName = "com.android.vending";
        storeApp.activityInfo.packageName = "com.android.vending";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), storeApp);
        screen.findViewById(R.id.driveway).performClick();

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(page), store.getData());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
    }

    /**
     * With source "web", a pause and resume leave the screen open before the link is opened. The
     * second rate click opens a store search for the label "Turtle+Wallpapers" with
     * FLAG_ACTIVITY_NEW_TASK. The next resume then closes the screen.
     */
    @Test
    public void rateOpensTheLinkWhenTheConfigSaysSoAndTheScreenClosesOnReturn() {
        AdEventDetails config = config();
        config.source = "web";
        store(config);
        ActivityController<wilkinson> controller = thanks();
        wilkinson screen = controller.get();
        controller.pause().resume();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.driveway).performClick();
        // Drops the store page that the first rate click opened, so the next read returns the
        // link.
        shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.driveway).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/search?q=Turtle+Wallpapers"), link.getData());
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    /**
     * Exit first shows the ready dev32 ad and leaves the screen open. After that ad is dismissed
     * there is none ready, so the next exit click closes the screen.
     */
    @Test
    public void exitShowsTheReadyAdElseCloses() {
        AdEventDetails config = config();
        config.dev32 = entry("admob", "ca-app-pub-4", 0);
        store(config);
        wilkinson screen = thanks().get();
        screen.findViewById(R.id.cruel).performClick();
        assertEquals("ca-app-pub-4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(screen.isFinishing());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screen.findViewById(R.id.cruel).performClick();
        assertTrue(screen.isFinishing());
    }
}
