/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): size of a template ad. */
package com.zenreren.sdk.api.feedlist;

public class AdSize {

    public AdSize(int width, int height) {
    }
}
