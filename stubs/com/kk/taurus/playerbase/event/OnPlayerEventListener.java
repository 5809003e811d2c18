// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served by any registry): player event callback.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    void onPlayerEvent(int eventCode, Bundle bundle);
}
