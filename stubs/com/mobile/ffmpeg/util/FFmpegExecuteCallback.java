// Stand-in for the mobile-ffmpeg wrapper (com.mobile.ffmpeg.util, not served by any registry): result callbacks, on the main thread.
package com.mobile.ffmpeg.util;

import androidx.annotation.Nullable;

public interface FFmpegExecuteCallback {
    void onFFmpegStart();

    void onFFmpegSucceed(@Nullable String message);

    void onFFmpegFailed(@Nullable String message);

    void onFFmpegProgress(@Nullable Integer progress);

    void onFFmpegCancel();
}
