/*
 * Runs the app's main screen: a bottom menu whose items each swap a fragment into the fl_root
 * container and recolor the menu icons and labels. Every menu handler follows the same order: make
 * the status bar translucent, call changeFunctionFragment, then highlight its own item. That
 * method keeps one fragment per tag alive, hiding the previous one and adding or showing the
 * chosen one, and records it in mCurrentFragment. At startup, initView opens the Clip item and,
 * when the manifest carries a channel, sends device and version data and an update check through
 * the presenter. The update answer comes back through returnAppUpdateInfo, which may show a dialog
 * that starts an APK download.
 */
package com.lanrilia.media.ui.main.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.contract.HomeContract;
import com.lanrilia.media.ui.main.fragment.CenterFragment;
import com.lanrilia.media.ui.main.fragment.ClipFragment;
import com.lanrilia.media.ui.main.fragment.HomeFragment;
import com.lanrilia.media.ui.main.fragment.MineFragment;
import com.lanrilia.media.ui.main.fragment.PkFragment;
import com.lanrilia.media.ui.main.model.HomeModel;
import com.lanrilia.media.ui.main.presenter.HomePresenter;
import com.lanrilia.media.utils.AppUtils;
import com.lanrilia.media.utils.DeviceIdUtil;
import com.lanrilia.media.utils.MyUtils;
import com.lanrilia.media.utils.PreferenceUtils;
import com.lanrilia.media.utils.ScreenUtils;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.widget.dialog.CustomDialog;

import java.util.HashMap;

/**
 * The presenter and model type parameters are handed to BaseActivity, and HomeContract.View is the
 * set of callbacks the presenter reports back through.
 */
