/*
 * Shows a screen of three swipeable pages, each a FileCardFragment for one category key, under a
 * sliding tab strip, with a back button that closes the screen. initView first reads the "act"
 * string from the launching intent and then builds the pages, so every fragment receives that
 * value in its arguments along with its key. Titles and keys are paired by index: page i is titled
 * arrTabTitle1[i] and filtered by arrTabTitleKey1[i]. The page lists and adapter live in fields,
 * and a guard on the title list keeps a second build from adding duplicate pages.
 */
package com.lanrilia.media.ui.main.activity.clip;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.lanrilia.media.R;
import com.lanrilia.media.ui.main.fragment.FileCardFragment;
import com.lanrilia.media.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import reforce.bigman.com.customtablayout.CustomSlidingTablayout;

public class SwitchFileActivity extends BaseActivity {

    // tab titles and the matching fragment type keys
    private String[] arrTabTitle1 = {"Video", "photo", "All"};
    /**
     * Must be at least as long as arrTabTitle1, since the build loop reads it with the same index;
     * entry i becomes the "type" argument of page i.
     */
    private String[] arrTabTitleKey1 = {"video", "photo", "all"};


    @BindView(R.id.tabs_fragment_alarm)
    CustomSlidingTablayout tbAlarm;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    /**
     * Tab titles in page order; the adapter receives this list, and a non-empty list is what marks
     * the pages as already built.
     */
    List<String> channelNames = new ArrayList<>();
    /**
     * Fragments in the same order as channelNames, one per tab.
     */
    List<Fragment> mNewsFragmentList = new ArrayList<>();

    private BaseFragmentAdapter fragmentAdapter;

    @OnClick(R.id.iv_activity_switch_back)
    public void clickBack() {
        finish();
    }

    /**
     * Holds the intent's "act" extra for every page; initView overwrites the empty default, and
     * the result is null when the intent has no such extra.
     */
    private String mStartActivity = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_file;
    }


    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(SwitchFileActivity.this, true, R.color.main_top);
        // Read before the pages are built, because each fragment captures this value in its
        // arguments when it is created.
        mStartActivity = getIntent().getStringExtra("act");
        initTabTitle1();
    }

    private void initTabTitle1() {
        try {
            // Skips the build when pages already exist or either array is empty, so repeated calls
            // never duplicate tabs.
            if (channelNames.size() != 0 || arrTabTitle1.length == 0 || arrTabTitleKey1.length == 0) {
                return;
            }
            for (int i = 0; i < arrTabTitle1.length; i++) {
                channelNames.add(arrTabTitle1[i]);
                mNewsFragmentList.add(createListFragments(arrTabTitleKey1[i], mStartActivity));
            }
            // Creates the adapter on first build and otherwise swaps the new lists into the
            // existing one.
            if (fragmentAdapter == null) {
                fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, channelNames);
            } else {
                fragmentAdapter.setFragments(getSupportFragmentManager(), mNewsFragmentList, channelNames);
            }
            mViewPager.setAdapter(fragmentAdapter);
            // Linked only after the pager has its adapter, so the strip attaches to a pager that
            // already holds its pages.
            tbAlarm.setViewPager(mViewPager);
            mViewPager.setCurrentItem(0);
            fragmentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure during the build is only logged, and the screen keeps whatever was set
            // up before the exception.
            e.printStackTrace();
        }

    }

    /**
     * Builds one page whose arguments carry the category key under "type" and the launch value
     * under "act"; arguments set this way are kept when the framework recreates the fragment.
     */
    private FileCardFragment createListFragments(String categoryKey, String mStartActivity) {
        FileCardFragment cardListFragment = new FileCardFragment();

        Bundle args = new Bundle();
        args.putString("type", categoryKey);
        args.putString("act", mStartActivity);
        cardListFragment.setArguments(args);
        return cardListFragment;
    }

}
