/*
 * Connects HomeFragment to its inflated layout. The constructor looks up the grid and the two tab
 * underlines and stores them in the fragment's fields. It also attaches click listeners that
 * forward each of the seven shortcut and tab views to the matching clickOne to clickSeven handler.
 * unbind reverses all of this, clearing the fragment's fields and the listeners, and may run only
 * once per binding.
 */
package com.lanrilia.media.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View llFragmentHomeOne;

  private View llFragmentHomeTwo;

  private View llFragmentHomeThree;

  private View llFragmentHomeFour;

  private View llFragmentHomeFive;

  private View llFragmentHomeSix;

  private View llFragmentHomeSeven;

  /**
   * Each lookup fails if the id is missing from the layout, and the quoted text names the field or
   * method in the error message. The click views are kept in fields only so that unbind can detach
   * their listeners.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvOne = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_one, "field 'rvOne'", RecyclerView.class);
    target.viewBottomSix = Utils.findRequiredView(source, R.id.view_fragment_home_six, "field 'viewBottomSix'");
    target.viewBottomSeven = Utils.findRequiredView(source, R.id.view_fragment_home_seven, "field 'viewBottomSeven'");
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_one, "method 'clickOne'");
    llFragmentHomeOne = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_two, "method 'clickTwo'");
    llFragmentHomeTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_three, "method 'clickThree'");
    llFragmentHomeThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_four, "method 'clickFour'");
    llFragmentHomeFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFour();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_five, "method 'clickFive'");
    llFragmentHomeFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFive();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_six, "method 'clickSix'");
    llFragmentHomeSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSix();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_seven, "method 'clickSeven'");
    llFragmentHomeSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSeven();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOne = null;
    target.viewBottomSix = null;
    target.viewBottomSeven = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the fragment once its view is gone.
    llFragmentHomeOne.setOnClickListener(null);
    llFragmentHomeOne = null;
    llFragmentHomeTwo.setOnClickListener(null);
    llFragmentHomeTwo = null;
    llFragmentHomeThree.setOnClickListener(null);
    llFragmentHomeThree = null;
    llFragmentHomeFour.setOnClickListener(null);
    llFragmentHomeFour = null;
    llFragmentHomeFive.setOnClickListener(null);
    llFragmentHomeFive = null;
    llFragmentHomeSix.setOnClickListener(null);
    llFragmentHomeSix = null;
    llFragmentHomeSeven.setOnClickListener(null);
    llFragmentHomeSeven = null;
  }
}
