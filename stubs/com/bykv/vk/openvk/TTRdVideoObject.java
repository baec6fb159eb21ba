/* Stand-in for the Pangle (穿山甲) ad SDK (not served): a reward video ad showing a placeholder. */
package com.bykv.vk.openvk;

import android.app.Activity;

/**
 * The full-screen video stand-in that also grants the reward: its close control reports
 * onVideoComplete, onRdVerify, onClose. The reward check fails where the SDK's server refuses it.
 */
public final class TTRdVideoObject extends TTFullVideoObject {

    private final boolean rewardVerified;

    public interface RdVrInteractionListener extends FullVideoVsInteractionListener {
        void onVideoError();

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    TTRdVideoObject(boolean rewardVerified) {
        this.rewardVerified = rewardVerified;
    }

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    public void showRdVideoVr(Activity activity) {
        showFullVideoVs(activity);
    }

    /**
     * Amount 1 and an empty name are fixed here; the SDK reports those set for the code id.
     */
    @Override
    void onVideoComplete() {
        ((RdVrInteractionListener) listener).onRdVerify(rewardVerified, 1, "", 0, "");
    }
}
