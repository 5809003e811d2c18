/*
 * Connects `SystemSettingActivity`'s views and click methods by resource id. The constructor finds
 * each required view under a root view, fills the `btnOutLogin` and `tvVersion` fields, and
 * attaches listeners that call `enterLogin`, `back` and `clickDelete`. The clickable views are
 * kept in fields so that `unbind` can detach their listeners and drop every reference to the
 * activity; `unbind` may be called only once.
 */
package com.lanrilia.media.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  private View btnOutLoginView;
  private View ivBackView;
  private View btnDeleteUserView;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_activity_set_out_login, "field 'btnOutLogin' and method 'enterLogin'");
    target.btnOutLogin = Utils.castView(view, R.id.btn_activity_set_out_login, "field 'btnOutLogin'", Button.class);
    btnOutLoginView = view;
    // ButterKnife's debouncing listener ignores taps that come in quick succession, so a double
    // tap does not call `enterLogin` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterLogin();
      }
    });
    // The version label is only bound to a field and gets no click handler.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_login_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_set_delete_user, "method 'clickDelete'");
    btnDeleteUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second call finds `target` already null and throws, which guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOutLogin = null;
    target.tvVersion = null;

    // Clearing the listeners removes the anonymous classes that hold `target`, so the views no
    // longer keep the activity alive.
    btnOutLoginView.setOnClickListener(null);
    btnOutLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnDeleteUserView.setOnClickListener(null);
    btnDeleteUserView = null;
  }
}
