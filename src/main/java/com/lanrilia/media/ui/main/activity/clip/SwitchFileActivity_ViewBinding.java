/*
 * Connects SwitchFileActivity to its layout: the constructor looks up the tab strip and pager by
 * id, stores them in the activity's fields, and puts a debounced click listener on the back image
 * that calls clickBack. unbind reverses this by clearing the fields and the listener, and it may
 * run only once, because a second call throws.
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

public class SwitchFileActivity_ViewBinding implements Unbinder {
    private SwitchFileActivity target;

    private View viewBack;

    @UiThread
    public SwitchFileActivity_ViewBinding(SwitchFileActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchFileActivity_ViewBinding(final SwitchFileActivity target, View source) {
        this.target = target;
        // The lookup throws if the id is missing or the view has another type; the quoted text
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
        SwitchFileActivity target = this.target;
        // target doubles as the bound flag, so null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbAlarm = null;
        target.mViewPager = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
