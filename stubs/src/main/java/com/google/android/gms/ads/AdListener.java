// Stand-in for AdMob's AdListener (an ad service that can't be had here): every callback does nothing.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) { }

    public void onAdClosed() { }

    public void onAdLeftApplication() { }

    public void onAdLoaded() { }

    public void onAdOpened() { }
}
