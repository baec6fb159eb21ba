/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): rewarded video; the full-screen video stand-in that also rewards at completion. */
package com.zenreren.sdk.api.video;

import java.util.HashMap;

public class RewardVideoAd extends FullScreenVideoAd {

    private final RewardVideoAdListener listener;

    public RewardVideoAd(String codeId, boolean volumeOn, RewardVideoAdListener listener) {
        super(codeId, listener, null);
        this.listener = listener;
    }

    @Override
    void onCompletion() {
        listener.onReward(new HashMap<>());
        super.onCompletion();
    }
}
