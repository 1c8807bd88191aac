package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's native express ad view (play-services-ads is not served here).
 * No ad server can be reached, so every loadAd ends in onAdFailedToLoad with no fill, posted so
 * that a listener set right after loadAd hears it.
 */
public class NativeExpressAdView extends View {
    private AdListener adListener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and no ad is ever shown, whereas the real view fetches one and calls
     * onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
