/*
 * Tests the sync of the config record with the Realtime Database at "config/turtle", where an
 * AdEvent holds a version as its timestamp and the config as its details. Play services
 * availability and the network are faked per test. A start then publishes the default record,
 * adopts a remote record of another version, keeps the local one for version 999, or uses the
 * stored config when it cannot sync.
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.gms.common.ShadowGoogleApiAvailability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers the Play services shadow so each test can set the availability answer.
 */
@Config(shadows = ShadowGoogleApiAvailability.class)
public class RemoteConfigTest extends AppHarness {

    /** The device reports Play services or not; the shadow keeps its answer from test to test. */
    private static void playServices(boolean available) {
        ShadowGoogleApiAvailability shadow = Shadow.extract(GoogleApiAvailability.getInstance());
        shadow.setIsGooglePlayServicesAvailable(available ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING);
    }

    /**
     * Runs after AppHarness's setup; it resets availability because the shadow keeps its answer
     * between tests.
     */
    @Before
    public void noPlayServices() {
        playServices(false);
    }

    /**
     * Reads the record once and settles the looper so the listener has fired before returning. The
     * result is null when nothing is stored at the path. The one-slot array lets the anonymous
     * listener hand back its value.
     */
    private static AdEvent remote() {
        AdEvent[] record = new AdEvent[1];
        FirebaseDatabase.getInstance().getReference("config/turtle").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                record[0] = snapshot.getValue(AdEvent.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        settle();
        return record[0];
    }

    private static void publish(long version, AdEventDetails config) {
        AdEvent record = new AdEvent();
        record.timestamp = version;
        record.details = config;
        FirebaseDatabase.getInstance().getReference("config/turtle").setValue(record);
    }

    /**
     * With no remote record, the start publishes the default config at version 100, and the local
     * store keeps that same config and version.
     */
    @Test
    public void withoutARemoteRecordTheDefaultIsPublishedAndTheLocalConfigUsed() {
        playServices(true);
        start();

        AdEvent published = remote();
        assertEquals(100, published.timestamp);
        assertEquals(new Gson().toJson(config()), new Gson().toJson(published.details));
        assertEquals(new Gson().toJson(config()), prefs().getString("gaurinath", null));
        assertEquals(100, prefs().getLong("virgin", 0));
    }

    /**
     * A remote version of 5 differs from the default 100, so the stored version becomes 5, the
     * stored config becomes the published one, and its "debug" description turns "expense" on.
     */
    @Test
    public void aRemoteRecordOfAnotherVersionReplacesTheLocalOneAndIsApplied() {
        playServices(true);
        AdEventDetails config = config();
        config.description = "debug";
        publish(5, config);
        start();

        assertEquals(5, prefs().getLong("virgin", 0));
        assertEquals(new Gson().toJson(config), prefs().getString("gaurinath", null));
        assertTrue(prefs().getBoolean("expense", false));
    }

    /**
     * A remote record at version 999 is not applied: the version stays 100 and the default config
     * and "expense" off remain.
     */
    @Test
    public void remoteVersion999KeepsTheLocalConfig() {
        playServices(true);
        AdEventDetails config = config();
        config.description = "debug";
        publish(999, config);
        start();

        assertEquals(100, prefs().getLong("virgin", 0));
        assertEquals(new Gson().toJson(config()), prefs().getString("gaurinath", null));
        assertFalse(prefs().getBoolean("expense", false));
    }

    /**
     * Without Play services nothing is published and the stored "debug" config still applies. The
     * same holds again with Play services available but no active network.
     */
    @Test
    public void withoutPlayServicesOrOfflineTheLocalConfigIsUsed() {
        AdEventDetails config = config();
        config.description = "debug";
        store(config);
        start();
        assertNull(remote());
        assertTrue(prefs().getBoolean("expense", false));

        playServices(true);
        // "expense" is reset so that the second assertion reflects only the offline start.
        prefs().edit().putBoolean("expense", false).apply();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        start();
        assertNull(remote());
        assertTrue(prefs().getBoolean("expense", false));
    }
}
