/*
 * Runs the phone-and-password login screen. clickLogin builds the request map and passes it to the
 * presenter, which answers through returnLoginInfo. On code "200", returnLoginInfo stores the
 * username and token and then requests the user's information with that token.
 * returnUserInformationInfo then sets MyApplication.isVip and closes the screen. The calls run in
 * this order: getLoginInfo, returnLoginInfo, getUserInformationInfo, returnUserInformationInfo,
 * finish. The other contract callbacks are left empty.
 */
package com.lanrilia.media.ui.mine.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.mine.contract.UserContract;
import com.lanrilia.media.ui.mine.model.UserModel;
import com.lanrilia.media.ui.mine.presenter.UserPresenter;
import com.lanrilia.media.utils.PreferenceUtils;
import com.lanrilia.media.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * @describe 登录
 */

public class LoginActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {


    @BindView(R.id.tv_activity_login_user_web)
    TextView tvUserWeb;
    @BindView(R.id.tv_activity_login_private_web)
    TextView tvPrivateWeb;
    @BindView(R.id.et_activity_login_phone)
    TextView tvPhone;
    @BindView(R.id.et_activity_login_password)
    TextView tvPassword;
    @BindView(R.id.cb_activity_login)
    CheckBox cbLogin;
    private String strMap;

    @OnClick({R.id.iv_activity_login_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.btn_activity_login_confirm})
    public void clickLogin() {
        // No request is sent until the agreement box is ticked; the user only sees a toast.
        if (!cbLogin.isChecked()) {
            ToastUitl.showShort("请勾选同意相关隐私政策和用户协议");
            return;
        }
        strMap = "";
        HashMap<String, Object> mapLogin = new HashMap<>();
        mapLogin.put("appCode", AppConstant.APP_CODE);
        // Phone and password are trimmed, so an entry with only spaces is sent as an empty value.
        mapLogin.put("phonenumber", tvPhone.getText().toString().trim());
        mapLogin.put("isEncrypt", "1");
        // The trimmed password goes through MyApplication.getToken before it is sent, and
        // isEncrypt is set to "1" alongside it.
        mapLogin.put("password", MyApplication.getToken(tvPassword.getText().toString().trim()));
        mPresenter.getLoginInfo(mapLogin);

    }

    //用户协议
    @OnClick(R.id.tv_activity_login_user_web)
    public void clickUserWeb() {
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

    //注册页面
    @OnClick({R.id.btn_activity_login_reg_confirm})
    public void clickEnterReg() {
        startActivity(new Intent(this, RegisterActivity.class));

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; mPresenter calls in clickLogin and the
        // callbacks depend on this having run.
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
    public void returnLoginInfo(BaseDataListBean mListBean) {
        // The code is compared as a string; on any value other than "200", the server's msg is
        // shown and nothing is stored.
        if (mListBean.getCode().equals("200")) {
            if (mListBean.getData().getUserName() != null) {
                PreferenceUtils.putString(MyApplication.context, "username", mListBean.getData().getUserName());
            }
            // The user-information request is sent only when a token comes back, so a "200" reply
            // without a token leaves the screen open.
            if (mListBean.getData().getApp_sso_token() != null) {
                PreferenceUtils.putString(MyApplication.context, "token", mListBean.getData().getApp_sso_token());
                // The token is kept both in preferences under "token" and in
                // MyApplication.access_token, which is the copy sent with the next request.
                MyApplication.access_token = mListBean.getData().getApp_sso_token();
                HashMap<String, Object> mapUser = new HashMap<>();
                mapUser.put("app_sso_token", MyApplication.access_token);
                mPresenter.getUserInformationInfo(mapUser);
            }

        } else {
            ToastUitl.showShort(mListBean.getMsg());
        }
    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean mListBean) {
        if (mListBean.getCode().equals("200")) {
            // A memberFlag of 1 maps to isVip 1, and any other value maps to 0.
            if (mListBean.getData().getMemberFlag() == 1) {
                MyApplication.isVip = 1;
            } else {
                MyApplication.isVip = 0;
            }
            // The screen closes only on "200"; any other code leaves it open with no message.
            finish();
        }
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
    public void returnRegisterVerifyInfo(BaseDataStringBean response) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean mListBean) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean mListBean) {

    }

}
