package com.caltezo.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import com.caltezo.base.BaseApp;

/** A new message replaces the toast on screen; empty messages are skipped. */
public class ToastUtil {
    @SuppressLint("StaticFieldLeak")
    private static Toast toast;

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (toast != null) toast.cancel();
        toast = Toast.makeText(BaseApp.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
