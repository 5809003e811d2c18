/*
 * Registers a phone account in two server steps. Tapping the code button asks the presenter for a
 * verify code, and a "200" reply starts a 60-second countdown that keeps the button unclickable.
 * Confirm requires phone, code and password, passes the password through MyApplication.getToken,
 * and sends all of them with isEncrypt set. A "200" registration reply closes the screen;
 * otherwise the server message is toasted. The timer is cancelled in onDestroy.
 */
package com.lanrilia.media.ui.mine.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.lanrilia.media.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * @describe 注册: phone, verify code (60 s countdown after "200"), password; success returns to login.
 */
public class RegisterActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    /**
     * Assigned in initView; the timer touches btnGetVerifyCode, which is safe because it starts
     * only from a server reply after initView has run.
     */
    private TextView btnGetVerifyCode;
    private EditText etPhone;
    private EditText etVerifyCode;
    private EditText etPassword;

    /**
     * Runs for 60000 ms with a tick each 1000 ms; integer division gives whole seconds, so l =
     * 59999 shows 59.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long l) {
            // Made unclickable on every tick so a second code cannot be requested while counting.
            btnGetVerifyCode.setClickable(false);
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.tv_desc_color_a1a1a1));
            btnGetVerifyCode.setText("重新获取" + l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // When time runs out the button is clickable again, in its active color.
            btnGetVerifyCode.setClickable(true);
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.indicator_blue));
            btnGetVerifyCode.setText("重新获取");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        btnGetVerifyCode = findViewById(R.id.btn_activity_register_get_verify_code);
        etPhone = findViewById(R.id.et_activity_register_phone);
        etVerifyCode = findViewById(R.id.et_activity_register_verify_code);
        etPassword = findViewById(R.id.et_activity_register_password);
        findViewById(R.id.iv_activity_register_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed phone text; whether it is valid is left to the server's reply.
                HashMap<String, Object> map = new HashMap<>();
                map.put("appCode", AppConstant.APP_CODE);
                map.put("phonenumber", etPhone.getText().toString().trim());
                mPresenter.getRegisterVerifyInfo(map);
            }
        });
        findViewById(R.id.btn_activity_register_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
            }
        });
    }

    private void clickConfirm() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Trimming first means whitespace-only input counts as empty, and the request is not sent.
        if (phone.equals("") || code.equals("") || password.equals("")) {
            ToastUitl.showShort("必须输入选项不可以为空");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("phonenumber", phone);
        map.put("code", code);
        // The "1" flag goes out with the password after it passes through MyApplication.getToken.
        map.put("isEncrypt", "1");
        map.put("password", MyApplication.getToken(password));
        mPresenter.getRegisterInfo(map);
    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean data) {
        // Only "200" starts the countdown; any other code leaves the button clickable for another
        // try.
        if (data.getCode().equals("200")) {
            timer.start();
            ToastUitl.showShort(" " + data.getMsg());
        } else {
            ToastUitl.showShort("获取失败");
        }
    }

    @Override
    public void returnRegisterInfo(BaseDataListBean data) {
        // On success the screen finishes and the user returns to the previous screen to log in.
        if (data.getCode().equals("200")) {
            ToastUitl.showShort("注册成功 请登录");
            finish();
        } else {
            // The server's message is shown as it stands.
            ToastUitl.showShort(data.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the base teardown so ticks stop touching views after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Empty, because this screen only makes verify-code and registration requests.
     */
    @Override
    public void returnWxLoginInfo(BaseDataListBean data) {

    }

    @Override
    public void returnLoginInfo(BaseDataListBean data) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean data) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean data) {

    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean data) {

    }

    @Override
    public void returnContactInfo(BaseDataListBean data) {

    }

    @Override
    public void returnQuestionInfo(BaseDataListBean data) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean data) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean data) {

    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean data) {

    }

    /**
     * Loading and error hooks do nothing, so only the reply callbacks above show toasts.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
