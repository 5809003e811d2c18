/*
 * Handles WeChat SDK callbacks for payment and login. getLayoutId creates and registers the API,
 * then hands it the launching intent, and onNewIntent does the same for later intents. onResp
 * either settles a payment with a toast and the static VIP flag, or sends the authorization code
 * through the presenter to log in. The login reply stores the username and token in preferences
 * and in static MyApplication fields, then asks the presenter for user information. That reply
 * sets the VIP flag and opens MainActivity. onResp keeps each response in a field so that
 * initPresenter can replay it.
 */
package com.lanrilia.media.wxapi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.MainActivity;
import com.lanrilia.media.ui.mine.contract.UserContract;
import com.lanrilia.media.ui.mine.model.UserModel;
import com.lanrilia.media.ui.mine.presenter.UserPresenter;
import com.lanrilia.media.utils.DeviceIdUtil;
import com.lanrilia.media.utils.PreferenceUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View,
        IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Last response passed to onResp; initPresenter reads it to replay a login response.
     */
    private BaseResp resp;
    private IWXAPI api;


    @Override
    public int getLayoutId() {
        // The API must exist before handleIntent here and before any onNewIntent call, which uses
        // the same field.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
        return R.layout.wx_pay_result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the
        // launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged, never acted on.
        Log.e(TAG, "onPayFinish,errCode=" + req.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish,errCode=" + resp.errCode);
        this.resp = resp;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only 0 (paid), -1 (failed) and -2 (cancelled) are handled; any other pay code shows
            // nothing and leaves the activity open.
            if (resp.errCode == 0) {
                MyApplication.isVip = 1;
                Toast.makeText(WXEntryActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                finish();
            } else if (resp.errCode == -1) {
                Toast.makeText(WXEntryActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                finish();
            } else if (resp.errCode == -2) {
                Toast.makeText(WXEntryActivity.this, "用户取消支付", Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            // With no presenter yet, a login response does nothing here; it stays in the resp
            // field until initPresenter replays it.
            if (mPresenter != null) {
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        //用户同意
                        String code = ((SendAuth.Resp) resp).code;
                        HashMap<String, Object> mapWXLogin = new HashMap<>();
                        mapWXLogin.put("appCode", AppConstant.APP_CODE);
                        mapWXLogin.put("code", code);
                        mapWXLogin.put("channelAbbreviation", "vivo");
                        mapWXLogin.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(WXEntryActivity.this));
                        // The activity stays open here; the flow resumes in returnWxLoginInfo when
                        // the presenter answers.
                        mPresenter.getWxLoginInfo(mapWXLogin);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Toast.makeText(this, "用户取消 ", Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        //用户拒绝授权
                        Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    // Any other error code closes the activity without a message.
                    default:
                        finish();
                        break;
                }
            }
        }
    }

    /**
     * This and the other empty view callbacks belong to the shared user contract and have no role
     * in the WeChat flow.
     */
    @Override
    public void returnLoginInfo(BaseDataListBean bean) {
    }

    @Override
    public void returnWxLoginInfo(BaseDataListBean bean) {
        // Only the string "200" continues the login; any other code shows the server message and
        // closes.
        if (bean.getCode().equals("200")) {
            if (bean.getData().getUserName() != null) {
                PreferenceUtils.putString(MyApplication.context, "username", bean.getData().getUserName());
            }
            // When the token is null, access_token keeps whatever value it already had, and that
            // value is what is sent below.
            if (bean.getData().getApp_sso_token() != null) {
                PreferenceUtils.putString(MyApplication.context, "token", bean.getData().getApp_sso_token());
                MyApplication.access_token = bean.getData().getApp_sso_token();
            }
            HashMap<String, Object> mapUser = new HashMap<>();
            mapUser.put("app_sso_token", MyApplication.access_token);
            mPresenter.getUserInformationInfo(mapUser);
        } else {
            ToastUitl.showShort(bean.getMsg());
            finish();
        }
    }

    @Override
    public void returnRegisterInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean bean) {
        // "500" clears the in-memory token but leaves the one saved in preferences.
        if (bean.getCode().equals("500")) {
            MyApplication.access_token = "";
            ToastUitl.showShort(bean.getMsg());
            finish();
        } else if (bean.getCode().equals("200")) {
            // memberFlag 1 marks the user as VIP; any other value, such as 0 or 2, clears it.
            if (bean.getData().getMemberFlag() == 1) {
                MyApplication.isVip = 1;
            } else {
                MyApplication.isVip = 0;
            }
            // The two flags are separate bits, so adding them equals OR-ing them. NEW_TASK is
            // needed because the application context, not this activity, starts MainActivity.
            Intent intent = new Intent(MyApplication.context, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MyApplication.context.startActivity(intent);
        } else {
            ToastUitl.showShort(bean.getMsg());
            finish();
        }
    }

    @Override
    public void returnQuestionInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnContactInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean bean) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean bean) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean bean) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean bean) {

    }

    private void getAccess_token(String code) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, not the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                // The body carries tokens, so only its size is logged
                Log.d(TAG, "onResponse: " + s.length());
                Log.e(TAG, "onResponse: " + s.length());
                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                    // getString throws JSONException when a key is absent; the catch below only
                    // prints it.
                    String openId = json.getString("openid").toString().trim();
                    String access_token = json.getString("access_token").toString().trim();
                    String refresh_token = json.getString("refresh_token").toString().trim();
                    String expires_in = json.getString("expires_in").toString().trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void initPresenter() {
        // The presenter must be wired to this view and model before the replay, because onResp
        // calls mPresenter.
        mPresenter.setVM(this, mModel);
        // Replay a login response that arrived before the presenter was ready (a pay response was
        // already handled then)
        if (resp != null && resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            onResp(resp);
        }
    }

    @Override
    public void initView() {

    }

}
