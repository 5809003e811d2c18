/*
 * Binds CollectMineActivity's two RecyclerView fields and wires the clear and back views to
 * clickClean and back through debouncing click listeners. unbind reverses each step and may run
 * only once.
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

public class CollectMineActivity_ViewBinding implements Unbinder {
  private CollectMineActivity target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View view6fa;

  private View view6eb;

  @UiThread
  public CollectMineActivity_ViewBinding(CollectMineActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectMineActivity_ViewBinding(final CollectMineActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at bind time if the layout lacks this id, rather than leaving the
    // field null.
    target.rvSortRight = Utils.findRequiredViewAsType(source, R.id.rv_sort_right, "field 'rvSortRight'", RecyclerView.class);
    target.rvSortCollectRight = Utils.findRequiredViewAsType(source, R.id.rv_sort_collect_right, "field 'rvSortCollectRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_history_collect_clear, "method 'clickClean'");
    view6fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClean();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view6eb = view;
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
    CollectMineActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSortRight = null;
    target.rvSortCollectRight = null;

    // Detaching the listener drops the listener's reference to the activity along with the view's.
    view6fa.setOnClickListener(null);
    view6fa = null;
    view6eb.setOnClickListener(null);
    view6eb = null;
  }
}
