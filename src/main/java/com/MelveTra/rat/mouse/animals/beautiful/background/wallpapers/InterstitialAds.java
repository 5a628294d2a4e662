/*
 * Loads, checks and shows one interstitial ad from either AdMob or Facebook Audience Network,
 * picked by a lowercase network name kept in static state. setAdNetwork must run first; loadAd
 * then stores the activity, builds a fresh ad with a listener and starts loading it. isAdLoaded
 * and showAd act on whichever ad that name selects. showAd with a wait launches a separate screen
 * for a result, and the host activity must forward its result to onActivityResult to show the ad.
 * Click callbacks add one to a per-day count in shared preferences, which todayClickCount reads
 * back.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Process-wide static state for one interstitial at a time. Each loadAd call replaces the ad,
 * activity and context kept by the previous call.
 */
public class InterstitialAds {
    /**
     * Set only on the facebook path of loadAd; destroyAd is the only place it is released.
     */
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Set only on the admob path of loadAd; a new instance replaces it on each such load.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Every switch branches on this; it stays null until setAdNetwork runs.
     */
    private static String adNetwork;
    private static Activity activity;
    /**
     * Holds the same object as activity; the listeners use it for toasts and preferences, so a
     * callback from an older ad uses the activity of the latest loadAd.
     */
    private static Context context;
    /**
     * Only zero versus non-zero matters, to isAdLoaded.
     */
    private static int requestCount;

    /**
     * Must run before loadAd, isAdLoaded and showInterstitial. A null argument throws here.
     * Lowercasing lets "AdMob" match the "admob" case.
     */
    public static void setAdNetwork(String networkName) {
        adNetwork = networkName.toLowerCase();
    }

    /**
     * Resets the counter so isAdLoaded reports false until the next loadAd call.
     */
    public static void resetRequestCount() {
        requestCount = 0;
    }

    /**
     * Rebuilt on each admob load and only passed to that load.
     */
    private static AdRequest adRequest;

    // Clicks are counted per day under a key built from the current date.
    public static long todayClickCount(Activity mActivity) {
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        // java.sql.Date prints yyyy-mm-dd in the default time zone; removing the dashes gives one
        // key per local day, so a new day reads 0.
        String todayDate = "districts" + date.toString().replace("-", "");
        SharedPreferences prefs = mActivity.getSharedPreferences("thirty", Context.MODE_PRIVATE);
        return prefs.getLong(todayDate, 0);
    }

    /**
     * An unknown network name only prints a message and leaves the ads from earlier loads in
     * place. A null name throws on the switch, and that exception is caught and printed like any
     * other.
     */
    public static void loadAd(String adUnitId, Activity mActivity) {
        try {
            InterstitialAds.activity = mActivity;
            context = mActivity;
            // Incremented before the switch, so a call that hits the default case or throws still
            // counts.
            requestCount++;
            switch (adNetwork) {
                case "admob":
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(mActivity);
                    adMobInterstitial.setAdUnitId(adUnitId);
                    adRequest = new AdRequest.Builder().build();
                    adMobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Load failures are only shown as a toast with the error code; nothing
                            // retries.
                            Toast.makeText(context, "rustic: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdClosed() { }

                        @Override
                        public void onAdLeftApplication() {
                            // Leaving the app is counted as a click: read today's value, add one
                            // and write it back, so a stored 2 becomes 3. apply writes
                            // asynchronously.
                            java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
                            String todayDate = "districts" + date.toString().replace("-", "");
                            SharedPreferences prefs = context.getSharedPreferences("thirty", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            long clickCount = prefs.getLong(todayDate, 0);
                            editor.putLong(todayDate, clickCount + 1);
                            editor.apply();
                        }

                        @Override
                        public void onAdLoaded() {}

                        @Override
                        public void onAdOpened() {}
                    });
                    adMobInterstitial.loadAd(adRequest);
                    break;
                case "facebook":
                    // activity was just set to mActivity above, so this is the caller's activity.
                    facebookAd = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                    facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(com.facebook.ads.Ad ad, AdError adError) {
                            Toast.makeText(context, "rustic: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) { }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {
                            // Same read, add one and write as the admob path, using the same key
                            // that todayClickCount reads.
                            java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
                            String todayDate = "districts" + date.toString().replace("-", "");
                            SharedPreferences prefs = context.getSharedPreferences("thirty", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            long clickCount = prefs.getLong(todayDate, 0);
                            editor.putLong(todayDate, clickCount + 1);
                            editor.apply();
                        }

                        @Override
                        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) { }

                        @Override
                        public void onInterstitialDismissed(com.facebook.ads.Ad ad) { }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {}
                    });
                    facebookAd.loadAd();
                    break;
                default:
                    System.out.println("dies");
                    break;
            }
        } catch (Exception e) {
            System.out.println("holes");
        }
    }

    public static boolean isAdLoaded() {
        try {
            // Zero means loadAd has not run since resetRequestCount, so the ad fields may still be
            // null.
            if (requestCount == 0)
                return false;
            // If the name now selects a network whose ad was never built, the null field throws,
            // and the catch turns that into false.
            switch (adNetwork) {
                case "admob":
                    return adMobInterstitial.isLoaded();
                case "facebook":
                    return facebookAd.isAdLoaded();
                default:
                    System.out.println("dies");
                    return false;
            }
        } catch (Exception e) {
            System.out.println("holes");
            return false;
        }
    }

    // With a non-zero wait, the wait screen shows for that many milliseconds first; the ad follows
    // on its result.
    public static void showAd(long waitMillis) {
        try {
            // Zero skips the wait screen and shows the ad at once.
            if (waitMillis != 0) {
                // Request code 789 must match the one checked in onActivityResult.
                Intent waitScreen = new Intent(context, illicit.class);
                waitScreen.putExtra("zahin", waitMillis);
                // Uses the activity from the last loadAd; before any load this is null, and the
                // catch below only prints.
                activity.startActivityForResult(waitScreen, 789);
            } else {
                showInterstitial();
            }
        } catch (Exception e) {
            System.out.println("holes occurred");
        }
    }

    public static void destroyAd() {
        // A null name is skipped here instead of throwing on the switch.
        if (adNetwork != null) {
            switch (adNetwork) {
                case "admob":
                    // The AdMob interstitial is left as it is; only the Facebook ad has a destroy
                    // call.
                    break;
                case "facebook":
                    if (facebookAd != null)
                        facebookAd.destroy();
                    break;
                default:
                    System.out.println("linus");
                    break;
            }
        }
    }

    /**
     * Any other request code, or a cancelled wait screen, is ignored.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            showInterstitial();
        }
    }

    static void showInterstitial() {
        // Load state is not checked here; isAdLoaded reports that. A null adNetwork throws on this
        // switch and is not caught in this method.
        switch (adNetwork) {
            case "admob":
                // The null check covers a network whose ad has never been loaded.
                if (adMobInterstitial != null)
                    adMobInterstitial.show();
                break;
            case "facebook":
                if (facebookAd != null)
                    facebookAd.show();
                break;
            default:
                System.out.println("dies");
                break;
        }
    }

}
