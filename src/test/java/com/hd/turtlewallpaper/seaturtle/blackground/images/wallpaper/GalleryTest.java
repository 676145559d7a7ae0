/*
 * Tests the gallery screen: decoding the settings at start, counting launches, setting the
 * selected image as wallpaper, saving it to Downloads after a permission request, sharing it
 * through a content URI, and the directory helper. Each action that finishes opens the thanks
 * screen. The tests read that screen's text through follow().
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppHarness {
    /**
     * Gives the directory test a fresh folder, which is removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * After one start, "bash" holds "turtle", "mrigesh" holds 1 and "virgin" holds 100, the same
     * version that store() writes. The preview has a drawable at once because AppHarness runs
     * AsyncTasks inline.
     */
    @Test
    public void startDecodesTheSettingsAndShowsTheGalleryWithThePreview() {
        enquiries gallery = start().get();

        assertEquals("turtle", prefs().getString("bash", null));
        assertEquals(1, prefs().getLong("mrigesh", 0));
        assertEquals(100, prefs().getLong("virgin", 0));
        assertEquals(3, ((Gallery) gallery.findViewById(R.id.coupons)).getCount());
        assertNotNull(((ImageView) gallery.findViewById(R.id.assortment)).getDrawable());
    }

    /**
     * A second start raises the "mrigesh" count to 2 and leaves the stored config string as it
     * was.
     */
    @Test
    public void everyLaunchIsCountedAndKeepsTheStoredConfig() {
        start();
        String config = prefs().getString("gaurinath", null);
        start();

        assertEquals(2, prefs().getLong("mrigesh", 0));
        assertEquals(config, prefs().getString("gaurinath", null));
    }

    /**
     * Selecting position 2 and clicking buchanan sets the third image as the system wallpaper,
     * which the colour of its first pixel identifies. It also counts one under "diabetes".
     */
    @Test
    public void setWallpaperSetsTheSelectedImageAndOpensTheThanksScreen() {
        enquiries gallery = start().get();
        ((Gallery) gallery.findViewById(R.id.coupons)).setSelection(2);
        gallery.findViewById(R.id.buchanan).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.rgb(224, 112, 90), wallpaper.getPixel(0, 0));
        assertEquals(1, prefs().getLong("diabetes", 0));
        wilkinson thanks = follow(gallery, wilkinson.class).get();
        assertEquals("Wallpaper set", ((TextView) thanks.findViewById(R.id.inst)).getText().toString());
    }

    @Test
    public void saveAsksForPermissionThenCopiesTheImageToDownloadsAndRegistersIt() throws Exception {
        enquiries gallery = start().get();
        gallery.findViewById(R.id.hepatitis).performClick();

        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
        // Drops the activity started by the first click, so follow() below opens the one started
        // after the save.
        shadowOf(gallery).getNextStartedActivity();
        assertTrue(shadowOf(gallery.getContentResolver()).getInsertStatements().isEmpty());

        // The shadow grants the permission, but the test must still deliver the result to
        // onRequestPermissionsResult itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Turtle_turtle_sea.png");
        assertArrayEquals(gallery.getResources().openRawResource(R.drawable.turtle_sea).readAllBytes(), Files.readAllBytes(saved.toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString("_data"));
        assertEquals("image/*", insert.getContentValues().getAsString("mime_type"));
        wilkinson thanks = follow(gallery, wilkinson.class).get();
        assertEquals("Saved to Download/Turtle_turtle_sea.png", ((TextView) thanks.findViewById(R.id.inst)).getText().toString());

        // With the permission held, a second save goes straight through and the file at the same
        // path still holds the resource's bytes.
        gallery.findViewById(R.id.hepatitis).performClick();
        assertArrayEquals(gallery.getResources().openRawResource(R.drawable.turtle_sea).readAllBytes(), Files.readAllBytes(saved.toPath()));
    }

    /**
     * A denied permission inserts nothing into MediaStore and starts nothing after the activity
     * drained above.
     */
    @Test
    public void saveRefusedLeavesNothingBehind() {
        enquiries gallery = start().get();
        gallery.findViewById(R.id.hepatitis).performClick();
        shadowOf(gallery).getNextStartedActivity();
        gallery.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(shadowOf(gallery.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    /**
     * Share starts a chooser titled "Share wallpaper" around an ACTION_SEND whose stream is a
     * content URI. The URI's authority is the package name, and the image is first written to
     * images/image.png in the cache directory.
     */
    @Test
    public void shareSendsTheImageThroughThePackagesFileProvider() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        enquiries gallery = start().get();
        gallery.findViewById(R.id.grocery).performClick();

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share wallpaper", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals(gallery.getPackageName(), image.getAuthority());
        assertEquals("image/png", send.getType());
        assertTrue(new File(gallery.getCacheDir(), "images/image.png").length() > 0);
    }

    /**
     * makeDirectory creates missing parents and returns true when the directory already exists. It
     * returns false when a path component is a regular file.
     */
    @Test
    public void makeDirectoryMakesTheFolderOrFindsItAndFailsUnderAFile() throws Exception {
        File made = new File(folder.getRoot(), "a/b");
        assertTrue(enquiries.makeDirectory(made.getPath()));
        assertTrue(made.isDirectory());
        assertTrue(enquiries.makeDirectory(made.getPath()));
        assertFalse(enquiries.makeDirectory(new File(folder.newFile("plain"), "c").getPath()));
    }
}
