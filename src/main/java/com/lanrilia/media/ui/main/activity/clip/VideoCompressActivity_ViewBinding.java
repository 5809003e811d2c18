/*
 * Binds VideoCompressActivity's six view fields to their ids, and wires two clickable views to
 * clickShare and clickBack through debouncing listeners. The two clickable views are kept here so
 * unbind can remove their listeners. unbind also clears every bound field and throws if called a
 * second time.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;
import com.lanrilia.media.widget.seek.BubbleSeekBar;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoCompressActivity_ViewBinding implements Unbinder {
    private VideoCompressActivity target;

    private View view7f090151;
    private View view7f09013c;

    @UiThread
    public VideoCompressActivity_ViewBinding(VideoCompressActivity target) {
        // Searches the activity's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCompressActivity_ViewBinding(final VideoCompressActivity target, View source) {
        this.target = target;

        View view;
        target.tvOriginSize = Utils.findRequiredViewAsType(source, R.id.tv_activity_compress_origin_size, "field 'tvOriginSize'", TextView.class);
        target.tvChangeSize = Utils.findRequiredViewAsType(source, R.id.tv_activity_compress_change_size, "field 'tvChangeSize'", TextView.class);
        target.bubbleSeekBar1 = Utils.findRequiredViewAsType(source, R.id.seek_bar_1, "field 'bubbleSeekBar1'", BubbleSeekBar.class);
        target.bubbleSeekBar2 = Utils.findRequiredViewAsType(source, R.id.seek_bar_2, "field 'bubbleSeekBar2'", BubbleSeekBar.class);
        target.bubbleSeekBar3 = Utils.findRequiredViewAsType(source, R.id.seek_bar_3, "field 'bubbleSeekBar3'", BubbleSeekBar.class);
        // The player is bound here as well, and the activity later looks it up again by the same
        // id, getting the same view.
        target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare'");
        view7f090151 = view;
        // The debouncing listener drops clicks on any debounced view until the current one is
        // handled, so a quick double tap starts one compression, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_error_close, "method 'clickBack'");
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated call throw instead of nulling the fields again.
        VideoCompressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOriginSize = null;
        target.tvChangeSize = null;
        target.bubbleSeekBar1 = null;
        target.bubbleSeekBar2 = null;
        target.bubbleSeekBar3 = null;
        target.mNiceVideoPlayer = null;

        // Removing the listeners drops their hold on the activity, which each listener captures.
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
    }
}
