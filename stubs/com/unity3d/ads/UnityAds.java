/*
 * Plain stand-in for Unity Ads, which no registry here serves: no network. After initialize with a
 * game id, each placement that the app asked about through isReady (a blank id is none) is reported
 * ready on the main looper; a blank game id fails through onUnityAdsError. show() plays a ready
 * placement, which finishes COMPLETED.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static synchronized boolean isReady(String placementId) {
        if (!placementId.isEmpty()) {
            asked.add(placementId);
        }
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener unityAdsListener, boolean testMode) {
        // The activity and testMode arguments are ignored in this stub.
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.trim().isEmpty()) {
                    unityAdsListener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
                    return;
                }
                ArrayList<String> placements;
                synchronized (UnityAds.class) {
                    ready.addAll(asked);
                    placements = new ArrayList<>(asked);
                }
                for (String placementId : placements) {
                    unityAdsListener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
            return;
        }
        // Start and finish are reported at once, always as COMPLETED. Real Unity Ads opens a
        // full-screen ad and reports finish, which may be SKIPPED or ERROR, only when the ad
        // closes.
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
