/*
 * Reads this app's version code and version name through MyApplication.context. The code is taken
 * from MyUtils.getPackageCode.
 */
package com.lanrilia.media.utils;

import android.content.pm.PackageManager;

import com.lanrilia.media.global.MyApplication;

/**
 * This app's version.
 */
public class AppUtils {
    public static int getAppVersionCode() {
        return MyUtils.getPackageCode(MyApplication.context);
    }

    public static String getAppVersionName() {
        try {
            return MyApplication.context.getPackageManager()
                    .getPackageInfo(MyApplication.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // This returns an empty string, not null, when the package can't be found.
            return "";
        }
    }
}
