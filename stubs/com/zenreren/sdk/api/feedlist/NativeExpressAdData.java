/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): one template feed ad; render() makes its placeholder view. */
package com.zenreren.sdk.api.feedlist;

import android.app.Activity;
import android.view.View;

import com.zenreren.sdk.api.PlaceholderAd;

public class NativeExpressAdData {

    private View view;

    NativeExpressAdData() {
    }

    /** Rendered, then exposed once on screen, clicked, closed from the close control. */
    public void render(Activity activity, final NativeExpressAdListener listener) {
        view = PlaceholderAd.box(activity, "×", listener::onADExposed, listener::onADClicked, listener::onADClosed);
        PlaceholderAd.post(listener::onADRenderSuccess);
    }

    /** The same, with a third argument that the stand-in does not use (the provider passes null). */
    public void render(Activity activity, NativeExpressAdListener listener, Object extra) {
        render(activity, listener);
    }

    /** The rendered view, null before render. */
    public View getView() {
        return view;
    }
}
