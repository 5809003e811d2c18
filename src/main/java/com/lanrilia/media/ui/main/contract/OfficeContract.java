/*
 * Declares the MVP contract for the office screen, with five parallel list requests: the main,
 * bottom and centre office lists, the photo-text list and the image list. Each Model method maps a
 * parameter map to an Observable of BaseWordListBean. The Presenter declares a same-named method
 * for each request, and the View has a matching returnX callback that takes the same bean type.
 */
package com.lanrilia.media.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.media.bean.BaseWordListBean;

import java.util.Map;

import rx.Observable;

public interface OfficeContract {
    interface Model extends BaseModel {
        Observable<BaseWordListBean> getOfficeList(Map<String, Object> map);
        //图文列表
        Observable<BaseWordListBean> getPhotoTextList(Map<String, Object> map);

        Observable<BaseWordListBean> getOfficeBottomList(Map<String, Object> map);
        //获取图片列表
        Observable<BaseWordListBean> getImageList(Map<String, Object> map);
        Observable<BaseWordListBean> getOfficeCenterList(Map<String, Object> map);

    }

    interface View extends BaseView {
        void returnOfficeList(BaseWordListBean dataObject);
        void returnOfficeBottomList(BaseWordListBean dataObject);
        void returnPhotoTextList(BaseWordListBean dataObject);
        void returnImageList(BaseWordListBean dataObject);
        void returnOfficeCenterList(BaseWordListBean dataObject);

    }

    /**
     * Tied to this contract's View and Model through BasePresenter's type parameters.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOfficeList(Map<String, Object> map);
        public abstract void getPhotoTextList(Map<String, Object> map);
        public abstract void getOfficeBottomList(Map<String, Object> map);
        public abstract void getImageList(Map<String, Object> map);
        public abstract void getOfficeCenterList(Map<String, Object> map);

    }
}
