package com.app.pheducation.ui.user;

import android.content.Context;

public class VipUpActivity extends SimpleInfoActivity {

    public static void newInstance(Context context, int type) {
        start(context, VipUpActivity.class, "类型：" + type);
    }
}
