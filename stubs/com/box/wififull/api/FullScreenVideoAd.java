/* Stand-in for the Baidu ad SDK (百度, not served): full-screen video; the placeholder over the activity it was made with "plays" for a few seconds. */
package com.box.wififull.api;

import android.content.Context;
import android.text.TextUtils;

import com.box.adstub.PlaceholderAd;

public class FullScreenVideoAd {

    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean completed;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** Loaded, then video downloaded; failed for an empty id. */
    public void load() {
        PlaceholderAd.answer(TextUtils.isEmpty(adPlaceId), () -> listener.onAdFailed("广告位id为空"), () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    /** Show once on screen, completion a few seconds later, click; the close control skips (if not complete) and closes. */
    public void show() {
        completed = false;
        PlaceholderAd.video(context, listener::onAdShow, () -> {
            completed = true;
            onCompletion();
        }, listener::onAdClick, () -> {
            // A skip always reports half played here, where the SDK gives the share actually
            // watched.
            float playScale = completed ? 1f : 0.5f;
            if (!completed) {
                listener.onAdSkip(playScale);
            }
            listener.onAdClose(playScale);
        });
    }

    /** The video has played to its end. */
    void onCompletion() {
        listener.playCompletion();
    }

    public interface FullScreenVideoAdListener {

        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void playCompletion();

        void onAdClose(float playScale);
    }
}
