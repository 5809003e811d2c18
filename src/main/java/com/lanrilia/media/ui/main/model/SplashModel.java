/*
 * Wraps four service requests the splash presenter needs: common settings, splash advert, pay
 * status and user information. Each builds its call from Api.getDefault, passes
 * Api.getCacheControl() and the caller's map, hands the bean through an identity map and applies
 * RxSchedulers.io_main(). Only getPayStatusInfo uses getDefault(3); the other three use
 * getDefault(1).
 */
package com.lanrilia.media.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lanrilia.media.api.Api;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.ui.main.contract.SplashContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class SplashModel implements SplashContract.Model {
    @Override
    public Observable<BaseDataListBean> getSettingCommonInfo(Map<String, Object> maps) {
        // getSettingCommonInfo is backed by the getCommonUpdateInfo service call, not a method of
        // the same name.
        return Api.getDefault(1)
                .getCommonUpdateInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getSplashAdvertInfo(Map<String, Object> maps) {
        // The advert data comes from getSplashAdvert, and the map returns the emitted bean as is.
        return Api.getDefault(1)
                .getSplashAdvert(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> maps) {
        // The one request here taken from Api.getDefault(3), the value HomeModel uses, rather than
        // getDefault(1).
        return Api.getDefault(3)
                .getPayStatusInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> maps) {
        // Uses getDefault(1) and the getUserInformationInfo service call of the same name.
        return Api.getDefault(1)
                .getUserInformationInfo(Api.getCacheControl(), maps)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }


}
