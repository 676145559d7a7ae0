package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Shown between an ad request and its ad: shows the "astro" text, and after "included"
 * milliseconds returns RESULT_OK, on which AdManager.onActivityResult shows the ad.
 */
public class handlers extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("astro"));
        setContentView(text);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, getIntent().getLongExtra("included", 0));
    }
}
