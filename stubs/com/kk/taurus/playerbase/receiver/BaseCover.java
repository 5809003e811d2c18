// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served by any registry): a receiver with its own view laid over the video.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover implements IReceiver {
    private final View mCoverView;

    public BaseCover(Context context) {
        mCoverView = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public View getView() {
        return mCoverView;
    }
}
