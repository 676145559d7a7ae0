package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does, with the state a fresh process has. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    @Before
    public void freshProcess() throws Exception {
        // The sandbox keeps static state from test to test; a new process would not have it.
        for (Class<?> type : new Class<?>[]{AdManager.class, UnityAds.class, FirebaseDatabase.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                field.setAccessible(true);
                if (Modifier.isFinal(field.getModifiers())) {
                    if (field.get(null) instanceof Collection) ((Collection<?>) field.get(null)).clear();
                } else if (field.getType() == int.class) {
                    field.setInt(null, 0);
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else {
                    field.set(null, null);
                }
            }
        }
        // The preview is decoded as soon as it is asked for, so that tests need not wait.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("inbound", Context.MODE_PRIVATE);
    }

    /** The default config record of the settings, as storeDefaultConfig() stores it. */
    static AdEventDetails config() {
        AdEventDetails config = new AdEventDetails();
        config.startTime = 100;
        config.endTime = 10;
        config.lastSeen = 20;
        config.retries = 2;
        config.category = "rate";
        config.source = "app";
        config.label = "Turtle+Wallpapers";
        config.description = "release";
        config.dev11 = config.dev12 = config.dev21 = config.dev22 = "";
        config.dev31 = config.dev32 = config.dev41 = config.dev42 = "";
        return config;
    }

    /** A config entry that allows five requests and five clicks a day, every request shown. */
    static String entry(String provider, String adUnitId, long buttonId) {
        return provider + "," + adUnitId + "," + buttonId + ",5,5,0,1,1000";
    }

    /** Stores a config record as an earlier sync did, at the default version. */
    static void store(AdEventDetails config) {
        prefs().edit().putString("gaurinath", new Gson().toJson(config)).putLong("virgin", 100).apply();
    }

    static ActivityController<enquiries> start() {
        ActivityController<enquiries> gallery = Robolectric.buildActivity(enquiries.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        settle();
        return gallery;
    }

    /** Starts the app and sets a wallpaper, which opens the thanks screen. */
    static ActivityController<wilkinson> thanks() {
        enquiries gallery = start().get();
        gallery.findViewById(R.id.buchanan).performClick();
        return follow(gallery, wilkinson.class);
    }

    /** Opens the activity that the given one started last. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        settle();
        return controller;
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
