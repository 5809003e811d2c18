/*
 * Shows the user agreement from a local string resource in a WebView under a fixed title; the back
 * arrow is bound by annotation and closes the screen, and no presenter or network request is used.
 */
package com.lanrilia.media.ui.mine.activity;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.ui.mine.model.UserModel;
import com.lanrilia.media.ui.mine.presenter.UserPresenter;
import com.lanrilia.media.utils.StatusBarUtil;

/**
 * @describe 用户协议 (local text)
 */
public final class UserFileWebActivity extends BaseActivity<UserPresenter, UserModel> {

    /**
     * Marked nullable, so binding leaves it null instead of failing when the layout lacks this id.
     */
    @Nullable
    @BindView(R.id.webview_activity_mine_user_web)
    WebView wbPrivate;

    /**
     * Bound by annotation to the shared back arrow id; it finishes this screen.
     */
    @OnClick(R.id.iv_activity_login_back)
    void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        ((TextView) findViewById(R.id.tv_activity_file_web_title)).setText("用户协议");
        // The null check matches the nullable binding, so a missing WebView leaves only the title
        // shown.
        if (wbPrivate != null) {
            // The HTML comes from the mine_user_agreement string as UTF-8 with no base URL, so
            // nothing is fetched.
            wbPrivate.loadDataWithBaseURL(null, getString(R.string.mine_user_agreement), "text/html", "utf-8", null);
        }
    }
}
