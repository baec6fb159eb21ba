/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): splash ad; shows the placeholder and closes by itself after a few seconds. */
package com.zenreren.sdk.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenreren.sdk.api.PlaceholderAd;

public class SplashAd extends PlaceholderAd {

    private final SplashAdExtListener listener;
    private View box;
    private boolean dismissed;

    public SplashAd(String codeId, SplashAdExtListener listener) {
        super(codeId);
        this.listener = listener;
    }

    public void load(Activity activity) {
        answer(activity, listener::onAdError, () -> listener.onAdLoaded(this));
    }

    /** Show and exposure once on screen, click; skip from the close control, or dismissed after a few seconds. */
    public void show(ViewGroup container) {
        box = box(context, () -> {
            listener.onAdShow();
            listener.onAdExposure();
            postDelayed(this::dismiss, SHOW_MILLIS);
        }, listener::onAdClicked, () -> {
            if (!dismissed) {
                listener.onAdSkip();
            }
            dismiss();
        });
        container.removeAllViews();
        container.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            remove(box);
            listener.onAdDismissed();
        }
    }
}
