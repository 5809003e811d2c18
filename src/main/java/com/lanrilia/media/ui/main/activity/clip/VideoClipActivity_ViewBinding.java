/*
 * Connects VideoClipActivity to its layout. The constructor looks up four views by id and stores
 * them in the activity's fields. It then finds ten clickable views and wires each one to a single
 * click method on the activity. Each clickable view is also kept in a field here so that unbind
 * can later detach its listener and drop the reference. The binder holds the activity until unbind
 * is called, and unbind may run only once.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;
import com.lanrilia.media.widget.seek.VideoRangeSlider;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoClipActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views and clicks. unbind sets it to null, and that is how a
     * second unbind is detected.
     */
    private VideoClipActivity target;

    /**
     * Clickable views are kept only so that unbind can remove their listeners and drop the
     * references.
     */
    private View view7f09012e;
    private View view7f090183;
    private View view7f0902b7;
    private View view7f09017e;
    private View view7f09017f;
    private View view7f090178;
    private View view7f090181;
    private View view7f090180;
    private View view7f09017a;
    private View view7f09017b;

    @UiThread
    public VideoClipActivity_ViewBinding(VideoClipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoClipActivity_ViewBinding(final VideoClipActivity target, View source) {
        this.target = target;

        // One local is reused for every clickable view, and each is copied into its own field
        // right after lookup, before the next lookup overwrites it.
        View view;
        // Each view is cast to the declared type, so a view with the right id but another class
        // fails here rather than later inside the activity.
        target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_activity_video_voice_close, "field 'tvVoice'", TextView.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_activity_video_voice_close, "field 'ivVoice'", ImageView.class);
        target.mVideoRangeSlider = Utils.findRequiredViewAsType(source, R.id.video_range_slider, "field 'mVideoRangeSlider'", VideoRangeSlider.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_video_main_back, "method 'clickBack'");
        view7f09012e = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread has handled the current one, so a rapid double tap reaches clickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        // The remaining bindings follow the same pattern: find the view, keep it in its field,
        // then forward a debounced click to the matching activity method.
        view = Utils.findRequiredView(source, R.id.ll_activity_video_voice_close, "method 'clickCloseVoice'");
        view7f090183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCloseVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_video_clip_save, "method 'clickSave'");
        view7f0902b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_video_last, "method 'clickLast'");
        view7f09017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLast();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_video_next, "method 'clickNext'");
        view7f09017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_video_clip, "method 'clickClip'");
        view7f090178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClip();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_video_speed, "method 'clickSpeed'");
        view7f090181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSpeed();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_video_rotate, "method 'clickRotate'");
        view7f090180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRotate();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_video_compress, "method 'clickCompress'");
        view7f09017a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCompress();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_video_effect, "method 'clickEffect'");
        view7f09017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEffect();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the activity into a local before clearing the field, so the null check and the
        // clearing work on one value.
        VideoClipActivity target = this.target;
        // A second call finds the field already null and throws rather than touching views whose
        // references were dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected even if the activity
        // object outlives its window.
        target.mNiceVideoPlayer = null;
        target.tvVoice = null;
        target.ivVoice = null;
        target.mVideoRangeSlider = null;

        // Each listener is removed before its view reference is dropped. The listeners capture the
        // activity, so leaving them on the views would keep it reachable.
        view7f09012e.setOnClickListener(null);
        view7f09012e = null;
        view7f090183.setOnClickListener(null);
        view7f090183 = null;
        view7f0902b7.setOnClickListener(null);
        view7f0902b7 = null;
        view7f09017e.setOnClickListener(null);
        view7f09017e = null;
        view7f09017f.setOnClickListener(null);
        view7f09017f = null;
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
        view7f090181.setOnClickListener(null);
        view7f090181 = null;
        view7f090180.setOnClickListener(null);
        view7f090180 = null;
        view7f09017a.setOnClickListener(null);
        view7f09017a = null;
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
    }
}
