/*
 * Runs each user request from UserContract. A method takes the Observable from the inherited
 * mModel, subscribes an RxSubscriber built with mContext and false, and adds the resulting
 * subscription to mRxManage. On start the subscriber shows R.string.loading. On success it hands
 * the bean to the matching mView return callback and then calls stopLoading. On failure it passes
 * the message to mView.showErrorTip. mModel, mView and mContext are read on every call and inside
 * the callbacks, so they must be set before any method runs and while a request is pending.
 */
package com.lanrilia.media.ui.mine.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.ui.mine.contract.UserContract;

import java.util.Map;

/**
 * User presenter: every request reported to its own mView callback.
 */
public class UserPresenter extends UserContract.Presenter {

    /**
     * Each call starts one request and one loading display. Calling it again while a request is
     * pending starts a second, independent one, and both subscriptions go to mRxManage.
     */
    @Override
    public void getLoginInfo(Map<String, Object> maps) {
        // subscribe runs before add, so the chain is already subscribed when its Subscription
        // reaches mRxManage.
        mRxManage.add(mModel.getLoginInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        // super.onStart() runs first, so whatever RxSubscriber does on start
                        // happens before the loading message is shown.
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        // The bean reaches the View before stopLoading, so returnLoginInfo runs
                        // while the loading display is still shown.
                        mView.returnLoginInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error path carries only a message string; the Throwable itself is
                        // never given to the View.
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This override adds nothing to the inherited behaviour, so removing it
                        // would not change how errors reach the View.
                        super.onError(e);
                    }

                }));
    }

    /**
     * This mirrors getLoginInfo step for step. Only the Model method and the View callback differ,
     * and both carry BaseDataListBean.
     */
    @Override
    public void getWxLoginInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getWxLoginInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        // The result arrives at returnWxLoginInfo first; the loading display is
                        // dismissed only after that callback returns.
                        mView.returnWxLoginInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This uses the same lifecycle as the login calls: the loading message at start, then the
     * result followed by stopLoading, or else an error tip.
     */
    @Override
    public void getRegisterInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getRegisterInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        // Any work returnRegisterInfo does runs before stopLoading, because the
                        // two calls are in this order.
                        mView.returnRegisterInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * Here the subscriber is typed with BaseDataStringBean, the one request whose result is not a
     * list bean. Its type must match the Model's Observable or this will not compile.
     */
    @Override
    public void getRegisterVerifyInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getRegisterVerifyInfo(maps)
                .subscribe(new RxSubscriber<BaseDataStringBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataStringBean dataBeans) {
                        // The verification result goes to the View's only BaseDataStringBean
                        // callback.
                        mView.returnRegisterVerifyInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This starts the request with the caller's map. The map is not stored, so a retry means
     * calling this method again with a map.
     */
    @Override
    public void getChangePasswordInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getChangePasswordInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        mView.returnChangePasswordInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only the message is shown. No state is changed here, so the
                        // View decides whether to try again.
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This works like the other requests, with the result delivered to returnLoginOffMemberInfo. A
     * second call before the first completes sends a second request.
     */
    @Override
    public void getLoginOffMemberInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getLoginOffMemberInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        mView.returnLoginOffMemberInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This fetches user information with the same subscriber shape. The loading text is resolved
     * from mContext when the subscriber starts, so mContext must be non-null at that moment too.
     */
    @Override
    public void getUserInformationInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getUserInformationInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // getString runs inside onStart, not when getUserInformationInfo is
                        // entered.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        mView.returnUserInformationInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This subscribes to the Model chain that uses Api.getDefault(3). On the Presenter side it is
     * handled exactly like the requests on getDefault(1).
     */
    @Override
    public void getPayStatusInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getPayStatusInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        // The pay-status bean goes to returnPayStatusInfo before the loading
                        // display is stopped.
                        mView.returnPayStatusInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This handles the contact request. Like each method here, it shows the loading message even
     * if another request already showed it, because each subscriber shows its own.
     */
    @Override
    public void getContactInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getContactInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        mView.returnContactInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This handles the question request. Its result is delivered to returnQuestionInfo as a
     * BaseDataListBean, unchanged by the Model.
     */
    @Override
    public void getQuestionInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getQuestionInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        mView.returnQuestionInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * The subscriber is typed with BaseWordListBean, which matches getVipJurisdictionInfo in the
     * Model and returnVipJurisdictionInfo in the View.
     */
    @Override
    public void getVipJurisdictionInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getVipJurisdictionInfo(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        // The bean passed here is the one the service emitted, since the Model's
                        // map stage returns it unchanged.
                        mView.returnVipJurisdictionInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This is the second BaseWordListBean request. It differs from getVipJurisdictionInfo only in
     * the Model method and the View callback.
     */
    @Override
    public void getPayMealsInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getPayMealsInfo(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        mView.returnPayMealsInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This starts an order request with the caller's map. The Presenter neither reads nor adds any
     * keys, so all order fields come from the caller.
     */
    @Override
    public void getPayForAliInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getPayForAliInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        // The order response goes to returnPayForAliInfo; stopLoading follows it.
                        mView.returnPayForAliInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * This is the last request, shaped like the Ali order above, with its result reported through
     * returnPayForWxInfo.
     */
    @Override
    public void getPayForWxInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getPayForWxInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        mView.returnPayForWxInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // As with every request here, a failure shows only the message through
                        // showErrorTip.
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }
}
