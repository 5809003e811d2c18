/*
 * Login chooser screen offering WeChat, QQ and phone login, plus links to the user agreement, the
 * privacy policy and password recovery. Each of the three login handlers first checks the
 * agreement checkbox and stops with a toast if it is unticked. The WeChat path builds an IWXAPI
 * client, registers the app ID, and sends a SendAuth request, or shows a toast when the WeChat
 * client is missing. The phone path opens LoginActivity and closes this screen, while the QQ path
 * only reports that it is not open yet.
 */
package com.lanrilia.media.ui.mine.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.ui.mine.contract.UserContract;
import com.lanrilia.media.ui.mine.model.UserModel;
import com.lanrilia.media.ui.mine.presenter.UserPresenter;
import com.lanrilia.media.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @describe 其他登录
 */

public class OtherLoginActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {


    @BindView(R.id.tv_activity_login_user_web)
    TextView tvUserWeb;
    @BindView(R.id.tv_activity_login_private_web)
    TextView tvPrivateWeb;
    @BindView(R.id.cb_activity_login)
    CheckBox cbLogin;
    /**
     * WeChat client, null until the first WeChat click and rebuilt on every click after that.
     */
    private IWXAPI api;

    @OnClick({R.id.iv_activity_login_back})
    public void back() {
        finish();
    }

    //微信登录
    @OnClick({R.id.ll_activity_login_wx})
    public void clickLoginWx() {
        // Agreement gate, repeated in each login handler, which returns before any SDK call or
        // navigation when unticked.
        if (!cbLogin.isChecked()) {
            ToastUitl.showShort("请勾选同意相关隐私政策和用户协议");
            return;
        }

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        // Registers the same app ID passed to createWXAPI, so that sendReq below goes out under
        // that ID.
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for user profile access; WeChat echoes the state string
            // back in its auth response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    //qq登录
    @OnClick({R.id.ll_activity_login_qq})
    public void clickLoginQQ() {
        if (!cbLogin.isChecked()) {
            ToastUitl.showShort("请勾选同意相关隐私政策和用户协议");
            return;
        }
        // Even after the box is ticked, QQ only shows the not-open toast.
        ToastUitl.showShort("暂时未开放QQ登录");
    }

    //login
    @OnClick({R.id.ll_activity_login_phone})
    public void clickLogin() {
        if (!cbLogin.isChecked()) {
            ToastUitl.showShort("请勾选同意相关隐私政策和用户协议");
            return;
        }
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing takes the chooser off the back stack, so pressing back in LoginActivity does
        // not return here.
        finish();
    }


    //用户协议
    @OnClick(R.id.tv_activity_login_user_web)
    public void clickUserWeb() {
        // The agreement pages open without ticking the box, and this screen stays beneath them.
        startActivity(new Intent(this, UserFileWebActivity.class));
    }

    //隐私协议
    @OnClick(R.id.tv_activity_login_private_web)
    public void clickPrivateWeb() {
        startActivity(new Intent(this, PrivateFileWebActivity.class));
    }

    //忘记密码
    @OnClick({R.id.tv_activity_login_forget_password})
    public void clickForgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_other_login;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter, which reports its results through the
        // return callbacks below.
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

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
    public void returnRegisterVerifyInfo(BaseDataStringBean response) {

    }

    @Override
    public void returnLoginInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnWxLoginInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnRegisterInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnContactInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnQuestionInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean mListBean) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean mListBean) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean mListBean) {

    }
}
