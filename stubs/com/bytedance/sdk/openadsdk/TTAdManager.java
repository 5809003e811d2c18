// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (an ad service: not rebuilt, not served): loads no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
