/*
 * Binds FileCardFragment's rvChapter to the RecyclerView with id rv_fragment_file, throwing if it
 * is absent. unbind clears the field, and a second unbind throws.
 */
package com.lanrilia.media.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class FileCardFragment_ViewBinding implements Unbinder {
  private FileCardFragment target;

  @UiThread
  public FileCardFragment_ViewBinding(FileCardFragment target, View source) {
    this.target = target;

    target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rv_fragment_file, "field 'rvChapter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fragment's field can still be cleared after this.target is nulled.
    FileCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapter = null;
  }
}
