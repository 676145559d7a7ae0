/*
 * Opens the enquiries gallery screen and finishes itself at once, so this activity never stays on
 * the back stack.
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Takes the user back to the wallpaper gallery.
 */
public class janith extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, enquiries.class));
        finish();
    }
}
