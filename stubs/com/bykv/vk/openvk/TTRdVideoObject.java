/* Stand-in for the Pangle (穿山甲) ad SDK (not served): a reward video ad showing a placeholder. */
package com.bykv.vk.openvk;

import android.app.Activity;

/**
 * Shown over the activity: onShow when it appears, onVideoBarClick on a click; its close control
 * ends the (placeholder) video, grants the reward and closes: onVideoComplete, onRdVerify, onClose.
 */
public final class TTRdVideoObject {

    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private RdVrInteractionListener listener;

    TTRdVideoObject() {
    }

    public void setShowDownLoadBar(boolean show) {
    }

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    public void showRdVideoVr(Activity activity) {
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
                        listener.onRdVerify(true, 1, "", 0, "");
                        listener.onClose();
                    }
                }));
    }
}
