// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (an ad service: not rebuilt, not served): loads no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
                @Override
                public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                    // Every load fails here at once with NO_AD, where the SDK would request an ad.
                    listener.onError(NO_AD, "no ad service on this device");
                }

                @Override
                public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                    listener.onError(NO_AD, "no ad service on this device");
                }
            };
        }
    };

    public static void init(Context context) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
