/*
 * Connects a MainActivity to its layout. The constructor looks up each bottom-menu view by id,
 * stores it in the activity's fields and attaches click listeners that call the activity's menu
 * methods; unbind reverses all of it. The six clickable views are also kept in this object, so
 * unbind can remove their listeners after clearing the activity's fields. Construction must follow
 * setting the content view, and unbind may run only once.
 */
package com.lanrilia.media.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind rejects a second call.
   */
  private MainActivity target;

  /**
   * Kept so unbind can detach the listener; the activity's field rlOne is cleared separately.
   */
  private View rlMainMenuOneView;

  private View rlMainMenuDataView;

  private View rlMainMenuPkView;

  private View rlMainMenuMarketView;

  private View rlMainMenuThreeView;

  private View rlMainMenuTwoView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout edit that drops an id therefore fails here rather than as a later
    // null.
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_one, "field 'ivHome'", ImageView.class);
    target.ivPk = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_pk, "field 'ivPk'", ImageView.class);
    target.ivData = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_data, "field 'ivData'", ImageView.class);
    target.ivMarket = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_market, "field 'ivMarket'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_three, "field 'ivMine'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_one, "field 'tvHome'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_data, "field 'tvData'", TextView.class);
    target.tvPk = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_pk, "field 'tvPk'", TextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_market, "field 'tvMarket'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_three, "field 'tvMine'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.rl_main_menu_one, "field 'rlOne' and method 'changeHomeIcon'");
    target.rlOne = Utils.castView(view, R.id.rl_main_menu_one, "field 'rlOne'", RelativeLayout.class);
    rlMainMenuOneView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so quick repeated taps do not run the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHomeIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_data, "field 'rlData' and method 'changeDataIcon'");
    target.rlData = Utils.castView(view, R.id.rl_main_menu_data, "field 'rlData'", RelativeLayout.class);
    rlMainMenuDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDataIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_pk, "field 'rlPk' and method 'changePKIcon'");
    target.rlPk = Utils.castView(view, R.id.rl_main_menu_pk, "field 'rlPk'", RelativeLayout.class);
    rlMainMenuPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePKIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_market, "field 'rlMarket' and method 'changeMarketIcon'");
    target.rlMarket = Utils.castView(view, R.id.rl_main_menu_market, "field 'rlMarket'", RelativeLayout.class);
    rlMainMenuMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMarketIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_three, "field 'rlThree' and method 'changeMineIcon'");
    target.rlThree = Utils.castView(view, R.id.rl_main_menu_three, "field 'rlThree'", RelativeLayout.class);
    rlMainMenuThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMineIcon();
      }
    });
    // This menu item has a click handler but no activity field, so the view is held only here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_main_menu_two, "method 'changeClipIcon'");
    rlMainMenuTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClipIcon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding views after the binding is
    // released.
    target.flRoot = null;
    target.ivHome = null;
    target.ivPk = null;
    target.ivData = null;
    target.ivMarket = null;
    target.ivMine = null;
    target.tvHome = null;
    target.tvData = null;
    target.tvPk = null;
    target.tvMarket = null;
    target.tvMine = null;
    target.rlOne = null;
    target.rlData = null;
    target.rlPk = null;
    target.rlMarket = null;
    target.rlThree = null;

    // The listeners capture target, so they are removed; otherwise the views would keep the
    // activity reachable.
    rlMainMenuOneView.setOnClickListener(null);
    rlMainMenuOneView = null;
    rlMainMenuDataView.setOnClickListener(null);
    rlMainMenuDataView = null;
    rlMainMenuPkView.setOnClickListener(null);
    rlMainMenuPkView = null;
    rlMainMenuMarketView.setOnClickListener(null);
    rlMainMenuMarketView = null;
    rlMainMenuThreeView.setOnClickListener(null);
    rlMainMenuThreeView = null;
    rlMainMenuTwoView.setOnClickListener(null);
    rlMainMenuTwoView = null;
  }
}
