/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): video play options; the placeholder plays no video, so they change nothing. */
package com.zenreren.sdk.api;

public class VideoConfig {

    private VideoConfig() {
    }

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            return this;
        }

        public Builder setVideoPlayPolicy(int policy) {
            return this;
        }

        public Builder setContainerRender(int render) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoConfig build() {
            return new VideoConfig();
        }
    }
}
