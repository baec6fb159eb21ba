/* Stand-in for the Baidu ad SDK (百度, not served): interstitial; shows the placeholder over the activity it was made with. */
package com.box.wififull.api;

import android.content.Context;
import android.text.TextUtils;

import com.box.adstub.PlaceholderAd;

public class InterstitialAd {

    private final Context context;
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.answer(TextUtils.isEmpty(adPlaceId), () -> listener.onAdFailed("广告位id为空"), () -> {
            ready = true;
            listener.onAdReady();
        });
    }

    /** True while a loaded ad has not been shown. */
    public boolean isAdReady() {
        return ready;
    }

    /** Present once on screen, click, dismissed from the close control. */
    public void showAd() {
        ready = false;
        PlaceholderAd.overlay(context, "×", listener::onAdPresent, () -> listener.onAdClick(this),
                listener::onAdDismissed);
    }
}
