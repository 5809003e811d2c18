/*
 * Shows the app's question-and-answer text fetched from the server. initView sends a request keyed
 * only by the app code through the presenter, and the answer arrives in returnQuestionInfo, which
 * writes the content into a text view. The remaining view callbacks, including loading and error
 * hooks, are empty because this screen issues no other requests.
 */
package com.lanrilia.media.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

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

/**
 * @describe 常见问题: the server's questions and answers
 */
public class QuestionActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model so the request made in initView can call
        // back into returnQuestionInfo.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request body carries only the app code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        mPresenter.getQuestionInfo(map);
    }

    @Override
    public void returnQuestionInfo(BaseDataListBean bean) {
        // If the data or its content is null the text view keeps whatever the layout set, and no
        // message is shown.
        if (bean.getData() != null && bean.getData().getContent() != null) {
            ((TextView) findViewById(R.id.tv_activity_question_content)).setText(bean.getData().getContent());
        }
    }

    /**
     * Empty, because this screen never triggers a login request.
     */
    @Override
    public void returnLoginInfo(BaseDataListBean dataObject) {
    }

    @Override
    public void returnWxLoginInfo(BaseDataListBean dataObject) {
    }

    @Override
    public void returnRegisterInfo(BaseDataListBean dataObject) {
    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean dataObject) {
    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean dataObject) {
    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean dataObject) {
    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean dataObject) {
    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean dataObject) {
    }

    @Override
    public void returnContactInfo(BaseDataListBean dataObject) {
    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean dataObject) {
    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean dataObject) {
    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean dataObject) {
    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean dataObject) {
    }

    /**
     * Loading and error hooks do nothing, so a failed request leaves the screen unchanged and
     * silent.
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
