package com.app.pheducation.ui.user;

import android.content.Context;

public class AccountMoneyActivity extends SimpleInfoActivity {

    public static void newInstance(Context context, String balance) {
        start(context, AccountMoneyActivity.class, "账户余额：" + balance);
    }
}
