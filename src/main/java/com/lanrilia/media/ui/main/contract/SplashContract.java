/*
 * Sets out the MVP contract for the splash screen, with four requests that each take a parameter
 * map and return an Observable of BaseDataListBean: the launch advert image, common app settings,
 * user information and the payment switch status. Each Presenter method mirrors a Model method.
 * The results go to View callbacks, where the advert callback is returnSplashAdvertData and the
 * settings callback is returnCommonData.
 */
package com.lanrilia.media.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.media.bean.BaseDataListBean;

import java.util.Map;

import rx.Observable;

public interface SplashContract {
    interface Model extends BaseModel {
        //app广告启动图片
        Observable<BaseDataListBean> getSplashAdvertInfo(Map<String, Object> map);

        //app公共信息
        Observable<BaseDataListBean> getSettingCommonInfo(Map<String, Object> map);
        Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> map);
        //查看支付开关状态
        Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> map);


    }

    interface View extends BaseView {
        void returnSplashAdvertData(BaseDataListBean dataObject);

        void returnCommonData(BaseDataListBean dataObject);
        void returnUserInformationInfo(BaseDataListBean dataObject);
        void returnPayStatusInfo(BaseDataListBean dataObject);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSplashAdvertInfo(Map<String, Object> map);
        public abstract void getSettingCommonInfo(Map<String, Object> map);
        public abstract void getUserInformationInfo(Map<String, Object> map);
        public abstract void getPayStatusInfo(Map<String, Object> map);

    }
}
