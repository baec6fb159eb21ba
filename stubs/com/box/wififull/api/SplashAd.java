/* Stand-in for the Baidu ad SDK (百度, not served): splash ad; shows the placeholder and closes by itself after a few seconds. */
package com.box.wififull.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAd {

    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private FrameLayout box;
    private boolean dismissed;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("广告位id为空");
                return;
            }
            listener.onADLoaded();
        });
    }

    /** Present once on screen, click, dismissed from the close control or after a few seconds. */
    public void show(ViewGroup container) {
        box = PlaceholderAd.box(context, () -> {
            listener.onAdPresent();
            PlaceholderAd.postDelayed(this::dismiss, PlaceholderAd.SHOW_MILLIS);
        }, listener::onAdClick, this::dismiss);
        container.removeAllViews();
        container.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            PlaceholderAd.remove(box);
            listener.onAdDismissed();
        }
    }
}
