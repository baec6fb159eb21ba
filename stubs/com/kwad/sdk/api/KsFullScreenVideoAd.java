/* Stand-in for the Kuaishou (快手) ad SDK (not served): a full-screen video ad showing a placeholder. */
package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Shown over the activity: onVideoPlayStart when it appears, onAdClicked on a click; its close
 * control ends the (placeholder) video and leaves the page: onVideoPlayEnd, then onPageDismiss.
 */
public final class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    /** The placeholder never expires. */
    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsPlaceholder.showOver(activity, KsPlaceholder.create(activity, true, "关闭",
                () -> {
                    if (listener != null) {
                        listener.onVideoPlayStart();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onVideoPlayEnd();
                        listener.onPageDismiss();
                    }
                }));
    }
}
