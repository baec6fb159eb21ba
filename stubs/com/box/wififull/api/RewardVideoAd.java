/* Stand-in for the Baidu ad SDK (百度, not served): rewarded video; the full-screen video stand-in that also rewards at completion. */
package com.box.wififull.api;

import android.content.Context;

public class RewardVideoAd extends FullScreenVideoAd {

    private final RewardVideoAdListener listener;
    /** The server refuses the reward of the id "unverified". */
    private final boolean rewardVerified;

    /**
     * useSurfaceView is ignored here; the SDK uses it to choose the video's rendering surface.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, adPlaceId, listener);
        this.listener = listener;
        this.rewardVerified = !"unverified".equals(adPlaceId);
    }

    @Override
    void onCompletion() {
        listener.onRewardVerify(rewardVerified);
        super.onCompletion();
    }

    public interface RewardVideoAdListener extends FullScreenVideoAdListener {

        void onRewardVerify(boolean rewardVerify);
    }
}
