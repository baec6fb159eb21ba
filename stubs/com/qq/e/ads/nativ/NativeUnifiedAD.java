/* Stand-in for the GDT (广点通) ad SDK (not served): self-rendered feed ad request. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.box.adstub.PlaceholderAd;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    /** Loaded with count ads. */
    public void loadData(final int count) {
        // Only an empty id fails in this stub; GDT fetches real ads and may call onNoAD when none
        // are available.
        PlaceholderAd.answer(TextUtils.isEmpty(posId), () -> listener.onNoAD(new AdError(4001, "广告位id为空")), () -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
