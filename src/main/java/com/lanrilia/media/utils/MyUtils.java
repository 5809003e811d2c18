package com.lanrilia.media.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts of the installed package.
 */
public class MyUtils {
    /**
     * The installed version code, 0 when it can't be read.
     */
    public static int getPackageCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
