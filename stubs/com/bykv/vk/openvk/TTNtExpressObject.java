/* Stand-in for the Pangle (穿山甲) ad SDK (not served): an express ad (banner, feed or interstitial)
 * showing a placeholder. */
package com.bykv.vk.openvk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.box.adstub.PlaceholderAd;

/**
 * An express ad. render() answers onRenderSuccess with the placeholder view; the view reports
 * onShow when it is first shown and onClicked when clicked. Its close control tells the dislike
 * callback (or opens the dislike dialog the app set) and then reports onDismiss.
 */
public final class TTNtExpressObject {

    public interface NtInteractionListener {
        void onClicked(View view, int type);

        void onDismiss();

        void onShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final VfSlot slot;
    private NtInteractionListener listener;
    private TTVfDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog dislikeDialog;
    private View view;

    TTNtExpressObject(Context context, VfSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(NtInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here; the SDK uses it to show its own dislike dialog, which this
     * stub replaces with a direct onSelected on close.
     */
    public void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /** The placeholder carries no filter words. */
    public DislikeInfo getDislikeInfo() {
        // The SDK returns the ad's dislike info rather than null.
        return null;
    }

    public void setDislikeDialog(Dialog dialog) {
        this.dislikeDialog = dialog;
    }

    /** Builds a fresh placeholder and reports the render on the main thread. */
    public void render() {
        final View rendered = PlaceholderAd.box(context, "关闭",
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
                this::close);
        view = rendered;
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(rendered, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public View getExpressNtView() {
        return view;
    }

    /** Shows a rendered interstitial over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        if (view != null) {
            PlaceholderAd.showOver(activity, view);
        }
    }

    private void close() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
            return;
        }
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "关闭", false);
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
