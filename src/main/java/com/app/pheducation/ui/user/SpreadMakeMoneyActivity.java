package com.app.pheducation.ui.user;

import android.content.Context;

public class SpreadMakeMoneyActivity extends SimpleInfoActivity {

    public static void newInstance(Context context) {
        start(context, SpreadMakeMoneyActivity.class, null);
    }
}
