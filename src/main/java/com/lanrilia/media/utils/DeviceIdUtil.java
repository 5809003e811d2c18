package com.lanrilia.media.utils;

import android.content.Context;

import java.util.UUID;

/**
 * A stable id of this install: made once and kept in the settings.
 */
public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        String id = PreferenceUtils.getString(context, "device_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            PreferenceUtils.putString(context, "device_id", id);
        }
        return id;
    }
}