public class MainActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.iv_main_menu_one)
    ImageView ivHome;
    @BindView(R.id.iv_main_menu_pk)
    ImageView ivPk;
    @BindView(R.id.iv_main_menu_data)
    ImageView ivData;
    @BindView(R.id.iv_main_menu_market)
    ImageView ivMarket;
    @BindView(R.id.iv_main_menu_three)
    ImageView ivMine;
    @BindView(R.id.tv_main_menu_one)
    TextView tvHome;
    @BindView(R.id.tv_main_menu_data)
    TextView tvData;
    @BindView(R.id.tv_main_menu_pk)
    TextView tvPk;
    @BindView(R.id.tv_main_menu_market)
    TextView tvMarket;
    @BindView(R.id.tv_main_menu_three)
    TextView tvMine;
    @BindView(R.id.rl_main_menu_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_main_menu_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_main_menu_pk)
    RelativeLayout rlPk;
    @BindView(R.id.rl_main_menu_market)
    RelativeLayout rlMarket;
    @BindView(R.id.rl_main_menu_three)
    RelativeLayout rlThree;
    private String strMap;
    private CustomDialog dialogUpdate;
    private String versionStringContent;
    private String versionStringName;
    private String versionUrl;
    private int versionCode;
    private OnClickActivityHomeListener mOnClickActivityHomeListener;
    private OnClickActivityDataListener mOnClickActivityDataListener;
    private OnClickActivityMarketListener mOnClickActivityMarketListener;
    private OnClickActivityAlarmListener mOnClickActivityAlarmListener;

    /**
     * The fragment currently shown in fl_root. It is null before the first switch and again after
     * the activity is recreated, and changeFunctionFragment handles both cases.
     */
    private Fragment mCurrentFragment;
    private CustomDialog customDialogNotification;
    private long lastClickTime;
    private static final double DOUBLE_TIME = 500;
    private MediaPlayer mediaPlayer;

    RequestOptions options = new RequestOptions().skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();

    @Override
    public void initPresenter() {
        // Links this activity as the view and mModel as the model, so the requests made through
        // mPresenter in initView can report back to returnApplicationInfo and returnAppUpdateInfo.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        // The Clip item is the starting screen. It is opened before the try block, so the screen
        // shows even if reading the manifest metadata fails.
        changeClipIcon();

        try {
            // GET_META_DATA is needed for metaData to be filled in. If the manifest has no
            // meta-data at all, metaData is null and the next line throws, which the catch
            // swallows, so neither request is sent.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) return;
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            // Without a channel entry, both the application-info report and the update check are
            // skipped.
            if (channel == null) return;

            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", AppConstant.APP_CODE);
            map.put("channelAbbreviation", channel);
            map.put("advertisingAbbreviation", "chuanshanjia");
            map.put("appVersionCode", AppUtils.getAppVersionCode());
            map.put("versionName", AppUtils.getAppVersionName());
            map.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
            // The phone number is sent only when a non-empty username is stored in preferences;
            // the same preference is read again to fetch the value.
            if (!PreferenceUtils.getString(MyApplication.context, "username", "").equals("")) {
                map.put("phonenumber", PreferenceUtils.getString(MyApplication.context, "username", ""));
            }
            mPresenter.putApplicationInfo(map);

            // The update check gets its own smaller map holding only the app code and channel, not
            // the device details sent above.
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("appCode", AppConstant.APP_CODE);
            map1.put("channelAbbreviation", channel);
            mPresenter.getAppUpdateInfo(map1);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // The player is stopped before release so its native resources are freed before the
            // activity is torn down.
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    private void dismissDialog() {
        if (customDialogNotification != null) {
            customDialogNotification.dismiss();
            // Clearing the reference makes a second call do nothing.
            customDialogNotification = null;
        }
    }

    private void dismissDialogAll() {
        if (dialogUpdate != null) {
            // Unlike dismissDialog, the reference is kept, so a later update response simply
            // replaces it with a new dialog.
            dialogUpdate.dismiss();
        }
    }

    @OnClick({R.id.rl_main_menu_one})
    public void changeHomeIcon() {
        StatusBarUtil.setTranslucentStatus(this);
        // The fragment is switched before the icons are recolored, so the highlight follows the
        // screen that was actually requested.
        changeFunctionFragment(HomeFragment.TAG, R.id.fl_root);
        selectHomeIcon();
    }

    @OnClick(R.id.rl_main_menu_pk)
    public void changePKIcon() {
        StatusBarUtil.setTranslucentStatus(this);
        changeFunctionFragment(CenterFragment.TAG, R.id.fl_root);
        selectPkIcon();
    }

    /**
     * No view field is bound for this item, so there is no pressed state to set for it; initView
     * also calls this handler at startup.
     */
    @OnClick(R.id.rl_main_menu_two)
    public void changeClipIcon() {
        StatusBarUtil.setTranslucentStatus(this);
        changeFunctionFragment(ClipFragment.TAG, R.id.fl_root);
        selectClipIcon();
    }

    /**
     * All five bound items are set back to their normal icon and title color, leaving no item
     * highlighted while Clip is shown.
     */
    private void selectClipIcon() {
        ivHome.setImageResource(R.drawable.icon_main_home_normal);
        ivData.setImageResource(R.drawable.icon_main_information_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
        ivPk.setImageResource(R.drawable.icon_main_pk_normal);
        tvPk.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    private void selectPkIcon() {
        ivHome.setImageResource(R.drawable.icon_main_home_normal);
        ivData.setImageResource(R.drawable.icon_main_information_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
        ivPk.setImageResource(R.drawable.icon_main_pk_press);
        tvPk.setTextColor(getResources().getColor(R.color.main_color));
    }


    private void selectHomeIcon() {
        ivHome.setImageResource(R.drawable.icon_main_home_press);
        ivData.setImageResource(R.drawable.icon_main_information_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.main_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));

        ivPk.setImageResource(R.drawable.icon_main_pk_normal);
        tvPk.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    @OnClick({R.id.rl_main_menu_data})
    public void changeDataIcon() {
        StatusBarUtil.setTranslucentStatus(this);
        // Both this handler and changeMarketIcon use PkFragment.TAG, so they share one fragment.
        // For example, tapping data and then market finds the same fragment, returns early because
        // it is already current, and only the highlight moves.
        changeFunctionFragment(PkFragment.TAG, R.id.fl_root);
        selectDataIcon();
    }

    /**
     * The pattern is the same for every select method: the four other items are reset and only
     * this item gets its pressed icon and main_color title.
     */
    private void selectDataIcon() {
        ivHome.setImageResource(R.drawable.icon_main_home_normal);
        ivData.setImageResource(R.drawable.icon_main_information_press);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.main_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));

        ivPk.setImageResource(R.drawable.icon_main_pk_normal);
        tvPk.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    @OnClick({R.id.rl_main_menu_market})
    public void changeMarketIcon() {
        StatusBarUtil.setTranslucentStatus(this);
        changeFunctionFragment(PkFragment.TAG, R.id.fl_root);
        selectMarketIcon();
    }

    private void selectMarketIcon() {
        ivHome.setImageResource(R.drawable.icon_main_home_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_press);
        ivData.setImageResource(R.drawable.icon_main_information_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);

        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMarket.setTextColor(getResources().getColor(R.color.main_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));

        ivPk.setImageResource(R.drawable.icon_main_pk_normal);
        tvPk.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    private void selectAlarmIcon() {
        ivHome.setImageResource(R.drawable.icon_main_home_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        ivData.setImageResource(R.drawable.icon_main_information_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    @OnClick({R.id.rl_main_menu_three})
    public void changeMineIcon() {
        StatusBarUtil.setTranslucentStatus(this);
        changeFunctionFragment(MineFragment.TAG, R.id.fl_root);
        selectMineIcon();
    }

    private void selectMineIcon() {
        ivHome.setImageResource(R.drawable.icon_main_home_normal);
        ivData.setImageResource(R.drawable.icon_main_information_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_press);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);

        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.main_color));

        ivPk.setImageResource(R.drawable.icon_main_pk_normal);
        tvPk.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    /**
     * 切换重点功能fragment
     */
    public void changeFunctionFragment(String tag, int id) {
        // Skipping the switch while finishing avoids starting fragment transactions on an activity
        // that is going away.
        if (isFinishing()) {
            return;
        }
        // Looking up by tag first reuses a fragment the manager already holds, including one
        // restored after recreation, rather than adding a second copy under the same tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // The factory returns a new MineFragment for any tag it does not know, rather than
            // null.
            fragment = getFragmentByTag(tag);
            if (fragment == null) {
                throw new NullPointerException("you should create a new Fragment by Tag " + tag);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The new fragment is added and the previous one is hidden in a single transaction, so
            // the two never show at once.
            transaction.add(id, fragment, tag);
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            // commitAllowingStateLoss lets the switch go through even after the state has been
            // saved. If that state is lost, the lookup by tag above recovers the fragment on the
            // next tap.
            transaction.commitAllowingStateLoss();
            mCurrentFragment = fragment;
        } else {
            // Tapping the item that is already shown does nothing, so no empty transaction is
            // committed.
            if (mCurrentFragment == fragment) {
                return;
            }
            // A fragment found by tag but no longer added is treated like a new one and added back
            // under the same tag.
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                transaction.add(id, fragment, tag);
                transaction.commitAllowingStateLoss();
                mCurrentFragment = fragment;
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (mCurrentFragment != null) {
                    // The normal path: only the last shown fragment needs hiding.
                    transaction.hide(mCurrentFragment);
                } else {
                    // Restored after a recreation: the tab shown before is back and visible, and
                    // mCurrentFragment is not, so every other restored fragment is hidden.
                    for (Fragment restored : getSupportFragmentManager().getFragments()) {
                        if (restored != fragment) {
                            transaction.hide(restored);
                        }
                    }
                }
                // Hiding and then showing in the same transaction leaves the fragment visible; the
                // hidden state set here is overridden by show before the commit.
                transaction.hide(fragment);
                transaction.show(fragment).commitAllowingStateLoss();
                // Recording the shown fragment here is what lets the next switch hide it and lets
                // the early return catch repeated taps.
                mCurrentFragment = fragment;
            }
        }
    }

    /**
     * 获取Fragment
     */
    private Fragment getFragmentByTag(String tag) {
        // Tags are compared by equals, so only the exact TAG constants of the five fragment
        // classes create their matching fragment.
        if (HomeFragment.TAG.equals(tag)) {
            return new HomeFragment();
        } else if (ClipFragment.TAG.equals(tag)) {
            return new ClipFragment();
        } else if (PkFragment.TAG.equals(tag)) {
            return new PkFragment();
        } else if (MineFragment.TAG.equals(tag)) {
            return new MineFragment();
        } else if (CenterFragment.TAG.equals(tag)) {
            return new CenterFragment();
        }
        // Unknown tags fall through to a fresh MineFragment.
        return new MineFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            // Back moves the whole task to the background instead of finishing, so this activity
            // and its fragments stay alive for the next launch.
            moveTaskToBack(true);
            return true;
        }
        // Every other key goes through normal handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public interface OnClickActivityHomeListener {
        void refreshHome();
    }

    public interface OnClickActivityDataListener {
        void refreshData();
    }

    public interface OnClickActivityMarketListener {
        void refreshMarket();
    }

    public interface OnClickActivityAlarmListener {
        void refreshAlarm();
    }

    public void clickCenter() {
        // Runs exactly the same steps as tapping the pk menu item, so the CenterFragment screen is
        // shown and the pk item is highlighted.
        changePKIcon();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnApplicationInfo(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnAppUpdateInfo(BaseDataListBean baseDataListBean) {
        // Only a response whose code is the string "200" is used. Any other code leaves the
        // version fields unchanged and shows no dialog.
        if (baseDataListBean.getCode().equals("200")) {
            if (baseDataListBean.getData().getAppDescription() != null) {
                // Null fields keep their earlier values, so a partial response does not clear text
                // that was already received.
                versionStringContent = baseDataListBean.getData().getAppDescription();
            }
            if (baseDataListBean.getData().getAppVersionName() != null) {
                versionStringName = baseDataListBean.getData().getAppVersionName();
            }
            if (baseDataListBean.getData().getAppDownloadUrl() != null) {
                versionUrl = baseDataListBean.getData().getAppDownloadUrl();
            }
            versionCode = baseDataListBean.getData().getAppVersionCode();

            // The dialog appears only when the server's version code is strictly greater than the
            // installed one. For example, server 12 against installed 11 shows it, while 11
            // against 11 shows nothing.
            if (versionCode > MyUtils.getPackageCode(MainActivity.this)) {
                dialogUpdate = new CustomDialog.Builder(MainActivity.this)
                        .style(R.style.dialog_custom)
                        .widthpx(ScreenUtils.getScreenWidth(MainActivity.this) / 3 * 2)
                        .cancelTouchout(false)
                        .view(R.layout.dialog_mine_update)
                        .heightpx(ScreenUtils.getScreenHeight(MainActivity.this))
                        .addViewOnclick(R.id.btn_dialog_activity_mine_version_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only closes the dialog; nothing is downloaded.
                                dismissDialogAll();
                            }
                        })
                        .addViewOnclick(R.id.btn_dialog_activity_mine_version_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The manager is kept in a field so the reference outlives
                                    // this click handler. Any exception while setting up or
                                    // starting the download shows a short failure toast instead of
                                    // crashing.
                                    manager = DownloadManager.getInstance(MainActivity.this);
                                    // The APK is saved as appupdate.apk in a voice folder under
                                    // the root of external storage, using the URL from the last
                                    // successful response.
                                    manager.setApkName("appupdate.apk")
                                            .setApkUrl(versionUrl)
                                            .setDownloadPath(Environment.getExternalStorageDirectory() + "/voice")
                                            .setSmallIcon(R.drawable.icon_logo)
                                            .download();
                                } catch (Exception e) {
                                    ToastUitl.showShort("下载失败");
                                }
                                // The dialog closes whether or not the download started.
                                dismissDialogAll();
                            }
                        })
                        .build();
                dialogUpdate.show();
                // The text views are looked up only after show(), so the dialog's layout is in
                // place when they are read.
                TextView textViewName = dialogUpdate.findViewById(R.id.tv_dialog_activity_mine_version_name);
                TextView textViewDesc = dialogUpdate.findViewById(R.id.tv_dialog_activity_mine_version_desc);

                // The labels are filled from the fields set above, so they show the latest values
                // the server sent.
                textViewName.setText("版本号：" + versionStringName);
                textViewDesc.setText("更新内容：" + versionStringContent);
            }

        }
    }

    /**
     * Holds the update download manager created in the confirm handler; it stays null until the
     * user confirms an update.
     */
    private DownloadManager manager;

    @Override
    public int getLayoutId() {
        // This layout must contain fl_root and every menu view bound above, since each item's
        // handler writes to all of them.
        return R.layout.activity_main;
    }

    private void refresh() {

    }
}
