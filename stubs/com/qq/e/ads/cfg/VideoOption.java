/* Plain stand-in for the ad SDK (com.qq.e), which is not rebuilt: no ad is ever served, so each listener takes its no-ad path. */
package com.qq.e.ads.cfg;

public class VideoOption {
    /**
     * Every setting is ignored here.
     */
    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
