/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): the loaded ad that onAdLoaded hands over. */
package com.zenreren.sdk.api;

public interface AdInterface {
}
