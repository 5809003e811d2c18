/*
 * Shows a contact screen whose QR image comes from the server. initView sends the app code to the
 * presenter's getContactInfo, and the answer arrives in returnContactInfo. That method loads the
 * image address into ivWx through Glide. The other UserContract callbacks are empty because this
 * screen makes only the contact request.
 */
package com.lanrilia.media.ui.mine.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.ui.mine.contract.UserContract;
import com.lanrilia.media.ui.mine.model.UserModel;
import com.lanrilia.media.ui.mine.presenter.UserPresenter;
import com.lanrilia.media.utils.StatusBarUtil;

import java.util.HashMap;

public class ContactActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    @BindView(R.id.iv_activity_contact_wx)
    ImageView ivWx;
    /**
     * fitCenter keeps the whole QR code visible inside the view instead of cropping it, and the
     * placeholder colour shows until the image loads.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Loading and error callbacks are left empty, so a failed request shows nothing to the user.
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

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this,true, R.color.white);

        // The request carries only the app code, under the key "appCode".
        HashMap<String,Object> resParams = new HashMap<>();
        resParams.put("appCode",AppConstant.APP_CODE);

        // The answer comes back later through returnContactInfo, not as a return value.
        mPresenter.getContactInfo(resParams);
    }

    @Override
    public void returnContactInfo(BaseDataListBean baseDataListBean) {
        // When the response has no QR address, the load is skipped and ivWx keeps whatever its
        // layout gave it.
        if(baseDataListBean.getData().getWxQr()!=null){
            // Tied to this activity, so the load is cleared when the screen closes.
            Glide.with(this)
                    .load(baseDataListBean.getData().getWxQr())
                    .thumbnail(0.5f)
                    .apply(options)
                    .into(ivWx);
        }
    }

    /**
     * Login, payment, registration and account results from the shared contract are not used on
     * this screen.
     */
    @Override
    public void returnLoginInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean baseDataStringBean) {

    }

    @Override
    public void returnRegisterInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnWxLoginInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnQuestionInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean baseDataListBean) {

    }
}
