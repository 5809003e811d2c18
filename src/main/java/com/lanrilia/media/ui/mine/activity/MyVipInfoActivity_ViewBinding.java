/*
 * Connects MyVipInfoActivity's fields and click handlers to its layout. The constructor assigns
 * the name, date and list views, then attaches debouncing click listeners for the back view and
 * for the two recharge views. unbind clears the fields, detaches each listener and drops every
 * reference.
 */
package com.lanrilia.media.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class MyVipInfoActivity_ViewBinding implements Unbinder {
  private MyVipInfoActivity target;

  private View backView;

  private View rechargeOneLayoutView;

  private View rechargeOneButtonView;

  @UiThread
  public MyVipInfoActivity_ViewBinding(MyVipInfoActivity target) {
    // Searches from the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipInfoActivity_ViewBinding(final MyVipInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_my_vip_username, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_my_vip_date, "field 'tvDate'", TextView.class);
    // The RecyclerView must be assigned here, because initAdapter in the activity uses rvTips
    // directly.
    target.rvTips = Utils.findRequiredViewAsType(source, R.id.rv_my_vip_recharge_tips, "field 'rvTips'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The recharge layout and the recharge button both route to clickRecharge, so each keeps its
    // own reference for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_my_vip_recharge_one, "method 'clickRecharge'");
    rechargeOneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_vip_recharge_one, "method 'clickRecharge'");
    rechargeOneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipInfoActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.rvTips = null;

    // Listeners are detached before the references are nulled, so the views stop calling into the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    rechargeOneLayoutView.setOnClickListener(null);
    rechargeOneLayoutView = null;
    rechargeOneButtonView.setOnClickListener(null);
    rechargeOneButtonView = null;
  }
}
