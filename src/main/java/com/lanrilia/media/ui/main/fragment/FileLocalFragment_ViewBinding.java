/*
 * Connects the fragment's rvChapter field to the view with id rv_fragment_file when constructed,
 * and clears it again on unbind.
 */
package com.lanrilia.media.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class FileLocalFragment_ViewBinding implements Unbinder {
  private FileLocalFragment target;

  @UiThread
  public FileLocalFragment_ViewBinding(FileLocalFragment target, View source) {
    this.target = target;

    target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rv_fragment_file, "field 'rvChapter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileLocalFragment target = this.target;
    // Unbinding is one-shot: the target is nulled below, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapter = null;
  }
}
