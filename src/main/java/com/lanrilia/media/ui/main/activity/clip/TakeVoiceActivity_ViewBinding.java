/*
 * Connects TakeVoiceActivity to its layout: it finds the range slider and the touch view and
 * stores them in the activity's fields, then gives the share image and the close image debounced
 * click listeners. A tap on the share image calls clickShare and then startClipVideo with the
 * tapped view, and a tap on the close image calls clickBack. unbind clears both fields and both
 * listeners and throws if called again.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;
import com.lanrilia.media.widget.seek.VideoRangeSlider;

public class TakeVoiceActivity_ViewBinding implements Unbinder {
    private TakeVoiceActivity target;

    private View viewShare;
    private View viewErrorClose;

    @UiThread
    public TakeVoiceActivity_ViewBinding(TakeVoiceActivity target) {
        // Searches from the decor view, so the activity's layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeVoiceActivity_ViewBinding(final TakeVoiceActivity target, View source) {
        this.target = target;
        target.mVideoRangeSlider = Utils.findRequiredViewAsType(source, R.id.video_range_slider, "field 'mVideoRangeSlider'", VideoRangeSlider.class);
        target.mTouchView = Utils.findRequiredView(source, R.id.touch_view, "field 'mTouchView'");
        // Both click methods for this id share one listener, so a tap runs them in the order
        // written below.
        viewShare = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare' and method 'startClipVideo'");
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
                // Passes along the tapped view, which startClipVideo takes as its parameter.
                target.startClipVideo(p0);
            }
        });
        viewErrorClose = Utils.findRequiredView(source, R.id.iv_error_close, "method 'clickBack'");
        viewErrorClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeVoiceActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoRangeSlider = null;
        target.mTouchView = null;

        // Clearing each listener drops its reference to the activity.
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewErrorClose.setOnClickListener(null);
        viewErrorClose = null;
    }
}
