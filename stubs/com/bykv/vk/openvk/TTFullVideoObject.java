/* Stand-in for the Pangle (穿山甲) ad SDK (not served): a full-screen video ad showing a placeholder;
 * the reward video ad is one that also grants its reward. */
package com.bykv.vk.openvk;

import android.app.Activity;

import com.box.adstub.PlaceholderAd;

/**
 * Shown over the activity: onShow when it appears, onVideoBarClick on a click; its close control
 * ends the (placeholder) video and closes: onVideoComplete, then onClose.
 */
public class TTFullVideoObject {

    public interface FullVideoVsInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    FullVideoVsInteractionListener listener;

    TTFullVideoObject() {
    }

    /**
     * Ignored here; the SDK shows or hides the download bar by it.
     */
    public void setShowDownLoadBar(boolean show) {
    }

    public void setFullScreenVideoAdInteractionListener(FullVideoVsInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullVideoVs(Activity activity) {
        PlaceholderAd.overlay(activity, "关闭",
                () -> {
                    if (listener != null) {
                        listener.onShow();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onVideoBarClick();
                    }
                },
                () -> {
                    if (listener != null) {
                        // Always a full play here, never onSkippedVideo; the SDK reports a skip
                        // when closed early.
                        listener.onVideoComplete();
                        onVideoComplete();
                        listener.onClose();
                    }
                });
    }

    /** The video has played to its end (between onVideoComplete and onClose). */
    void onVideoComplete() {
    }
}
