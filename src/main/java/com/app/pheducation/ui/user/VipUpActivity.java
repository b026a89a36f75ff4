/*
 * Opens this screen through the inherited start helper, passing a type label followed by the given
 * number.
 */
package com.app.pheducation.ui.user;

import android.content.Context;

import com.app.pheducation.ui.msg.TitledActivity;

public class VipUpActivity extends TitledActivity {

    public static void newInstance(Context context, int type) {
        start(context, VipUpActivity.class, "类型：" + type);
    }
}
