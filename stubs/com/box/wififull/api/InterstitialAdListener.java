/* Stand-in for the Baidu ad SDK (百度, not served): interstitial ad callbacks. */
package com.box.wififull.api;

public interface InterstitialAdListener {

    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd interstitialAd);

    void onAdDismissed();

    void onAdFailed(String reason);
}
