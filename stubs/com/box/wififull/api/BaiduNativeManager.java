/* Stand-in for the Baidu ad SDK (百度, not served): self-rendered feed ad request. */
package com.box.wififull.api;

import android.content.Context;
import android.text.TextUtils;

import com.box.adstub.PlaceholderAd;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /** Loaded with one ad; failed for an empty id. The request parameters are optional (null). */
    public void loadFeedAd(Object requestParameters, final FeedAdListener listener) {
        PlaceholderAd.answer(TextUtils.isEmpty(adPlaceId), () -> listener.onNativeFail(-1, "广告位id为空"),
                () -> listener.onNativeLoad(Collections.singletonList(new NativeResponse())));
    }

    public interface FeedAdListener {

        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String errorMsg);

        void onNoAd(int errorCode, String errorMsg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
