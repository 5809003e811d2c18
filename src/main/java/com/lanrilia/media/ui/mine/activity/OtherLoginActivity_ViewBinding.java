/*
 * Connects OtherLoginActivity to its layout. The constructor looks up each required view under the
 * given root, stores three of them in the activity's fields and routes clicks on seven views to
 * the activity's handler methods. Each clickable view is kept in a field here so that unbind can
 * detach its listener later. unbind works once: it clears the activity's fields and every
 * listener, and a second call throws.
 */
package com.lanrilia.media.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class OtherLoginActivity_ViewBinding implements Unbinder {
  private OtherLoginActivity target;

  /**
   * Held only so unbind can remove the listener; the other view fields below serve the same
   * purpose.
   */
  private View userWebView;

  private View privateWebView;

  private View backView;

  private View loginWxView;

  private View loginQQView;

  private View loginView;

  private View forgetPasswordView;

  @UiThread
  public OtherLoginActivity_ViewBinding(OtherLoginActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLoginActivity_ViewBinding(final OtherLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view; findRequiredView puts it in
    // the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_activity_login_user_web, "field 'tvUserWeb' and method 'clickUserWeb'");
    target.tvUserWeb = Utils.castView(view, R.id.tv_activity_login_user_web, "field 'tvUserWeb'", TextView.class);
    userWebView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive right after one it has just
    // handled, so a quick double tap does not run clickUserWeb twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_login_private_web, "field 'tvPrivateWeb' and method 'clickPrivateWeb'");
    target.tvPrivateWeb = Utils.castView(view, R.id.tv_activity_login_private_web, "field 'tvPrivateWeb'", TextView.class);
    privateWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivateWeb();
      }
    });
    // cbLogin gets no listener, so no view is stored for it and unbind only clears the field.
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_activity_login, "field 'cbLogin'", CheckBox.class);
    // A view bound only to a method is neither cast nor stored on the activity; just its listener
    // is set.
    view = Utils.findRequiredView(source, R.id.iv_activity_login_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_login_wx, "method 'clickLoginWx'");
    loginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_login_qq, "method 'clickLoginQQ'");
    loginQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_login_phone, "method 'clickLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_login_forget_password, "method 'clickForgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLoginActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserWeb = null;
    target.tvPrivateWeb = null;
    target.cbLogin = null;

    // Listeners are removed as well as references dropped, so a view that outlives this binding no
    // longer calls into the activity.
    userWebView.setOnClickListener(null);
    userWebView = null;
    privateWebView.setOnClickListener(null);
    privateWebView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginWxView.setOnClickListener(null);
    loginWxView = null;
    loginQQView.setOnClickListener(null);
    loginQQView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
