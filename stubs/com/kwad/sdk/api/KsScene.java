/* Stand-in for the Kuaishou (快手) ad SDK (not served): an ad request (position id). */
package com.kwad.sdk.api;

/** One ad request: the position (code) id. */
public final class KsScene {

    final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            return this;
        }

        /**
         * Ignored here, so loads give one ad; the SDK asks for this many.
         */
        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
