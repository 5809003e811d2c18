/*
 * Handles the splash flow's four requests: common settings, splash advert, pay status and user
 * information. Each method subscribes to the SplashContract model Observable of the same name and
 * registers the subscription with mRxManage. It shows the R.string.loading text when the
 * subscriber starts, forwards the bean to the matching view callback and then stops loading, and
 * passes error messages to showErrorTip. The presenter's own onStart adds nothing beyond its
 * superclass.
 */
package com.lanrilia.media.ui.main.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.ui.main.contract.SplashContract;

import java.util.Map;

public class SplashPresenter extends SplashContract.Presenter {



    /**
     * Overrides the presenter's lifecycle onStart only to call super; it starts no request.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void getSettingCommonInfo(Map<String, Object> maps) {
        // SplashModel backs this with the getCommonUpdateInfo service call, and the view gets the
        // result as returnCommonData.
        mRxManage.add(mModel.getSettingCommonInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The message is read through mContext each time a request starts.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        // returnCommonData runs before stopLoading, so the loading indicator is
                        // still up while the view handles the bean.
                        mView.returnCommonData(dataBeans);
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
    public void getSplashAdvertInfo(Map<String, Object> maps) {
        // Advert data arrives through returnSplashAdvertData.
        mRxManage.add(mModel.getSplashAdvertInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        mView.returnSplashAdvertData(dataBeans);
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
    public void getPayStatusInfo(Map<String, Object> maps) {
        // In SplashModel this is the one request built on Api.getDefault(3).
        mRxManage.add(mModel.getPayStatusInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        // Pay status goes to returnPayStatusInfo, then loading stops.
                        mView.returnPayStatusInfo(dataBeans);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes errors on to RxSubscriber.onError unchanged.
                        super.onError(e);
                    }

                }));
    }

    @Override
    public void getUserInformationInfo(Map<String, Object> maps) {
        // User information follows the same subscribe, show, deliver and stop pattern as the three
        // requests above.
        mRxManage.add(mModel.getUserInformationInfo(maps)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean dataBeans) {
                        mView.returnUserInformationInfo(dataBeans);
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
