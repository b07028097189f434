// Stand-in for LogUtils (com.apkfuns.logutils), written for this project.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void i(Object msg) {
        Log.i("LogUtils", String.valueOf(msg));
    }
}
