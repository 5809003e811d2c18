/*
 * Implements a password-reset screen that asks a backend for a verification code and then submits
 * the new password. Presses of the get-code button go straight to UserPresenter. The reply arrives
 * in returnRegisterVerifyInfo, which starts a 60-second countdown that locks the button. The
 * confirm button checks that the phone, code and password fields are non-empty before sending the
 * reset request. A "200" reply in returnChangePasswordInfo clears the stored login state and
 * closes the screen.
 */
package com.lanrilia.media.ui.mine.activity;

import android.os.CountDownTimer;
import android.widget.EditText;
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

public class ForgetPasswordActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    @BindView(R.id.btn_activity_forget_get_verify_code)
    TextView btnGetVerifyCode;
    @BindView(R.id.et_activity_forget_phone)
    EditText etPhone;
    @BindView(R.id.et_activity_forget_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.et_activity_forget_password)
    EditText etPassword;

    /**
     * Counts down 60 seconds and ticks once per second; it is started only after a successful code
     * request. Integer division truncates the remaining time, so 45,800 ms left shows as 45.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long l) {
            // Clickability is reapplied on every tick, and onFinish restores it, so repeat
            // requests are blocked for the whole countdown.
            btnGetVerifyCode.setClickable(false);
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.tv_desc_color_a1a1a1));
            btnGetVerifyCode.setText("重新获取" + l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btnGetVerifyCode.setClickable(true);
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.indicator_blue));
            btnGetVerifyCode.setText("重新获取");
        }
    };
    private String strMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, whose replies come back through the
        // return methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    /**
     * The trimmed phone number is sent without the empty check that clickConfirm makes, so an
     * empty number still reaches the presenter.
     */
    @OnClick(R.id.btn_activity_forget_get_verify_code)
    public void clickGetVerifyCode() {
        /**
         * 获取验证码
         */
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("phonenumber", etPhone.getText().toString().trim());
        mPresenter.getRegisterVerifyInfo(map);
    }

    @OnClick(R.id.iv_activity_forget_back)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.btn_activity_forget_confirm)
    public void clickConfirm() {
        // The check reads the untrimmed text, so a field holding only spaces passes here but is
        // sent as an empty string after trim.
        if (!etPhone.getText().toString().equals("") && !etPassword.getText().toString().equals("") && !etVerifyCode.getText().toString().equals("")) {
            strMap = "";
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", AppConstant.APP_CODE);
            map.put("code", etVerifyCode.getText().toString().trim());
            map.put("phonenumber", etPhone.getText().toString().trim());
            // The password is not sent as typed; it is replaced by what MyApplication.getToken
            // returns for the trimmed input, and isEncrypt "1" goes with it.
            map.put("isEncrypt", "1");
            String password = MyApplication.getToken(etPassword.getText().toString().trim());
            map.put("password", password);
            mPresenter.getChangePasswordInfo(map);
        } else {
            ToastUitl.showShort("必须输入选项不可以为空");
        }
    }

    /**
     * Success means the code string equals "200"; on any other code the countdown is not started
     * and the button stays usable.
     */
    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean data) {
        if (data.getCode().equals("200")) {
            timer.start();
            ToastUitl.showShort(" " + data.getMsg());
        } else {
            ToastUitl.showShort("获取失败");
        }
    }

    /**
     * On "200" the in-memory token, the VIP flag and the stored "token" preference are all reset,
     * so the next request runs logged out and the user must sign in again.
     */
    @Override
    public void returnChangePasswordInfo(BaseDataListBean data) {
        if (data.getCode().equals("200")) {
            ToastUitl.showShort("修改密码成功 请重新登陆");
            MyApplication.access_token = "";
            MyApplication.isVip = 0;
            PreferenceUtils.putString(MyApplication.context, "token", "");
            this.finish();
        } else {
            ToastUitl.showShort("修改失败");
        }
    }

    /**
     * The other UserContract.View callbacks, including the loading and error hooks, have empty
     * bodies; this screen only reacts to the two replies above.
     */
    @Override
    public void returnWxLoginInfo(BaseDataListBean data) {

    }

    @Override
    public void returnLoginInfo(BaseDataListBean data) {

    }

    @Override
    public void returnRegisterInfo(BaseDataListBean data) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean data) {

    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean data) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean data) {

    }

    @Override
    public void returnQuestionInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean data) {

    }

    @Override
    public void returnContactInfo(BaseDataListBean data) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onTick/onFinish from touching the button after the activity is
        // gone.
        timer.cancel();
        super.onDestroy();
    }
}
