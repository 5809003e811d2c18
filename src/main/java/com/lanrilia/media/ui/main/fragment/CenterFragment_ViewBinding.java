/*
 * Connects CenterFragment to its layout. The constructor looks up the three grids and assigns them
 * to the fragment's fields, then attaches debounced click listeners to the three header views that
 * call clickTvMoreOne, clickTvMoreTwo and clickTvMoreThree. unbind undoes this once, clearing both
 * the fields and the listeners.
 */
package com.lanrilia.media.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0902d9;

  private View view7f0902db;

  private View view7f0902da;

  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the description string names the
    // field or method in that error.
    target.rvWordOne = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_one, "field 'rvWordOne'", RecyclerView.class);
    target.rvWordTwo = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_two, "field 'rvWordTwo'", RecyclerView.class);
    target.rvWordThree = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_three, "field 'rvWordThree'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_center_one, "method 'clickTvMoreOne'");
    view7f0902d9 = view;
    // The debouncing listener keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvMoreOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_center_two, "method 'clickTvMoreTwo'");
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvMoreTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_center_three, "method 'clickTvMoreThree'");
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvMoreThree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWordOne = null;
    target.rvWordTwo = null;
    target.rvWordThree = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
