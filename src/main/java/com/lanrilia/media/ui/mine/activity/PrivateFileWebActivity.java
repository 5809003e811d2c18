/*
 * Shows the privacy policy from a local string resource in a WebView, under a fixed title, with a
 * back arrow that closes the screen; no presenter or network request is used.
 */
package com.lanrilia.media.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.ui.mine.model.UserModel;
import com.lanrilia.media.ui.mine.presenter.UserPresenter;
import com.lanrilia.media.utils.StatusBarUtil;

/**
 * @describe 隐私政策 (local text)
 */
public class PrivateFileWebActivity extends BaseActivity<UserPresenter, UserModel> {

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
        // The back arrow's id is shared with the login layout's, and here it simply finishes the
        // activity.
        findViewById(R.id.iv_activity_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_activity_file_web_title)).setText("隐私政策");
        WebView webView = findViewById(R.id.webview_activity_mine_user_web);
        // With a null base URL the HTML comes straight from the mine_private_policy string as
        // UTF-8 text, and no page is fetched.
        webView.loadDataWithBaseURL(null, getString(R.string.mine_private_policy), "text/html", "utf-8", null);
    }
}
