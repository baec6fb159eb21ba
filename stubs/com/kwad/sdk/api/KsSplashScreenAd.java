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

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        /**
         * This stub never calls these download-tips callbacks or onAdShowError, which the SDK uses
         * for download prompts and failed shows.
         */
        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    KsSplashScreenAd() {
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        return PlaceholderAd.countdown(context, "跳过",
                () -> {
                    if (listener != null) {
                        listener.onAdShowStart();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onSkippedAd();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onAdShowEnd();
                    }
                });
    }
}
