/*
 * Connects a PlayVerticalListActivity to its layout. The player, one list and three text views go
 * into the activity's fields, and a debounced click on the tv_back view calls back. unbind clears
 * them and detaches that listener; calling it again throws.
 */
package com.lanrilia.media.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class PlayVerticalListActivity_ViewBinding implements Unbinder {
  private PlayVerticalListActivity target;

  private View viewBack;

  @UiThread
  public PlayVerticalListActivity_ViewBinding(PlayVerticalListActivity target) {
    // Views are looked up from the decor view, so this must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVerticalListActivity_ViewBinding(final PlayVerticalListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view class throws here, naming the field in the message.
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.rvRectangle = Utils.findRequiredViewAsType(source, R.id.rv_activity_player_rectangle, "field 'rvRectangle'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvTitle'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_play_list_total_user, "field 'tvUser'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_play_list_total_collect, "field 'tvCollect'", TextView.class);
    // Unlike the horizontal list screen, back is bound to tv_back rather than iv_toolbar_back, so
    // the two layouts need different ids.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewBack = view;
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
    PlayVerticalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceVideoPlayer = null;
    target.rvRectangle = null;
    target.tvTitle = null;
    target.tvUser = null;
    target.tvCollect = null;

    // Detaching the listener stops the view from keeping the activity reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
