/* Stand-in for the Pangle (穿山甲) ad SDK (not served): a splash ad showing a placeholder. */
package com.bykv.vk.openvk;

import android.content.Context;
import android.view.View;

import com.box.adstub.PlaceholderAd;

/**
 * The splash view reports onShow when it appears and onClicked on a click. Its skip control reports
 * onSkip; otherwise the countdown ends after a few seconds with onTimeOver.
 */
public final class TTSphObject {

    public interface VfInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onSkip();

        void onTimeOver();
    }

    private final Context context;
    private VfInteractionListener listener;
    private View view;

    TTSphObject(Context context) {
        this.context = context;
    }

    public void setSplashInteractionListener(VfInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = PlaceholderAd.countdown(context, "跳过",
                    () -> {
                        if (listener != null) {
                            listener.onShow(view, 0);
                        }
                    },
                    () -> {
                        if (listener != null) {
                            listener.onClicked(view, 0);
                        }
                    },
                    () -> {
                        if (listener != null) {
                            listener.onSkip();
                        }
                    },
                    () -> {
                        if (listener != null) {
                            listener.onTimeOver();
                        }
                    });
        }
        return view;
    }
}
