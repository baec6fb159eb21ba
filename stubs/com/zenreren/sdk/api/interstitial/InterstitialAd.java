/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): interstitial; shows the placeholder over the activity. */
package com.zenreren.sdk.api.interstitial;

import android.app.Activity;
import android.content.Context;

import com.zenreren.sdk.api.PlaceholderAd;
import com.zenreren.sdk.api.VideoConfig;
import com.zenreren.sdk.api.feedlist.AdSize;

public class InterstitialAd extends PlaceholderAd {

    private final InterstitialAdListener listener;

    public InterstitialAd(String codeId, InterstitialAdListener listener, VideoConfig videoConfig, AdSize adSize) {
        super(codeId);
        this.listener = listener;
    }

    public void load(Context context) {
        answer(context, listener::onAdError, () -> listener.onAdLoaded(this));
    }

    /** The count argument is taken and not used. */
    public void load(Context context, int count) {
        load(context);
    }

    /** Shows over the activity that the ad was loaded with. */
    public void show() {
        if (context instanceof Activity) {
            show((Activity) context, 1);
        }
    }

    /** Show and exposure once on screen, click, dismissed from the close control. */
    public void show(Activity activity, int count) {
        overlay(activity, "×", () -> {
            listener.onAdShow();
            listener.onAdExposure();
        }, listener::onAdClicked, listener::onAdDismissed);
    }
}
