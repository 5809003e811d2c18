/*
 * Connects InitActivity's two TextView fields to their layout views and clears them again on
 * unbind, in ButterKnife's generated binding form.
 */
package com.lanrilia.media.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class InitActivity_ViewBinding implements Unbinder {
  private InitActivity target;

  @UiThread
  public InitActivity_ViewBinding(InitActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitActivity_ViewBinding(InitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has another view type, naming the field
    // in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_splash_app_name, "field 'tvName'", TextView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_activity_splash_app_center_name, "field 'tvCenterName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCenterName = null;
  }
}
