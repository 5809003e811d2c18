/*
 * Runs the VIP recharge screen. Each onStart calls refresh, which asks the presenter for the
 * user's details, the paid plans and the privilege list; the matching return callbacks then fill
 * the header, the three plan cards and a two-column grid. A card tap stores the plan id in carType
 * and its price in tvMoney, and the pay-method taps set payStyle. Confirming sends an order
 * request built from the token, channel, app code and plan id; the reply arrives in
 * returnPayForAliInfo or returnPayForWxInfo, which hands it to the matching payment SDK. Login
 * state is shared through static MyApplication fields and the "token" preference.
 */
package com.lanrilia.media.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.bean.OfficeDataBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.mine.adapter.VipInfoIntroductionAdapter;
import com.lanrilia.media.ui.mine.contract.UserContract;
import com.lanrilia.media.ui.mine.model.UserModel;
import com.lanrilia.media.ui.mine.presenter.UserPresenter;
import com.lanrilia.media.utils.PreferenceUtils;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.widget.DialogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view half of the shared user contract; the login, register, question, contact, pay-status,
 * log-off and password callbacks are left empty here.
 */
public class RechargeVipActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    /**
     * The three plan cards; the selected card gets the bg_login_red_tip_pree background and the
     * other two get bg_login_red_tip_white.
     */
    @BindView(R.id.ll_activity_recharge_money_one)
    LinearLayout llMoneyOne;
    @BindView(R.id.ll_activity_recharge_money_two)
    LinearLayout llMoneyTwo;
    @BindView(R.id.ll_activity_recharge_money_three)
    LinearLayout llMoneyThree;
    @BindView(R.id.tv_activity_recharge_name)
    TextView tvUsername;
    @BindView(R.id.tv_activity_recharge_date)
    TextView tvDeadline;
    @BindView(R.id.rv_recharge_tips)
    RecyclerView rvTips;
    @BindView(R.id.tv_activity_recharge_money_one)
    TextView tvMoneyOne;
    /**
     * Shows the proposed price, drawn with strike-through by initView.
     */
    @BindView(R.id.tv_activity_recharge_money_one_delete)
    TextView tvMoneyOneDelete;
    @BindView(R.id.tv_activity_recharge_money_one_tip)
    TextView tvMoneyOneTip;
    @BindView(R.id.tv_activity_recharge_money_one_title)
    TextView tvMoneyOneTitle;
    @BindView(R.id.tv_activity_recharge_money_two)
    TextView tvMoneyTwo;
    @BindView(R.id.tv_activity_recharge_money_two_delete)
    TextView tvMoneyTwoDelete;
    @BindView(R.id.tv_activity_recharge_money_two_tip)
    TextView tvMoneyTwoTip;
    @BindView(R.id.tv_activity_recharge_money_two_title)
    TextView tvMoneyTwoTitle;
    @BindView(R.id.tv_activity_recharge_money_three)
    TextView tvMoneyThree;
    @BindView(R.id.tv_activity_recharge_money_three_delete)
    TextView tvMoneyThreeDelete;
    @BindView(R.id.tv_activity_recharge_money_three_tip)
    TextView tvMoneyThreeTip;
    @BindView(R.id.tv_activity_recharge_money_three_title)
    TextView tvMoneyThreeTitle;
    /**
     * Price of the chosen plan; clickMoneyConfirm reads the text "-" as no plan chosen yet.
     */
    @BindView(R.id.tv_activity_recharge_money)
    TextView tvMoney;
    @BindView(R.id.iv_mine_pay_wx)
    ImageView ivWx;
    @BindView(R.id.iv_mine_pay_ali)
    ImageView ivAli;

    /**
     * Wraps the datasIntroduction list itself, so refilling that list and notifying the adapter
     * redraws the grid.
     */
    private VipInfoIntroductionAdapter mAdapterIntroduction;
    private List<OfficeDataBean> datasIntroduction = new ArrayList<>();
    /**
     * Filled only by returnPayMealsInfo when the server sends at least three plans, so it is
     * either empty or holds three or more; the card taps rely on this for indices 0 to 2.
     */
    private List<OfficeDataBean> datasVip = new ArrayList<>();

    private String userName;
    /**
     * Either "ali" or "wx"; it picks which order request clickMoneyConfirm sends, and it starts as
     * "ali".
     */
    private String payStyle = "ali";//wx

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_mine_title_operator)
    public void enterVipWeb() {

    }

    @OnClick(R.id.cl_mine_header_user)
    public void clickLogin() {
        // Login state is read from the header label, not the token: the label holds this text only
        // after onStart finds no token or after logout.
        if (tvUsername.getText().toString().equals("立即登录")) {
            startActivity(OtherLoginActivity.class);
            // The in-memory token is cleared before the login screen opens.
            MyApplication.access_token = "";
        } else {
            Dialog dialogOutLogin = DialogUtil.showMineChangeOutLogin(this);
            dialogOutLogin.show();
            TextView tvCancel = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            TextView tvConfirm = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogOutLogin != null) {
                        dialogOutLogin.cancel();
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogOutLogin != null) {
                        dialogOutLogin.cancel();
                    }
                    // Logout clears the token in memory and under the "token" preference, so the
                    // next onStart takes its no-token branch; isVip drops to 0.
                    MyApplication.access_token = "";
                    MyApplication.isVip = 0;
                    tvUsername.setText("立即登录");
                    tvDeadline.setText("已是会员？登录尊享会员权益");
                    PreferenceUtils.putString(MyApplication.context, "token", "");
                    ToastUitl.showShort("退出成功");
                }
            });
        }
    }

    @OnClick(R.id.ll_mine_pay_recharge)
    public void clickMoneyConfirm() {
        // No plan selected yet, so no order is sent.
        if (tvMoney.getText().toString().equals("-")) {
            ToastUitl.showShort("需要选择一个套餐");
            return;
        }
        // Both branches build the same five parameters and differ only in which presenter call
        // they make.
        if (payStyle.equals("wx")) {
            ApplicationInfo appInfo = null;
            try {
                // Reads this app's own manifest meta-data to get the channel. If that entry is
                // absent, msg is null and no request is sent. An exception from the lookup ends
                // the method with no request and no message.
                appInfo = this.getPackageManager()
                        .getApplicationInfo(getPackageName(),
                                PackageManager.GET_META_DATA);
                if (appInfo == null) {
                    return;
                }
                String msg = appInfo.metaData.getString("UMENG_CHANNEL");
                if (msg != null) {
                    HashMap<String, Object> pararms = new HashMap<>();
                    pararms.put("app_sso_token", MyApplication.access_token);
                    pararms.put("devName", "Paper");
                    pararms.put("channelAbbreviation", msg);
                    pararms.put("appCode", AppConstant.APP_CODE);
                    // carType holds the plan picked by a card tap, or the first plan preselected
                    // in returnPayMealsInfo.
                    pararms.put("planId", carType);
                    mPresenter.getPayForWxInfo(pararms);
                }
            } catch (Exception e) {
            }
        } else if (payStyle.equals("ali")) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = this.getPackageManager()
                        .getApplicationInfo(getPackageName(),
                                PackageManager.GET_META_DATA);
                if (appInfo == null) {
                    return;
                }
                String msg = appInfo.metaData.getString("UMENG_CHANNEL");
                if (msg != null) {
                    HashMap<String, Object> pararms = new HashMap<>();
                    pararms.put("app_sso_token", MyApplication.access_token);
                    pararms.put("devName", "Paper");
                    pararms.put("channelAbbreviation", msg);
                    pararms.put("appCode", AppConstant.APP_CODE);
                    pararms.put("planId", carType);
                    mPresenter.getPayForAliInfo(pararms);
                }
            } catch (Exception e) {
            }
        }
    }

    @OnClick(R.id.ll_activity_recharge_money_one)
    public void clickMoneyOne() {
        // Does nothing before the plans load. Example: for plans with ids 11, 12 and 13, this tap
        // sets carType to 11 and tvMoney to the first plan's actual price.
        if (datasVip.size() == 0) return;
        // Index 0 is safe here because a non-empty datasVip always has at least three entries.
        carType = datasVip.get(0).getPlanId();
        tvMoney.setText("" + datasVip.get(0).getActualPrice());
        llMoneyOne.setBackgroundResource(R.drawable.bg_login_red_tip_pree);
        llMoneyTwo.setBackgroundResource(R.drawable.bg_login_red_tip_white);
        llMoneyThree.setBackgroundResource(R.drawable.bg_login_red_tip_white);
    }

    @OnClick(R.id.ll_activity_recharge_money_two)
    public void clickMoneyTwo() {
        if (datasVip.size() == 0) return;
        // Same as the first card but with index 1; the size guard is enough for the reason given
        // at datasVip.
        carType = datasVip.get(1).getPlanId();
        tvMoney.setText("" + datasVip.get(1).getActualPrice());
        llMoneyOne.setBackgroundResource(R.drawable.bg_login_red_tip_white);
        llMoneyTwo.setBackgroundResource(R.drawable.bg_login_red_tip_pree);
        llMoneyThree.setBackgroundResource(R.drawable.bg_login_red_tip_white);
    }

    @OnClick(R.id.ll_activity_recharge_money_three)
    public void clickMoneyThree() {
        if (datasVip.size() == 0) return;
        // Index 2, the third plan; here too the size guard is enough because of how datasVip is
        // filled.
        carType = datasVip.get(2).getPlanId();
        tvMoney.setText("" + datasVip.get(2).getActualPrice());
        llMoneyOne.setBackgroundResource(R.drawable.bg_login_red_tip_white);
        llMoneyTwo.setBackgroundResource(R.drawable.bg_login_red_tip_white);
        llMoneyThree.setBackgroundResource(R.drawable.bg_login_red_tip_pree);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_vip;
    }

    @Override
    public void initPresenter() {
        // Binds the presenter to this view and the model, which must happen before refresh issues
        // any request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // The three "delete" labels show proposed prices, so they get strike-through text.
        tvMoneyOneDelete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMoneyTwoDelete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMoneyThreeDelete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        initAdapter();
    }

    private void initAdapter() {
        // Two columns with vertical scrolling turned off, along with nested scrolling, so the grid
        // does not scroll on its own inside the page.
        rvTips.setHasFixedSize(true);
        rvTips.setNestedScrollingEnabled(false);
        rvTips.setLayoutManager(new GridLayoutManager(RechargeVipActivity.this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter gets datasIntroduction, which returnVipJurisdictionInfo later refills in
        // place.
        mAdapterIntroduction = new VipInfoIntroductionAdapter(R.layout.item_vip_introduction, datasIntroduction, RechargeVipActivity.this);
        rvTips.setAdapter(mAdapterIntroduction);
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

    private String strMap;

    @Override
    public void onStart() {
        super.onStart();
        // All three branches call refresh. The in-memory token is used first. Failing that, a
        // token saved under "token" is restored. Otherwise refresh runs with an empty token and
        // the header shows the logged-out texts.
        if (!MyApplication.access_token.equals("")) {
            refresh();
        } else {
            if (!PreferenceUtils.getString(MyApplication.context, "token", "").equals("")) {
                MyApplication.access_token = PreferenceUtils.getString(MyApplication.context, "token", "");
                refresh();
            } else {
                // refresh runs with an empty token here, so the plan and privilege requests still
                // go out for a logged-out user.
                refresh();
                MyApplication.access_token = "";
                tvUsername.setText("立即登录");
                tvDeadline.setText("已是会员？登录尊享会员权益");
            }
        }
    }

    /**
     * planId of the selected plan; it keeps its default 0 until plans load.
     */
    private int carType;

    /**
     * Sends three separate requests. Their answers return through returnUserInformationInfo,
     * returnPayMealsInfo and returnVipJurisdictionInfo, and nothing here fixes their order.
     */
    private void refresh() {
        strMap = "";
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_sso_token", MyApplication.access_token);
        mPresenter.getUserInformationInfo(params);

        // The plan request carries both the app code and the token.
        HashMap<String, Object> paramsa = new HashMap<>();
        paramsa.put("appCode", AppConstant.APP_CODE);
        paramsa.put("app_sso_token", MyApplication.access_token);
        mPresenter.getPayMealsInfo(paramsa);

        // The privilege list needs only the app code.
        HashMap<String, Object> paramsb = new HashMap<>();
        paramsb.put("appCode", AppConstant.APP_CODE);
        mPresenter.getVipJurisdictionInfo(paramsb);
    }

    @OnClick(R.id.ll_mine_pay_wx)
    public void clickWxPay() {
        // Only payStyle and the two check icons change; the plan selection stays as it is.
        payStyle = "wx";
        ivWx.setImageResource(R.drawable.icon_mine_pay_press);
        ivAli.setImageResource(R.drawable.icon_mine_pay_normal);
    }

    @OnClick(R.id.ll_mine_pay_ali)
    public void clickWxAli() {
        // Chooses Alipay and swaps the two check icons the other way.
        payStyle = "ali";
        ivAli.setImageResource(R.drawable.icon_mine_pay_press);
        ivWx.setImageResource(R.drawable.icon_mine_pay_normal);
    }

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
    public void returnRegisterVerifyInfo(BaseDataStringBean data) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void returnUserInformationInfo(BaseDataListBean data) {
        // The header changes only when a phone number comes back; otherwise it keeps the texts set
        // by onStart or logout.
        if (data.getData().getPhonenumber() != null) {
            tvUsername.setText(data.getData().getPhonenumber());
            // The phone number is also saved in the userName field.
            userName = "" + data.getData().getPhonenumber();
            tvDeadline.setText("VIP到期时间:" + data.getData().getVipExpirationTime());
        }
    }

    @Override
    public void returnQuestionInfo(BaseDataListBean data) {

    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    @Override
    public void returnPayMealsInfo(BaseWordListBean data) {
        // With fewer than three plans nothing changes, and any earlier datasVip stays as it was.
        if (data.getData().size() >= 3) {
            datasVip.clear();
            datasVip.addAll(data.getData());
            // Cards 0, 1 and 2 are filled from the first three plans; any further plans stay in
            // datasVip but are not shown.
            tvMoneyOne.setText(data.getData().get(0).getActualPrice());
            // The proposed price gets a "¥ " prefix and shows with the strike-through set in
            // initView.
            tvMoneyOneDelete.setText("¥ " + data.getData().get(0).getProposedPrice());
            tvMoneyOneTip.setText(data.getData().get(0).getPlanDescription());
            tvMoneyOneTitle.setText(data.getData().get(0).getPlanName());

            tvMoneyTwo.setText(data.getData().get(1).getActualPrice());
            tvMoneyTwoDelete.setText("¥ " + data.getData().get(1).getProposedPrice());
            tvMoneyTwoTip.setText(data.getData().get(1).getPlanDescription());
            tvMoneyTwoTitle.setText(data.getData().get(1).getPlanName());

            tvMoneyThree.setText(data.getData().get(2).getActualPrice());
            tvMoneyThreeDelete.setText("¥ " + data.getData().get(2).getProposedPrice());
            tvMoneyThreeTip.setText(data.getData().get(2).getPlanDescription());
            tvMoneyThreeTitle.setText(data.getData().get(2).getPlanName());

            // Preselects the first plan's id and price, so confirm works without a tap, though no
            // card's background changes here.
            carType = datasVip.get(0).getPlanId();
            tvMoney.setText("" + datasVip.get(0).getActualPrice());
        }
    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean data) {
        // The list is replaced whole, then the grid is notified.
        if (data.getData() != null) {
            datasIntroduction.clear();
            datasIntroduction.addAll(data.getData());
            mAdapterIntroduction.notifyDataSetChanged();
        }
    }

    @Override
    public void returnPayForAliInfo(final BaseDataListBean data) {
        // Code "200" is this screen's success test; an empty or missing payBody counts as a server
        // error.
        if (data != null && data.getCode().equals("200")) {
            if (data.getData().getPayBody() != null && !data.getData().getPayBody().equals("")) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 runs on its own thread started below, and its result map returns
                        // to the UI thread because toasts and finish must run there.
                        PayTask alipay = new PayTask(RechargeVipActivity.this);
                        final Map<String, String> result = alipay.payV2(data.getData().getPayBody(), true);
                        if (RechargeVipActivity.this != null) {
                            RechargeVipActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Status "9000" is handled as success: isVip becomes 1 and the
                                    // screen closes. Any other status is logged under
                                    // "pay_ali_result" and shown in the failure toast.
                                    if (("" + result.get("resultStatus").trim()).equals("9000")) {
                                        ToastUitl.showLong("支付成功");
                                        MyApplication.isVip = 1;
                                        finish();
                                    } else {
                                        Log.e("pay_ali_result", "" + result.get("resultStatus").trim());
                                        ToastUitl.showLong("支付失败" + result.get("resultStatus").trim());
                                    }
                                }
                            });
                        }
                    }
                };
                // The payment runs on a plain new thread; the screen's lifecycle does not stop it.
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            } else {
                ToastUitl.showLong("获取服务器信息错误");
            }
        } else {
            ToastUitl.showShort("" + data.getMsg());
        }
    }

    @Override
    public void returnPayForWxInfo(final BaseDataListBean data) {
        if (data != null && data.getCode().equals("200")) {
            // The server-supplied appid is used both to create the API object and to register the
            // app before the request is sent.
            final IWXAPI api = WXAPIFactory.createWXAPI(this, data.getData().getAppid());
            api.registerApp(data.getData().getAppid());
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each PayReq field except packageValue is copied from the server's order
                    // response.
                    PayReq request = new PayReq();
                    request.appId = data.getData().getAppid();
                    request.partnerId = data.getData().getPartnerid();
                    request.prepayId = data.getData().getPrepayid();
                    request.nonceStr = data.getData().getNoncestr();
                    request.timeStamp = data.getData().getTimestamp();
                    // packageValue is the fixed string "Sign=WXPay", not a server value.
                    request.packageValue = "Sign=WXPay";
                    request.sign = data.getData().getSign();
                    // Sending the request ends this method's part; the payment outcome is not
                    // handled in this callback.
                    api.sendReq(request);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // On failure this branch shows getMessage, while the Alipay path shows getMsg.
            ToastUitl.showLong(data.getMessage());
        }
    }

    @Override
    public void returnContactInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean data) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean data) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean data) {

    }

}
