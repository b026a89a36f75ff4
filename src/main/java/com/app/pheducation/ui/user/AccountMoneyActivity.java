/*
 * Opens the generic text page with the labelled balance as its content line.
 */
package com.app.pheducation.ui.user;

import android.content.Context;

import com.app.pheducation.ui.msg.TitledActivity;

public class AccountMoneyActivity extends TitledActivity {

    public static void newInstance(Context context, String balance) {
        start(context, AccountMoneyActivity.class, "账户余额：" + balance);
    }
}
