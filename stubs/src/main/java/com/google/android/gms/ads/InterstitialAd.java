// Stand-in for AdMob's InterstitialAd (an ad service that can't be had here): nothing is fetched;
// loadAd marks the ad loaded, show logs the unit id of a loaded ad and reports it opened.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        Log.i("InterstitialAd", "AdMob interstitial shown: " + adUnitId);
        listener.onAdOpened();
    }
}
