package com.pelnetro.netlinks.module.log;

import android.util.Log;

import com.pelnetro.netlinks.utils.ToastUtils;

/**
 * Debug log under the application's package name once init has run ("netlinks" before that).
 */
public class LogUtil {

    private static String tag = "netlinks";

    public static void init() {
        tag = ToastUtils.getContext().getPackageName();
    }

    public static void d(String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
