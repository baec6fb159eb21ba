/* Stand-in for the Pangle (穿山甲) ad SDK (not served): a full-screen video ad showing a placeholder. */
package com.bykv.vk.openvk;

import android.app.Activity;

/**
 * Shown over the activity: onShow when it appears, onVideoBarClick on a click; its close control
 * ends the (placeholder) video and closes: onVideoComplete, then onClose.
 */
public final class TTFullVideoObject {

    public interface FullVideoVsInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullVideoVsInteractionListener listener;

    TTFullVideoObject() {
    }

    public void setShowDownLoadBar(boolean show) {
    }

    public void setFullScreenVideoAdInteractionListener(FullVideoVsInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullVideoVs(Activity activity) {
        VfPlaceholder.showOver(activity, VfPlaceholder.create(activity, true, "关闭",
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
                        listener.onVideoComplete();
                        listener.onClose();
                    }
                }));
    }
}
