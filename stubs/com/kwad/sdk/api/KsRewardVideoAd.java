/* Stand-in for the Kuaishou (快手) ad SDK (not served): a reward video ad showing a placeholder. */
package com.kwad.sdk.api;

import android.app.Activity;

/**
 * The full-screen video stand-in that also grants the reward: its close control reports
 * onVideoPlayEnd, onRewardVerify, onPageDismiss.
 */
public final class KsRewardVideoAd extends KsFullScreenVideoAd {

    public interface RewardAdInteractionListener extends VideoListener {
        void onRewardVerify();
    }

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        showFullScreenVideoAd(activity, config);
    }

    /**
     * Rewards every close; the SDK rewards only after enough of the video plays.
     */
    @Override
    void onVideoPlayEnd() {
        ((RewardAdInteractionListener) listener).onRewardVerify();
    }
}
