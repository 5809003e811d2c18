/*
 * Produces the Observables for the office "more" and details views, each built from
 * Api.getDefault(1) with Api.getCacheControl() and the caller's parameters, passed through an
 * identity map and finished with RxSchedulers.io_main(). getOfficeMoreList uses its own service
 * call, while getOfficeDetailsList and getOfficeMoreBottomList share the getOfficeDetailsList
 * call.
 */
package com.lanrilia.media.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lanrilia.media.api.Api;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.ui.main.contract.OfficeMoreContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class OfficeMoreModel implements OfficeMoreContract.Model {
    @Override
    public Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> maps) {
        return Api.getDefault(1)
                .getOfficeMoreList(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getOfficeDetailsList(Map<String, Object> maps) {
        // The Func1 returns its input, so the bean reaches subscribers exactly as the service
        // emitted it.
        return Api.getDefault(1)
                .getOfficeDetailsList(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getOfficeMoreBottomList(Map<String, Object> maps) {
        // Sends the request to getOfficeDetailsList, the same call as the method above, so the
        // bottom list differs only through the map the caller supplies.
        return Api.getDefault(1)
                .getOfficeDetailsList(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }
}
