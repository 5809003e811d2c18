/*
 * Shows a local-media picker as three swipeable pages, each a FileLocalFragment for one key, under
 * a sliding tab strip, with a back button that closes the screen. initView reads the intent's
 * "act" string before building the pages, so each fragment gets that value and its key as
 * arguments. Titles and keys pair by index: the "Audio" tab, for example, gets the key "voice".
 * The page lists and adapter are fields, and a non-empty title list stops any second build from
 * adding duplicate tabs.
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
import com.lanrilia.media.ui.main.fragment.FileLocalFragment;
import com.lanrilia.media.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import reforce.bigman.com.customtablayout.CustomSlidingTablayout;

public class SwitchLocalFileActivity extends BaseActivity {

    // tab titles and the matching fragment type keys
    private String[] arrTabTitle1 = {"Video", "Audio", "GIF"};
    /**
     * Read with the same index as arrTabTitle1, so it must be at least as long; entry i is passed
     * as the "type" argument of page i.
     */
    private String[] arrTabTitleKey1 = {"video", "voice", "gif"};


    @BindView(R.id.tabs_fragment_alarm)
    CustomSlidingTablayout tbAlarm;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    /**
     * Tab titles in page order, handed to the adapter; once non-empty, they mark the pages as
     * built.
     */
    List<String> channelNames = new ArrayList<>();
    /**
     * Page fragments, one per title and in the same order.
     */
    List<Fragment> mNewsFragmentList = new ArrayList<>();

    private BaseFragmentAdapter fragmentAdapter;

    @OnClick(R.id.iv_activity_switch_back)
    public void clickBack() {
        finish();
    }

    /**
     * Holds the "act" extra passed on to every page; it is null after initView if the intent lacks
     * that extra.
     */
    private String mStartActivity = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_file_local;
    }


    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(SwitchLocalFileActivity.this, true, R.color.main_top);
        // Must be read before initTabTitle1, because the fragments capture it in their arguments
        // at creation.
        mStartActivity = getIntent().getStringExtra("act");
        initTabTitle1();
    }

    private void initTabTitle1() {
        try {
            // Returns early when tabs already exist or either array is empty, so a repeat call
            // adds no duplicates.
            if (channelNames.size() != 0 || arrTabTitle1.length == 0 || arrTabTitleKey1.length == 0) {
                return;
            }
            for (int i = 0; i < arrTabTitle1.length; i++) {
                channelNames.add(arrTabTitle1[i]);
                mNewsFragmentList.add(createListFragments(arrTabTitleKey1[i], mStartActivity));
            }
            // Creates an adapter on the first build and otherwise gives the existing one the new
            // lists.
            if (fragmentAdapter == null) {
                fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, channelNames);
            } else {
                fragmentAdapter.setFragments(getSupportFragmentManager(), mNewsFragmentList, channelNames);
            }
            mViewPager.setAdapter(fragmentAdapter);
            // The strip is linked after the pager has its adapter, so it attaches to a pager that
            // already has pages.
            tbAlarm.setViewPager(mViewPager);
            mViewPager.setCurrentItem(0);
            fragmentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Build errors are only logged, and the screen keeps whatever was set up before the
            // failure.
            e.printStackTrace();
        }

    }

    /**
     * Packs the key under "type" and the launch value under "act" into the fragment's arguments,
     * which the framework keeps if it recreates the fragment.
     */
    private FileLocalFragment createListFragments(String categoryKey, String mStartActivity) {
        FileLocalFragment cardListFragment = new FileLocalFragment();

        Bundle args = new Bundle();
        args.putString("type", categoryKey);
        args.putString("act", mStartActivity);
        cardListFragment.setArguments(args);
        return cardListFragment;
    }

}
