/*
 * Connects the office "more" screen to its OfficeMoreContract model. Every method subscribes to
 * one model Observable, registers the subscription with mRxManage, and maps the three callbacks
 * onto the view. On start it shows the R.string.loading message, on success it delivers the bean
 * to a view method and then stops loading, and on error it shows the message through showErrorTip.
 * The three methods differ only in which model call they subscribe to and which view callback
 * receives the result.
 */
package com.lanrilia.media.ui.main.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.ui.main.contract.OfficeMoreContract;

import java.util.Map;

public class OfficeMorePresenter extends OfficeMoreContract.Presenter {

    @Override
    public void getOfficeDetailsList(Map<String, Object> maps) {
        mRxManage.add(mModel.getOfficeDetailsList(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        // The result goes to returnOfficeDetailsList before stopLoading, so the
                        // view has its data when the indicator is cleared.
                        mView.returnOfficeDetailsList(dataBeans);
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
    public void getOfficeMoreList(Map<String, Object> maps) {
        mRxManage.add(mModel.getOfficeMoreList(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        // Delivered to returnOfficeMoreList, then loading is stopped.
                        mView.returnOfficeMoreList(dataBeans);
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
    public void getOfficeMoreBottomList(Map<String, Object> maps) {
        // OfficeMoreModel serves this from the same getOfficeDetailsList service call that
        // getOfficeDetailsList uses.
        mRxManage.add(mModel.getOfficeMoreBottomList(maps)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean dataBeans) {
                        // Unlike its siblings, the result goes to a view method named
                        // getOfficeMoreBottomList rather than a return-prefixed one.
                        mView.getOfficeMoreBottomList(dataBeans);
                        mView.stopLoading();


                    }

                    @Override
                    protected void _onError(String message) {

                        mView.showErrorTip(message);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delegates straight to the base onError.
                        super.onError(e);
                    }
                }));
    }


}
