/* Stand-in for the Kuaishou (快手) ad SDK (not served): a full-screen video ad showing a placeholder;
 * the reward video ad is one that also grants its reward. */
package com.kwad.sdk.api;

import android.app.Activity;

import com.box.adstub.PlaceholderAd;

/**
 * Shown over the activity: onVideoPlayStart when it appears, onAdClicked on a click; its close
 * control ends the (placeholder) video and leaves the page: onVideoPlayEnd, then onPageDismiss.
 */
public class KsFullScreenVideoAd {

    /** What the full-screen and the reward video listeners share. */
    interface VideoListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();
    }

    public interface FullScreenVideoAdInteractionListener extends VideoListener {
        /**
         * Never called in this stub, which treats the close control as a full play, while the SDK
         * calls it when the user skips.
         */
        void onSkippedVideo();
    }

    VideoListener listener;

    KsFullScreenVideoAd() {
    }

    /** The placeholder never expires. */
    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored here; the SDK applies its orientation and sound settings.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        PlaceholderAd.overlay(activity, "关闭",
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
                        onVideoPlayEnd();
                        listener.onPageDismiss();
                    }
                });
    }

    /** The video has played to its end (between onVideoPlayEnd and onPageDismiss). */
    void onVideoPlayEnd() {
    }
}
