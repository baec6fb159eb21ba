/* Stand-in for the GDT (广点通) ad SDK (not served): splash ad; shows the placeholder and closes by itself after a few seconds. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private FrameLayout box;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads, then shows in the container: loaded, present and exposure, click, dismissed (skip or time out). */
    public void fetchFullScreenAndShowIn(final ViewGroup container) {
        PlaceholderAd.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "广告位id为空"));
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            box = PlaceholderAd.box(context, () -> {
                listener.onADPresent();
                listener.onADExposure();
                PlaceholderAd.postDelayed(this::dismiss, PlaceholderAd.SHOW_MILLIS);
            }, listener::onADClicked, this::dismiss);
            container.removeAllViews();
            container.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            PlaceholderAd.remove(box);
            listener.onADDismissed();
        }
    }
}
