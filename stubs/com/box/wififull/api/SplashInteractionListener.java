/* Stand-in for the Baidu ad SDK (百度, not served): splash ad callbacks. */
package com.box.wififull.api;

public interface SplashInteractionListener {

    void onADLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
