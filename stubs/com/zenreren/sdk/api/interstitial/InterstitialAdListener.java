/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): interstitial ad callbacks. */
package com.zenreren.sdk.api.interstitial;

import com.zenreren.sdk.api.AdInterface;
import com.zenreren.sdk.api.ErrorInfo;

public interface InterstitialAdListener {

    void onAdLoaded(AdInterface adInterface);

    void onAdError(ErrorInfo errorInfo);

    void onAdVideoCached();

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdVideoComplete();

    void onAdDismissed();
}
