/* Stand-in for the GDT (广点通) ad SDK (not served): rewarded video; the placeholder over the activity "plays" for a few seconds. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.box.adstub.PlaceholderAd;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;
    private VideoAdValidity validity = VideoAdValidity.NONE_CACHE;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Loaded, then video cached. */
    public void loadAD() {
        PlaceholderAd.answer(TextUtils.isEmpty(posId), () -> listener.onError(new AdError(4001, "广告位id为空")), () -> {
            validity = VideoAdValidity.VALID;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public VideoAdValidity checkValidity() {
        return validity;
    }

    /** Show and expose once on screen, reward and complete a few seconds later, click, close from the close control. */
    public void showAD(Activity activity) {
        validity = VideoAdValidity.SHOWED;
        PlaceholderAd.video(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, () -> {
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
        }, listener::onADClick, listener::onADClose);
    }
}
