/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): splash ad callbacks. */
package com.zenreren.sdk.api.splash;

import com.zenreren.sdk.api.AdInterface;
import com.zenreren.sdk.api.ErrorInfo;

public interface SplashAdExtListener {

    void onAdLoaded(AdInterface adInterface);

    void onAdError(ErrorInfo errorInfo);

    void onAdShow();

    void onAdExposure();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();

    void onAdSkip();

    void onAdDismissed();
}
