/*
 * Stand-in for the Unity Ads SDK's UnityAds (com.unity3d.ads), an ad service that is not served here.
 * initialize() makes ready the placements the app asked about with isReady() and reports each with
 * onUnityAdsReady (an empty game id fails through onUnityAdsError); show() of a ready placement puts a
 * plain dialog naming it over the activity and reports COMPLETED on Close, SKIPPED on Skip; of a
 * placement that is not ready, ERROR.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId.isEmpty()) {
                adsListener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
                return;
            }
            ready.addAll(asked);
            for (String placementId : asked) {
                adsListener.onUnityAdsReady(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        final IUnityAdsListener shown = listener;
        if (!ready.contains(placementId)) {
            shown.onUnityAdsFinish(placementId, FinishState.ERROR);
            return;
        }
        shown.onUnityAdsStart(placementId);
        new AlertDialog.Builder(activity).setTitle("Unity ad").setMessage(placementId).setCancelable(false)
                .setPositiveButton("Close", (dialog, which) -> shown.onUnityAdsFinish(placementId, FinishState.COMPLETED))
                .setNegativeButton("Skip", (dialog, which) -> shown.onUnityAdsFinish(placementId, FinishState.SKIPPED))
                .show();
    }
}
