/* Stand-in for the Kuaishou (快手) ad SDK (not served): how a video ad plays. */
package com.kwad.sdk.api;

/** Play options; the placeholder plays no video, so none changes it. */
public final class KsVideoPlayConfig {

    private KsVideoPlayConfig() {
    }

    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
