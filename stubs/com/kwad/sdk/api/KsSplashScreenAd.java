/* Stand-in for the Kuaishou (快手) ad SDK (not served): a splash ad showing a placeholder. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.box.adstub.PlaceholderAd;

/**
 * The splash view reports onAdShowStart when it appears and onAdClicked on a click. Its skip
 * control reports onSkippedAd; otherwise the countdown ends after a few seconds with onAdShowEnd.
 */
public final class KsSplashScreenAd {

    static final long COUNTDOWN_MS = 3000;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    KsSplashScreenAd() {
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final Runnable showEnd = () -> {
            if (listener != null) {
                listener.onAdShowEnd();
            }
        };
        return PlaceholderAd.box(context, "跳过",
                () -> {
                    if (listener != null) {
                        listener.onAdShowStart();
                    }
                    PlaceholderAd.MAIN.postDelayed(showEnd, COUNTDOWN_MS);
                },
                () -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                },
                () -> {
                    PlaceholderAd.MAIN.removeCallbacks(showEnd);
                    if (listener != null) {
                        listener.onSkippedAd();
                    }
                });
    }
}
