// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served by any registry): keyed receivers for a player's events.
package com.kk.taurus.playerbase.receiver;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReceiverGroup {
    private final Map<String, IReceiver> mReceivers = new LinkedHashMap<>();
    private final GroupValue mGroupValue;

    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public void addReceiver(String key, IReceiver receiver) {
        mReceivers.put(key, receiver);
    }
}
