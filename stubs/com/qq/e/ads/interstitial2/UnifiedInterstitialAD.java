/* Stand-in for the GDT (广点通) ad SDK (not served): interstitial (half or full screen); shows the placeholder over the activity. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.box.adstub.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Received, then rendered. */
    public void loadAD() {
        PlaceholderAd.answer(TextUtils.isEmpty(posId), () -> listener.onNoAD(new AdError(4001, "广告位id为空")), () -> {
            valid = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    /**
     * Loads the same placeholder as loadAD here, while the SDK loads a full-screen video
     * interstitial.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    /** True while a loaded ad has not been shown. */
    public boolean isValid() {
        return valid;
    }

    /** Opened and exposure once on screen, click, closed from the close control. */
    public void show(Activity activity) {
        valid = false;
        PlaceholderAd.overlay(activity, "×", () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADClosed);
    }

    /**
     * Same placeholder as show here; the SDK plays the full-screen interstitial.
     */
    public void showFullScreenAD(Activity activity) {
        show(activity);
    }
}
