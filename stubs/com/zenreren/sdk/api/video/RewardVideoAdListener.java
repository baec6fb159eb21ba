/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): rewarded video callbacks. */
package com.zenreren.sdk.api.video;

import java.util.Map;

public interface RewardVideoAdListener extends FullScreenVideoAdListener {

    void onReward(Map<String, Object> rewardInfo);
}
