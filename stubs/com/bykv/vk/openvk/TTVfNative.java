/* Stand-in for the Pangle (穿山甲) ad SDK (not served): the ad loader. No network: every request
 * with a code id answers with one placeholder ad, on the main thread. */
package com.bykv.vk.openvk;

import android.content.Context;
import android.text.TextUtils;

import com.box.adstub.PlaceholderAd;

import java.util.Collections;
import java.util.List;

/** Loads ads. An empty code id gets onError, as the SDK answers a request without one. */
public final class TTVfNative {

    static final int ERROR_NO_CODE_ID = 40004;

    private final Context context;

    TTVfNative(Context context) {
        this.context = context;
    }

    public interface NtExpressVfListener {
        void onError(int code, String msg);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullVideoVsLoad(TTFullVideoObject ad);

        void onFullVideoCached();
    }

    public interface RdVideoVfListener {
        void onError(int code, String msg);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();
    }

    public interface SphVfListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSphVsLoad(TTSphObject ad);
    }

    /** Banner express ad. */
    public void loadBnExpressVb(VfSlot slot, NtExpressVfListener listener) {
        loadExpress(slot, listener);
    }

    /** Feed express ad. */
    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        loadExpress(slot, listener);
    }

    /** Interstitial express ad. */
    public void loadItExpressVi(VfSlot slot, NtExpressVfListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(VfSlot slot, NtExpressVfListener listener) {
        PlaceholderAd.answer(TextUtils.isEmpty(slot.codeId), () -> listener.onError(ERROR_NO_CODE_ID, "代码位id为空"),
                () -> listener.onNtExpressVnLoad(Collections.singletonList(new TTNtExpressObject(context, slot))));
    }

    /** Full-screen video: loaded, then cached. */
    public void loadFullVideoVs(VfSlot slot, FullScreenVideoAdListener listener) {
        PlaceholderAd.answer(TextUtils.isEmpty(slot.codeId), () -> listener.onError(ERROR_NO_CODE_ID, "代码位id为空"), () -> {
            listener.onFullVideoVsLoad(new TTFullVideoObject());
            listener.onFullVideoCached();
        });
    }

    /** Reward video: loaded, then cached; the server refuses the reward of the code id "unverified". */
    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        PlaceholderAd.answer(TextUtils.isEmpty(slot.codeId), () -> listener.onError(ERROR_NO_CODE_ID, "代码位id为空"), () -> {
            listener.onRdVideoVrLoad(new TTRdVideoObject(!"unverified".equals(slot.codeId)));
            listener.onRdVideoCached();
        });
    }

    /** Splash; the placeholder answers at once, well within the timeout. */
    public void loadSphVs(VfSlot slot, SphVfListener listener, int timeout) {
        // The timeout is ignored and onTimeout never called here; the SDK calls onTimeout when no
        // ad arrives in time.
        PlaceholderAd.answer(TextUtils.isEmpty(slot.codeId), () -> listener.onError(ERROR_NO_CODE_ID, "代码位id为空"),
                () -> listener.onSphVsLoad(new TTSphObject(context)));
    }
}
