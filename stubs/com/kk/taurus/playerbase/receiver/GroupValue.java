// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served by any registry): values shared by a group's receivers.
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;

public class GroupValue extends HashMap<String, Object> {
}
