/*
 * Builds the two network Observables the home presenter subscribes to: one sends application info
 * and one asks for app update info. Each gets its service from Api.getDefault(3), passes
 * Api.getCacheControl() ahead of the caller's parameter map, returns the bean through a
 * pass-through map and applies RxSchedulers.io_main() last.
 */
package com.lanrilia.media.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lanrilia.media.api.Api;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.ui.main.contract.HomeContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> maps) {
        return Api.getDefault(3)
                .putApplicationInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseDataList) {

                        // The mapping returns its argument as is, so subscribers get exactly the
                        // bean the service emitted.
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> maps) {
        return Api.getDefault(3).getAppUpdateInfo(Api.getCacheControl(),maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean baseDataBean) {
                        return baseDataBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

}
