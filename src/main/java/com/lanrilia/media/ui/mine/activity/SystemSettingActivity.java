/*
 * A settings screen that shows the app version and offers logout and account deletion. An empty
 * MyApplication.access_token means no user is logged in: the logout button is then hidden and
 * deletion is refused. Logout only clears local state, meaning the in-memory token, the VIP flag
 * and the stored "token" preference. Deletion asks for confirmation, then sends the token, app
 * code and saved username through the presenter's getLoginOffMemberInfo. The result returns
 * through returnLoginOffMemberInfo, which clears the same local state on success and closes the
 * screen. All other UserContract.View callbacks are left empty.
 */
package com.lanrilia.media.ui.mine.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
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
import com.lanrilia.media.utils.AppUtils;
import com.lanrilia.media.utils.PreferenceUtils;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.widget.DialogUtil;

import java.util.HashMap;

public class SystemSettingActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    /**
     * ButterKnife binds this from the layout returned by getLayoutId; initView hides it when no
     * user is logged in.
     */
    @BindView(R.id.btn_activity_set_out_login)
    Button btnOutLogin;
    @BindView(R.id.tv_fragment_mine_version)
    TextView tvVersion;

    @OnClick(R.id.iv_activity_login_back)
    public void back() {
        finish();
    }

    @Override
    public void initPresenter() {
        // Connects this view and the model to the presenter, so that presenter requests can reach
        // the model and report back through the return callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        tvVersion.setText(AppUtils.getAppVersionName());
        // equals is called on the field itself, so access_token must be non-null here; an empty
        // value counts as logged out.
        if (MyApplication.access_token.equals("")) {
            btnOutLogin.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_activity_set_delete_user)
    public void clickDelete() {
        // Deletion needs a token to identify the account, so a logged-out user only gets a toast
        // asking them to log in first.
        if (MyApplication.access_token.equals("")) {
            ToastUitl.showShort("获取不到用户信息，请先登录");
        } else {
            Dialog dialogOutLogin = DialogUtil.showMineChangeOutLoginOffAllUser(SystemSettingActivity.this);
            dialogOutLogin.show();
            // Both views are looked up on the shown dialog, so its layout must contain these two
            // ids or setting the listeners fails with a null pointer.
            TextView cancel = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            TextView confirm = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogOutLogin != null) {
                        dialogOutLogin.cancel();
                    }
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogOutLogin != null) {
                        dialogOutLogin.cancel();
                    }
                    // Request body: the current token, the app code constant and the phone number
                    // saved under the "username" preference, or an empty string if none was saved.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("app_sso_token", MyApplication.access_token);
                    map.put("appCode", AppConstant.APP_CODE);
                    map.put("phonenumber", PreferenceUtils.getString(MyApplication.context, "username", ""));
                    // Local session state is not touched here; it is cleared only in
                    // returnLoginOffMemberInfo when the server reports success.
                    mPresenter.getLoginOffMemberInfo(map);
                }
            });
        }

    }

    @OnClick(R.id.btn_activity_set_out_login)
    public void enterLogin() {
        // This confirmation flow sends no request; confirming only clears state on the device.
        Dialog dialogOutLogin = DialogUtil.showMineChangeOutLogin(SystemSettingActivity.this);
        dialogOutLogin.show();
        TextView cancel = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
        TextView confirm = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOutLogin != null) {
                    dialogOutLogin.cancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOutLogin != null) {
                    dialogOutLogin.cancel();
                }
                // Clears the session both in memory and in the persisted "token" preference,
                // matching the reset done after a successful deletion.
                MyApplication.access_token = "";
                MyApplication.isVip = 0;
                PreferenceUtils.putString(MyApplication.context, "token", "");
                ToastUitl.showShort("退出成功");
            }
        });
    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean info) {
        // The code is compared as the string "200" and must be non-null; any other code keeps the
        // session and only shows the server's message.
        if (info.getCode().equals("200")) {
            ToastUitl.showShort(info.getMsg());
            MyApplication.access_token = "";
            MyApplication.isVip = 0;
            PreferenceUtils.putString(MyApplication.context, "token", "");
            // Closes the settings screen once the account has been deleted and the local session
            // cleared.
            finish();
        } else {
            ToastUitl.showShort(info.getMsg());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * The remaining UserContract.View callbacks do nothing, because this screen only issues the
     * account-deletion request.
     */
    @Override
    public void returnLoginInfo(BaseDataListBean info) {

    }

    @Override
    public void returnWxLoginInfo(BaseDataListBean info) {

    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean info) {

    }

    @Override
    public void returnRegisterInfo(BaseDataListBean info) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean info) {

    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean info) {

    }

    @Override
    public void returnQuestionInfo(BaseDataListBean info) {

    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean info) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean info) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean info) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean info) {

    }

    @Override
    public void returnContactInfo(BaseDataListBean info) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean info) {

    }

    /**
     * Presenter error messages and loading states are not shown on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
