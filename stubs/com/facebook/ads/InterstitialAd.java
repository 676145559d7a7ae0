/*
 * Stand-in for the Audience Network SDK's InterstitialAd (com.facebook.ads), an ad service that is
 * not served here. A load with an empty placement id fails through the listener, any other loads;
 * show() puts a plain dialog naming the ad over the activity: Open reports the click, Close the close.
 */
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.isEmpty()) {
                listener.onError(this, new AdError("No placement id"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        new AlertDialog.Builder(context).setTitle("Audience Network ad").setMessage(placementId).setCancelable(false)
                .setPositiveButton("Open", (dialog, which) -> {
                    listener.onAdClicked(this);
                    listener.onInterstitialDismissed(this);
                })
                .setNegativeButton("Close", (dialog, which) -> listener.onInterstitialDismissed(this))
                .show();
        return true;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
