/* Stand-in for the Kuaishou (快手) ad SDK (not served): a self-rendered feed ad. */
package com.kwad.sdk.api;

/** A self-rendered ad; the app lays it out. */
public final class KsNativeAd {

    /**
     * Holds no ad material, unlike the SDK's native ad, which exposes its texts and images.
     */
    KsNativeAd() {
    }
}
