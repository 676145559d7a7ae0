/*
 * Tests the ad flow from stored config entries: dev21 gives the gallery's opening ad, dev22 the ad
 * the gallery preloads and shows on scrolling, and dev31 and dev32 the ads of the thanks screen.
 * Each test stores a config through AppHarness, starts the screen and reads the AlertDialog that
 * stands for the ad, whose message is the ad unit id or Unity placement. It then checks the
 * request and click counts that AdManager keeps per placement name. The positive button acts as a
 * click or completion and the negative one as a dismissal or skip.
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppHarness {

    /**
     * Returns the latest alert dialog only while it is showing, so an ad that was already
     * dismissed reads as no ad.
     */
    private static AlertDialog ad() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Asks the gallery adapter for a number of views, cycling over positions 0, 1 and 2 because
     * the gallery holds three images. The preloaded-ad tests show that each of these calls counts
     * toward the scroll ad.
     */
    private static void scroll(enquiries gallery, int views) {
        Gallery coupons = gallery.findViewById(R.id.coupons);
        for (int i = 0; i < views; i++) {
            coupons.getAdapter().getView(i % 3, null, coupons);
        }
    }

    /**
     * The dev21 ad is requested and shown during start, with one request counted under "open". A
     * click on it counts once under "open" and once under "all".
     */
    @Test
    public void galleryAdFromAdMobIsLoadedShownAndCountedWithItsClick() {
        AdEventDetails config = config();
        config.dev21 = entry("admob", "ca-app-pub-1", 0);
        store(config);
        enquiries gallery = start().get();

        AlertDialog dialog = ad();
        assertEquals("ca-app-pub-1", shadowOf(dialog).getMessage().toString());
        assertEquals(1, AdManager.getRequestCount(gallery, "open"));
        assertEquals("ad", prefs().getString("fibers", null));
        // The positive button stands for the user clicking the ad; settle lets the click's
        // callbacks run before the counts are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, AdManager.getClickCount(gallery, "open"));
        assertEquals(1, AdManager.getClickCount(gallery, "all"));
    }

    @Test
    public void galleryAdFromAudienceNetworkShowsOnLoadAndCountsItsClick() {
        AdEventDetails config = config();
        config.dev21 = entry("facebook", "fb-1", 0);
        store(config);
        enquiries gallery = start().get();

        AlertDialog dialog = ad();
        assertEquals("fb-1", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, AdManager.getClickCount(gallery, "open"));
    }

    /**
     * For Unity the ad unit id is "game#placement", and the part after '#' is what the dialog
     * shows, so "game-1#open-ad" shows "open-ad".
     */
    @Test
    public void galleryAdFromUnityShowsWhenReadyAndCountsItsCompletion() {
        AdEventDetails config = config();
        config.dev21 = entry("unity", "game-1#open-ad", 0);
        store(config);
        enquiries gallery = start().get();

        assertEquals("open-ad", shadowOf(ad()).getMessage().toString());
        ad().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, AdManager.getClickCount(gallery, "open"));
    }

    /**
     * A dev22 ad is loaded at start but not shown. Scrolling shows it and uses it up. After a
     * dismissal, a pause and resume loads it again, and further scrolling requests a second one.
     */
    @Test
    public void preloadedGalleryAdIsShownByScrollingAndPreloadedAgainOnReturn() {
        AdEventDetails config = config();
        config.dev22 = entry("admob", "ca-app-pub-2", 0);
        store(config);
        ActivityController<enquiries> controller = start();
        enquiries gallery = controller.get();
        assertTrue(AdManager.isAdReady(gallery));
        assertNull(ad());

        // With 15 - penalty views no ad shows yet; the one extra view below reaches the point
        // where the preloaded ad is shown.
        scroll(gallery, 15 - gallery.penalty);
        assertNull(ad());
        scroll(gallery, 1);
        assertEquals("ca-app-pub-2", shadowOf(ad()).getMessage().toString());
        assertEquals(1, AdManager.getRequestCount(gallery, "scroll"));
        assertFalse(AdManager.isAdReady(gallery));

        ad().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The resume is what preloads the next ad; settle gives the load a second of looper time
        // to finish.
        controller.pause().resume();
        settle();
        assertTrue(AdManager.isAdReady(gallery));
        scroll(gallery, 20 - gallery.penalty);
        assertNull(ad());
        scroll(gallery, 1);
        assertEquals(2, AdManager.getRequestCount(gallery, "scroll"));
    }

    /**
     * Stores the given entry as dev22, starts the gallery and scrolls 16 - penalty views, which
     * the test above shows is enough to show the preloaded ad.
     */
    private static enquiries scrolledToThePreloadedAd(String entry) {
        AdEventDetails config = config();
        config.dev22 = entry;
        store(config);
        enquiries gallery = start().get();
        assertTrue(AdManager.isAdReady(gallery));
        scroll(gallery, 16 - gallery.penalty);
        return gallery;
    }

    @Test
    public void preloadedAudienceNetworkAdIsShownByScrollingAndCountsItsClick() {
        enquiries gallery = scrolledToThePreloadedAd(entry("facebook", "fb-2", 0));
        assertEquals("fb-2", shadowOf(ad()).getMessage().toString());
        ad().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, AdManager.getClickCount(gallery, "scroll"));
    }

    /**
     * Dismissing a Unity ad is a skip: its request stays counted but no click is added under
     * "scroll".
     */
    @Test
    public void preloadedUnityAdIsShownByScrollingAndASkipIsNotCounted() {
        enquiries gallery = scrolledToThePreloadedAd(entry("unity", "game-2#scroll-ad", 0));
        assertEquals("scroll-ad", shadowOf(ad()).getMessage().toString());
        ad().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, AdManager.getRequestCount(gallery, "scroll"));
        assertEquals(0, AdManager.getClickCount(gallery, "scroll"));
    }

    /**
     * The completion is counted under "scroll", the placement of dev22, not under "open".
     */
    @Test
    public void preloadedUnityAdCountsItsCompletionUnderItsOwnPlacement() {
        enquiries gallery = scrolledToThePreloadedAd(entry("unity", "game-2#scroll-ad", 0));
        ad().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, AdManager.getClickCount(gallery, "scroll"));
    }

    /**
     * A non-zero buttonId, 500 here, means no dialog at first. The gallery instead starts handlers
     * for a result, with "included" set to 500, and shows the ad only once that result comes back.
     */
    @Test
    public void requestWithAButtonIdGoesThroughTheHandlersScreen() {
        enquiries gallery = scrolledToThePreloadedAd(entry("admob", "ca-app-pub-2", 500));
        assertNull(ad());

        Intent waiting = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(500, waiting.getLongExtra("included", 0));
        // The started activity is built by hand from the intent the gallery asked for, because the
        // test runner does not launch it on its own.
        ActivityController<handlers> screen = Robolectric.buildActivity(handlers.class, waiting).setup();
        // handlers sets a bare TextView as its content view, so that view is the first child of
        // android.R.id.content.
        TextView text = (TextView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Loading ad...", text.getText().toString());
        // After 400 ms the 500 ms delay has not run yet. After 100 ms more it has, and the screen
        // finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(screen.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());

        // Delivers the result to the gallery's onActivityResult, which is what shows the ad.
        shadowOf(gallery).receiveResult(waiting, Activity.RESULT_OK, null);
        assertEquals("ca-app-pub-2", shadowOf(ad()).getMessage().toString());
    }

    /**
     * With skip 2, frequency 3 and max 1000, calls one and two are skipped and then every third
     * call shows, giving calls 3 and 6 out of seven: "nnynnyn". With 50 stored under "athletecap",
     * a max of 50 refuses the ad and 51 allows it, so the stored value must be below the max.
     */
    @Test
    public void shouldShowAdSkipsTheFirstRequestsThenShowsEveryFrequencyThWhileBelowTheMax() {
        enquiries gallery = start().get();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            shown.append(AdManager.shouldShowAd(gallery, "rule", 2L, 3L, 1000L) ? 'y' : 'n');
        }
        assertEquals("nnynnyn", shown.toString());

        prefs().edit().putLong("athletecap", 50).apply();
        assertFalse(AdManager.shouldShowAd(gallery, "cap", 0L, 1L, 50L));
        assertTrue(AdManager.shouldShowAd(gallery, "cap", 0L, 1L, 51L));
    }

    /**
     * The entry "admob,ca-app-pub-1,0,1,5,0,1,1000" allows one request. The first start shows the
     * ad and the second start makes no new one, so only one dialog is ever shown.
     */
    @Test
    public void dailyRequestCapStopsTheGalleryAd() {
        AdEventDetails config = config();
        config.dev21 = "admob,ca-app-pub-1,0,1,5,0,1,1000";
        store(config);
        start();
        ad().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        start();

        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The "debug" description turns "expense" on, and errors then show as toasts. An unknown
     * provider in dev32 gives one toast. A Unity id with no '#' in dev31 gives a second toast with
     * the same text.
     */
    @Test
    public void unknownProviderAndUnityIdWithoutGameToastWhenErrorsAreShown() {
        AdEventDetails config = config();
        config.description = "debug";
        config.dev32 = entry("bogus", "x", 0);
        store(config);
        thanks();
        assertTrue(prefs().getBoolean("expense", false));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Unknown ad provider", ShadowToast.getTextOfLatestToast());

        config.dev32 = "";
        config.dev31 = entry("unity", "no-game", 0);
        store(config);
        thanks();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Unknown ad provider", ShadowToast.getTextOfLatestToast());
    }
}
