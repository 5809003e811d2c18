// Stand-in for the base MVP library com.jaydenxiao.common (not served by any registry): subscriber that hands a
// result to _onNext and any failure, as a message, to _onError.
package com.jaydenxiao.common.baserx;

import android.content.Context;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    protected final Context mContext;
    protected final boolean showDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        String message = e.getMessage();
        _onError(message != null ? message : e.toString());
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
