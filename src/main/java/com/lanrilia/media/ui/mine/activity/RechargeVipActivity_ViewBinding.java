/*
 * Connects RechargeVipActivity's layout views to its fields and click methods, and undoes that on
 * unbind. The constructor looks up each required view under the root, casts it to the type the
 * activity declares, and attaches debouncing click listeners that call activity methods. Three
 * price rows are both fields and click targets; many labels and icons are fields only; the back,
 * info, login, confirm and two payment rows are click targets only. Views with listeners are held
 * in private fields so unbind, which may run once, can detach them.
 */
package com.lanrilia.media.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class RechargeVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind throws.
   */
  private RechargeVipActivity target;

  /**
   * Held only so unbind can remove this row's listener.
   */
  private View llMoneyOneView;

  private View llMoneyTwoView;

  private View llMoneyThreeView;

  /**
   * These six views have listeners but no field in the activity, so these references are the only
   * route for unbind to detach them.
   */
  private View backView;

  private View vipWebView;

  private View loginView;

  private View moneyConfirmView;

  private View wxPayView;

  private View aliPayView;

  @UiThread
  public RechargeVipActivity_ViewBinding(RechargeVipActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeVipActivity_ViewBinding(final RechargeVipActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names both the field and the
    // method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_activity_recharge_money_one, "field 'llMoneyOne' and method 'clickMoneyOne'");
    // The cast checks the view is a LinearLayout, and a mismatch throws with the field name.
    target.llMoneyOne = Utils.castView(view, R.id.ll_activity_recharge_money_one, "field 'llMoneyOne'", LinearLayout.class);
    llMoneyOneView = view;
    // Ignores a repeat click until the first has been handled, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoneyOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_recharge_money_two, "field 'llMoneyTwo' and method 'clickMoneyTwo'");
    target.llMoneyTwo = Utils.castView(view, R.id.ll_activity_recharge_money_two, "field 'llMoneyTwo'", LinearLayout.class);
    llMoneyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoneyTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_recharge_money_three, "field 'llMoneyThree' and method 'clickMoneyThree'");
    target.llMoneyThree = Utils.castView(view, R.id.ll_activity_recharge_money_three, "field 'llMoneyThree'", LinearLayout.class);
    llMoneyThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoneyThree();
      }
    });
    // From here to ivAli the views are bound as fields only; with no listeners they are not stored
    // for unbind.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_name, "field 'tvUsername'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_date, "field 'tvDeadline'", TextView.class);
    // Bound as a RecyclerView, so the layout's view with this id must be one or the cast fails.
    target.rvTips = Utils.findRequiredViewAsType(source, R.id.rv_recharge_tips, "field 'rvTips'", RecyclerView.class);
    target.tvMoneyOne = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_one, "field 'tvMoneyOne'", TextView.class);
    target.tvMoneyOneDelete = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_one_delete, "field 'tvMoneyOneDelete'", TextView.class);
    target.tvMoneyOneTip = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_one_tip, "field 'tvMoneyOneTip'", TextView.class);
    target.tvMoneyOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_one_title, "field 'tvMoneyOneTitle'", TextView.class);
    target.tvMoneyTwo = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_two, "field 'tvMoneyTwo'", TextView.class);
    target.tvMoneyTwoDelete = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_two_delete, "field 'tvMoneyTwoDelete'", TextView.class);
    target.tvMoneyTwoTip = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_two_tip, "field 'tvMoneyTwoTip'", TextView.class);
    target.tvMoneyTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_two_title, "field 'tvMoneyTwoTitle'", TextView.class);
    target.tvMoneyThree = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_three, "field 'tvMoneyThree'", TextView.class);
    target.tvMoneyThreeDelete = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_three_delete, "field 'tvMoneyThreeDelete'", TextView.class);
    target.tvMoneyThreeTip = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_three_tip, "field 'tvMoneyThreeTip'", TextView.class);
    target.tvMoneyThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_three_title, "field 'tvMoneyThreeTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money, "field 'tvMoney'", TextView.class);
    // The two payment icons are fields, while their parent rows further down carry the click
    // listeners.
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_mine_pay_wx, "field 'ivWx'", ImageView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_mine_pay_ali, "field 'ivAli'", ImageView.class);
    // Back has a listener but no field; only backView keeps it reachable for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The title operator icon calls enterVipWeb and is otherwise unbound.
    view = Utils.findRequiredView(source, R.id.iv_mine_title_operator, "method 'enterVipWeb'");
    vipWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterVipWeb();
      }
    });
    // The user header area calls clickLogin.
    view = Utils.findRequiredView(source, R.id.cl_mine_header_user, "method 'clickLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    // The recharge row calls clickMoneyConfirm.
    view = Utils.findRequiredView(source, R.id.ll_mine_pay_recharge, "method 'clickMoneyConfirm'");
    moneyConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoneyConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_pay_wx, "method 'clickWxPay'");
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxPay();
      }
    });
    // The second payment row calls clickWxAli, as the activity's method is named.
    view = Utils.findRequiredView(source, R.id.ll_mine_pay_ali, "method 'clickWxAli'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxAli();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeVipActivity target = this.target;
    // Guards against unbinding twice or after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one view fields in the activity are cleared, so it no longer holds references to
    // these views.
    target.llMoneyOne = null;
    target.llMoneyTwo = null;
    target.llMoneyThree = null;
    target.tvUsername = null;
    target.tvDeadline = null;
    target.rvTips = null;
    target.tvMoneyOne = null;
    target.tvMoneyOneDelete = null;
    target.tvMoneyOneTip = null;
    target.tvMoneyOneTitle = null;
    target.tvMoneyTwo = null;
    target.tvMoneyTwoDelete = null;
    target.tvMoneyTwoTip = null;
    target.tvMoneyTwoTitle = null;
    target.tvMoneyThree = null;
    target.tvMoneyThreeDelete = null;
    target.tvMoneyThreeTip = null;
    target.tvMoneyThreeTitle = null;
    target.tvMoney = null;
    target.ivWx = null;
    target.ivAli = null;

    // Each stored view drops its listener, whose anonymous class holds the activity, then its
    // reference is cleared.
    llMoneyOneView.setOnClickListener(null);
    llMoneyOneView = null;
    llMoneyTwoView.setOnClickListener(null);
    llMoneyTwoView = null;
    llMoneyThreeView.setOnClickListener(null);
    llMoneyThreeView = null;
    backView.setOnClickListener(null);
    backView = null;
    vipWebView.setOnClickListener(null);
    vipWebView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    moneyConfirmView.setOnClickListener(null);
    moneyConfirmView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
  }
}
