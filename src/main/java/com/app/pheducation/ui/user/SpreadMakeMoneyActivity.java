/*
 * Opens this screen through the inherited start helper, passing null as the third argument.
 */
package com.app.pheducation.ui.user;

import android.content.Context;

import com.app.pheducation.ui.msg.TitledActivity;

public class SpreadMakeMoneyActivity extends TitledActivity {

    public static void newInstance(Context context) {
        start(context, SpreadMakeMoneyActivity.class, null);
    }
}
