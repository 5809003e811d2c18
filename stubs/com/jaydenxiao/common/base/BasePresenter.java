// Stand-in for the base MVP library com.jaydenxiao.common (not served by any registry): presenter base
// holding the view, the model and the running requests.
package com.jaydenxiao.common.base;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public CompositeSubscription mRxManage = new CompositeSubscription();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
