/* Stand-in for the GDT (广点通) ad SDK (not served): splash ad; shows the placeholder and closes by itself after a few seconds. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.box.adstub.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads, then shows in the container: loaded, present and exposure, click, dismissed (skip or time out). */
    public void fetchFullScreenAndShowIn(final ViewGroup container) {
        PlaceholderAd.answer(TextUtils.isEmpty(posId), () -> listener.onNoAD(new AdError(4001, "广告位id为空")), () -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            PlaceholderAd.splash(container, () -> {
                listener.onADPresent();
                listener.onADExposure();
            }, listener::onADClicked, null, listener::onADDismissed);
        });
    }
}
