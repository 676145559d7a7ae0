/*
 * Static, process-wide controller that loads interstitial ads from one of three SDKs (AdMob, the
 * Facebook ads SDK, Unity Ads) and keeps daily request and click counters in the "inbound"
 * SharedPreferences file. init reads the provider names and a request code from preferences, and
 * setAdProvider picks which branch every later call takes, by string comparison. There are two
 * paths. loadAd fills the Alt instances and shows them as soon as they load. showAdAfterLoad
 * preloads the primary instances, which isAdReady checks and onAdRequested later shows. Both paths
 * may first start the handlers activity for a result, and the fromCallback flag tells showAd which
 * instance to use. All state sits in static fields that each call overwrites, so only the latest
 * load on each path is tracked.
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

    /**
     * Primary Facebook interstitial, created by showAdAfterLoad and shown by showAd when
     * fromCallback is false; the Alt field below is the one loadAd creates and shows.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitialAlt;
    /**
     * Primary AdMob interstitial from showAdAfterLoad; isAdReady reports isLoaded on this
     * instance, never on the Alt one.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * Shared handle to the "inbound" preferences; nearly every method reassigns it from its
     * Activity, and showAd and the listeners use whichever assignment came last.
     */
    private static SharedPreferences prefs;
    /**
     * AdMob instance created by loadAd and shown by showAd when fromCallback is true.
     */
    private static InterstitialAd admobInterstitialAlt;
    private static AdRequest adRequest;
    /**
     * Lower-cased provider name from setAdProvider; every branch compares it with the three
     * provider names init reads, and init does nothing once this is non-null.
     */
    private static String adProvider;
    private static Context appContext;
    /**
     * Activity that last called onAdRequested, compared by local class name with currentActivity.
     */
    private static Activity lastActivity;
    /**
     * Activity that last called loadAd or showAdAfterLoad; ads are shown on it, and isAdReady and
     * onAdRequested refuse an Activity of any other class.
     */
    private static Activity currentActivity;
    /**
     * Same object as currentActivity, used as the Toast and Intent context inside listeners.
     */
    private static Context context;
    private static String defaultValue;
    private static String facebookProvider;
    /**
     * Set true by onAdReady and false by onAdRequested; showAd uses the loadAd (Alt) instances
     * when true and the showAdAfterLoad ones when false.
     */
    private static boolean fromCallback;
    /**
     * Request code for starting handlers, parsed in init and matched again in onActivityResult.
     */
    private static int requestCode;
    private static String admobProvider;
    /**
     * Counts load calls from both paths during this process; it is not persisted, and isAdReady
     * returns false while it is zero.
     */
    private static int adRequestCount;
    /**
     * Unity game and placement ids split from the "#"-joined id by loadAd; the Alt pair below
     * comes from showAdAfterLoad.
     */
    public static String unityPlacementId = "";
    public static String unityPlacementAlt = "";
    public static String unityGameId = "";
    public static String unityGameAlt = "";
    private static String unityProvider;
    /**
     * Appended to AdMob error codes in logs and toasts; read from preferences in init.
     */
    private static String errorSuffix;
    /**
     * Set only in init; until init runs it is null, and every counter key built with
     * replace(dateSeparator, ...) fails.
     */
    private static String dateSeparator;
    /**
     * Fallback text for the "saline" preference when init parses the request code.
     */
    private static String cellarPref;

    public static void setAdProvider(String provider){
        // Lower-casing only the chosen name means it matches a stored provider name only when that
        // name is stored in lower case; a null argument throws NullPointerException.
        adProvider = provider.toLowerCase();
    }

    public static void init(Activity activity){
        // Runs only while no provider is set, so it must be called before setAdProvider, or the
        // provider names, separator and request code stay unset.
        if(adProvider == null){
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
        adRequestCount = 0;
        defaultValue = "";
        errorSuffix = prefs.getString("moments", defaultValue);
        cellarPref = prefs.getString("cellar", defaultValue);
        // The three names adProvider is matched against; an unset preference yields defaultValue.
        facebookProvider = prefs.getString("helen", defaultValue);
        admobProvider = prefs.getString("hackers", defaultValue);
        unityProvider = prefs.getString("published", defaultValue);
        // Reads "saline", falling back to the "cellar" text; Integer.parseInt throws
        // NumberFormatException, not caught here, when the text is not a decimal integer.
        requestCode = Integer.parseInt(prefs.getString("saline", cellarPref));
        dateSeparator = "-";
        }
    }

    // Today's count of ad requests for the given placement
    public static long getRequestCount(Activity activity, String id){
        String key;
        // The key is the prefix, then the java.sql.Date text of the current day (yyyy-mm-dd in the
        // default time zone) with dateSeparator replaced by defaultValue, then the id, so each new
        // day starts from a fresh key that reads as 0.
        key = "embryonic" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, defaultValue)  + id;
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    // Today's count of ad clicks for the given placement
    public static long getClickCount(Activity activity, String id){
        String key;
        // Same key scheme with the "houses" prefix, which the click listeners and the Unity finish
        // callbacks increment.
        key = "houses" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, defaultValue)  + id;
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    /**
     * Records one more request for the placement and decides whether this request gets an ad; the
     * Long parameter adRequestCount hides the static int field of the same name.
     */
    public static Boolean shouldShowAd(Activity activity, String placement, Long adRequestCount, Long adFrequency, Long adMaxCount){
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String prefsKey = "ezra" + placement;
        // Lifetime per-placement counter, not split by day; a missing key reads as 0, so the first
        // call gives 1.
        Long currentAdRequestCount = Long.valueOf(prefs.getLong(prefsKey, 0)) + 1;

        // The counter goes up on every call, even when no ad results, so each check also moves the
        // cycle forward.
        editor.putLong(prefsKey, currentAdRequestCount);
        editor.apply();
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
        // Cap counter compared with adMaxCount; this method only reads it.
        Long totalAdRequestCount = prefs.getLong("athlete" + placement, 0);

        // Position in the repeating cycle once the first adRequestCount requests are skipped. With
        // adRequestCount 2 and adFrequency 3, request 3 gives 0, request 4 gives 1 and request 6
        // gives 3, so only requests 3 and 6 pass the modulo test.
        Long _adFrequency = currentAdRequestCount - adRequestCount - 1;
        Boolean show = false;
        // Past the first requests, every adFrequency-th request, while below the maximum
        if(currentAdRequestCount > adRequestCount && _adFrequency % adFrequency == 0 && totalAdRequestCount < adMaxCount) {
            show = true;
        }
        return show;
    }

    // Loads an interstitial and shows it as soon as it is ready
    public static void loadAd(final String id, Activity activity, final Long buttonId, final String placementName){
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            context = activity;
            // The click listeners read the static placement when they fire, so a later loadAd call
            // changes the key under which an earlier ad's click is counted.
            placement = placementName;
            placementKey = placementName;
            // Any load call lets isAdReady get past its first check.
            adRequestCount++;

            // With no provider set, adProvider is null and this throws NullPointerException, which
            // the catch at the end reports. A provider matching none of the three names loads
            // nothing and shows nothing.
            if(adProvider.equals(admobProvider)) {

                // A new instance on each call replaces the one from the previous loadAd.
                admobInterstitialAlt = new InterstitialAd(currentActivity);
                admobInterstitialAlt.setAdUnitId(id);
                adRequest = new AdRequest.Builder()
                        .build();
                admobInterstitialAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Hands off to onAdReady, which counts the request and shows the ad at
                        // once or after the handlers screen; the static currentActivity is read at
                        // callback time, so a later load from another Activity changes where it
                        // shows.
                        if (admobInterstitialAlt != null){
                            onAdReady(currentActivity, buttonId, placementName);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // Toasts appear only when the "expense" flag is true; otherwise the
                        // failure reaches standard output only.
                        if(prefs.getBoolean("expense", false)) {
                            Toast.makeText(context, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Counted as a click: the daily "houses" counters for the placement and
                        // for the stored "branding" name each go up by one, under the keys
                        // getClickCount reads.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key;
                        key = "houses" + date.replace(dateSeparator, defaultValue) + placement;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "houses" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        // apply has already updated the in-memory values, so the re-fetched handle
                        // sees the new counts.
                        prefs = currentActivity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                // Asynchronous; nothing is shown until onAdLoaded fires.
                admobInterstitialAlt.loadAd(adRequest);


            } else if(adProvider.equals(facebookProvider)){

                // The Alt Facebook instance, which showAd uses only when fromCallback is true.
                facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(currentActivity, id);
                // Set a listener to get notified on changes or when the user interact with the ad.
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {

                    // Called when an interstitial is displayed.
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    // Called when an interstitial is closed.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    // Called when an ad has an error.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Facebook errors print the SDK message without errorSuffix.
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("expense", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Called when Interstitial is loaded
                    @Override
                    public void onAdLoaded(Ad ad) {

                        if (facebookInterstitialAlt != null){
                                // Shown directly, bypassing onAdReady, so on this provider the
                                // request counters, fromCallback and the handlers screen are not
                                // involved.
                                facebookInterstitialAlt.show();
                        }
                    }

                    // Called when an interstitial is clicked.
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Click counting matches the AdMob onAdLeftApplication branch.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key;
                        key = "houses" + date.replace(dateSeparator, defaultValue) + placement;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "houses" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression is logged callback
                    }
                });

                // Asynchronous; onAdLoaded or onError follows.
                facebookInterstitialAlt.loadAd();

            } else if(adProvider.equals(unityProvider)){
                // Initialize the Ads SDK if needed
                String [] values = id.split("#");

                // Cleared first, so a malformed id leaves no ids from an earlier call for showAd
                // to use.
                unityGameId = "";
                unityPlacementId = "";

                // Only an id that splits into exactly two parts goes on; for example "g#p" gives
                // game "g" and placement "p", while "g" or "g#p#x" go to the else branch.
                if (values.length == 2){

                    unityGameId = values[0];
                    unityPlacementId = values[1];

                    // When the placement is already ready, this call does nothing: no initialize
                    // and no show.
                    if(!UnityAds.isReady(unityPlacementId)){
                        // The last argument passes the "expense" flag as the SDK's test-mode
                        // switch.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                                @Override
                                public void onUnityAdsReady(String placementId) {
                                    // Ready events for other placements are ignored; the field is
                                    // read at callback time, so a later loadAd with another id
                                    // changes which placement this listener waits for.
                                    if(placementId.equals(unityPlacementId)){
                                        UnityAds.show(currentActivity, unityPlacementId);
                                    }
                                }

                                @Override
                                public void onUnityAdsStart(String placementId) {
                                }

                                @Override
                                public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                    // Completed and errored finishes both raise the daily "houses"
                                    // counters; skipped ones do not.
                                    if (result == UnityAds.FinishState.COMPLETED) {
                                        // Count the completed ad

                                        SharedPreferences.Editor editor = prefs.edit();
                                        String date = new Date(System.currentTimeMillis()).toString();
                                        String key;
                                        key = "houses" + date.replace(dateSeparator, defaultValue) + placement;
                                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                                        key = "houses" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
                                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                                        editor.apply();
                                        prefs = currentActivity.getSharedPreferences("inbound", Context.MODE_PRIVATE);

                                    } else if (result == UnityAds.FinishState.SKIPPED) {
                                        // Skipped ads are not counted

                                    } else if (result == UnityAds.FinishState.ERROR) {
                                        // Failed ads are counted as well

                                        SharedPreferences.Editor editor = prefs.edit();
                                        String date = new Date(System.currentTimeMillis()).toString();
                                        String key;
                                        key = "houses" + date.replace(dateSeparator, defaultValue) + placement;
                                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                                        key = "houses" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
                                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                                        editor.apply();
                                        prefs = currentActivity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
                                    }
                                }

                                @Override
                                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                    System.out.println(message);
                                    if(prefs.getBoolean("expense", false)) {
                                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, prefs.getBoolean("expense", false));
                    }
                }else if(prefs.getBoolean("expense", false)) {
                    // Reached only for a Unity id that did not split into two parts, and only with
                    // the "expense" flag.
                    Toast.makeText(context, prefs.getString("vikramajit", defaultValue), Toast.LENGTH_LONG).show();
                }
            }
        }catch (Exception e){
            // Everything thrown above lands here, including the null-provider case; the message
            // goes to standard output and, with the "expense" flag, into a toast.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("expense", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Placement name from the latest loadAd, read by that path's listeners.
     */
    public static String placement;
    /**
     * Placement name from the latest showAdAfterLoad, read by that path's listeners.
     */
    public static String placementAlt;
    /**
     * Set by both load methods to the most recent placement name.
     */
    public static String placementKey;
    // Preloads an interstitial to be shown later
    public static void showAdAfterLoad(String id, Activity activity, String placementName){
        // Same three provider branches as loadAd, but it fills the primary fields and their
        // onAdLoaded callbacks do nothing; the ad waits until onAdRequested or onActivityResult
        // reaches showAd with fromCallback false.
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);

        try {
            currentActivity = activity;
            context = activity;
            // Stored in placementAlt, so this path's clicks never use the name loadAd recorded.
            placementAlt = placementName;
            placementKey = placementName;
            adRequestCount++;

            if(adProvider.equals(admobProvider)) {
                admobInterstitial = new InterstitialAd(currentActivity);
                admobInterstitial.setAdUnitId(id);
                adRequest = new AdRequest.Builder()
                        .build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Logged with the tag "toggle", whereas loadAd prints to standard output.
                        Log.e("toggle", errorCode + errorSuffix);
                        if(prefs.getBoolean("expense", false)) {
                            Toast.makeText(context, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key;
                        // Uses placementAlt; otherwise the counting matches loadAd.
                        key = "houses" + date.replace(dateSeparator, defaultValue) + placementAlt;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "houses" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                // Only loads; isAdReady later reports isLoaded on this instance.
                admobInterstitial.loadAd(adRequest);

            } else if(adProvider.equals(facebookProvider)){

                facebookInterstitial = new com.facebook.ads.InterstitialAd(currentActivity, id);
                // Set a listener to get notified on changes or when the user interact with the ad.
                facebookInterstitial.setAdListener(new InterstitialAdListener() {

                    // Called when an interstitial is displayed.
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    // Called when an interstitial is closed.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    // Called when an ad has an error.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("toggle", adError.getErrorMessage() + errorSuffix);
                        if(prefs.getBoolean("expense", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Called when Interstitial is loaded
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    // Called when an interstitial is clicked.
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key;
                        key = "houses" + date.replace(dateSeparator, defaultValue) + placementAlt;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "houses" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression is logged callback
                    }
                });

                // Only loads; isAdReady later asks isAdLoaded on this instance.
                facebookInterstitial.loadAd();

            } else if(adProvider.equals(unityProvider)){
                // Initialize the Ads SDK if needed
                String [] values = id.split("#");

                unityGameAlt = "";
                unityPlacementAlt = "";

                // A Unity id that does not split into two parts is ignored silently on this path.
                if (values.length == 2){

                    unityGameAlt = values[0];
                    unityPlacementAlt = values[1];

                    // Initializes only when the placement is not ready, and the ready and start
                    // callbacks are empty, so nothing is shown from here.
                    if(!UnityAds.isReady(unityPlacementAlt)) {
                        UnityAds.initialize(currentActivity, unityGameAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String zoneId) {
                            }

                            @Override
                            public void onUnityAdsStart(String zoneId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    // Count the completed ad

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key;
                                    key = "houses" + date.replace(dateSeparator, defaultValue) + placementAlt;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "houses" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("inbound", Context.MODE_PRIVATE);

                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                    // Skipped ads are not counted

                                } else if (result == UnityAds.FinishState.ERROR) {
                                    // Failed ads are counted as well

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key;
                                    key = "houses" + date.replace(dateSeparator, defaultValue) + placementAlt;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "houses" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if(prefs.getBoolean("expense", false)) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("expense", false));
                    }
                }
            }else if(prefs.getBoolean("expense", false)) {
                Toast.makeText(context, activity.getSharedPreferences("inbound", Context.MODE_PRIVATE).getString("vikramajit", defaultValue), Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            System.out.println(e.getMessage());
            Log.e("toggle", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("expense", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    public static boolean isAdReady(Activity activity){
        // True only when an Activity of the same class as the last loader asks, at least one load
        // has happened, and the provider's primary instance reports loaded.
        if(currentActivity == null){
            return false;
        }else if (activity == null){
            return false;
        }
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);

        // Compares local class names, so a new instance of the same Activity class still passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            // The counter includes loadAd calls, so a loadAd call alone also gets past this check.
            if(adRequestCount == 0){
                return false;
            }
            if (adProvider.equals(admobProvider)) {
                if(admobInterstitial == null){
                    return false;
                }
                return admobInterstitial.isLoaded();
            } else if (adProvider.equals(facebookProvider)) {
                if(facebookInterstitial == null){
                    return false;
                }
            return facebookInterstitial.isAdLoaded();
            } else if(adProvider.equals(unityProvider)){
                // Clears the loadAd Unity ids as a side effect, then checks only the
                // showAdAfterLoad placement.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(unityPlacementAlt);
            }else {
                    // An unknown provider name returns false, with an optional toast.
                    if (prefs.getBoolean("expense", false)) {
                        Toast.makeText(activity, prefs.getString("vikramajit", defaultValue), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
        }catch (Exception e){
            Log.e("toggle", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("expense", false)) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    // Counts the request and shows the preloaded ad, through the handlers screen when a button id is given
    public static void onAdRequested(Activity activity, long buttonId, String key){
        // A prior load is needed: with none, currentActivity is null, and the resulting
        // NullPointerException ends in the catch block with no ad.
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);
        // Makes showAd use the preloaded primary instances.
        fromCallback = false;
        try {
            lastActivity = activity;
            appContext = activity.getApplicationContext();

            // An Activity of another class gets an optional toast with the "dilemma" text and no
            // ad.
            if (!currentActivity.getLocalClassName().equals(lastActivity.getLocalClassName())) {
                if(prefs.getBoolean("expense", false)) {
                    Toast.makeText(appContext, prefs.getString("dilemma", defaultValue), Toast.LENGTH_LONG).show();
                }
                return;
            }

            // Remembers the placement key of the latest counted request.
            impressionKey = key;

            String iKey;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            // Per-day request counters, written under the given key and under the "branding" name,
            // in the same format getRequestCount reads.
            iKey = "embryonic" + date.replace(dateSeparator, defaultValue) + key;
            editor.putLong(iKey, prefs.getLong(iKey, 0) + 1);
            iKey = "embryonic" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
            editor.putLong(iKey, prefs.getLong(iKey, 0) + 1);
            editor.apply();
            prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);

            // A non-zero buttonId starts handlers with the id as "included" plus the stored
            // "astro" string; the ad appears only if onActivityResult later gets RESULT_OK for the
            // same requestCode.
            if(buttonId != 0) {
                Intent intent = new Intent(appContext, handlers.class);
                intent.putExtra("included", buttonId);
                intent.putExtra("astro", prefs.getString("astro", defaultValue));
                lastActivity.startActivityForResult(intent, requestCode);
            }else {
                // A buttonId of 0 shows the ad at once.
                showAd();
            }
        }catch (Exception e){
            Log.e("toggle", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("expense", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Placement key of the latest counted request, set by onAdRequested and onAdReady.
     */
    public static String impressionKey;

    // Counts the request and shows the just loaded ad, through the handlers screen when a button id is given
    public static void onAdReady(Activity activity, long buttonId, String key){
        // Called from the AdMob onAdLoaded in loadAd; it mirrors onAdRequested, but selects the
        // Alt instances and skips the Activity class check.
        prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);

        fromCallback = true;
        try {
            impressionKey = key;

            String iKey;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            iKey = "embryonic" + date.replace(dateSeparator, defaultValue) + key;
            editor.putLong(iKey, prefs.getLong(iKey, 0) + 1);
            iKey = "embryonic" + date.replace(dateSeparator, defaultValue) + prefs.getString("branding", defaultValue);
            editor.putLong(iKey, prefs.getLong(iKey, 0) + 1);
            editor.apply();
            prefs = activity.getSharedPreferences("inbound", Context.MODE_PRIVATE);

            if(buttonId != 0) {
                // Copies the "generation" string into "fibers" before handlers starts; showAd
                // later overwrites "fibers" with "voicemail".
                activity.getSharedPreferences("inbound", Context.MODE_PRIVATE).edit().putString("fibers", activity.getSharedPreferences("inbound", Context.MODE_PRIVATE).getString("generation", defaultValue)).apply();
                // Uses context and currentActivity from loadAd rather than the activity argument;
                // loadAd passes the same object, so they agree on that path.
                Intent intent = new Intent(context, handlers.class);
                intent.putExtra("included", buttonId);
                intent.putExtra("astro", prefs.getString("astro", defaultValue));
                currentActivity.startActivityForResult(intent, requestCode);
            }else {
                showAd();
            }
        }catch (Exception e){
            // Unlike onAdRequested, failures here are not logged, only toasted when the "expense"
            // flag is set.
            if(prefs.getBoolean("expense", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    public static void destroyAds(Activity activity) {

        try {
            // With no provider set, nothing happens.
            if (adProvider != null) {

                if (adProvider.equals(admobProvider)) {

                    if (admobInterstitial != null) {
                        // AdMob instances are released here only by clearing the fields.
                        admobInterstitial = null;
                    }
                    if (admobInterstitialAlt != null) {
                        admobInterstitialAlt = null;
                    }
                } else if(adProvider.equals(facebookProvider)) {
                    if (facebookInterstitial != null) {
                        // Facebook instances get destroy, but the fields keep their references.
                        facebookInterstitial.destroy();
                    }
                    if (facebookInterstitialAlt != null) {
                        facebookInterstitialAlt.destroy();
                    }
                }else if (!adProvider.equals(unityProvider)) {
                    if (prefs.getBoolean("expense", false)) {
                        Toast.makeText(activity, prefs.getString("vikramajit", defaultValue), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }catch (Exception e){
            Log.e("toggle", e.getMessage());
            if(prefs.getBoolean("expense", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Shows the ad once the handlers screen returns with RESULT_OK
    static void onActivityResult(int requestCode, int resultCode, Intent data){

        // Static and overriding nothing, so it runs only when an Activity's own onActivityResult
        // forwards to it; any other request or result code leaves the ad unshown.
        if(requestCode == AdManager.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }

    /**
     * Reads the static prefs, so a method that assigns prefs must have run first; the instance it
     * shows is chosen by fromCallback.
     */
    static void showAd(){
        try {
            // The stored "voicemail" string is written to "fibers" right before each show.
            String voicemail = prefs.getString("voicemail", defaultValue);
            if (adProvider.equals(admobProvider)) {
                if (fromCallback) {
                    // A missing instance is skipped quietly, with no toast.
                    if (admobInterstitialAlt != null) {
                        prefs.edit().putString("fibers", voicemail).apply();
                        admobInterstitialAlt.show();
                    }
                } else {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("fibers", voicemail).apply();
                        admobInterstitial.show();
                    }
                }

            } else if (adProvider.equals(facebookProvider)) {
                if (fromCallback) {
                    if (facebookInterstitialAlt != null) {
                        prefs.edit().putString("fibers", voicemail).apply();
                        facebookInterstitialAlt.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("fibers", voicemail).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if (adProvider.equals(unityProvider)) {
                // Unity shows by placement id without a readiness check; on the fromCallback path
                // those ids may already have been cleared by isAdReady.
                if (fromCallback) {
                    prefs.edit().putString("fibers", voicemail).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("fibers", voicemail).apply();
                    UnityAds.show(currentActivity, unityPlacementAlt);
                }
            } else {
                // An unknown provider name gets an optional toast on the application context.
                if (prefs.getBoolean("expense", false)) {
                    Toast.makeText(appContext, prefs.getString("vikramajit", defaultValue), Toast.LENGTH_LONG).show();
                }
            }
        }catch (Exception e){
            // Failures, such as a null adProvider, are logged under "toggle" and toasted only with
            // the "expense" flag.
            Log.e("toggle", e.getMessage());
            if(prefs.getBoolean("expense", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
