/* Stand-in for the GDT (广点通) ad SDK (not served): banner view holding the placeholder. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.box.adstub.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** Received, then exposure once this view is on screen, click, closed from the close control. */
    public void loadAD() {
        PlaceholderAd.answer(TextUtils.isEmpty(posId), () -> listener.onNoAD(new AdError(4001, "广告位id为空")), () -> {
            removeAllViews();
            addView(PlaceholderAd.box(getContext(), "×", listener::onADExposure, listener::onADClicked,
                    listener::onADClosed));
            // This stub never reports leaving the app or opening an overlay, as the SDK may after
            // a click.
            listener.onADReceive();
        });
    }
}
