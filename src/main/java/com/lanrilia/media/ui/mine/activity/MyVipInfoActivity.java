/*
 * Shows the signed-in user's membership status and a grid of membership benefits. initView sets up
 * the adapter, then sends two requests: user information keyed by the stored token, and the
 * benefit list keyed by the app code. Their results come back through returnUserInformationInfo
 * and returnVipJurisdictionInfo, in no fixed order. datasIntroduction is shared with the adapter
 * and refilled in place. Both recharge views open RechargeVipActivity.
 */
package com.lanrilia.media.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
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
import com.lanrilia.media.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyVipInfoActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    @BindView(R.id.tv_my_vip_username)
    TextView tvName;
    @BindView(R.id.tv_my_vip_date)
    TextView tvDate;
    @BindView(R.id.rv_my_vip_recharge_tips)
    RecyclerView rvTips;
    private VipInfoIntroductionAdapter mAdapterIntroduction;

    /**
     * The adapter keeps this same list, so it must be changed in place; assigning a new list would
     * leave the grid showing old data.
     */
    private List<OfficeDataBean> datasIntroduction = new ArrayList<>();
    private int isVip;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // The adapter is created before the requests are sent, so mAdapterIntroduction exists when
        // returnVipJurisdictionInfo calls notifyDataSetChanged.
        initAdapter();
        HashMap<String, Object> mapUser = new HashMap<>();
        // Sends whatever access_token holds at this point, which is the token LoginActivity stored
        // on a successful login.
        mapUser.put("app_sso_token", MyApplication.access_token);
        mPresenter.getUserInformationInfo(mapUser);

        HashMap<String, Object> mapVip = new HashMap<>();
        mapVip.put("appCode", AppConstant.APP_CODE);
        mPresenter.getVipJurisdictionInfo(mapVip);
    }

    private void initAdapter() {
        rvTips.setHasFixedSize(true);
        rvTips.setNestedScrollingEnabled(false);

        // A two-column grid with vertical scrolling switched off, so the list lays out at full
        // height inside the page rather than scrolling by itself.
        rvTips.setLayoutManager(
                new GridLayoutManager(this, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
        mAdapterIntroduction = new VipInfoIntroductionAdapter(R.layout.item_vip_introduction, datasIntroduction, this);
        rvTips.setAdapter(mAdapterIntroduction);
    }

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    //开通会员
    @OnClick({R.id.ll_my_vip_recharge_one, R.id.btn_my_vip_recharge_one})
    public void clickRecharge() {
        startActivity(new Intent(this, RechargeVipActivity.class));
    }


    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean mListBean) {
        // A null data field leaves the current benefits on screen.
        if (mListBean.getData() != null) {
            // The list is cleared before refilling, so a repeated response replaces the items
            // instead of adding duplicates.
            datasIntroduction.clear();
            datasIntroduction.addAll(mListBean.getData());
            mAdapterIntroduction.notifyDataSetChanged();
        }

    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean mListBean) {
        // Code "500" sets MyApplication.access_token to "" and changes nothing on screen.
        if (mListBean.getCode().equals("500")) {
            MyApplication.access_token = "";
        } else if (mListBean.getCode().equals("200")) {
            if (mListBean.getData().getPhonenumber() != null) {
                // Concatenating with "" turns the phone number into the text shown as the name.
                tvName.setText("" + mListBean.getData().getPhonenumber());
            }
            if (mListBean.getData().getVipExpirationTime() != null) {
                tvDate.setText("会员有效期至：" + mListBean.getData().getVipExpirationTime());
            }
            // A memberFlag of 1 sets both the global flag and the local isVip to 1, and any other
            // value sets both to 0.
            if (mListBean.getData().getMemberFlag() == 1) {
                MyApplication.isVip = 1;
                isVip = 1;
            } else {
                MyApplication.isVip = 0;
                isVip = 0;
            }
        }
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

    }

    @Override
    public void returnWxLoginInfo(BaseDataListBean response) {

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

}
