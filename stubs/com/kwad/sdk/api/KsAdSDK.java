/* Stand-in for the Kuaishou (快手) ad SDK (not served): the SDK entry point. */
package com.kwad.sdk.api;

/** Entry point of the SDK; hands out its one load manager. */
public final class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
