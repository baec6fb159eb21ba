/* Stand-in for the Kuaishou (快手) ad SDK (not served): an interstitial ad showing a placeholder. */
package com.kwad.sdk.api;

import android.app.Activity;

import com.box.adstub.PlaceholderAd;

/**
 * Shown over the activity: onAdShow when it appears, onAdClicked on a click; its close control
 * reports onAdClosed, then onPageDismiss.
 */
public final class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        /**
         * Never called here, nor are the video callbacks, while the SDK reports skips and video
         * start, end and errors through them.
         */
        void onSkippedAd();

        void onAdShow();
    }

    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        PlaceholderAd.overlay(activity, "关闭",
                () -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onAdClosed();
                        listener.onPageDismiss();
                    }
                });
    }
}
