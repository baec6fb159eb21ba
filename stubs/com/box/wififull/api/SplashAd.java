/* Stand-in for the Baidu ad SDK (百度, not served): splash ad; shows the placeholder and closes by itself after a few seconds. */
package com.box.wififull.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.box.adstub.PlaceholderAd;

public class SplashAd {

    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.answer(TextUtils.isEmpty(adPlaceId), () -> listener.onAdFailed("广告位id为空"),
                listener::onADLoaded);
    }

    /** Present once on screen, click, dismissed from the close control or after a few seconds. */
    public void show(ViewGroup container) {
        PlaceholderAd.splash(container, listener::onAdPresent, listener::onAdClick, null, listener::onAdDismissed);
    }
}
