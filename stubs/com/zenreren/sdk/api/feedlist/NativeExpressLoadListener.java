/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): template feed ad load callbacks. */
package com.zenreren.sdk.api.feedlist;

import com.zenreren.sdk.api.ErrorInfo;

import java.util.List;

public interface NativeExpressLoadListener {

    void onAdLoaded(List<NativeExpressAdData> adList);

    void onAdError(ErrorInfo errorInfo);
}
