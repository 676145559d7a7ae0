/* Stand-in for the AdMob SDK's AdRequest (com.google.android.gms.ads); see InterstitialAd. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
