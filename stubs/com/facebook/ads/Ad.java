/* Stand-in for the Audience Network SDK's Ad (com.facebook.ads); see InterstitialAd. */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
