/*
 * Shows a short toast through the static context of MyApplication, so callers need no Context of
 * their own.
 */
package com.lanrilia.media.utils;

import android.widget.Toast;

import com.lanrilia.media.global.MyApplication;

/**
 * Short toasts over the application context.
 */
public class ToastUtil {
    public static void showShort(String message) {
        Toast.makeText(MyApplication.context, message, Toast.LENGTH_SHORT).show();
    }
}
