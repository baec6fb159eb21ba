/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): splash ad; shows the placeholder and closes by itself after a few seconds. */
package com.zenreren.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenreren.sdk.api.PlaceholderAd;

public class SplashAd extends PlaceholderAd {

    private final SplashAdExtListener listener;

    public SplashAd(String codeId, SplashAdExtListener listener) {
        super(codeId);
        this.listener = listener;
    }

    public void load(Activity activity) {
        answer(activity, listener::onAdError, () -> listener.onAdLoaded(this));
    }

    /** Show and exposure once on screen, click; skip from the close control, or dismissed after a few seconds. */
    public void show(ViewGroup container) {
        splash(container, () -> {
            listener.onAdShow();
            listener.onAdExposure();
        }, listener::onAdClicked, listener::onAdSkip, listener::onAdDismissed);
    }
}
