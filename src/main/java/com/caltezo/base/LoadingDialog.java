package com.caltezo.base;

import android.app.Activity;
import android.app.Dialog;

import com.caltezo.R;

/** The "loading" dialog shared by BaseActivity and BaseFragment; one per screen, made on first use. */
class LoadingDialog {
    private Dialog dialog;

    void show(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.caltezo_dialog);
            dialog.setContentView(R.layout.caltezo_dialog_loading);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) dialog.show();
    }

    void close() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
