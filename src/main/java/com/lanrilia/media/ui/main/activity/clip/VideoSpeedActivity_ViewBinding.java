/*
 * Binds a VideoSpeedActivity to the views of its layout through ButterKnife's Unbinder contract
 * and routes taps to the activity's handler methods. The constructor looks up the video player and
 * eight speed labels by id and writes them into the activity's fields. It gives each speed label,
 * the share icon and the close icon a debounced click listener that calls the matching method on
 * the activity. Every view that got a listener is also kept in a private field here, so unbind can
 * detach it later. unbind works once: afterwards the activity's view fields are null and a second
 * call throws.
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
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoSpeedActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null marks the bindings
   * as cleared.
   */
  private VideoSpeedActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can remove it again. The share and
   * close icons are held only here, because the activity has no field for them.
   */
  private View boundSpeed0_2x;

  private View boundSpeed0_5x;

  private View boundSpeed2x;

  private View boundSpeed4x;

  private View boundSpeed6x;

  private View boundSpeed8x;

  private View boundSpeed10x;

  private View boundSpeed1x;

  private View boundShare;

  private View boundBack;

  @UiThread
  public VideoSpeedActivity_ViewBinding(VideoSpeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSpeedActivity_ViewBinding(final VideoSpeedActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException if the id is absent or the view is not a NiceVideoPlayer;
    // the quoted text only names this binding in that error message.
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    // One lookup serves both the field and the listener, and castView then checks that the same
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_video_speed_0_2x, "field 'tvSpeed0_2' and method 'clickSpeed0_2x'");
    target.tvSpeed0_2 = Utils.castView(view, R.id.tv_video_speed_0_2x, "field 'tvSpeed0_2'", TextView.class);
    boundSpeed0_2x = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled this one,
    // so a quick double tap calls clickSpeed0_2x only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed0_2x();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed_0_5x, "field 'tvSpeed0_5' and method 'clickSpeed0_5x'");
    target.tvSpeed0_5 = Utils.castView(view, R.id.tv_video_speed_0_5x, "field 'tvSpeed0_5'", TextView.class);
    boundSpeed0_5x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed0_5x();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed_1x, "field 'tvSpeed1' and method 'clickSpeed1x'");
    target.tvSpeed1 = Utils.castView(view, R.id.tv_video_speed_1x, "field 'tvSpeed1'", TextView.class);
    boundSpeed1x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed1x();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed_2x, "field 'tvSpeed2' and method 'clickSpeed2x'");
    target.tvSpeed2 = Utils.castView(view, R.id.tv_video_speed_2x, "field 'tvSpeed2'", TextView.class);
    boundSpeed2x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed2x();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed_4x, "field 'tvSpeed4' and method 'clickSpeed4x'");
    target.tvSpeed4 = Utils.castView(view, R.id.tv_video_speed_4x, "field 'tvSpeed4'", TextView.class);
    boundSpeed4x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed4x();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed_6x, "field 'tvSpeed6' and method 'clickSpeed6x'");
    target.tvSpeed6 = Utils.castView(view, R.id.tv_video_speed_6x, "field 'tvSpeed6'", TextView.class);
    boundSpeed6x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed6x();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed_8x, "field 'tvSpeed8' and method 'clickSpeed8x'");
    target.tvSpeed8 = Utils.castView(view, R.id.tv_video_speed_8x, "field 'tvSpeed8'", TextView.class);
    boundSpeed8x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed8x();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed_10x, "field 'tvSpeed10' and method 'clickSpeed10x'");
    target.tvSpeed10 = Utils.castView(view, R.id.tv_video_speed_10x, "field 'tvSpeed10'", TextView.class);
    boundSpeed10x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed10x();
      }
    });
    // Only a method is bound here, so the view is found but written to no activity field.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare'");
    boundShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_error_close, "method 'clickBack'");
    boundBack = view;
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
    // The field is read into a local and cleared before any other step, so a repeat call fails at
    // the null check instead of touching views already released.
    VideoSpeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null rather than views of the old
    // layout.
    target.mNiceVideoPlayer = null;
    target.tvSpeed0_2 = null;
    target.tvSpeed0_5 = null;
    target.tvSpeed1 = null;
    target.tvSpeed2 = null;
    target.tvSpeed4 = null;
    target.tvSpeed6 = null;
    target.tvSpeed8 = null;
    target.tvSpeed10 = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // activity reachable; nulling the field then drops this object's own reference.
    boundSpeed0_2x.setOnClickListener(null);
    boundSpeed0_2x = null;
    boundSpeed0_5x.setOnClickListener(null);
    boundSpeed0_5x = null;
    boundSpeed1x.setOnClickListener(null);
    boundSpeed1x = null;
    boundSpeed2x.setOnClickListener(null);
    boundSpeed2x = null;
    boundSpeed4x.setOnClickListener(null);
    boundSpeed4x = null;
    boundSpeed6x.setOnClickListener(null);
    boundSpeed6x = null;
    boundSpeed8x.setOnClickListener(null);
    boundSpeed8x = null;
    boundSpeed10x.setOnClickListener(null);
    boundSpeed10x = null;
    boundShare.setOnClickListener(null);
    boundShare = null;
    boundBack.setOnClickListener(null);
    boundBack = null;
  }
}
