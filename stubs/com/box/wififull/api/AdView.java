/* Stand-in for the Baidu ad SDK (百度, not served): banner view; it starts loading when made and holds the placeholder. */
package com.box.wififull.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.box.adstub.PlaceholderAd;

import org.json.JSONObject;

public class AdView extends FrameLayout {

    private AdViewListener listener;

    /** Ready, then show once on screen, click, close from the close control; failed for an empty id. */
    public AdView(Context context, final String adPlaceId) {
        super(context);
        PlaceholderAd.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("广告位id为空");
                return;
            }
            addView(PlaceholderAd.box(getContext(), "×", () -> listener.onAdShow(new JSONObject()),
                    () -> listener.onAdClick(new JSONObject()), () -> listener.onAdClose(new JSONObject())));
            listener.onAdReady(this);
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
