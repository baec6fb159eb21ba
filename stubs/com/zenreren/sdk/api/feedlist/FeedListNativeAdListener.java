/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): self-rendered feed ad callbacks. */
package com.zenreren.sdk.api.feedlist;

import com.zenreren.sdk.api.ErrorInfo;

import java.util.List;

public interface FeedListNativeAdListener {

    void onAdLoaded(List<NativeAdData> adList);

    void onAdError(ErrorInfo errorInfo);
}
