/*
 * Implements each UserContract.Model request the same way. It calls the matching Api service
 * method with Api.getCacheControl() and the caller's map, passes the response bean through an
 * identity map, and applies the RxSchedulers.io_main() transformer. Every request uses
 * Api.getDefault(1) except getPayStatusInfo, which uses Api.getDefault(3). The class holds no
 * fields, so one instance can serve any number of calls. UserPresenter subscribes to the
 * Observables it returns.
 */
package com.lanrilia.media.ui.mine.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lanrilia.media.api.Api;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.ui.mine.contract.UserContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * User model: each request returned unchanged on io_main; pay status goes through getDefault(3).
 */
public class UserModel implements UserContract.Model {

    /**
     * Every method below follows the same pattern: get a service from Api.getDefault, pass the
     * cache-control value first and the map second, then apply map and compose. The map stage is
     * an identity step, so the subscriber receives the same bean the service emitted.
     */
    @Override
    public Observable<BaseDataListBean> getLoginInfo(Map<String, Object> maps) {
        // Every method except getPayStatusInfo passes 1 here; what each number selects is decided
        // inside Api. The compose step is applied last, after the identity map.
        return Api.getDefault(1)
                .getLoginInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        // The same reference goes out as came in. Nothing in the bean is checked
                        // or unwrapped here, so the Presenter's _onNext gets it as is.
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    /**
     * The chain is identical to getLoginInfo apart from the service method. Both emit
     * BaseDataListBean, which UserPresenter hands to different View callbacks.
     */
    @Override
    public Observable<BaseDataListBean> getWxLoginInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getWxLoginInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    /**
     * The map goes to the service as given. This method neither adds keys nor checks required
     * ones, so the caller must put in every field the request needs.
     */
    @Override
    public Observable<BaseDataListBean> getRegisterInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getRegisterInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    /**
     * This is the only method here emitting BaseDataStringBean. The Func1 type arguments and the
     * io_main type witness must change together with the Api return type.
     */
    @Override
    public Observable<BaseDataStringBean> getRegisterVerifyInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getRegisterVerifyInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataStringBean, BaseDataStringBean>() {
                    @Override
                    public BaseDataStringBean call(BaseDataStringBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataStringBean>io_main());
    }

    /**
     * Each call builds a new chain. Nothing here merges repeated calls, so the same map passed
     * twice gives two independent Observables.
     */
    @Override
    public Observable<BaseDataListBean> getChangePasswordInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getChangePasswordInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    /**
     * No operator here catches errors. A failing service call travels down the chain to the
     * subscriber's error path in UserPresenter.
     */
    @Override
    public Observable<BaseDataListBean> getLoginOffMemberInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getLoginOffMemberInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    /**
     * Api.getCacheControl() is evaluated anew on every call. It is always the first service
     * argument, before the map.
     */
    @Override
    public Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getUserInformationInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    /**
     * This is the single method using Api.getDefault(3) instead of 1. Otherwise it is identical to
     * the rest, including the identity map and io_main.
     */
    @Override
    public Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> maps) {
        return Api.getDefault(3)
                .getPayStatusInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    /**
     * Contact and question requests (this and the next) differ from login only in the Api method
     * they call.
     */
    @Override
    public Observable<BaseDataListBean> getContactInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getContactInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getQuestionInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getQuestionInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    /**
     * This emits BaseWordListBean, so the Func1 and io_main generic arguments follow that type
     * rather than BaseDataListBean.
     */
    @Override
    public Observable<BaseWordListBean> getVipJurisdictionInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getVipJurisdictionInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    /**
     * It uses the same BaseWordListBean chain as getVipJurisdictionInfo, also on getDefault(1).
     */
    @Override
    public Observable<BaseWordListBean> getPayMealsInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getPayMealsInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    /**
     * Both order methods, this and getPayForWxInfo, use getDefault(1), not the getDefault(3) used
     * for the pay status. Changing one index does not carry over to the other.
     */
    @Override
    public Observable<BaseDataListBean> getPayForAliInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getPayForAliInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    /**
     * This is the last BaseDataListBean chain. UserPresenter delivers its bean to
     * View.returnPayForWxInfo.
     */
    @Override
    public Observable<BaseDataListBean> getPayForWxInfo(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getPayForWxInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean dataBean) {
                        return dataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }
}
