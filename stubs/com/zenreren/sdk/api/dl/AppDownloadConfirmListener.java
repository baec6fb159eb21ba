/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): the listener asked before an app download; the stand-in downloads nothing, so it never asks. */
package com.zenreren.sdk.api.dl;

public interface AppDownloadConfirmListener {

    /** The SDK's own confirmation. */
    AppDownloadConfirmListener DEFAULT = new AppDownloadConfirmListener() {
    };
}
