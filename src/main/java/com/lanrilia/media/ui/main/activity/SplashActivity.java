/*
 * Decides where the app goes after launch. initView first restores a stored token if the in-memory
 * one is empty. It then sends three requests (advert, common settings, pay switches), plus a
 * fourth for user info only when a token is present, and sets pending to that count. Each return
 * callback and each error tip calls answered, which counts down and, on reaching zero, opens
 * GuideActivity on the first run or MainActivity after that, then finishes. The pay and user
 * callbacks also write the shared MyApplication flags openVip, openAd and isVip, and may clear
 * access_token.
 */
package com.lanrilia.media.ui.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.contract.SplashContract;
import com.lanrilia.media.ui.main.model.SplashModel;
import com.lanrilia.media.ui.main.presenter.SplashPresenter;
import com.lanrilia.media.utils.AppUtils;
import com.lanrilia.media.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * Start screen: restores a stored login, asks the server for the switches and the user's state, then opens
 * the guide on the first start and the main screen after that. Errors never hold it up.
 */
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    /**
     * Replies still outstanding; it is set before any request goes out so that even an early reply
     * counts against the right total.
     */
    private int pending;
    /**
     * Becomes true once the next screen is started, so callbacks that arrive after the count has
     * reached zero or below do nothing.
     */
    private boolean entered;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_activity_splash_name)).setText(InitActivity.getAppName(this));
        if (MyApplication.access_token.equals("")) {
            // Falls back to the token kept in preferences, with an empty string when none is
            // stored; an empty token means logged out everywhere below.
            MyApplication.access_token = PreferenceUtils.getString(MyApplication.context, "token", "");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        // The pay request copies appCode from the base map and adds channel and version, so the
        // two maps share the key without sharing one object.
        HashMap<String, Object> payMap = new HashMap<>(map);
        payMap.put("channelAbbreviation", getChannel());
        payMap.put("appVersionCode", AppUtils.getAppVersionCode());
        boolean logged = !MyApplication.access_token.equals("");
        // The count matches the requests sent below: logged in means advert, common, pay and user,
        // so 4; otherwise 3.
        pending = logged ? 4 : 3;
        mPresenter.getSplashAdvertInfo(map);
        mPresenter.getSettingCommonInfo(map);
        mPresenter.getPayStatusInfo(payMap);
        if (logged) {
            HashMap<String, Object> userMap = new HashMap<>();
            userMap.put("app_sso_token", MyApplication.access_token);
            mPresenter.getUserInformationInfo(userMap);
        }
    }

    /**
     * Reads UMENG_CHANNEL from the manifest meta-data; an unknown package or a missing meta-data
     * bundle (the NullPointerException) yields an empty string.
     */
    private String getChannel() {
        try {
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return "";
        }
    }

    /** One answer (or failure) is in; after the last one the next screen opens. */
    private void answered() {
        // Pre-decrement: with pending at 3, the third call brings it to 0 and falls through to
        // open the next screen.
        if (--pending > 0 || entered) {
            return;
        }
        entered = true;
        // The flag is read before it is written as true, so only the first completed start sees
        // false and goes to the guide.
        boolean guided = PreferenceUtils.getBoolean(MyApplication.context, "guide_shown", false);
        PreferenceUtils.putBoolean(MyApplication.context, "guide_shown", true);
        startActivity(new Intent(this, guided ? MainActivity.class : GuideActivity.class));
        finish();
    }

    @Override
    public void returnSplashAdvertData(BaseDataListBean dataObject) {
        answered();
    }

    @Override
    public void returnCommonData(BaseDataListBean dataObject) {
        answered();
    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean bean) {
        // Code "500" clears only the in-memory token, not the stored preference. Code "200" with
        // data sets isVip to 1 only for memberFlag 1, and to 0 otherwise.
        if ("500".equals(bean.getCode())) {
            MyApplication.access_token = "";
        } else if ("200".equals(bean.getCode()) && bean.getData() != null) {
            MyApplication.isVip = bean.getData().getMemberFlag() == 1 ? 1 : 0;
        }
        answered();
    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean bean) {
        if (bean.getData() != null) {
            // Any value other than "0", including null, counts as switched on.
            MyApplication.openVip = "0".equals(bean.getData().getPaySwitch()) ? 0 : 1;
            MyApplication.openAd = "0".equals(bean.getData().getAdvertisingSwitch()) ? 0 : 1;
        }
        answered();
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        // A failed request still counts as an answer, so the start screen never waits on an error.
        answered();
    }
}
