/*
 * Describes the MVP contract for the extended office listing: the more-list, its bottom list and
 * the detail data. Each Model call maps a parameter map to an Observable of BaseWordListBean, and
 * each has a same-named abstract Presenter method and a View callback.
 */
package com.lanrilia.media.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.media.bean.BaseWordListBean;

import java.util.Map;

import rx.Observable;

public interface OfficeMoreContract {
    interface Model extends BaseModel {
        Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> map);
        Observable<BaseWordListBean> getOfficeMoreBottomList(Map<String, Object> map);
        Observable<BaseWordListBean> getOfficeDetailsList(Map<String, Object> map);

    }

    interface View extends BaseView {
        void returnOfficeMoreList(BaseWordListBean dataObject);

        /**
         * Takes the bottom-list result; unlike the other callbacks, it has the same name as the
         * Presenter and Model request methods.
         */
        void getOfficeMoreBottomList(BaseWordListBean dataObject);

        void returnOfficeDetailsList(BaseWordListBean dataObject);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOfficeMoreList(Map<String, Object> map);
        public abstract void getOfficeMoreBottomList(Map<String, Object> map);
        public abstract void getOfficeDetailsList(Map<String, Object> map);

    }
}
