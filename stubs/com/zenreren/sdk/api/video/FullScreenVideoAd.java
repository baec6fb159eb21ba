/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): full-screen video; the placeholder over the activity "plays" for a few seconds. */
package com.zenreren.sdk.api.video;

import android.app.Activity;
import android.content.Context;

import com.zenreren.sdk.api.PlaceholderAd;
import com.zenreren.sdk.api.VideoConfig;

public class FullScreenVideoAd extends PlaceholderAd {

    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(String codeId, FullScreenVideoAdListener listener, VideoConfig videoConfig) {
        super(codeId);
        this.listener = listener;
    }

    /** Loaded, then video cached. */
    public void load(Context context) {
        answer(context, listener::onAdError, () -> {
            listener.onAdLoaded(this);
            listener.onAdVideoCached();
        });
    }

    /** The count argument is taken and not used. */
    public void load(Context context, int count) {
        load(context);
    }

    /** Shows over the activity that the ad was loaded with. */
    public void show() {
        if (context instanceof Activity) {
            show((Activity) context);
        }
    }

    public void show(Activity activity, int count) {
        show(activity);
    }

    /** Show and exposure once on screen, completion a few seconds later, click, dismissed from the close control. */
    public void show(Activity activity) {
        video(activity, () -> {
            listener.onAdShow();
            listener.onAdExposure();
        }, this::onCompletion, listener::onAdClicked, listener::onAdDismissed);
    }

    /** The video has played to its end. */
    void onCompletion() {
        listener.onAdVideoCompleted();
    }
}
