/* Stand-in for the Kuaishou (快手) ad SDK (not served): a template feed ad showing a placeholder. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.box.adstub.PlaceholderAd;

/** Its view reports onAdShow when first shown, onAdClicked on a click, onDislikeClicked on its close control. */
public final class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A fresh placeholder view each call, so a preloaded ad can be shown again. */
    public View getFeedView(Context context) {
        return PlaceholderAd.box(context, "关闭",
                () -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onDislikeClicked();
                    }
                });
    }
}
