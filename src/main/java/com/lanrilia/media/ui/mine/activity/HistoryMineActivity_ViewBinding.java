/*
 * Binds HistoryMineActivity's two RecyclerView fields and its clear and back click handlers to
 * views found under the activity's decor view. unbind nulls those fields, detaches the listeners,
 * and refuses a second call.
 */
package com.lanrilia.media.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class HistoryMineActivity_ViewBinding implements Unbinder {
  private HistoryMineActivity target;

  /**
   * These keep the clickable views so unbind can remove their listeners.
   */
  private View viewClean;

  private View viewBack;

  @UiThread
  public HistoryMineActivity_ViewBinding(HistoryMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryMineActivity_ViewBinding(final HistoryMineActivity target, View source) {
    this.target = target;

    View view;
    // Both lists are required views; a missing id or a non-RecyclerView there throws during
    // binding.
    target.rvSortRight = Utils.findRequiredViewAsType(source, R.id.rv_sort_right, "field 'rvSortRight'", RecyclerView.class);
    target.rvSortCollectRight = Utils.findRequiredViewAsType(source, R.id.rv_sort_collect_right, "field 'rvSortCollectRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_history_collect_clear, "method 'clickClean'");
    viewClean = view;
    // The debounced listener drops rapid repeat taps, so the confirm dialog is not opened twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClean();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMineActivity target = this.target;
    // The target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSortRight = null;
    target.rvSortCollectRight = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
