/*
 * Wraps three ad networks (AdMob, Facebook ads and Unity Ads) behind static methods that share one
 * set of static fields and one SharedPreferences file named "stamping". init must run first, to
 * load the network names and helper strings, and setNetwork must pick the network, because nearly
 * every method compares the network against those names and builds counter keys with the dash
 * field. loadAd fetches an ad into the plain slots and shows it as soon as it loads. preloadAd
 * fills separate Remote slots that isAdReady and showAd use later. Showing and clicking bump
 * per-day counters in the preferences, and a nonzero delay routes the show through an activity
 * started for result, which the host must hand back to onAdResult.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

    public static String currentPlacement;
    /**
     * Placement id from the last loadAd; the click and finish callbacks of loadAd's ads read it
     * when they fire, not when they were created, so a later loadAd redirects the click counts of
     * an ad still on screen.
     */
    public static String placementId;
    public static String shownPlacement;
    /**
     * Same role as placementId, but set by preloadAd and read by the callbacks of the Remote ads.
     */
    public static String placementIdRemote;
    /**
     * Filled by splitting a "game#placement" string in loadAd; the Remote pair below is filled the
     * same way by preloadAd, and showLoadedAd picks between the two pairs by forceShow.
     */
    public static String unityGameId = "";
    public static String unityGameIdRemote = "";
    public static String unityPlacementId = "";
    public static String unityPlacementIdRemote = "";

    /**
     * Slot filled by loadAd and shown when forceShow is true; the Remote slots are filled by
     * preloadAd and shown when it is false.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static InterstitialAd fbInterstitial;
    /**
     * Activity passed to the last loadAd or preloadAd; isAdReady and showAd compare its class name
     * with the caller's, and it stays null until the first load, which makes showAd fail inside
     * its try.
     */
    private static Activity currentActivity;
    private static Context adContext;
    private static String adMobId;
    private static String fbId;
    private static String unityId;
    /**
     * Lowercased by setNetwork and matched by exact equals against adMobId, fbId and unityId;
     * while it is null every dispatch throws NullPointerException, which each method's catch
     * absorbs, except destroyAd, which checks for null first.
     */
    private static String network;
    private static Activity hostActivity;
    private static Context appContext;
    private static SharedPreferences prefs;
    /**
     * Written by showAd (false) and showAdForced (true) and read only later by showLoadedAd,
     * possibly after the delay activity returns, so whichever of the two ran most recently decides
     * which slot is shown.
     */
    private static boolean forceShow;
    /**
     * Parsed in init; it is passed to startActivityForResult, and onAdResult ignores results that
     * carry any other code.
     */
    private static int requestCode;
    private static String errorSuffix;
    private static String empty;
    /**
     * Incremented by both loadAd and preloadAd; only isAdReady reads it, and only to test for
     * zero.
     */
    private static int loadCount;
    private static String dash;
    private static String countDefault;

    public static com.google.android.gms.ads.InterstitialAd adMobInterstitialRemote;
    private static InterstitialAd fbInterstitialRemote;
    /**
     * Rebuilt on every AdMob load and shared by both slots; each loadAd call passes the request
     * built just before it.
     */
    private static AdRequest adRequest;

    // Reads the network names and settings from the preferences once.
    public static void init(Activity theActivity) {
        // fbId doubles as the done flag: after the first run it holds a non-null string (empty
        // when the key is missing), so later calls skip the block even if the preferences have
        // changed.
        if (AdManager.fbId == null) {
            AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
            AdManager.loadCount = 0;
            AdManager.empty = "";
            AdManager.errorSuffix = AdManager.prefs.getString("clyde", AdManager.empty);
            AdManager.countDefault = AdManager.prefs.getString("toby", AdManager.empty);
            AdManager.fbId = AdManager.prefs.getString("wisely", AdManager.empty);
            AdManager.adMobId = AdManager.prefs.getString("kripal", AdManager.empty);
            AdManager.unityId = AdManager.prefs.getString("dinesh", AdManager.empty);
            // When "cosponsors" is missing, the "toby" string is parsed instead; if that is empty
            // too, parseInt throws NumberFormatException, which init does not catch, and fbId has
            // already been set by then, so a repeated init skips the block.
            AdManager.requestCode = Integer.parseInt(AdManager.prefs.getString("cosponsors", AdManager.countDefault));
            // Every counter key strips dashes through this field, and String.replace throws
            // NullPointerException on a null target, so no counter method works until init has
            // reached this line.
            AdManager.dash = "-";
        }
    }

    /**
     * Lowercasing lets a mixed-case argument match, but the names read in init are compared
     * exactly, so a stored name with capitals never matches; a null argument throws here.
     */
    public static void setNetwork(String strValue) {
        AdManager.network = strValue.toLowerCase();
    }

    public static long getImpressionCount(Activity theActivity, String placeId) {
        // java.sql.Date prints yyyy-mm-dd; with the dashes stripped, the key reads "derbyshire" +
        // yyyymmdd + placeId, so the count is per day and starts again at 0 after local midnight.
        // showAd and showAdForced write these keys.
        String gpCount = "derbyshire" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + placeId;
        AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
        return AdManager.prefs.getLong(gpCount, 0);
    }

    public static long getClickCount(Activity theActivity, String placeId) {
        // Same per-day key scheme with the "rods" prefix, which the click, left-application and
        // Unity finish callbacks increment.
        String gpCount = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + placeId;
        AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
        return AdManager.prefs.getLong(gpCount, 0);
    }

    /**
     * The "valuation" counter is per placement and not per day, so the schedule runs on across
     * days, while the "narrator" total read below is the limit checked against impCount.
     */
    public static Boolean shouldShowAd(Activity theActivity, String placeId, Long initial, Long interval, Long impCount) {
        AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = AdManager.prefs.edit();

        String gpKey = "valuation" + placeId;
        // The call count is stored before the decision, so every call moves the schedule forward,
        // whether it returns true or false.
        Long theCount = AdManager.prefs.getLong(gpKey, 0) + 1;
        editor.putLong(gpKey, theCount);
        editor.apply();

        AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);

        Long impressions = AdManager.prefs.getLong("narrator" + placeId, 0);

        // Show after the first calls, then every interval-th call, while under the impression limit.
        if (theCount > initial && (theCount - initial - 1) % interval == 0 && impressions < impCount) {
            return true;
        }
        return false;
    }

    /**
     * Creates a fresh ad in the plain slot for the current network and shows it from its load
     * callback through showAdForced with the given delay. An unmatched network does nothing here.
     * Setup exceptions, including a null network, are caught, logged to stdout and toasted only
     * when "proposing" is set.
     */
    public static void loadAd(String placement, Activity theActivity, Long delay, String placeId) {

        // Assigned before the try so that the catch block can read the "proposing" flag even when
        // setup fails.
        AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);

        try {

            AdManager.currentActivity = theActivity;
            AdManager.adContext = theActivity;
            AdManager.placementId = placeId;
            AdManager.currentPlacement = placeId;

            AdManager.loadCount++;

            if (AdManager.network.equals(AdManager.adMobId)) {
                AdManager.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(theActivity);
                AdManager.adMobInterstitial.setAdUnitId(placement);
                AdManager.adRequest = new AdRequest.Builder().build();

                AdManager.adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // destroyAd sets this slot to null, so an ad whose load finishes after
                        // destroyAd is not shown; the show uses currentActivity as it is at
                        // callback time.
                        if (AdManager.adMobInterstitial != null) {
                            showAdForced(AdManager.currentActivity, delay, placeId);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The "proposing" flag turns on user-visible toasts on every failure path
                        // in this class; without it, errors go only to stdout or Log.
                        System.out.println(errorCode + AdManager.errorSuffix);

                        if (AdManager.prefs.getBoolean("proposing", false)) {
                            Toast.makeText(AdManager.adContext, errorCode + AdManager.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor editor = AdManager.prefs.edit();
                        String gpKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.placementId;
                        editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

                        // If "katrina" is missing, this key ends with the date alone, so all such
                        // clicks land on one daily counter.
                        String secondaryKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
                        editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
                        editor.apply();

                        AdManager.prefs = AdManager.currentActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                AdManager.adMobInterstitial.loadAd(AdManager.adRequest);
            } else if (AdManager.network.equals(AdManager.fbId)) {
                AdManager.fbInterstitial = new InterstitialAd(theActivity, placement);

                AdManager.fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }


                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if (AdManager.prefs.getBoolean("proposing", false)) {
                            Toast.makeText(AdManager.adContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                         // As in the AdMob branch, the impression is counted and the delay honoured.
                         if (AdManager.fbInterstitial != null) {
                          showAdForced(AdManager.currentActivity, delay, placeId);
                        }
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // The same two daily click counters as in the AdMob branch are bumped,
                        // here on Facebook's click callback.
                        SharedPreferences.Editor editor = AdManager.prefs.edit();
                        String gpKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.placementId;
                        editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

                        String secondaryKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
                        editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
                        editor.apply();

                        AdManager.prefs = AdManager.currentActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
                    }
                });

                AdManager.fbInterstitial.loadAd();
            } else if (AdManager.network.equals(AdManager.unityId)) {
                // The Unity placement string packs the game id and the placement id: "g1#p1" gives
                // game "g1" and placement "p1". "g1" or "a#b#c" splits into 1 or 3 parts and falls
                // to the "reilly" toast; split drops trailing empty parts, so "g1#" also gives 1.
                String[] strings = placement.split("#");
                // Cleared first so that a malformed string leaves both ids empty and not those of
                // an earlier call.
                AdManager.unityGameId = "";
                AdManager.unityPlacementId = "";

                if (strings.length == 2) {
                    AdManager.unityGameId = strings[0];
                    AdManager.unityPlacementId = strings[1];

                    // An already ready placement is shown at once, without initializing again.
                    if (UnityAds.isReady(AdManager.unityPlacementId)) {
                        UnityAds.show(AdManager.currentActivity, AdManager.unityPlacementId);
                    } else {
                        // The last argument is UnityAds.initialize's test-mode flag, so
                        // "proposing" also puts Unity into test mode.
                        UnityAds.initialize(AdManager.currentActivity, AdManager.unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String zoneId) {
                                // Readiness is reported per placement, so only the requested one
                                // is shown. These Unity shows call UnityAds.show directly and,
                                // unlike the other two networks, never pass through showAdForced,
                                // so they do not bump the "derbyshire" counter.
                                if (zoneId.equals(AdManager.unityPlacementId)) {
                                    UnityAds.show(AdManager.currentActivity, AdManager.unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String zoneId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                                // Both COMPLETED and ERROR bump the daily "rods" counters, keyed
                                // by placementId as it is when the ad finishes.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = AdManager.prefs.edit();

                                    String gpKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.placementId;
                                    editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

                                    String secondaryKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
                                    editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
                                    editor.apply();

                                    AdManager.prefs = AdManager.currentActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // Skipped ads are not counted.
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = AdManager.prefs.edit();

                                    String gpKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.placementId;
                                    editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

                                    String secondaryKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
                                    editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
                                    editor.apply();

                                    AdManager.prefs = AdManager.currentActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);

                                if (AdManager.prefs.getBoolean("proposing", false)) {
                                    Toast.makeText(AdManager.adContext, s, Toast.LENGTH_LONG).show();

                                }
                            }
                        }, AdManager.prefs.getBoolean("proposing", false));
                    }
                } else {
                    // Reached only for a malformed placement string; an unmatched network in
                    // loadAd has no branch at all.
                    if (AdManager.prefs.getBoolean("proposing", false)) {
                        Toast.makeText(AdManager.adContext, AdManager.prefs.getString("reilly", AdManager.empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());

            if (AdManager.prefs.getBoolean("proposing", false)) {
                Toast.makeText(AdManager.adContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fills the Remote slots without showing anything: the load callbacks are empty, so the ad
     * waits for showAd. Clicks are counted under placementIdRemote. Unlike loadAd, an unmatched
     * network toasts "reilly", while a malformed Unity string does nothing.
     */
    public static void preloadAd(String placement, Activity theActivity, String placeId) {

        AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);

        try {
            AdManager.currentActivity = theActivity;
            AdManager.adContext = theActivity;
            // Kept apart from placementId so that a preload does not redirect the click counts of
            // an ad that loadAd is showing.
            AdManager.placementIdRemote = placeId;

            AdManager.currentPlacement = placeId;

            AdManager.loadCount++;

            if (AdManager.network.equals(AdManager.adMobId)) {
                AdManager.adMobInterstitialRemote  = new com.google.android.gms.ads.InterstitialAd(theActivity);
                AdManager.adMobInterstitialRemote.setAdUnitId(placement);
                AdManager.adRequest = new AdRequest.Builder().build();

                AdManager.adMobInterstitialRemote.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("AdDebug", errorCode + AdManager.errorSuffix);

                        if (AdManager.prefs.getBoolean("proposing", false)) {
                            Toast.makeText(AdManager.adContext, errorCode + AdManager.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.

                        SharedPreferences.Editor editor = AdManager.prefs.edit();

                        String gpKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.placementIdRemote;
                        editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

                        String secondaryKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
                        editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
                        editor.apply();

                        AdManager.prefs = AdManager.currentActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

          AdManager.adMobInterstitialRemote.loadAd(AdManager.adRequest);
            } else if (AdManager.network.equals(AdManager.fbId)) {
                AdManager.fbInterstitialRemote = new InterstitialAd(theActivity, placement);

                AdManager.fbInterstitialRemote.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }


                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("AdDebug", adError.getErrorMessage() + AdManager.errorSuffix);

                        if (AdManager.prefs.getBoolean("proposing", false)) {
                            Toast.makeText(AdManager.adContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = AdManager.prefs.edit();
                        String gpKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.placementIdRemote;
                        editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

                        String secondaryKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
                        editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
                        editor.apply();

                        AdManager.prefs = AdManager.currentActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
                    }
                });

                AdManager.fbInterstitialRemote.loadAd();
            } else if (AdManager.network.equals(AdManager.unityId)) {
                String[] strings = placement.split("#");
                AdManager.unityGameIdRemote = "";
                AdManager.unityPlacementIdRemote = "";

                if (strings.length == 2) {
                    AdManager.unityGameIdRemote = strings[0];
                    AdManager.unityPlacementIdRemote = strings[1];

                    // Initialization is needed only while the placement is not ready; its ready
                    // callback does nothing, because isAdReady polls UnityAds.isReady instead.
                    if (!UnityAds.isReady(AdManager.unityPlacementIdRemote)) {
                        UnityAds.initialize(AdManager.currentActivity, AdManager.unityGameIdRemote, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String zoneId) {

                            }

                            @Override
                            public void onUnityAdsStart(String zoneId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = AdManager.prefs.edit();

                                    // Counts the same way as loadAd's Unity listener, but under
                                    // the Remote placement id.
                                    String gpKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.placementIdRemote;
                                    editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

                                    String secondaryKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
                                    editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
                                    editor.apply();

                                    AdManager.prefs = AdManager.currentActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // Skipped ads are not counted.
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = AdManager.prefs.edit();

                                    String gpKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.placementIdRemote;
                                    editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

                                    String secondaryKey = "rods" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
                                    editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
                                    editor.apply();

                                    AdManager.prefs = AdManager.currentActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);

                                if (AdManager.prefs.getBoolean("proposing", false)) {
                                    Toast.makeText(AdManager.adContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, AdManager.prefs.getBoolean("proposing", false));
                    }
                }
            } else {
                if (AdManager.prefs.getBoolean("proposing", false)) {
                    // Reads the same "stamping" file through adContext rather than through the
                    // prefs field.
                    Toast.makeText(AdManager.adContext, AdManager.adContext.getSharedPreferences("stamping", Context.MODE_PRIVATE).getString("reilly", AdManager.empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("AdDebug", e.getMessage() + AdManager.errorSuffix);
            if (AdManager.prefs.getBoolean("proposing", false)) {
                Toast.makeText(AdManager.adContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the preloaded Remote ad can be shown in theActivity. It returns false, never
     * throwing, when there has been no load, when either activity is null, when the class differs
     * from the last load's, or when the network is unmatched. Comparing getLocalClassName means a
     * new instance of the same activity class still matches.
     */
    public static boolean isAdReady(Activity theActivity) {
        if (AdManager.currentActivity == null) {
            return false;
        }

        if (theActivity == null) {
            return false;
        }

        AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);

        if (!AdManager.currentActivity.getLocalClassName().equals(theActivity.getLocalClassName())) {
            return false;
        }

        try {
            // loadCount also counts loadAd calls, so it can be nonzero while the Remote slot is
            // still empty; the null checks below cover that case.
            if (AdManager.loadCount == 0) {
                return false;
            }

            if (AdManager.network.equals(AdManager.adMobId)) {
                if (AdManager.adMobInterstitialRemote == null) {
                    return false;
                }
                return AdManager.adMobInterstitialRemote.isLoaded();
            } else if (AdManager.network.equals(AdManager.fbId)) {
                if (AdManager.fbInterstitialRemote == null) {
                    return false;
                }
                return AdManager.fbInterstitialRemote.isAdLoaded();
            } else if (AdManager.network.equals(AdManager.unityId)) {
                // Uses the placement from the last preloadAd; it is empty when no preload ran or
                // when the string was malformed.
                return UnityAds.isReady(AdManager.unityPlacementIdRemote);
            } else {
                if (AdManager.prefs.getBoolean("proposing", false)) {
                    Toast.makeText(theActivity, AdManager.prefs.getString("reilly", AdManager.empty), Toast.LENGTH_LONG).show();
                }

                return false;
            }
        } catch (Exception e) {
            Log.e("AdDebug", e.getMessage() + AdManager.errorSuffix);
            if (AdManager.prefs.getBoolean("proposing", false)) {
                Toast.makeText(theActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the preloaded Remote ad (forceShow false). It needs a load made in an activity of the
     * same class, or else it toasts "lions" and returns without counting. If currentActivity is
     * still null, the comparison throws, and the catch logs it.
     */
    public static void showAd(Activity theActivity, long delay, String placeId) {
        AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
        AdManager.forceShow = false;

        try {
            AdManager.hostActivity = theActivity;
            // The application context carries the toasts and the delay intent, so they do not
            // depend on the activity's lifetime.
            AdManager.appContext = theActivity.getApplicationContext();

            if (!AdManager.currentActivity.getLocalClassName().equals(AdManager.hostActivity.getLocalClassName())) {
                if (AdManager.prefs.getBoolean("proposing", false)) {
                    Toast.makeText(AdManager.appContext, AdManager.prefs.getString("lions", AdManager.empty), Toast.LENGTH_LONG).show();
                }
                return;
            }

            AdManager.shownPlacement = placeId;

            SharedPreferences.Editor editor = AdManager.prefs.edit();

            // The impression is counted when the show is requested, so it rises even if
            // showLoadedAd later finds an empty slot or the delay activity returns something other
            // than RESULT_OK.
            String gpKey = "derbyshire" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + placeId;
            editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

            String secondaryKey = "derbyshire" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
            editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
            editor.apply();

            AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);

            if (delay != 0) {
                // The "harmless" extra carries the delay, and "residing" is copied from the
                // preferences; only a RESULT_OK result sent back through onAdResult leads to the
                // actual show.
                Intent intent = new Intent(AdManager.appContext, sohan.class);
                intent.putExtra("harmless", delay);
                intent.putExtra("residing", AdManager.prefs.getString("residing", AdManager.empty));

                // Started from hostActivity, so that activity's onActivityResult must forward the
                // result to onAdResult.
                AdManager.hostActivity.startActivityForResult(intent, AdManager.requestCode);
            } else {
                // Show the loaded interstitial.
                AdManager.showLoadedAd();
            }
        } catch (Exception e) {
            Log.e("AdDebug", e.getMessage() + AdManager.errorSuffix);

            if (AdManager.prefs.getBoolean("proposing", false)) {
                Toast.makeText(AdManager.appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from loadAd's load callbacks: it counts like showAd but sets forceShow so that the
     * plain slot is shown, skips the activity class check, and on the delay path also copies
     * "regulated" into "cocoa". Its catch only toasts and does not log.
     */
    public static void showAdForced(Activity theActivity, long delay, String placeId) {
        AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);
        AdManager.forceShow = true;

        try {
            AdManager.shownPlacement = placeId;

            SharedPreferences.Editor editor = AdManager.prefs.edit();

            String gpKey = "derbyshire" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + placeId;
            editor.putLong(gpKey, AdManager.prefs.getLong(gpKey, 0) + 1);

            String secondaryKey = "derbyshire" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dash, AdManager.empty) + AdManager.prefs.getString("katrina", AdManager.empty);
            editor.putLong(secondaryKey, AdManager.prefs.getLong(secondaryKey, 0) + 1);
            editor.apply();

            AdManager.prefs = theActivity.getSharedPreferences("stamping", Context.MODE_PRIVATE);

            if (delay != 0) {
                AdManager.prefs.edit().putString("cocoa", AdManager.prefs.getString("regulated", AdManager.empty)).apply();

                Intent intent = new Intent(AdManager.adContext, sohan.class);
                intent.putExtra("harmless", delay);
                intent.putExtra("residing", AdManager.prefs.getString("residing", AdManager.empty));
                // Started from currentActivity, the activity passed to the last loadAd, which must
                // forward its result to onAdResult.
                AdManager.currentActivity.startActivityForResult(intent, AdManager.requestCode);
            } else {
                // Show the loaded interstitial.
                AdManager.showLoadedAd();
            }
        } catch (Exception e) {
            if (AdManager.prefs.getBoolean("proposing", false)) {
                Toast.makeText(AdManager.adContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob slots are only set to null, which also stops loadAd's pending load callback from
     * showing; Facebook slots get destroy() but keep their references; Unity has nothing to
     * release. A null network makes the call do nothing.
     */
    public static void destroyAd(Activity theActivity) {
        try {
            if (AdManager.network != null) {
                if (AdManager.network.equals(AdManager.adMobId)) {
                    if (AdManager.adMobInterstitialRemote != null) {
                        AdManager.adMobInterstitialRemote = null;
                    }
                    if (AdManager.adMobInterstitial != null) {
                        AdManager.adMobInterstitial = null;
                    }
                } else if (AdManager.network.equals(AdManager.fbId)) {
                    if (AdManager.fbInterstitialRemote != null) {
                        AdManager.fbInterstitialRemote.destroy();
                    }
                    if (AdManager.fbInterstitial != null) {
                        AdManager.fbInterstitial.destroy();
                    }
                } else if (AdManager.network.equals(AdManager.unityId)) {
                    // Unity ads need no cleanup here.
                } else {
                    if (AdManager.prefs.getBoolean("proposing", false)) {
                        Toast.makeText(theActivity, AdManager.prefs.getString("reilly", AdManager.empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("AdDebug", e.getMessage());

            if (AdManager.prefs.getBoolean("proposing", false)) {
                Toast.makeText(theActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Entry point for the host's onActivityResult: only the requestCode from init together with
     * RESULT_OK shows the ad, while a cancel drops it silently after its impression was already
     * counted.
     */
    static void onAdResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AdManager.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                AdManager.showLoadedAd();
            }
        }
    }

    static void showLoadedAd() {
        try {
            // The "provence" value is copied into "cocoa" just before each show, and never when a
            // slot turns out to be null.
            String valueA = AdManager.prefs.getString("provence", AdManager.empty);

            if (AdManager.network.equals(AdManager.adMobId)) {
                if (AdManager.forceShow) {
                    if (AdManager.adMobInterstitial != null) {
                        AdManager.prefs.edit().putString("cocoa", valueA).apply();
                        AdManager.adMobInterstitial.show();
                    }
                } else {
                    if (AdManager.adMobInterstitialRemote != null) {
                        AdManager.prefs.edit().putString("cocoa", valueA).apply();
                        AdManager.adMobInterstitialRemote.show();
                    }
                }
            } else if (AdManager.network.equals(AdManager.fbId)) {
                if (AdManager.forceShow) {
                    if (AdManager.fbInterstitial != null) {
                        AdManager.prefs.edit().putString("cocoa", valueA).apply();
                        AdManager.fbInterstitial.show();
                    }
                } else {
                    if (AdManager.fbInterstitialRemote != null) {
                        AdManager.prefs.edit().putString("cocoa", valueA).apply();
                        AdManager.fbInterstitialRemote.show();
                    }
                }
            } else if (AdManager.network.equals(AdManager.unityId)) {
                // Unity has no null check; it shows by placement id, which is empty after a
                // malformed placement string.
                if (AdManager.forceShow) {
                    AdManager.prefs.edit().putString("cocoa", valueA).apply();
                    UnityAds.show(AdManager.currentActivity, AdManager.unityPlacementId);
                } else {
                    AdManager.prefs.edit().putString("cocoa", valueA).apply();
                    UnityAds.show(AdManager.currentActivity, AdManager.unityPlacementIdRemote);
                }
            } else {
                if (AdManager.prefs.getBoolean("proposing", false)) {
                    // appContext is set only by showAd, so on a path that started from
                    // showAdForced this toast may get a null context and fall into the catch.
                    Toast.makeText(AdManager.appContext, AdManager.prefs.getString("reilly", AdManager.empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("AdDebug", e.getMessage());

            if (AdManager.prefs.getBoolean("proposing", false)) {
                Toast.makeText(AdManager.appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
