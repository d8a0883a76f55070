// Stand-in for the ad SDK (not served): serves no ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * This stub holds only video options, unlike the SDK's class, which also takes settings such as
 * the ad-choices placement.
 */
public class NativeAdOptions {
    public VideoOptions videoOptions;

    public static class Builder {
        public NativeAdOptions options = new NativeAdOptions();

        public Builder setVideoOptions(VideoOptions videoOptions) {
            options.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions build() {
            return options;
        }
    }
}
