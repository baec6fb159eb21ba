/* Stand-in for the Kuaishou (快手) ad SDK (not served): a reward video ad showing a placeholder. */
package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Shown over the activity: onVideoPlayStart when it appears, onAdClicked on a click; its close
 * control ends the (placeholder) video, grants the reward and leaves the page: onVideoPlayEnd,
 * onRewardVerify, onPageDismiss.
 */
public final class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    /** The placeholder never expires. */
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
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
                        listener.onRewardVerify();
                        listener.onPageDismiss();
                    }
                }));
    }
}
