/*
 * Runs the office screen's five requests, each following one pattern: subscribe to a model
 * Observable, register the subscription with mRxManage, show the loading text on start, pass the
 * bean to a view callback and then stop loading on success, and show the error message on failure.
 * getOfficeList, getOfficeCenterList and getOfficeBottomList all subscribe to mModel.getOfficeList
 * and differ only in the view callback and the map the caller sends. getImageList and
 * getPhotoTextList use their own model methods.
 */
package com.lanrilia.media.ui.main.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.ui.main.contract.OfficeContract;

import java.util.Map;

public class OfficePresenter extends OfficeContract.Presenter {

    @Override
    public void getOfficeList(Map<String, Object> maps) {
        // This model call is shared by all three office-list methods, and the caller's map decides
        // which list the response holds.
        mRxManage.add(mModel.getOfficeList(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        mView.returnOfficeList(dataBeans);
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

    @Override
    public void getOfficeCenterList(Map<String, Object> maps) {
        // Calls mModel.getOfficeList, not mModel.getOfficeCenterList, so the request is the one
        // getOfficeList sends with these maps.
        mRxManage.add(mModel.getOfficeList(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        // Only the callback differs from getOfficeList: the bean goes to
                        // returnOfficeCenterList.
                        mView.returnOfficeCenterList(dataBeans);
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

    @Override
    public void getOfficeBottomList(Map<String, Object> maps) {
        // Also subscribes to mModel.getOfficeList; the view receives the result through
        // returnOfficeBottomList.
        mRxManage.add(mModel.getOfficeList(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        mView.returnOfficeBottomList(dataBeans);
                        mView.stopLoading();


                    }

                    @Override
                    protected void _onError(String message) {

                        mView.showErrorTip(message);

                    }

                    // Calls only the base onError, so RxSubscriber's own error handling is
                    // unchanged.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getImageList(Map<String, Object> maps) {
        // Subscribes to the model's getImageList, which has its own service call.
        mRxManage.add(mModel.getImageList(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        // The view gets the bean in returnImageList before the loading indicator
                        // is stopped.
                        mView.returnImageList(dataBeans);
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

    @Override
    public void getPhotoTextList(Map<String, Object> maps) {
        // Photo-text results flow from the model's getPhotoTextList to returnPhotoTextList.
        mRxManage.add(mModel.getPhotoTextList(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        mView.returnPhotoTextList(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {

                        // Failures reach the view only as a message string through showErrorTip.
                        mView.showErrorTip(message);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));

    }

}
