/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): template feed ad request. */
package com.zenreren.sdk.api.feedlist;

import android.content.Context;

import com.zenreren.sdk.api.PlaceholderAd;
import com.zenreren.sdk.api.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAd3 extends PlaceholderAd {

    private final int count;
    private final NativeExpressLoadListener listener;

    public NativeExpressAd3(String codeId, int count, AdSize adSize, NativeExpressLoadListener listener,
                            boolean mute, VideoConfig videoConfig) {
        super(codeId);
        this.count = count;
        this.listener = listener;
    }

    /** Loaded with count ads, each rendered later by NativeExpressAdData.render. */
    public void load(Context context) {
        answer(context, listener::onAdError, () -> {
            List<NativeExpressAdData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressAdData());
            }
            listener.onAdLoaded(ads);
        });
    }
}
