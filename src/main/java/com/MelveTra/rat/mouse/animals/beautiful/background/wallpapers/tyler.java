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
 * Process-wide static state for one interstitial at a time. Each shapes call replaces the ad,
 * activity and context kept by the previous call.
 */
public class tyler {
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static String adNetwork;
    private static Activity activity;
    private static Context context;
    private static int requestCount;

    /**
     * Must run before shapes, cosponsors and waiver. A null argument throws here. Lowercasing lets
     * "AdMob" match the "admob" case.
     */
    public static void dialup(String adNw) {
        adNetwork = adNw.toLowerCase();
    }

    /**
     * Resets the counter so cosponsors reports false until the next shapes call.
     */
    public static void kelkoo() {
        requestCount = 0;
    }

    private static AdRequest adRequest;

    // Clicks are counted per day under a key built from the current date.
    public static long sherry(Activity mActivity) {
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        // Dashes are stripped from yyyy-MM-dd, so the key is "districts" plus eight digits. A new
        // key starts each local day, at count 0.
        String todayDate = "districts" + date.toString().replace("-", "");
        SharedPreferences prefs = mActivity.getSharedPreferences("thirty", Context.MODE_PRIVATE);
        long clickCount = prefs.getLong(todayDate, 0);
        return clickCount;
    }

    public static void shapes(String adID, Activity mActivity) {
        try {
            tyler.activity = mActivity;
            context = mActivity;
            // Counted before the request is built, so it rises even when setup throws.
            requestCount++;
            switch (adNetwork) {
                case "admob":
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(mActivity);
                    adMobInterstitial.setAdUnitId(adID);
                    adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                    adMobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Toast.makeText(context, "rustic: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdClosed() { }

                        @Override
                        public void onAdLeftApplication() {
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
                    facebookAd = new com.facebook.ads.InterstitialAd(activity, adID);
                    facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(com.facebook.ads.Ad ad, AdError adError) {
                            Toast.makeText(context, "rustic: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) { }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {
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

    public static boolean cosponsors() {
        try {
            // Zero means shapes has not run since kelkoo, so the ad fields may still be null.
            if (requestCount == 0)
                return false;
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

    // With a non-zero click count an intermediate screen is shown first; the ad follows on its result.
    public static void singing(long clickCountBeforeAd) {
        try {
            if (clickCountBeforeAd != 0) {
                // Request code 789 must match the one checked in paterson.
                Intent backpulsinglailaActivity = new Intent(context, illicit.class);
                backpulsinglailaActivity.putExtra("zahin", clickCountBeforeAd);
                activity.startActivityForResult(backpulsinglailaActivity, 789);
            } else {
                waiver();
            }
        } catch (Exception e) {
            System.out.println("holes occurred");
        }
    }

    public static void aspects() {
        // Only the Facebook ad is released. The AdMob branch does nothing.
        if (adNetwork != null) {
            switch (adNetwork) {
                case "admob":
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
     * Must be forwarded from the host activity's onActivityResult. Only RESULT_OK shows the ad, so
     * cancelling the intermediate screen skips it.
     */
    static void paterson(int requestCode, int resultCode, Intent data) {
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            waiver();
        }
    }

    static void waiver() {
        // Load state is not checked here; cosponsors reports that. A null adNetwork throws on this
        // switch and is not caught in this method.
        switch (adNetwork) {
            case "admob":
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
