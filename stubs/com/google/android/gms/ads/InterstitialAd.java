/*
 * Stand-in for the AdMob SDK's InterstitialAd (com.google.android.gms.ads), an ad service that is not
 * served here. A load with an empty ad unit id fails through the listener, any other loads; show()
 * puts a plain dialog naming the ad over the activity: Open reports the click, Close the close.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(1);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        new AlertDialog.Builder(context).setTitle("AdMob ad").setMessage(adUnitId).setCancelable(false)
                .setPositiveButton("Open", (dialog, which) -> {
                    listener.onAdLeftApplication();
                    listener.onAdClosed();
                })
                .setNegativeButton("Close", (dialog, which) -> listener.onAdClosed())
                .show();
    }
}
