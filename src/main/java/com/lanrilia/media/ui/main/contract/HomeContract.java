/*
 * Defines the MVP contract for the home screen. The Presenter's methods match the Model's, and
 * each Model call turns a map of request parameters into an RxJava Observable. Each result type
 * pairs with a View callback: app update info comes back as BaseDataListBean, and the
 * application-info submit as BaseWordListBean.
 */
package com.lanrilia.media.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseWordListBean;

import java.util.Map;

import rx.Observable;

public interface HomeContract {
    interface Model extends BaseModel {
        Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> map);

        Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> map);

    }

    interface View extends BaseView {
        void returnAppUpdateInfo(BaseDataListBean dataObject);

        void returnApplicationInfo(BaseWordListBean dataObject);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAppUpdateInfo(Map<String, Object> map);

        public abstract void putApplicationInfo(Map<String, Object> map);

    }
}
