/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): one self-rendered feed ad. */
package com.zenreren.sdk.api.feedlist;

public class NativeAdData {
}
