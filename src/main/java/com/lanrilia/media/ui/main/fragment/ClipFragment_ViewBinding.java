/*
 * Connects the clip screen's twelve clickable views to ClipFragment's handlers and later
 * disconnects them. The constructor looks up each view by id in source and keeps a reference to
 * it. It then installs a debouncing listener that calls the matching fragment method; four of the
 * eight handlers are reached from two ids each. unbind is meant to run once per binding. It drops
 * the fragment reference, removes every listener and clears every stored view, so the views stop
 * pointing back to the fragment.
 */
package com.lanrilia.media.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class ClipFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private ClipFragment target;

  /**
   * Each view field exists only so unbind can later remove the listener that view received.
   */
  private View rlActivityMainStartView;

  private View rlActivityTakeMusicView;

  private View rlActivityVideoCompressView;

  private View llActivityVideoCompressView;

  private View rlActivityVideoSpeedView;

  private View llActivityVideoSpeedView;

  private View rlActivityVideoGifView;

  private View rlActivityVideoRotateView;

  private View llActivityVideoRotateView;

  private View rlActivityVideoColorView;

  private View llActivityVideoColorView;

  private View rlActivityMyWorksView;

  /**
   * Runs on the UI thread. findRequiredView throws when an id is absent from source, quoting the
   * method name in its message. So a layout lacking any of the twelve ids fails at bind time
   * rather than at click time.
   */
  @UiThread
  public ClipFragment_ViewBinding(final ClipFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup; each result is stored in its own field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_activity_main_start, "method 'clickFile'");
    rlActivityMainStartView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run. A quick double tap therefore calls clickFile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_take_music, "method 'clickTakeMusic'");
    rlActivityTakeMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTakeMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_video_compress, "method 'clickVideoCompress'");
    rlActivityVideoCompressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoCompress();
      }
    });
    // A second id for clickVideoCompress; the same pairing is repeated below for speed, rotate and
    // color.
    view = Utils.findRequiredView(source, R.id.ll_activity_video_compress, "method 'clickVideoCompress'");
    llActivityVideoCompressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoCompress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_video_speed, "method 'clickVideoSpeed'");
    rlActivityVideoSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoSpeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_video_speed, "method 'clickVideoSpeed'");
    llActivityVideoSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoSpeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_video_gif, "method 'clickVideoGif'");
    rlActivityVideoGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoGif();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_video_rotate, "method 'clickVideoRotate'");
    rlActivityVideoRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoRotate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_video_rotate, "method 'clickVideoRotate'");
    llActivityVideoRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoRotate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_video_color, "method 'clickVideoColor'");
    rlActivityVideoColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_video_color, "method 'clickVideoColor'");
    llActivityVideoColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_my_works, "method 'clickMyWorks'");
    rlActivityMyWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyWorks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is already null, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled, so the views no longer hold anonymous
    // listeners that capture target.
    rlActivityMainStartView.setOnClickListener(null);
    rlActivityMainStartView = null;
    rlActivityTakeMusicView.setOnClickListener(null);
    rlActivityTakeMusicView = null;
    rlActivityVideoCompressView.setOnClickListener(null);
    rlActivityVideoCompressView = null;
    llActivityVideoCompressView.setOnClickListener(null);
    llActivityVideoCompressView = null;
    rlActivityVideoSpeedView.setOnClickListener(null);
    rlActivityVideoSpeedView = null;
    llActivityVideoSpeedView.setOnClickListener(null);
    llActivityVideoSpeedView = null;
    rlActivityVideoGifView.setOnClickListener(null);
    rlActivityVideoGifView = null;
    rlActivityVideoRotateView.setOnClickListener(null);
    rlActivityVideoRotateView = null;
    llActivityVideoRotateView.setOnClickListener(null);
    llActivityVideoRotateView = null;
    rlActivityVideoColorView.setOnClickListener(null);
    rlActivityVideoColorView = null;
    llActivityVideoColorView.setOnClickListener(null);
    llActivityVideoColorView = null;
    rlActivityMyWorksView.setOnClickListener(null);
    rlActivityMyWorksView = null;
  }
}
