/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): full-screen video callbacks. */
package com.zenreren.sdk.api.video;

import com.zenreren.sdk.api.AdInterface;
import com.zenreren.sdk.api.ErrorInfo;

public interface FullScreenVideoAdListener {

    void onAdLoaded(AdInterface adInterface);

    void onAdError(ErrorInfo errorInfo);

    void onAdVideoCached();

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdVideoCompleted();

    void onAdDismissed();
}
