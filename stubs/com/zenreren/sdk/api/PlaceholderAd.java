/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): the base of its stand-in ads, which show the shared placeholder. */
package com.zenreren.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.zenreren.sdk.api.dl.AppDownloadConfirmListener;

import java.util.function.Consumer;

/**
 * An ad request by code id, answered on the main thread without any network: an error for an
 * empty code id, else a solid box with the word 广告 and a close control (×).
 */
public abstract class PlaceholderAd extends com.box.adstub.PlaceholderAd implements AdInterface {

    protected final String codeId;
    protected Context context;
    private boolean recycled;

    protected PlaceholderAd(String codeId) {
        this.codeId = codeId;
    }

    /** The stand-in downloads nothing, so it never asks. */
    public void setDownloadConfirmListener(AppDownloadConfirmListener listener) {
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        recycled = true;
    }

    /** Answers a load later on the main thread: onError for an empty code id, else onLoaded; a recycled ad gets no answer. */
    protected void answer(Context context, final Consumer<ErrorInfo> onError, final Runnable onLoaded) {
        this.context = context;
        post(() -> {
            if (recycled) {
                return;
            }
            if (TextUtils.isEmpty(codeId)) {
                onError.accept(new ErrorInfo(-1, "广告位id为空"));
            } else {
                onLoaded.run();
            }
        });
    }
}
