package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (play-services-ads is not served here): the callbacks
 * MediaAdapter overrides, each doing nothing.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
