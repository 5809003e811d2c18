/*
 * Drives the home screen's two requests: each method subscribes to the matching HomeContract model
 * Observable and registers the subscription with mRxManage. A request shows a loading message on
 * start, then on success hands the bean to the view before calling stopLoading, and on failure
 * passes the message to showErrorTip. mModel, mView, mContext and mRxManage are inherited from
 * HomeContract.Presenter and are dereferenced directly, so they must be set before these methods
 * are called.
 */
package com.lanrilia.media.ui.main.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.ui.main.contract.HomeContract;

import java.util.Map;

public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void putApplicationInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.putApplicationInfo(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading text is read from resources through mContext, so mContext
                        // must be non-null when the request starts.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean bean) {
                        // The view gets the data first, and the loading indicator is stopped
                        // afterwards.
                        mView.returnApplicationInfo(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only calls through to RxSubscriber.onError, keeping its handling.
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getAppUpdateInfo(Map<String, Object> maps) {
        mRxManage.add(mModel.getAppUpdateInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean bean) {
                        mView.returnAppUpdateInfo(bean);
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

}
