// Stand-in for the base MVP library com.jaydenxiao.common (not served by any registry): toasts over the
// application context.
package com.jaydenxiao.common.commonutils;

import android.widget.Toast;

import com.jaydenxiao.common.base.BaseApplication;

public class ToastUitl {
    public static void showShort(CharSequence message) {
        Toast.makeText(BaseApplication.getAppContext(), String.valueOf(message), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence message) {
        Toast.makeText(BaseApplication.getAppContext(), String.valueOf(message), Toast.LENGTH_LONG).show();
    }
}
