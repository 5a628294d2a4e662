// Stand-in for Audience Network's InterstitialAd (an ad service that can't be had here): nothing is
// fetched; loadAd marks the ad loaded, show logs the placement id, destroy drops the loaded ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null)
            listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        Log.i("InterstitialAd", "Facebook interstitial shown: " + placementId);
        if (listener != null)
            listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        loaded = false;
    }
}
