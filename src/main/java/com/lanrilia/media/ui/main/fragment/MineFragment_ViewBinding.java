/*
 * Binds MineFragment's views and click handlers for ButterKnife. The constructor finds each
 * required view in the inflated layout, stores six of them in the fragment's fields and wires
 * eleven click views to the matching fragment methods. Each listener is a
 * DebouncingOnClickListener, which drops a second tap that comes before the first has been
 * re-enabled on the main thread. unbind reverses all of this, clearing the fields and listeners so
 * the fragment no longer refers to the views.
 */
package com.lanrilia.media.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;
import com.lanrilia.media.widget.ImageViewPlus;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on that null value to detect a second
   * call.
   */
  private MineFragment target;

  /**
   * Each View field holds one click target so unbind can remove its listener. Views bound only to
   * fields, tvUserDesc and tvVersion, have no such field.
   */
  private View llRecommendView;

  private View tvUsernameView;

  private View ivHeadLogoView;

  private View llVipView;

  private View cacheView;

  private View historyView;

  private View collectView;

  private View systemView;

  private View contactView;

  private View informationView;

  private View recommendView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_mine_recommend, "field 'llRecommend' and method 'showQuestion'");
    // castView checks the found view against LinearLayout and throws with the field name if the
    // layout uses another type.
    target.llRecommend = Utils.castView(view, R.id.ll_mine_recommend, "field 'llRecommend'", LinearLayout.class);
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQuestion();
      }
    });
    // The name label is both a field and a click target; its tap goes to enterLogin1, while the
    // head image's tap goes to enterLogin.
    view = Utils.findRequiredView(source, R.id.tv_fragment_mine_username, "field 'tvUsername' and method 'enterLogin1'");
    target.tvUsername = Utils.castView(view, R.id.tv_fragment_mine_username, "field 'tvUsername'", TextView.class);
    tvUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterLogin1();
      }
    });
    // Bound with findRequiredViewAsType, which finds and casts in one step, because this view has
    // no click handler to keep.
    target.tvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_desc, "field 'tvUserDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus_fragment_mine_head_logo, "field 'ivHeadLogo' and method 'enterLogin'");
    target.ivHeadLogo = Utils.castView(view, R.id.iv_plus_fragment_mine_head_logo, "field 'ivHeadLogo'", ImageViewPlus.class);
    ivHeadLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterLogin();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_private_vip, "field 'llVip' and method 'showVip'");
    target.llVip = Utils.castView(view, R.id.ll_mine_private_vip, "field 'llVip'", LinearLayout.class);
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVip();
      }
    });
    // From here on the rows carry only click handlers, so no fragment field is set and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_cache, "method 'cleanHistory'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_private_history, "method 'enterHistory'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_private_collect, "method 'enterCollect'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_system, "method 'showSystem'");
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSystem();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_contact_qrcode, "method 'showContact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_private_web, "method 'enterInformation'");
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterInformation();
      }
    });
    // ll_mine_user_web routes to enterRecommend, and ll_mine_recommend, bound first, routes to
    // showQuestion; go by the id when changing either.
    view = Utils.findRequiredView(source, R.id.ll_mine_user_web, "method 'enterRecommend'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterRecommend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the rest, so any later call trips the guard even if a step below
    // throws.
    this.target = null;

    target.llRecommend = null;
    target.tvUsername = null;
    target.tvUserDesc = null;
    target.ivHeadLogo = null;
    target.tvVersion = null;
    target.llVip = null;

    // Each listener is removed before its view reference is dropped, because every anonymous
    // listener holds target and would otherwise keep the fragment reachable from the view.
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    tvUsernameView.setOnClickListener(null);
    tvUsernameView = null;
    ivHeadLogoView.setOnClickListener(null);
    ivHeadLogoView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
  }
}
