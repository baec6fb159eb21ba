/* Stand-in for the GDT (广点通) ad SDK (not served): one express feed ad; render() puts the placeholder in it. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.box.adstub.PlaceholderAd;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener downloadConfirmListener) {
    }

    public AdData getBoundData() {
        return () -> 1;
    }

    /** The placeholder has no video, so there are no media events. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    /** Rendered, then exposure once on screen, click, closed from the close control. */
    public void render() {
        // This stub always reports success; the SDK reports onRenderFail when rendering the
        // template fails.
        PlaceholderAd.post(() -> listener.onRenderSuccess(this));
        removeAllViews();
        addView(PlaceholderAd.box(getContext(), "×", () -> listener.onADExposure(this),
                () -> listener.onADClicked(this), () -> listener.onADClosed(this)));
    }
}
