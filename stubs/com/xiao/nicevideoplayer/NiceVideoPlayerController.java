// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, not served by any registry): base of the overlay controllers.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    /** Called by the player when playback starts or stops. */
    protected abstract void onPlaying(boolean playing);
}
