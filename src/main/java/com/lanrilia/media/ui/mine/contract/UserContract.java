/*
 * Defines the three roles of the user screens' model-view-presenter split. The Model turns a
 * parameter map into an RxJava Observable of a response bean, the Presenter subscribes to it, and
 * the View receives the bean through a matching callback. Each of the fourteen requests appears
 * once in each role: getXxxInfo in Model and Presenter, and returnXxxInfo in View. The bean type
 * must agree across all three. The Model and Presenter pass the maps on without reading them, so
 * the caller of the Presenter sets their keys.
 */
package com.lanrilia.media.ui.mine.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;

import java.util.Map;

import rx.Observable;

/**
 * User contract: login, register, password, account, contact, question, VIP and pay requests.
 */
public interface UserContract {
    /**
     * Each method only builds the request and returns its Observable, which the Presenter
     * subscribes to. For that reason, no method here hands back a bean directly.
     */
    interface Model extends BaseModel {
        //手机号登录
        Observable<BaseDataListBean> getLoginInfo(Map<String, Object> map);
        //微信登录
        Observable<BaseDataListBean> getWxLoginInfo(Map<String, Object> map);
        //注册
        Observable<BaseDataListBean> getRegisterInfo(Map<String, Object> map);
        //获取验证码
        Observable<BaseDataStringBean> getRegisterVerifyInfo(Map<String, Object> map);
        //修改密码
        Observable<BaseDataListBean> getChangePasswordInfo(Map<String, Object> map);
        //注销账号
        Observable<BaseDataListBean> getLoginOffMemberInfo(Map<String, Object> map);
        //用户信息
        Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> map);
        //查看支付开关状态
        Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> map);
        //联系方式
        Observable<BaseDataListBean> getContactInfo(Map<String, Object> map);
        //常见问题
        Observable<BaseDataListBean> getQuestionInfo(Map<String, Object> map);
        //会员权益
        Observable<BaseWordListBean> getVipJurisdictionInfo(Map<String, Object> map);
        //会员套餐
        Observable<BaseWordListBean> getPayMealsInfo(Map<String, Object> map);
        //支付宝下单
        Observable<BaseDataListBean> getPayForAliInfo(Map<String, Object> map);
        //微信下单
        Observable<BaseDataListBean> getPayForWxInfo(Map<String, Object> map);

    }

    /**
     * Holds the result callbacks, one per request. UserPresenter also calls showLoading,
     * stopLoading and showErrorTip, which are not declared here and so come from BaseView.
     */
    interface View extends BaseView {
        void returnLoginInfo(BaseDataListBean dataObject);
        void returnWxLoginInfo(BaseDataListBean dataObject);
        void returnRegisterInfo(BaseDataListBean dataObject);
        /**
         * This is the only callback taking BaseDataStringBean, matching the type that
         * Model.getRegisterVerifyInfo emits.
         */
        void returnRegisterVerifyInfo(BaseDataStringBean dataObject);
        void returnChangePasswordInfo(BaseDataListBean dataObject);
        void returnLoginOffMemberInfo(BaseDataListBean dataObject);
        void returnUserInformationInfo(BaseDataListBean dataObject);
        void returnPayStatusInfo(BaseDataListBean dataObject);
        void returnContactInfo(BaseDataListBean dataObject);
        void returnQuestionInfo(BaseDataListBean dataObject);
        /**
         * This and returnPayMealsInfo are the two callbacks taking BaseWordListBean. Changing
         * either type means changing the Model and Presenter signatures of the same request too.
         */
        void returnVipJurisdictionInfo(BaseWordListBean dataObject);
        void returnPayMealsInfo(BaseWordListBean dataObject);
        void returnPayForAliInfo(BaseDataListBean dataObject);
        void returnPayForWxInfo(BaseDataListBean dataObject);

    }

    /**
     * The generic arguments let the inherited mView and mModel that UserPresenter uses be called
     * with this contract's methods. Each abstract method takes the same map as the Model method of
     * that name and reports through View callbacks instead of a return value.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getLoginInfo(Map<String, Object> map);
        public abstract void getWxLoginInfo(Map<String, Object> map);
        public abstract void getRegisterInfo(Map<String, Object> map);
        public abstract void getRegisterVerifyInfo(Map<String, Object> map);
        public abstract void getChangePasswordInfo(Map<String, Object> map);
        public abstract void getLoginOffMemberInfo(Map<String, Object> map);
        public abstract void getUserInformationInfo(Map<String, Object> map);
        public abstract void getPayStatusInfo(Map<String, Object> map);
        public abstract void getContactInfo(Map<String, Object> map);
        public abstract void getQuestionInfo(Map<String, Object> map);
        public abstract void getVipJurisdictionInfo(Map<String, Object> map);
        public abstract void getPayMealsInfo(Map<String, Object> map);
        public abstract void getPayForAliInfo(Map<String, Object> map);
        public abstract void getPayForWxInfo(Map<String, Object> map);

    }
}
