/*
 * Supplies the Observables behind the office screen's presenter, each a request built from
 * Api.getDefault(1) with Api.getCacheControl() and the caller's parameter map. getOfficeList,
 * getOfficeCenterList and getOfficeBottomList all use the same getOfficeHomeList service call and
 * differ only in the map the caller passes, while getImageList and getPhotoTextList use their own
 * service calls. Every chain passes the bean through an identity map and ends with
 * RxSchedulers.io_main().
 */
package com.lanrilia.media.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lanrilia.media.api.Api;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.ui.main.contract.OfficeContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class OfficeModel implements OfficeContract.Model {
    @Override
    public Observable<BaseWordListBean> getOfficeList(Map<String, Object> maps) {
        // Same service call as getOfficeCenterList and getOfficeBottomList; the parameter map is
        // the only thing that can set the three results apart.
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getOfficeCenterList(Map<String, Object> maps) {
        // Identical chain to getOfficeList, so which list comes back depends on the keys and
        // values in maps.
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getOfficeBottomList(Map<String, Object> maps) {
        // Again getOfficeHomeList, so the bottom-list contents come from maps alone.
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getImageList(Map<String, Object> maps) {
        // Uses the getImageList service call rather than getOfficeHomeList.
        return Api.getDefault(1)
                .getImageList(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getPhotoTextList(Map<String, Object> maps) {
        // Photo-text entries come from their own getPhotoTextList service call, with the same
        // identity map and io_main tail as the others.
        return Api.getDefault(1)
                .getPhotoTextList(Api.getCacheControl(), maps)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseDataList) {
                        return baseDataList;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

}
