/* Stand-in for the GDT (广点通) ad SDK (not served): express (template) feed ad request; each ad is a NativeExpressADView. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.box.adstub.PlaceholderAd;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored here; the SDK applies this policy when a click starts an app download.
     */
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    /** Loaded with count views; each renders, is exposed, clicked and closed through the listener. */
    public void loadAD(final int count) {
        PlaceholderAd.answer(TextUtils.isEmpty(posId), () -> listener.onNoAD(new AdError(4001, "广告位id为空")), () -> {
            List<NativeExpressADView> views = new ArrayList<>();
            // Always exactly count views, none for zero or less, whereas the SDK may return fewer.
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {

        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }
}
