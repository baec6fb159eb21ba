/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): callbacks of one rendered template feed ad. */
package com.zenreren.sdk.api.feedlist;

import com.zenreren.sdk.api.ErrorInfo;

public interface NativeExpressAdListener {

    void onADRenderSuccess();

    void onADRenderFail();

    void onADExposed();

    void onADClicked();

    void onADClosed();

    void onAdError(ErrorInfo errorInfo);
}
