/*
 * Connects SwitchLocalFileActivity to its layout: it finds the tab strip and pager by id, assigns
 * them to the activity's fields, and gives the back image a debounced listener that calls
 * clickBack. unbind clears those fields and the listener again and throws if it is called after
 * the bindings are already gone, so each instance unbinds once.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.media.R;

import reforce.bigman.com.customtablayout.CustomSlidingTablayout;

public class SwitchLocalFileActivity_ViewBinding implements Unbinder {
    private SwitchLocalFileActivity target;

    private View viewBack;

    @UiThread
    public SwitchLocalFileActivity_ViewBinding(SwitchLocalFileActivity target) {
        // Takes the decor view as the search root, which needs the activity's layout to be in
        // place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchLocalFileActivity_ViewBinding(final SwitchLocalFileActivity target, View source) {
        this.target = target;
        // Throws when the id is absent or the view is not of the expected type; the quoted text
        // names the field in that error.
        target.tbAlarm = Utils.findRequiredViewAsType(source, R.id.tabs_fragment_alarm, "field 'tbAlarm'", CustomSlidingTablayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        viewBack = Utils.findRequiredView(source, R.id.iv_activity_switch_back, "method 'clickBack'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchLocalFileActivity target = this.target;
        // A null target is the sign that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbAlarm = null;
        target.mViewPager = null;

        // Dropping the listener removes its hold on the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
