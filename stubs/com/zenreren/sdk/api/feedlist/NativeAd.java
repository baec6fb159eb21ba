/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): self-rendered feed ad request. */
package com.zenreren.sdk.api.feedlist;

import android.content.Context;

import com.zenreren.sdk.api.PlaceholderAd;
import com.zenreren.sdk.api.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends PlaceholderAd {

    private final int count;
    private final FeedListNativeAdListener listener;

    public NativeAd(String codeId, int count, FeedListNativeAdListener listener, boolean mute,
                    VideoConfig videoConfig) {
        super(codeId);
        this.count = count;
        this.listener = listener;
    }

    /** Loaded with count ads. */
    public void load(Context context) {
        answer(context, listener::onAdError, () -> {
            List<NativeAdData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeAdData());
            }
            listener.onAdLoaded(ads);
        });
    }
}
