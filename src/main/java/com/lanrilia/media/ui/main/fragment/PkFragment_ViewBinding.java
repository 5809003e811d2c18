/*
 * Links a PkFragment to its layout: the constructor stores the RecyclerView with id rv_fragment_pk
 * in rvList, and unbind clears both that field and the held fragment.
 */
package com.lanrilia.media.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class PkFragment_ViewBinding implements Unbinder {
  private PkFragment target;

  @UiThread
  public PkFragment_ViewBinding(PkFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_pk, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
